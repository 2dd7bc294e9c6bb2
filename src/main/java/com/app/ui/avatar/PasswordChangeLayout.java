/*
 * Lays out a password change form inside itself: three labels, two separators and three text
 * fields. Each one is positioned from a named ResourceItem whose image bounds give its size and
 * its left and top margins. The third label, the second separator and the confirmation field are
 * built but set to GONE, so only the old and new password rows show. Callers read the two visible
 * fields through getOldPassword and getNewPassword and reset them with clearFields.
 */
package com.app.ui.avatar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.main.FontCache;
import com.app.resources.PokerTextSize;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.ui.Bounds;
import com.zenvevel.newPoker.R;

import java.util.Hashtable;

public class PasswordChangeLayout extends RelativeLayout {
	/**
	 * Must contain all eight keys read by initComponents; otherwise construction fails with a
	 * NullPointerException.
	 */
	private Hashtable<String, ResourceItem> resources;

	// Registration items
	
	private EditText oldPasswordInput;
	private EditText newPasswordInput;
	private EditText confirmPasswordInput;
	
        boolean pending;

	/**
	 * The context must be an Activity, since initComponents casts it to load fonts and drawables.
	 */
	public PasswordChangeLayout(Context context, Hashtable<String, ResourceItem> resources) {
		super(context);
		this.resources = resources;
	
		initComponents();
	}

	public String getOldPassword()
	{
		// The inputs are created in the constructor, so these getters can be called at any time
		// after it returns.
		return oldPasswordInput.getText().toString();
	}
	
	public String getNewPassword()
	{
		return newPasswordInput.getText().toString();
	}
	
	/**
	 * Empties only the two visible fields; the hidden confirmation field keeps its text.
	 */
	public void clearFields()
	{
		oldPasswordInput.setText("");
		newPasswordInput.setText("");
	}
	
	
	private void initComponents() {
		// Each block follows one pattern: fetch the item, size a view to its image bounds, and
		// offset it by b.x and b.y as left and top margins.
		ResourceItem item = resources.get("reg_text_zone_1");
		Bounds b = item.image;
		
		// Labels are centred only vertically, so their text starts at the left edge of the zone.
		TextView tr = new TextView(getContext());
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(b.width, b.height);
		param.setMargins(b.x, b.y, 0, 0);
		tr.setLayoutParams(param);
		tr.setGravity(Gravity.CENTER_VERTICAL);
		tr.setTypeface(FontCache.getCalibriBold((Activity) getContext()), Typeface.BOLD);
		// Label text sizes go through PokerTextSize.pxFromSp with 24, the same as the first two
		// inputs.
		tr.setTextSize(PokerTextSize.pxFromSp(getContext(), 24));
		tr.setTextColor(Color.BLACK);
		tr.setText(getContext().getString(R.string.oldpass));
		this.addView(tr);

		item=resources.get("reg_text_zone_2");
		b = item.image;
		
		tr = new TextView(getContext());
		param = new RelativeLayout.LayoutParams(b.width, b.height);
		param.setMargins(b.x, b.y, 0, 0);
		tr.setLayoutParams(param);
		tr.setGravity(Gravity.CENTER_VERTICAL);
		tr.setTypeface(FontCache.getCalibriBold((Activity) getContext()), Typeface.BOLD);
		tr.setTextSize(PokerTextSize.pxFromSp(getContext(), 24));
		tr.setTextColor(Color.BLACK);
		tr.setText(getContext().getString(R.string.newpass));
		this.addView(tr);

		item=resources.get("reg_text_zone_3");
		b = item.image;
		
		tr = new TextView(getContext());
		param = new RelativeLayout.LayoutParams(b.width, b.height);
		param.setMargins(b.x, b.y, 0, 0);
		tr.setLayoutParams(param);
		tr.setGravity(Gravity.CENTER_VERTICAL);
		tr.setTypeface(FontCache.getCalibriBold((Activity) getContext()), Typeface.BOLD);
		tr.setTextSize(PokerTextSize.pxFromSp(getContext(), 24));
		tr.setTextColor(Color.BLACK);
		tr.setText(getContext().getString(R.string.repeatpass));
		this.addView(tr);
		// Added and then hidden, so it takes no space and gets no touches but still exists as a
		// child.
		tr.setVisibility(View.GONE);

		item=resources.get("reg_separator_zone_1");
		b = item.image;
		
		ImageView img = new ImageView(getContext());
		param = new RelativeLayout.LayoutParams(b.width, b.height);
		param.setMargins(b.x, b.y, 0, 0);
		img.setLayoutParams(param);
		// Both separators load the same image from a fixed path rather than from the item's url.
		img.setImageDrawable(ResourceLoader.loadPopupDrawable((Activity) getContext(), "/Registration/images/separator.png"));
		this.addView(img);

		item=resources.get("reg_separator_zone_2");
		b = item.image;
		
		img = new ImageView(getContext());
		param = new RelativeLayout.LayoutParams(b.width, b.height);
		param.setMargins(b.x, b.y, 0, 0);
		img.setLayoutParams(param);
		img.setImageDrawable(ResourceLoader.loadPopupDrawable((Activity) getContext(), "/Registration/images/separator.png"));
		this.addView(img);
		img.setVisibility(View.GONE);

		item=resources.get("reg_input_zone_1");
		b = item.image;
		
		// The fields are added after the labels and separators, so they draw above them where the
		// zones overlap.
		this.oldPasswordInput = new EditText(getContext());
		param = new RelativeLayout.LayoutParams(b.width, b.height);
		param.setMargins(b.x, b.y, 0, 0);
		this.oldPasswordInput.setLayoutParams(param);
		this.oldPasswordInput.setTextSize(PokerTextSize.pxFromSp(getContext(), 24));
		// Keeps the background's side padding but removes top and bottom padding so the text fits
		// the zone height.
		this.oldPasswordInput.setPadding(oldPasswordInput.getPaddingLeft(), 0, oldPasswordInput.getPaddingRight(), 0);
		this.oldPasswordInput.setTypeface(FontCache.getCalibriBold((Activity) getContext()), Typeface.BOLD);
		this.oldPasswordInput.setGravity(Gravity.CENTER_VERTICAL);
		ResourceLoader.setPopupBackground(this.oldPasswordInput, "/Registration/images/reg_input.png", (Activity)getContext());
        // The old password and the new one are both capped at 100 characters.
        this.oldPasswordInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(100)});
        this.oldPasswordInput.setSingleLine();
        // The password variation masks the typed characters.
        this.oldPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        this.oldPasswordInput.setTypeface(FontCache.getCalibriBold((Activity) getContext()), Typeface.BOLD);
        this.oldPasswordInput.setTextColor(Color.BLACK);
		this.addView(this.oldPasswordInput);

		item=resources.get("reg_input_zone_2");
		b = item.image;
		
		this.newPasswordInput = new EditText(getContext());
		param = new RelativeLayout.LayoutParams(b.width, b.height);
		param.setMargins(b.x, b.y, 0, 0);
		this.newPasswordInput.setLayoutParams(param);
		this.newPasswordInput.setTypeface(FontCache.getCalibriBold((Activity) getContext()), Typeface.BOLD);
		this.newPasswordInput.setTextSize(PokerTextSize.pxFromSp(getContext(), 24));
		this.newPasswordInput.setPadding(newPasswordInput.getPaddingLeft(), 0, newPasswordInput.getPaddingRight(), 0);
		this.newPasswordInput.setGravity(Gravity.CENTER_VERTICAL);
		ResourceLoader.setPopupBackground(this.newPasswordInput, "/Registration/images/reg_input.png", (Activity)getContext());
		this.newPasswordInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(100) });
		this.newPasswordInput.setSingleLine();
		this.newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		this.newPasswordInput.setTypeface(FontCache.getCalibriBold((Activity) getContext()), Typeface.BOLD);
		this.newPasswordInput.setTextColor(Color.BLACK);
		this.addView(this.newPasswordInput);
		// The watcher is given this layout and runs on each edit of the new password.
		this.newPasswordInput.addTextChangedListener(new NewPasswordWatcher(this));

		
		item=resources.get("reg_input_zone_3");
		b = item.image;
		
		this.confirmPasswordInput = new EditText(getContext());
		param = new RelativeLayout.LayoutParams(b.width, b.height);
		param.setMargins(b.x, b.y, 0, 0);
		this.confirmPasswordInput.setLayoutParams(param);
		this.confirmPasswordInput.setTypeface(FontCache.getCalibriBold((Activity) getContext()), Typeface.BOLD);
		// Unlike the other fields, this size is a third of the zone height, passed straight to
		// setTextSize without sp conversion: a zone 60 high gives 20.
		this.confirmPasswordInput.setTextSize(b.height/3);
		// A fixed side padding of 3 pixels replaces the background's own padding.
		this.confirmPasswordInput.setPadding(3, 0, 3, 0);
		this.confirmPasswordInput.setGravity(Gravity.CENTER_VERTICAL);
		ResourceLoader.setPopupBackground(this.confirmPasswordInput, "/Registration/images/reg_input.png", (Activity)getContext());
		this.confirmPasswordInput.setSingleLine();
		this.confirmPasswordInput.setTextColor(Color.BLACK);
		this.addView(this.confirmPasswordInput);
		// Hidden after being added, like the third label and the second separator.
		this.confirmPasswordInput.setVisibility(View.GONE);
	}
}
