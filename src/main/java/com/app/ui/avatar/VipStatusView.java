/*
 * Shows a two-line VIP status block centred in this view. A large title reads none or active, and
 * beneath it, for an active status, a smaller line gives the remaining number of days.
 */
package com.app.ui.avatar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.main.FontCache;
import com.app.resources.PokerTextSize;
import com.app.server.BasePopupActivity;
import com.zenvevel.newPoker.R;

public class VipStatusView extends RelativeLayout {

	private int vipStatus;
	
	/**
	 * Konstruktor
	 * @param context der Kontext der App
	 * @param vipStatus die verbleibenden VIP-Tage, 0 wenn kein VIP-Status
	 */
	public VipStatusView(Context context, int vipStatus) {
		super(context);

		this.vipStatus = vipStatus;
		createViews();
	}
	
	/**
	 * Erstellt die Views für die Anzeige des VIP-Status
	 */
	private void createViews() {
		// A wrap-content inner layout centred in this view keeps both lines together as one
		// centred block.
		RelativeLayout vipLayout = new RelativeLayout(getContext());
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		vipLayout.setLayoutParams(layoutParams);
		addView(vipLayout);
		
		TextView vipStatusText = new TextView(getContext());
		LayoutParams vipStatusTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		vipStatusTextParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		vipStatusTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		vipStatusText.setLayoutParams(vipStatusTextParams);
		// The id lets the detail line's BELOW rule refer to this text; it only has to be unique
		// among the children of vipLayout.
		vipStatusText.setId(1);
		vipStatusText.setTextColor(Color.BLACK);
		// The context must be a BasePopupActivity, or this cast throws a ClassCastException.
		vipStatusText.setTypeface(FontCache.getCalibriBold(((BasePopupActivity)this.getContext())), Typeface.BOLD);
		vipStatusText.setTextSize(PokerTextSize.pxFromSp(((BasePopupActivity)this.getContext()), 36));
		vipLayout.addView(vipStatusText);
		
		TextView vipStatusDetail = new TextView(getContext());
		LayoutParams vipStatusDetailParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		vipStatusDetailParams.addRule(RelativeLayout.BELOW, vipStatusText.getId());
		vipStatusDetailParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		vipStatusDetail.setLayoutParams(vipStatusDetailParams);
		vipStatusDetail.setTextColor(Color.BLACK);
		vipStatusDetail.setTypeface(FontCache.getCalibriBold(((BasePopupActivity)this.getContext())), Typeface.BOLD);
		vipStatusDetail.setTextSize(PokerTextSize.pxFromSp(((BasePopupActivity)this.getContext()), 18));
		vipLayout.addView(vipStatusDetail);
		
		// Zero means no VIP, and the detail line stays empty. Any other value, negatives included,
		// is shown as days left; for example, 5 gives the to-end text, a colon, then "5" and the
		// days text.
		if(vipStatus == 0) {
			vipStatusText.setText(this.getContext().getText(R.string.vipstatus) +" "+
					this.getContext().getText(R.string.none));
		} else {
			vipStatusText.setText(this.getContext().getText(R.string.vipstatus) +" "+
					this.getContext().getText(R.string.active));
			vipStatusDetail.setText(this.getContext().getText(R.string.toend) + ": " + 
					vipStatus +" "+ this.getContext().getText(R.string.days));
		}
	}
}
