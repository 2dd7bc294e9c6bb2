/*
 * Builds a one-field email form holding a logo, a prompt, an email label and an email input. Each
 * child is sized and offset from the top-left by a named zone in the ActivityID.iRecover screen
 * resources. The field gets a text watcher once the views exist, and callers read or preset the
 * address with getMail and setMail. Validity depends only on the mail flag.
 */
package com.app.ui.auth;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.main.FontCache;
import com.app.resources.ActivityID;
import com.app.resources.PokerTextSize;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.ui.Bounds;
import com.zenvevel.newPoker.R;

import java.util.Hashtable;

public class RecoverForm extends RelativeLayout {

	/**
	 * Zone table for this screen. Each lookup below expects its key to exist; otherwise .image on
	 * the null result throws.
	 */
	private Hashtable<String, ResourceItem> zones;

	private EditText mailField;

	public RecoverForm(Context context) {
		super(context);

		// Must follow initViews, because bindListeners attaches to mailField, which is created
		// there.
		initViews();
		bindListeners();
	}

	/**
	 * Package-private and not written in this class. It starts false, so isValid stays false until
	 * code in this package sets it.
	 */
	boolean mailValid = false;

	public boolean isValid() {
		return mailValid;
	}

	public String getMail() {
		return mailField.getText().toString();
	}

	/**
	 * Goes through the 100-character length filter, so longer input is truncated.
	 */
	public void setMail(String mail) {
		mailField.setText(mail);
	}

	private void initViews() {
		// Requires an Activity context, because every resource and font call casts getContext() to
		// Activity.
		zones = ResourceLoader.getScreenResources((Activity) getContext(), ActivityID.iRecover);

		// #1 icon
		Bounds zone = zones.get("message_icon_zone").image;

		ImageView icon = new ImageView(getContext());
		// Size comes from the zone and position from left and top margins. There are no alignment
		// rules, so each child is placed relative to the form's top-left corner.
		RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(zone.width, zone.height);
		layoutparams.setMargins(zone.x, zone.y, 0, 0);
		icon.setLayoutParams(layoutparams);
		icon.setImageBitmap(((BitmapDrawable) ResourceLoader.loadPopupDrawable((Activity) getContext(), "/Registration/images/reg_logo.png"))
				.getBitmap());
		addView(icon);

		// #2 remeber text
		zone = zones.get("remember_message").image;

		TextView textView = new TextView(getContext());
		layoutparams = new RelativeLayout.LayoutParams(zone.width, zone.height);
		layoutparams.setMargins(zone.x, zone.y, 0, 0);
		textView.setLayoutParams(layoutparams);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setTypeface(FontCache.getCalibriBold((Activity) getContext()), Typeface.BOLD);
        textView.setTextSize(PokerTextSize.pxFromSp(getContext(),24));
		textView.setTextColor(Color.BLACK);
		textView.setText(getContext().getString(R.string.entermail));
		addView(textView);

		// #3 mail text
		zone = zones.get("remember_text_zone_1").image;

		textView = new TextView(getContext());
		layoutparams = new RelativeLayout.LayoutParams(zone.width, zone.height);
		layoutparams.setMargins(zone.x, zone.y, 0, 0);
		textView.setLayoutParams(layoutparams);
		textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTypeface(FontCache.getCalibriBold((Activity) getContext()), Typeface.BOLD);
        textView.setTextSize(PokerTextSize.pxFromSp(getContext(),24));
		textView.setTextColor(Color.BLACK);
		textView.setText(getContext().getString(R.string.email));
		addView(textView);

		// #4 mail input
		zone = zones.get("remember_input_zone_1").image;

		mailField = new EditText(getContext());
		layoutparams = new RelativeLayout.LayoutParams(zone.width, zone.height);
		layoutparams.setMargins(zone.x, zone.y, 0, 0);
		mailField.setLayoutParams(layoutparams);
        mailField.setTypeface(FontCache.getCalibriBold((Activity) getContext()), Typeface.BOLD);
        mailField.setTextSize(PokerTextSize.pxFromSp(getContext(),24));
		mailField.setTextColor(Color.BLACK);
		// Vertical padding is zeroed so the single line centres inside the zone height, while the
		// horizontal padding is kept.
		mailField.setPadding(mailField.getPaddingLeft(), 0, mailField.getPaddingRight(), 0);
		mailField.setGravity(Gravity.CENTER_VERTICAL);
		ResourceLoader.setPopupBackground(mailField, "/Registration/images/reg_input.png", (Activity) getContext());
		mailField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(100) });
		mailField.setSingleLine();
		mailField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		addView(mailField);
	}

	private void bindListeners() {
		mailField.addTextChangedListener(new RecoverMailWatcher(this));
	}
}
