/*
 * Builds the shared parts of a shop payment screen inside a scrolling view: a list of priced
 * packs, a step row that shows the chosen pack, and a text input with a submit button. All of
 * these are sized from skin images. A subclass fills options and skinElements, puts these pieces
 * together, and implements the abstract callbacks; every row, step and button listener is given
 * this view. The chosen pack's position is kept in selectedIndex, and sendSms reads it to find the
 * destination number. Two popup helpers show a success or an error message on the activity held by
 * AppContextHolder.
 */
package com.app.ui.shop;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.main.BuildSettings;
import com.app.main.FontCache;
import com.app.main.sLog;
import com.app.popup.PopupMessage;
import com.app.popup.ShopPopup;
import com.app.resources.PokerTextSize;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.ui.Bounds;
import com.app.ui.OutlinedText;
import com.app.ui.message.ButtonInfo;
import com.app.ui.message.ButtonInfo.buttonType;
import com.app.ui.message.IconInfo;
import com.app.ui.sTextOutline;
import com.app.user.UserSettings;
import com.zenvevel.newPoker.R;
import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.billing.option.BillingOptionItem;

import java.util.ArrayList;
import java.util.Hashtable;

public abstract class BasePaymentView extends ScrollView {
	/**
	 * Billing options that this view prices and sends against; a subclass must assign it before
	 * any builder or sendSms runs, and selectedIndex and the CoinPack indices point into it.
	 */
	protected ArrayList<BillingOptionItem>	options;
	/**
	 * Skin resources keyed by element name; the builders read image width, height and y from
	 * entries such as "payment_step_ground", so each key they use must be loaded before building.
	 */
	protected Hashtable<String, ResourceItem>	skinElements;
	/**
	 * Source of ids for views that RelativeLayout rules anchor to. Each use increments it, so ids
	 * never repeat within this view. It starts at 1 because RelativeLayout treats an anchor id of
	 * 0 as no anchor.
	 */
	protected int nextViewId = 1;
	/**
	 * Selects the currency string when an option has no currency text: 0 picks valru, 1 picks
	 * valua, and -1 (the default) picks valusd. Any other value keeps the valru choice.
	 */
	protected int	currency = -1;
	/**
	 * Position in options of the chosen pack; sendSms indexes with it, so it must be in range
	 * before a send.
	 */
	protected int	selectedIndex;
	
	
	public BasePaymentView(Context context) {
		super(context);
	}
	
	protected abstract void showStep(int step);

	protected abstract void setupInput(EditText input, boolean needNoHint);
	
	public abstract void	onOptionSelected(
			String idItem, 
			String name, 
			String imagePath, 
			String label, 
			int index, 
			boolean needShowOnly1Step);

	/**
	 * Wraps each billing option, in order, as a CoinPack for createOptionList. The market type is
	 * buildSumLabel's extra sum and, as a string, the second CoinPack argument; the count is the
	 * sum. Each pack also gets the big coin image and its position i. An empty options list gives
	 * an empty result.
	 */
	protected ArrayList<CoinPack> getSMSSumOptions() {

		ArrayList<CoinPack> items = new ArrayList<CoinPack>();
		for(int i = 0; i < options.size(); i++) {
			
			items.add(new CoinPack(buildSumLabel(
					options.get(i).getMarketType(),
					options.get(i).getCount(),
					options.get(i).getCurr()), 
					String.valueOf(options.get(i).getMarketType()),
					"/Shop/images/pokercoin_big.png",
					i
		
			));
			
		}
		return items;
	}

	/**
	 * Builds the price text, adding every piece after a space, so the result starts with one. With
	 * the chip flag set, an addmoney part with extraSum in valusd comes first. Example with no
	 * chip flag, sum 1505, empty curType and currency -1: " formoney 15,05 valusd ". A non-empty
	 * curType is appended as given, followed by a space.
	 */
	protected String buildSumLabel(int extraSum, int sum, String curType) {
		String label = "";
		
		if ( BuildSettings.hasChipFlag(getContext()) ){
			label = label + " " + getContext().getResources().getString(R.string.addmoney);
			label = label + " " + formatAmount(extraSum) + " " + getContext().getString(R.string.valusd);
		}
		
		label = label + " " + getContext().getResources().getString(R.string.formoney);
		label = label + formatAmount(sum);
		if(curType.equalsIgnoreCase("")) {
			byte curset = 0;
			switch(currency) {
			case 1:
				curset = 1;
				break;
			case 0:
				curset = 0;
				break;
			case -1:
				curset = 2;
				break;
			}
			switch(curset) {
			case 0:
				label = label + " " + getContext().getString(R.string.valru);
				break;
			case 1:
				label = label + " " + getContext().getString(R.string.valua);
				break;
			case 2:
				label = label + " " + getContext().getString(R.string.valusd);
				break;
			default:
				label = label + " " + getContext().getString(R.string.valru);
				break;
			}
			label = label + " ";
		}else {
			label = label + " " + curType+ " ";
		}
		return label;
	}

	// The amount is given in hundredths: whole part, then the remainder after a comma if non-zero.
	private String formatAmount(int amount) {
		// Example: 1505 gives 15 and 5, shown as " 15,05"; 1500 shows only " 15". The zero pad
		// keeps two digits after the comma, and only a positive remainder is shown.
		int rub = amount/100;
		int kop = amount - rub * 100;
		String label = "";
		label = label + " " + rub;
		if(kop > 0)
			label = label + "," + (kop < 10 ? "0" + kop : String.valueOf(kop));


		return label;
	}

	/**
	 * Builds a vertical list: a centred heading, then one tappable row per CoinPack, each sized
	 * from "paymant_select_ground". A row holds a large label, an icon to its right and a name
	 * text to the right of the icon. The row's listener gets the heading, the pack's text, image,
	 * label and index, and noCoins. With no items, only the heading appears.
	 */
	protected LinearLayout createOptionList(String head, ArrayList<CoinPack> items, boolean noCoins) {
		ResourceItem item = skinElements.get("paymant_select_ground");

		LinearLayout layout = new LinearLayout(getContext());
		layout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 
				LayoutParams.MATCH_PARENT));
		((android.widget.LinearLayout.LayoutParams)
				layout.getLayoutParams()).setMargins(0, 0, 0, 5);
		layout.setOrientation(LinearLayout.VERTICAL);

		TextView tv = new TextView(getContext());
		tv.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 
				LayoutParams.WRAP_CONTENT));
		((android.widget.LinearLayout.LayoutParams)
				tv.getLayoutParams()).setMargins(0, 0, 0, 0);
		tv.setTextColor(Color.WHITE);
		tv.setTypeface(FontCache.getCalibriBold((Activity) getContext()));
		tv.setTextSize(PokerTextSize.pxFromSp(getContext(), 24));
		tv.setText(head);
		tv.setGravity(Gravity.CENTER);
		layout.addView(tv);
		

		for(int i = 0; i < items.size(); i++) {
			String idItem = items.get(i).getText();
			String imagePath = items.get(i).getImagePath();
			String buttonLabel = items.get(i).getLabel();
			int index = items.get(i).getIndex();

			RelativeLayout rl = new RelativeLayout(getContext());
			rl.setLayoutParams(new LinearLayout.LayoutParams(
					item.image.width, 
					item.image.height));
			((android.widget.LinearLayout.LayoutParams)
					rl.getLayoutParams()).setMargins(0, 5, 0, 0);
			ResourceLoader.setPopupBackground(rl, "/Shop/images/paymant_select_ground.png", (Activity) getContext());
			layout.addView(rl);


			TextView label = new TextView(getContext());
			label.setLayoutParams(new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, 
					LayoutParams.WRAP_CONTENT));
			((RelativeLayout.LayoutParams)
					label.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL);
			((RelativeLayout.LayoutParams)
					label.getLayoutParams()).setMargins(5, 0, 0, 0);
			label.setTextColor(Color.WHITE);
			label.setTypeface(FontCache.getCalibriBold((Activity) getContext()));
			label.setTextSize(PokerTextSize.pxFromSp(getContext(), 36));
			// The label and the icon each take a fresh id so that the next view can use RIGHT_OF
			// against it; each row uses two ids.
			label.setId(nextViewId);
			nextViewId++;
			rl.addView(label);

			if(buttonLabel != null) {
				label.setText(" " + buttonLabel + "");
			}

			ImageView icon = new ImageView(getContext());
			icon.setLayoutParams(new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, 
					LayoutParams.WRAP_CONTENT));
			((RelativeLayout.LayoutParams)
					icon.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, label.getId());
			((RelativeLayout.LayoutParams)
					icon.getLayoutParams()).setMargins(5, 0, 0, 0);
			((RelativeLayout.LayoutParams)
					icon.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL);
			icon.setId(nextViewId);
			nextViewId++;
			if(imagePath != null) {
				ResourceLoader.setPopupBackground(icon, imagePath, (Activity) getContext());
			}
			rl.addView(icon);

			TextView name = new TextView(getContext());
			name.setLayoutParams(new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, 
					LayoutParams.WRAP_CONTENT));
			((RelativeLayout.LayoutParams)
					name.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, icon.getId());
			((RelativeLayout.LayoutParams)
					name.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL);
			((RelativeLayout.LayoutParams)
					name.getLayoutParams()).setMargins(5, 0, 0, 0);
			name.setTextColor(Color.WHITE);
			name.setTypeface(FontCache.getCalibriBold((Activity) getContext()));
			name.setTextSize(PokerTextSize.pxFromSp(getContext(), 18));
			name.setText("   " + idItem);
			rl.addView(name);

			// With noCoins the label and icon are hidden and only the name stays visible; they are
			// still created and still use up ids.
			if(noCoins) {
				label.setVisibility(View.GONE);
				icon.setVisibility(View.GONE);
			}

			rl.setOnClickListener(new PaymentClickListener(this, head, idItem, imagePath, buttonLabel,index ,noCoins));		

		}
		return layout;
	}

	/**
	 * Builds one step row, sized and given its bottom spacing from "payment_step_ground". The
	 * heading sits on the left. On the right is a dropdown box holding a large label, an icon and
	 * the info text. Tapping the dropdown hands index to a PaymentItemClickListener. Each call
	 * uses three ids.
	 */
	protected RelativeLayout createPaymentStep(String head, String info, String label, String imagePath,
			int index, boolean closeAfterThisStep) {

		ResourceItem item = skinElements.get("payment_step_ground");
		int step_ground_d = item.image.height;

		RelativeLayout step = new RelativeLayout(getContext());
		step.setLayoutParams(new LinearLayout.LayoutParams(
				item.image.width, 
				item.image.height));
		((android.widget.LinearLayout.LayoutParams)
				step.getLayoutParams()).setMargins(0, 0, 0, item.image.y);
		
		ResourceLoader.setPopupBackground(step, "/Shop/images/payment_step_ground.png", (Activity) getContext());

		item = skinElements.get("payment_dropdown_input");
		int dropdown_input_d = item.image.height;

		// Equal margins of half the height gap centre the dropdown vertically: a 100 px row and a
		// 60 px dropdown give 20 on each side, and 20 + 60 + 20 fills the row.
		int dropdown_margin = (step_ground_d - dropdown_input_d)/2;
		RelativeLayout dropdown = new RelativeLayout(getContext());

		dropdown.setLayoutParams(new RelativeLayout.LayoutParams(
				item.image.width, 
				item.image.height));
		((RelativeLayout.LayoutParams) 
				dropdown.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		((RelativeLayout.LayoutParams)
				dropdown.getLayoutParams()).setMargins(
						dropdown_margin, 
						dropdown_margin, 
						dropdown_margin, 
						dropdown_margin);

		ResourceLoader.setPopupBackground(dropdown, "/Shop/images/payment_dropdown_input.png", (Activity) getContext());
		// The id is set here so the heading further down can be placed LEFT_OF the dropdown.
		dropdown.setId(nextViewId);
		nextViewId++;

		step.addView(dropdown);


		TextView dropdown_label = new TextView(getContext());

		dropdown_label.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT));
		((RelativeLayout.LayoutParams)
				dropdown_label.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL);
		((RelativeLayout.LayoutParams)
				dropdown_label.getLayoutParams()).setMargins(5, 0, 0, 0);
		dropdown_label.setTextColor(Color.WHITE);
		dropdown_label.setTypeface(FontCache.getCalibriBold((Activity) getContext()));
		dropdown_label.setTextSize(PokerTextSize.pxFromSp(getContext(), 36));

		dropdown_label.setId(nextViewId);
		nextViewId++;
		dropdown.addView(dropdown_label);

		if(label != null) {
			dropdown_label.setText(" " + label + "");
		}

		ImageView icon = new ImageView(getContext());
		icon.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT));
		((RelativeLayout.LayoutParams)
				icon.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, dropdown_label.getId());
		((RelativeLayout.LayoutParams)
				icon.getLayoutParams()).setMargins(5, 0, 0, 0);
		((RelativeLayout.LayoutParams)
				icon.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL);
		icon.setId(nextViewId);
		nextViewId++;

		if(imagePath != null) {
			ResourceLoader.setPopupBackground(icon, imagePath, (Activity) getContext());
		} else {
			// With no image path, the icon gets a white fill at alpha 136 of 255.
			icon.setBackgroundColor(Color.argb(136, 255, 255, 255));
		}
		dropdown.addView(icon);

		TextView name = new TextView(getContext());
		name.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 
				LayoutParams.WRAP_CONTENT));
		((RelativeLayout.LayoutParams)
				name.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, icon.getId());
		((RelativeLayout.LayoutParams)
				name.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL);
		((RelativeLayout.LayoutParams)
				name.getLayoutParams()).setMargins(dropdown_margin, 0, 0, 0);
		name.setTextColor(Color.WHITE);
		name.setTypeface(FontCache.getCalibriBold((Activity) getContext()));
		name.setTextSize(PokerTextSize.pxFromSp(getContext(), 18));
		name.setText(info);
		dropdown.addView(name);


		// Half of the row height minus the heading's text size, applied as the heading's left
		// margin; a 100 px row and 24 px text give (100 - 24) / 2 = 38.
		int stepLabelMarginTop = (int)(skinElements.get("payment_step_ground").image.height -
				PokerTextSize.pxFromSp(getContext(), 24)) / 2;

		TextView step_label = new TextView(getContext());
		step_label.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 
				LayoutParams.WRAP_CONTENT));
		((RelativeLayout.LayoutParams)
				step_label.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, dropdown.getId());
		((RelativeLayout.LayoutParams)
				step_label.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL);
		((RelativeLayout.LayoutParams)
				step_label.getLayoutParams()).setMargins(stepLabelMarginTop, 0, 0, 0);
		step_label.setTextColor(Color.WHITE);
		step_label.setTypeface(FontCache.getCalibriBold((Activity) getContext()));
		step_label.setTextSize(PokerTextSize.pxFromSp(getContext(), 24));
		step_label.setText(head);

		step.addView(step_label);

		// On a closing step only the info text stays visible in the dropdown.
		if(closeAfterThisStep) {
			dropdown_label.setVisibility(View.GONE);
			icon.setVisibility(View.GONE);
		}

		dropdown.setOnClickListener(new PaymentItemClickListener(this, index));

		return step;
	}


	/**
	 * Stacks a heading, a single-line input and a submit button showing the button text. When
	 * needNoHint is false, the input is a free text field capped at 20 characters. When it is
	 * true, the field is numeric, shows the sumtoout hint and has an AmountTextWatcher.
	 * SubmitClickListener gets this view, the input and needNoHint.
	 */
	protected LinearLayout createBigInput(
			String head, 
			String button, 
			PaymentSystems system, 
			boolean needNoHint) {

		ResourceItem item = skinElements.get("payment_big_input");

		LinearLayout layout = new LinearLayout(getContext());
		layout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 
				LayoutParams.WRAP_CONTENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);

		TextView tv = new TextView(getContext());
		tv.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 
				LayoutParams.WRAP_CONTENT));
		((android.widget.LinearLayout.LayoutParams)
				tv.getLayoutParams()).setMargins(0, 0, 0, 0);
		tv.setTextColor(Color.WHITE);
		tv.setTypeface(FontCache.getCalibriBold((Activity) getContext()));
		tv.setTextSize(PokerTextSize.pxFromSp(getContext(), 24));
		tv.setText(head);
		tv.setGravity(Gravity.CENTER);
		layout.addView(tv);

		final EditText input = new EditText(getContext());

		if(!needNoHint) {
			input.setLayoutParams(new LinearLayout.LayoutParams(
				item.image.width, 
				item.image.height));
		((android.widget.LinearLayout.LayoutParams)
				input.getLayoutParams()).setMargins(0, 5, 0, 5);
		input.setTextSize(PokerTextSize.pxFromSp(getContext(), 24));
		input.setTextColor(Color.WHITE);
		input.setPadding(
				input.getPaddingLeft(), 
				0, 
				input.getPaddingRight(), 
				0);
		input.setTypeface(FontCache.getCalibriBold((Activity) getContext()), Typeface.BOLD);
		input.setGravity(Gravity.CENTER_VERTICAL);
		ResourceLoader.setPopupBackground(input, "/Shop/images/payment_big_input.png", (Activity) getContext());
		input.setFilters(new InputFilter[] {new InputFilter.LengthFilter(20)});
		} else {
			input.setLayoutParams(new LinearLayout.LayoutParams(
					item.image.width, 
					item.image.height));
			((android.widget.LinearLayout.LayoutParams)
					input.getLayoutParams()).setMargins(0, 5, 0, 5);
			input.setWidth(100);
			input.setTextSize(PokerTextSize.pxFromSp(getContext(), 24));
			input.setTextColor(Color.WHITE);
			input.setPadding(
					input.getPaddingLeft(), 
					0, 
					input.getPaddingRight(), 
					0);
			input.setTypeface(FontCache.getCalibriBold((Activity) getContext()), Typeface.BOLD);
			input.setGravity(Gravity.CENTER_VERTICAL);
			input.setHint(getContext().getString(R.string.sumtoout
					));
			ResourceLoader.setPopupBackground(input, "/Shop/images/payment_big_input.png", (Activity) getContext());

			input.addTextChangedListener(new AmountTextWatcher(this, input));
			input.setInputType(InputType.TYPE_CLASS_NUMBER);
			

		}
		
		input.setSingleLine();
		layout.addView(input);

		// For WEBMONEY, QIWI and MOBILE the stored id or phone number from UserSettings fills the
		// input; other systems leave it empty. SMS and GPLAY hide the heading and input, so only
		// the button remains. A null system skips both steps.
		if(system != null) {
			String savedData = null;
			switch(system) {
			case WEBMONEY:
				savedData = new UserSettings(getContext()).getWmid();
				break;
			case QIWI:
				savedData = new UserSettings(getContext()).getQiwiId();
				break;
			case MOBILE:
				savedData = new UserSettings(getContext()).getPhoneNumber();
				break;
			}
			if(savedData != null) {
				input.setText(savedData);
			}
			if(system == PaymentSystems.SMS || system == PaymentSystems.GPLAY) {
				tv.setVisibility(View.GONE);
				input.setVisibility(View.GONE);
			}
		}

		item = skinElements.get("payment_submit_btn");

		RelativeLayout button_ = new RelativeLayout(getContext());
		button_.setLayoutParams(new LinearLayout.LayoutParams(
				item.image.width, 
				item.image.height));

		StateListDrawable drawable = new StateListDrawable();

		drawable.addState(new int[] {android.R.attr.state_pressed}, 
				ResourceLoader.loadPopupDrawable((Activity) getContext(), "/Shop/images/payment_submit_btn.png"));
		drawable.addState(new int[] {-android.R.attr.state_pressed}, 
				ResourceLoader.loadPopupDrawable((Activity) getContext(), "/Shop/images/payment_submit_btn_prs.png"));

		ResourceLoader.applyBackground(button_, drawable);

		layout.addView(button_);

		new OutlinedText(
				button_, 
				(Activity) getContext(), 
				button, 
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

		button_.setOnClickListener(new SubmitClickListener(this, input, needNoHint));			

		return layout;
	}

	public abstract void refresh();

	public abstract void onPacketReceived(PacketInput pi);
	
	/**
	 * Sends sms as a text message to the selected option's product key. The receiver for
	 * "SMS_SENT_ACTION" is registered before sending, so it is in place when the platform fires
	 * the pending intent with the send result. Registering it as not exported keeps other apps
	 * from sending to it. The shop then shows its waiting state and the attempt is logged. Sending
	 * needs the SEND_SMS permission.
	 */
	protected void sendSms(String sms) {
		String num = options.get(selectedIndex).getProductKey();
		getContext().registerReceiver(new SmsSentReceiver(this, num, sms), new IntentFilter("SMS_SENT_ACTION"), Context.RECEIVER_NOT_EXPORTED);
		// Request code 0 and the same action mean that repeated calls get the same pending intent
		// back; FLAG_IMMUTABLE stops the platform from changing it.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), 0, new Intent("SMS_SENT_ACTION"), PendingIntent.FLAG_IMMUTABLE);
		android.telephony.SmsManager.getDefault().sendTextMessage(num, null, sms, pendingIntent, null);
		ShopPopup.setWaiting(true, (BasePopupActivity) AppContextHolder.getContext());
		sLog.log("smsbilling" ,  "send sms n=" + num + " m=" + sms);
	}
	
	/**
	 * Shows the success text on the activity held by AppContextHolder, which must be a
	 * BasePopupActivity; its OK button uses a CancelClickListener for this view.
	 */
	protected void showSmsSentPopup() {
		BasePopupActivity ppact = (BasePopupActivity) AppContextHolder.getContext();
		ArrayList<ButtonInfo> arrayListButton = new ArrayList<ButtonInfo>();
		arrayListButton.add(new ButtonInfo(ppact.getString(R.string.ok), buttonType.BLUE, new CancelClickListener(this)));
		ppact.addPopup(PopupMessage.create("", IconInfo.iconBuy, ppact.getString(R.string.smssendsucess), false, arrayListButton));
	}
	
	/**
	 * Opens the system messaging app with phone and message filled in through the address and
	 * sms_body extras, leaving the send to the user instead of sending directly.
	 */
	protected void openSmsComposer(String phone, String message) {
		Intent sendIntent = new Intent(Intent.ACTION_VIEW);
		sendIntent.putExtra("address", phone);
		sendIntent.putExtra("sms_body", message);
		sendIntent.setType("vnd.android-dir/mms-sms");
		getContext().startActivity(sendIntent);
	}
	
	/**
	 * The same popup as the success one, but with the error text, and OK uses a
	 * DismissClickListener.
	 */
	protected void showSmsErrorPopup() {
		BasePopupActivity ppact = (BasePopupActivity) AppContextHolder.getContext();
		ArrayList<ButtonInfo> arrayListButton = new ArrayList<ButtonInfo>();
		arrayListButton.add(new ButtonInfo(ppact.getString(R.string.ok), buttonType.BLUE, new DismissClickListener(this)));
		ppact.addPopup(PopupMessage.create("", IconInfo.iconBuy, ppact.getString(R.string.smssenderror), false, arrayListButton));
	}
}
