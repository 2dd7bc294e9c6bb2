/*
 * Builds a two-row form for the player's name and birthday, sized and placed from named zone
 * bounds, and prefills it from the shared PlayerState. The name field carries a NameFieldWatcher,
 * and the birthday field is a DateTextView that opens a BirthdayPickerPopup when tapped. Callers
 * read the entries back through getUserName, getDate and isBirthdaySet, and setAgeValid switches
 * the single status icon between its ok and error images.
 */
package com.app.ui.avatar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputFilter;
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

import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

import simple_client.models.PlayerState;

public class NameBirthdayView extends RelativeLayout {

	private EditText nameField;
	/**
	 * Package-visible so that DatePickClickListener can pass it to the birthday popup.
	 */
	DateTextView datePicker;
	private ImageView ageIcon;
	/**
	 * Written only by setAgeValid; it starts false, which matches the initial error icon.
	 */
	private boolean ageValid;
	private Hashtable<String, ResourceItem> zones;
	
	public NameBirthdayView(Context context, Hashtable<String, ResourceItem> zones) {
		super(context);
		
		this.zones = zones;
		
		createViews();
		// loadUserData writes into the name and date fields, so createViews must have created them
		// first.
		loadUserData();
	}
	
	public String getUserName() {
		return nameField.getText().toString();
	}
	
	public DateTextView getDatePick() {
		return datePicker;
	}
	
	public Date getDate(){
		return this.datePicker.getDate();
	}
	
	public boolean isBirthdaySet(){
		// Compares the displayed text with the default-birthday string, ignoring case.
		// loadUserData shows that string when the player has no stored date, so this returns false
		// until the text changes.
		return !this.datePicker.getText().toString().equalsIgnoreCase(this.getContext().getString(R.string.defaultbirthday));
	}
	
	public short getCountryId() {
		return 0;
	}
	
	public void createViews() {
		//Register Text 1
		Bounds bounds = zones.get("reg_text_zone_1").image;
		TextView textRegister = new TextView(this.getContext());
		LayoutParams registerParams = new LayoutParams(bounds.width, bounds.height);
		registerParams.setMargins(bounds.x, bounds.y, 0, 0);
		textRegister.setLayoutParams(registerParams);
		textRegister.setGravity(Gravity.CENTER_VERTICAL);
		textRegister.setTypeface(FontCache.getCalibriBold(((Activity)this.getContext())), Typeface.BOLD);
		textRegister.setTextSize(PokerTextSize.pxFromSp(getContext(), 24));
		textRegister.setTextColor(Color.BLACK);
		textRegister.setText(this.getContext().getString(R.string.name) + ": ");
		addView(textRegister);
		
		//Register Text 2
		bounds = zones.get("reg_text_zone_2").image;
		TextView textAge = new TextView(getContext());
		LayoutParams ageParams = new LayoutParams(bounds.width, bounds.height);
		ageParams.setMargins(bounds.x, bounds.y, 0, 0);
		textAge.setLayoutParams(ageParams);
		textAge.setGravity(Gravity.CENTER_VERTICAL);
		textAge.setTypeface(FontCache.getCalibriBold(((Activity)this.getContext())), Typeface.BOLD);
		textAge.setTextSize(PokerTextSize.pxFromSp(getContext(), 24));
		textAge.setTextColor(Color.BLACK);
		textAge.setText(this.getContext().getString(R.string.age));
		addView(textAge);
		
		//Age Icon
		bounds = zones.get("reg_icon_zone_1").image;
		ageIcon = new ImageView(getContext());
		LayoutParams ageIconParams = new LayoutParams(bounds.width, bounds.height);
		ageIconParams.setMargins(bounds.x, bounds.y, 0, 0);
		ageIcon.setLayoutParams(ageIconParams);
		
		ResourceItem errorIc = zones.get("reg_error_icon");
		//Dieser Bitmap Code vlt auslagern???
		ResourceLoader.setPopupBackground(ageIcon, errorIc.url, (Activity)this.getContext());
		
		addView(ageIcon);
		
		//Separator
		bounds = zones.get("reg_separator_zone_1").image;
		ImageView iv = new ImageView(this.getContext());
		LayoutParams layoutParams = new LayoutParams(bounds.width, bounds.height);
		layoutParams.setMargins(bounds.x, bounds.y, 0, 0);
		iv.setLayoutParams(layoutParams);
		
		iv.setImageDrawable(ResourceLoader.loadPopupDrawable((Activity)this.getContext(), "/Registration/images/separator.png"));
		
		addView(iv);
		
		//Name Input
		bounds = zones.get("reg_input_zone_1").image;
		nameField = new EditText(getContext());
		LayoutParams nameFieldParams = new LayoutParams(bounds.width, bounds.height);
		nameFieldParams.setMargins(bounds.x, bounds.y, 0, 0);
		nameField.setLayoutParams(nameFieldParams);
		nameField.setTextSize(PokerTextSize.pxFromSp(getContext(), 24));
		nameField.setPadding(nameField.getPaddingLeft(), 0, nameField.getPaddingRight(), 0);
		nameField.setTypeface(FontCache.getCalibriBold(((Activity)this.getContext())), Typeface.BOLD);
		nameField.setGravity(Gravity.CENTER_VERTICAL);
		
		ResourceLoader.setPopupBackground(nameField, "/Registration/images/reg_input.png", (Activity)this.getContext());

		nameField.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(20) });
		nameField.setSingleLine();
		nameField.setTextColor(Color.BLACK);
		
		addView(nameField);
		// The watcher is attached before loadUserData runs, so the nickname set there also passes
		// through it.
		nameField.addTextChangedListener(new NameFieldWatcher(this));
		
		//DatePicker Input
		bounds = zones.get("reg_input_zone_2").image;
		datePicker = new DateTextView(getContext());
		LayoutParams pickerParams = new LayoutParams(bounds.width, bounds.height);
		pickerParams.setMargins(bounds.x, bounds.y, 0, 0);
		datePicker.setLayoutParams(pickerParams);
		datePicker.setGravity(Gravity.CENTER_VERTICAL);
		// Reuses the name field's side padding so the text of both inputs lines up horizontally.
		datePicker.setPadding(nameField.getPaddingLeft(), 0, nameField.getPaddingRight(), 0);
		datePicker.setTypeface(FontCache.getCalibriBold(((Activity)this.getContext())), Typeface.BOLD);
		datePicker.setTextSize(PokerTextSize.pxFromSp(getContext(), 24));
		ResourceLoader.setPopupBackground(datePicker, "/Registration/images/reg_input.png", (Activity)this.getContext());
		datePicker.setOnClickListener(new NameBirthdayClickListener(this));
		datePicker.setTextColor(Color.BLACK);
		addView(datePicker);
		
		// Taps on the date field are handled by this listener, which opens the birthday picker
		// popup on the hosting activity.
		datePicker.setOnClickListener(new DatePickClickListener(this));
	}
	
	final void onDatePickClick(View view) {

	}

	public void loadUserData() {
		// XXX: WO KOMMT DAS GEBURTSDATUM HER???
		
		PlayerState playerState = PlayerState.getInstance();
		
		nameField.setText(playerState.getNickname());
		
		Calendar calendar = Calendar.getInstance();
		// When a date is stored, its day of month, Calendar's zero-based month and its year are
		// passed to setDate in that order.
		if(playerState.getDeadline() != null) {
		
			calendar.setTime(playerState.getDeadline());
			
			datePicker.setDate(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR));
		} else {
			// Without a stored date, the field still gets a date from setDate, but its text is
			// then replaced with the default-birthday string that isBirthdaySet checks for.
			datePicker.setDate(15, 5, 1970);
			datePicker.setText(this.getContext().getText(R.string.defaultbirthday));
		}
	}
	
	/**
	 *  Zeigt an ob das Feld gültig ist
	 */
	public void setAgeValid(int field, boolean valid) {
		// Only field 1 is recognised; any other number leaves the flag and the icon unchanged.
		switch(field) {
			case 1:
				ageValid = valid;
				if(valid)
					ResourceLoader.setPopupBackground(ageIcon, "/Registration/images/reg_ok_icon.png", (Activity)this.getContext());
				else
					ResourceLoader.setPopupBackground(ageIcon, "/Registration/images/reg_error_icon.png", (Activity)this.getContext());
				break;
		}
	}

}
