/*
 * Shop screen for paying by SMS: a pack list, a step row for the chosen pack and a send button,
 * stacked in one vertical container. Only the pack list shows after building. onOptionSelected
 * swaps in a fresh step row, shows the button and stores selectedIndex, which the button's
 * listener uses to send the SMS. showStep goes back to the list.
 */
package com.app.ui.shop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.main.BuildSettings;
import com.app.main.FontCache;
import com.app.resources.ActivityID;
import com.app.resources.PokerTextSize;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.ui.Bounds;
import com.app.ui.OutlinedText;
import com.app.ui.sTextOutline;
import com.zenvevel.newPoker.R;
import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.billing.option.BillingOptionItem;

import java.util.ArrayList;

public class SmsPaymentView extends BasePaymentView {
	private RelativeLayout	amountView;
	private RelativeLayout	submitButton;
	private LinearLayout	optionsView;
	private LinearLayout	container;
	
	public SmsPaymentView(Context context, ArrayList<BillingOptionItem> options) {
		super(context);
		// Set before buildLayout, because the pack list is built from it.
		this.options = options;
		buildLayout();
	}
	@Override
	public void refresh() {
		
	}

	@Override
	public void onPacketReceived(PacketInput pi) {
	}
	
	@Override
	protected void showStep(int step) {
		// The step argument is ignored; every call returns to the pack list and hides the amount
		// row and the send button.
		optionsView.setVisibility(View.VISIBLE);
		amountView.setVisibility(View.GONE);
		submitButton.setVisibility(View.GONE);
	}

	@Override
	protected void setupInput(EditText input, boolean needNoHint) {
		
	}

	@Override
	public void onOptionSelected(String idItem, String name, String imagePath, String label, int index, boolean needShowOnly1Step) {
		// The new row goes in at child index 1, so it stays between the list (0) and the button
		// (2). Its own click index is 0, and needShowOnly1Step hides its label and icon. Storing
		// selectedIndex here decides which option the button sends.
		container.removeView(amountView);
		amountView = createPaymentStep(getContext().getString(R.string.paysum), name, label, "/Shop/images/pokercoin_big.png", 0, needShowOnly1Step);
		container.addView(amountView, 1);
		amountView.setVisibility(View.VISIBLE);
		optionsView.setVisibility(View.GONE);
		submitButton.setVisibility(View.VISIBLE);
		selectedIndex = index;
	}

	protected void buildLayout() {

		// Loaded first, because every builder below reads sizes from these elements.
		skinElements = ResourceLoader.getScreenResources((Activity) getContext(), ActivityID.iShop);

		container = new LinearLayout(getContext());
		container.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 
				LayoutParams.MATCH_PARENT));
		container.setOrientation(LinearLayout.VERTICAL);
		addView(container);
		
		// With the chip flag set, coin labels and icons are hidden both in the list rows and in
		// the step row.
		boolean noCoins = BuildSettings.hasChipFlag(getContext());

		optionsView = createOptionList(getContext().getString(R.string.paysum), getSMSSumOptions(), noCoins);
		// A step with empty info and no label fills slot 1 until a pack is chosen.
		amountView = createPaymentStep(
				getContext().getString(R.string.paysum), 
				"", 
				null,
				"/Shop/images/pokercoin_big.png",
				0,
				noCoins);
		container.addView(optionsView);
		container.addView(amountView);
		
		
		ResourceItem item = skinElements.get("payment_submit_btn");

		submitButton = new RelativeLayout(getContext());
		submitButton.setLayoutParams(new LinearLayout.LayoutParams(
				item.image.width, 
				item.image.height));

		StateListDrawable drawable = new StateListDrawable();

		drawable.addState(new int[] {android.R.attr.state_pressed}, 
				ResourceLoader.loadPopupDrawable((Activity) getContext(), "/Shop/images/payment_submit_btn.png"));
		drawable.addState(new int[] {-android.R.attr.state_pressed}, 
				ResourceLoader.loadPopupDrawable((Activity) getContext(), "/Shop/images/payment_submit_btn_prs.png"));

		ResourceLoader.applyBackground(submitButton, drawable);

		container.addView(submitButton);

		
		new OutlinedText(
				submitButton, 
				(Activity) getContext(), 
				getContext().getString(R.string.sbutsms), 
				new Bounds(
						0, 
						0, 
						item.image.width, 
						item.image.height), 
						PokerTextSize.TextSize.dp24, 
						sTextOutline.StrokeType.type_8, 
						Color.WHITE, 
						Color.BLACK, 
						FontCache.getCalibriBold((Activity) getContext()), 
						Gravity.CENTER, 
						false);
		
		// Starting state: only the pack list is visible.
		optionsView.setVisibility(View.VISIBLE);
		amountView.setVisibility(View.GONE);
		submitButton.setVisibility(View.GONE);
		
		submitButton.setOnClickListener(new SmsSendClickListener(this));
	}

}
