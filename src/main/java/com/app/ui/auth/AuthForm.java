/*
 * Builds a login form as a RelativeLayout holding five children: a logo, an email label and field,
 * and a password label and field. Each child takes its size and its top-left offset from a named
 * zone in the screen resources loaded for ActivityID.iAuth. The constructor must build the views
 * before it attaches text watchers, because the watchers are bound to the fields that initViews
 * creates. Callers read the entered values through the getters, and read validity through isValid
 * and its two parts.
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

public class AuthForm extends RelativeLayout {

	/**
	 * Zone table for this screen, keyed by names such as auth_input_zone_1. A missing key makes
	 * get return null, and the .image access that follows then throws.
	 */
	private Hashtable<String, ResourceItem> zones;

	private EditText passwordField;
	private EditText mailField;

	/**
	 * Package-private and never written in this class, so both flags stay false, and isValid
	 * returns false, unless code in this package changes them.
	 */
	boolean mailValid = false;
	boolean passwordValid = false;

	public AuthForm(Context context) {
		super(context);

		// Views come first: bindListeners dereferences mailField and passwordField, which stay
		// null until initViews runs.
		initViews();
		bindListeners();
	}

	public String getMail() {
		return mailField.getText().toString();
	}

	/**
	 * The text passes through the field's input filters, so a 150-character address is cut to its
	 * first 100 characters.
	 */
	public void setMail(String mail) {
		mailField.setText(mail);
	}

	public String getPassword() {
		return passwordField.getText().toString();
	}

	public boolean isValid() {
		return mailValid && passwordValid;
	}

	public boolean isMailValid() {
		return mailValid;
	}

	public boolean isPasswordValid() {
		return passwordValid;
	}

	private void initViews() {
		// Every resource and font call here casts getContext() to Activity, so the form needs an
		// Activity context or construction fails with ClassCastException.
		zones = ResourceLoader.getScreenResources((Activity) getContext(), ActivityID.iAuth);

		// #1 icon
		Bounds zone = zones.get("message_icon_zone").image;

		ImageView icon = new ImageView(getContext());
		// Every child follows this pattern: zone width and height as its size, and zone x and y as
		// its left and top margins. With no alignment rules, each position is an offset from the
		// form's top-left corner.
		RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(zone.width, zone.height);
		layoutparams.setMargins(zone.x, zone.y, 0, 0);
		icon.setLayoutParams(layoutparams);
		icon.setImageBitmap(((BitmapDrawable) ResourceLoader.loadPopupDrawable((Activity) getContext(), "/Registration/images/reg_logo.png"))
				.getBitmap());
		addView(icon);

		// #2 Email text
		zone = zones.get("auth_text_zone_1").image;

		TextView textView = new TextView(getContext());
		layoutparams = new RelativeLayout.LayoutParams(zone.width, zone.height);
		layoutparams.setMargins(zone.x, zone.y, 0, 0);
		textView.setLayoutParams(layoutparams);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setTypeface(FontCache.getCalibriBold((Activity) getContext()), Typeface.BOLD);
        textView.setTextSize(PokerTextSize.pxFromSp(getContext(),24));
		textView.setTextColor(Color.BLACK);
		textView.setText(getContext().getString(R.string.email));
		addView(textView);

		// #3 mail input
		zone = zones.get("auth_input_zone_1").image;

		mailField = new EditText(getContext());
		layoutparams = new RelativeLayout.LayoutParams(zone.width, zone.height);
		layoutparams.setMargins(zone.x, zone.y, 0, 0);
		mailField.setLayoutParams(layoutparams);
        mailField.setTypeface(FontCache.getCalibriBold((Activity) getContext()), Typeface.BOLD);
        mailField.setTextSize(PokerTextSize.pxFromSp(getContext(),24));
        mailField.setGravity(Gravity.CENTER_VERTICAL);
        // Keeps the horizontal padding but removes the vertical padding, so the single line
        // centres within the zone height.
        mailField.setPadding(mailField.getPaddingLeft(), 0, mailField.getPaddingRight(), 0);
        mailField.setTextColor(Color.BLACK);
		ResourceLoader.setPopupBackground(mailField, "/Registration/images/reg_input.png", (Activity) getContext());
		// Caps the address at 100 characters, both when it is typed and when it is set through
		// setMail.
		mailField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(100) });
		mailField.setSingleLine();
		mailField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		addView(mailField);
		
		// #4 pass text
		zone = zones.get("auth_text_zone_2").image;

		textView = new TextView(getContext());
		layoutparams = new RelativeLayout.LayoutParams(zone.width, zone.height);
		layoutparams.setMargins(zone.x, zone.y, 0, 0);
		textView.setLayoutParams(layoutparams);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setTypeface(FontCache.getCalibriBold((Activity) getContext()), Typeface.BOLD);
        textView.setTextSize(PokerTextSize.pxFromSp(getContext(),24));
		textView.setTextColor(Color.BLACK);
		textView.setText(getContext().getString(R.string.pass));
		addView(textView);
		
		// #5 pass input
		zone = zones.get("auth_input_zone_2").image;		
				
		passwordField = new EditText(getContext());
		layoutparams = new RelativeLayout.LayoutParams(zone.width, zone.height);
		layoutparams.setMargins(zone.x, zone.y, 0, 0);
		passwordField.setLayoutParams(layoutparams);
        passwordField.setTypeface(FontCache.getCalibriBold((Activity) getContext()), Typeface.BOLD);
        passwordField.setTextSize(PokerTextSize.pxFromSp(getContext(),24));
        passwordField.setPadding(passwordField.getPaddingLeft(), 0, passwordField.getPaddingRight(), 0);
		passwordField.setGravity(Gravity.CENTER_VERTICAL);
        passwordField.setTextColor(Color.BLACK);
		ResourceLoader.setPopupBackground(passwordField, "/Registration/images/reg_input.png", (Activity) getContext());
		passwordField.setSingleLine();
		passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// Applying the password input type switches the field to a monospace typeface, so the bold
		// font set earlier is applied again here.
		passwordField.setTypeface(FontCache.getCalibriBold((Activity) getContext()), Typeface.BOLD);
		addView(passwordField);
		
	}

	private void bindListeners() {

		mailField.addTextChangedListener(new AuthMailWatcher(this));

		passwordField.addTextChangedListener(new AuthPasswordWatcher(this));
	}
}
