/*
 * Builds a registration form for name, email and password inside a layout supplied by the caller,
 * tracks whether each input is valid, and turns the entries into a registration packet. The
 * constructor creates all views from the named zone bounds and then attaches text watchers, which
 * report back through setFieldValid to set each field's flag and its ok or error icon. The email
 * is prefilled from the first Google account on the device, and the name is derived from that
 * email or taken from the player's nickname. Callers check isFormValid or the single-field getters
 * before calling getRegData, which reads the current field text together with the stored user
 * credentials.
 */
package com.app.ui.avatar;

import android.accounts.Account;
import android.accounts.AccountManager;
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

import com.app.helper.AppPreferences;
import com.app.helper.UserCredentials;
import com.app.main.FontCache;
import com.app.main.sLog;
import com.app.resources.PokerTextSize;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.server.AppContextHolder;
import com.app.ui.Bounds;
import com.zenvevel.newPoker.R;

import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

import simple_client.models.PlayerState;
import simple_client.paket.model.profile.PacketRegisterUserOutput;
import simple_client.paket.model.profile.PacketRegisterUserOutput.RegistrationType;

/**
 * Eine View, welche die Email-Einstellungen (Name, Emailadresse, Passwort) implementiert
 */
public class EmailRegistrationView extends RelativeLayout {

	/**
	 * Named regions from the layout XML; each view takes its size and position from an entry's
	 * image bounds, and a missing key makes createViews throw a NullPointerException.
	 */
	private Hashtable<String, ResourceItem> zones;
	/**
	 * Parent that receives every created view; the widgets are added here, not to this
	 * RelativeLayout itself.
	 */
	private RelativeLayout layout;
	
	private EditText emailField;
	private EditText passwordField;
	private EditText nameField;
	
	/**
	 * Status icons beside the three inputs, switched between the ok and error images by
	 * setFieldValid.
	 */
	private ImageView emailIcon;
	private ImageView passwordIcon;
	private ImageView nameIcon;
	
	private Activity activity;
	
	/**
	 * All three flags start false and change only through setFieldValid; isFormValid needs every
	 * one of them to be true.
	 */
	private boolean emailValid = false;
	private boolean passwordValid = false;
	private boolean nameValid = false;
	
	/**
	 * Konstruktor
	 * @param context der Kontext der App
	 * @param zones die Regionen in der XML
	 * @param layout das Layout in das die View eingefügt wird
	 * @param activity die aktuelle Activity
	 */
	public EmailRegistrationView(Context context,
			Hashtable<String, ResourceItem> zones, RelativeLayout layout, Activity activity) {
		super(context);
		
		this.zones = zones;
		this.layout = layout;
		this.activity = activity;
		
		// createViews has to run first, since addListeners attaches watchers to the fields it
		// creates; because the watchers are attached afterwards, the prefilled email and name do
		// not pass through them and are validated directly inside createViews.
		createViews();
		addListeners();
	}
	
	/**
	 * Prüft ob die Eingaben korrekt sind
	 * @return wahr wenn Eingaben alle ok oder falsch
	 */
	public Boolean isFormValid() {
		// True only when name, email and password have each been reported valid; a single false
		// flag makes the whole form invalid.
		if (emailValid && passwordValid && nameValid)
			return true;
		else
			return false;
	}
	
	/**
	 * Gibt zurück ob der Name gültig ist
	 * @return wahr wenn der Name gültig ist, ansonsten falsch
	 */
	public Boolean isNameValid() {
		return nameValid;
	}
	
	/**
	 * Prüft ob die E-Mail-Eingabe ok ist
	 * @return wahr wenn valide, falsch sonst
	 */
	public Boolean isEmailValid() {
		return emailValid;
	}
	/**
	 * Prüft ob das Passwort ok ist
	 * @return wahr wenn valide, falsch sonst
	 */
	public Boolean isPasswordValid() {
		return passwordValid;
	}
	
	/**
	 * Holt die E-Mail-Adresse als String
	 * @return die E-Mail-Adresse
	 */
	public String getEMail() {
		// Returns the field text exactly as typed, with no trimming or check against the email
		// flag.
		return emailField.getText().toString();
	}
	
	/**
	 * Gibt die E-Mail-Regdaten zurück
	 * @return die E-Mail-Regdaten als Paket
	 */
	public PacketRegisterUserOutput getRegData() {
		// Credentials are reloaded from preferences on every call, so the packet carries whatever
		// user id and password are stored at that moment.
		UserCredentials activeCredentials = AppPreferences.loadActiveUserCredentials(AppContextHolder.getContext());
		
		sLog.log("MyLog", " etName="+nameField.getText().toString());
		// Constructor arguments in order: registration type Email, the stored user id, a short 0,
		// null, the typed name, the typed email, the stored password and finally the typed
		// password.
		return new PacketRegisterUserOutput(RegistrationType.Email, activeCredentials.getUserId(), (short)0, null, nameField.getText().toString(), emailField.getText().toString(), activeCredentials.getPassword(), passwordField.getText().toString());
	}
	
	/**
	 * Erstellt die Views und stellt die Eingabefelder mit den zwischengespeicherten Inhalten dar
	 */
	private void createViews() {
		Bounds bounds;
		TextView label;
		
		// Name Label
		bounds = zones.get("reg_text_zone_3").image;
		label = new TextView(layout.getContext());
		LayoutParams layoutParams = new LayoutParams(bounds.width, bounds.height);
		layoutParams.setMargins(bounds.x, bounds.y, 0, 0);
		label.setLayoutParams(layoutParams);
		label.setGravity(Gravity.CENTER_VERTICAL);
		// Casting the context to Activity means this view must be created with an Activity
		// context.
		label.setTypeface(FontCache.getCalibriBold(((Activity)this.getContext())), Typeface.BOLD);
		label.setTextSize(PokerTextSize.pxFromSp(getContext(), 24));
		label.setTextColor(Color.BLACK);
		label.setText(this.getContext().getString(R.string.name) + ": ");
		layout.addView(label);
		
		// ----------------------------------------------------------------------------
		// E-Mail Label
		bounds = zones.get("reg_text_zone_1").image;
		label = new TextView(layout.getContext());
		layoutParams = new LayoutParams(bounds.width, bounds.height);
		layoutParams.setMargins(bounds.x, bounds.y, 0, 0);
		label.setLayoutParams(layoutParams);
		label.setGravity(Gravity.CENTER_VERTICAL);
		label.setTypeface(FontCache.getCalibriBold(((Activity)this.getContext())), Typeface.BOLD);
		label.setTextSize(PokerTextSize.pxFromSp(getContext(), 24));
		label.setTextColor(Color.BLACK);
		label.setText(this.getContext().getString(R.string.email));
		layout.addView(label);
		// ----------------------------------------------------------------------------
		// Passwort Label
		bounds = zones.get("reg_text_zone_2").image;
		label = new TextView(layout.getContext());
		layoutParams = new LayoutParams(bounds.width, bounds.height);
		layoutParams.setMargins(bounds.x, bounds.y, 0, 0);
		label.setLayoutParams(layoutParams);
		label.setGravity(Gravity.CENTER_VERTICAL);
		label.setTypeface(FontCache.getCalibriBold(((Activity)this.getContext())), Typeface.BOLD);
		label.setTextSize(PokerTextSize.pxFromSp(getContext(), 24));
		label.setTextColor(Color.BLACK);
		label.setText(this.getContext().getString(R.string.pass));
		layout.addView(label);
		// ----------------------------------------------------------------------------
		// Land Label
		bounds = zones.get("reg_text_zone_4").image;
		label = new TextView(layout.getContext());
		layoutParams = new LayoutParams(bounds.width, bounds.height);
		layoutParams.setMargins(bounds.x, bounds.y, 0, 0);
		label.setLayoutParams(layoutParams);
		label.setGravity(Gravity.CENTER_VERTICAL);
		label.setTypeface(FontCache.getCalibriBold(((Activity)this.getContext())), Typeface.BOLD);
		label.setTextSize(PokerTextSize.pxFromSp(getContext(), 24));
		label.setTextColor(Color.BLACK);
		label.setText(this.getContext().getString(R.string.country));
		layout.addView(label);
		label.setVisibility(View.GONE);
		// ----------------------------------------------------------------------------
		// Alter Label
		bounds = zones.get("reg_text_zone_5").image;
		label = new TextView(layout.getContext());
		layoutParams = new LayoutParams(bounds.width, bounds.height);
		layoutParams.setMargins(bounds.x, bounds.y, 0, 0);
		label.setLayoutParams(layoutParams);
		label.setGravity(Gravity.CENTER_VERTICAL);
		label.setTypeface(FontCache.getCalibriBold(((Activity)this.getContext())), Typeface.BOLD);
		label.setTextSize(PokerTextSize.pxFromSp(getContext(), 24));
		label.setTextColor(Color.BLACK);
		label.setText(this.getContext().getString(R.string.age));
		layout.addView(label);
		label.setVisibility(View.GONE);
		// ----------------------------------------------------------------------------
		// Name - Icon
		bounds = zones.get("reg_icon_zone_3").image;
		nameIcon = new ImageView(layout.getContext());
		layoutParams = new LayoutParams(bounds.width, bounds.height);
		layoutParams.setMargins(bounds.x, bounds.y, 0, 0);
		nameIcon.setLayoutParams(layoutParams);
		
		// Every icon starts with the error image from the zone map, which matches the false
		// validity flags until setFieldValid runs.
		ResourceItem resourceIcon = zones.get("reg_error_icon");
		// Diesen Bitmap Code vlt auslagern???
		ResourceLoader.setPopupBackground(nameIcon, resourceIcon.url, (Activity)this.getContext());
		
		layout.addView(nameIcon);
		// ----------------------------------------------------------------------------
		// Email - Icon
		bounds = zones.get("reg_icon_zone_1").image;
		emailIcon = new ImageView(layout.getContext());
		layoutParams = new LayoutParams(bounds.width, bounds.height);
		layoutParams.setMargins(bounds.x, bounds.y, 0, 0);
		emailIcon.setLayoutParams(layoutParams);
		
		resourceIcon = zones.get("reg_error_icon");
		// Diesen Bitmap Code vlt auslagern???
		ResourceLoader.setPopupBackground(emailIcon, resourceIcon.url, (Activity)this.getContext());
		
		layout.addView(emailIcon);
		// ----------------------------------------------------------------------------
		// Passwort - Icon
		bounds = zones.get("reg_icon_zone_2").image;
		passwordIcon = new ImageView(layout.getContext());
		layoutParams = new LayoutParams(bounds.width, bounds.height);
		layoutParams.setMargins(bounds.x, bounds.y, 0, 0);
		passwordIcon.setLayoutParams(layoutParams);
		
		resourceIcon = zones.get("reg_error_icon");
		ResourceLoader.setPopupBackground(passwordIcon, resourceIcon.url, (Activity)this.getContext());
		
		layout.addView(passwordIcon);
		// ----------------------------------------------------------------------------
		// Separator
		bounds = zones.get("reg_separator_zone_1").image;
		// Separators load a fixed asset path; only their size and position come from the zones.
		ImageView iv = new ImageView(layout.getContext());
		layoutParams = new LayoutParams(bounds.width, bounds.height);
		layoutParams.setMargins(bounds.x, bounds.y, 0, 0);
		iv.setLayoutParams(layoutParams);
		
		iv.setImageDrawable(ResourceLoader.loadPopupDrawable((Activity)this.getContext(), "/Registration/images/separator.png"));
		
		layout.addView(iv);
		
		// ----------------------------------------------------------------------------
		// Separator
		bounds = zones.get("reg_separator_zone_2").image;
		iv = new ImageView(layout.getContext());
		layoutParams = new LayoutParams(bounds.width, bounds.height);
		layoutParams.setMargins(bounds.x, bounds.y, 0, 0);
		iv.setLayoutParams(layoutParams);
		
		iv.setImageDrawable(ResourceLoader.loadPopupDrawable((Activity)this.getContext(), "/Registration/images/separator.png"));
		
		layout.addView(iv);
		
		// ----------------------------------------------------------------------------
		// Separator
		bounds = zones.get("reg_separator_zone_3").image;
		iv = new ImageView(layout.getContext());
		layoutParams = new LayoutParams(bounds.width, bounds.height);
		layoutParams.setMargins(bounds.x, bounds.y, 0, 0);
		iv.setLayoutParams(layoutParams);
		
		iv.setImageDrawable(ResourceLoader.loadPopupDrawable((Activity)this.getContext(), "/Registration/images/separator.png"));
		
		layout.addView(iv);
		iv.setVisibility(View.GONE);
		// ----------------------------------------------------------------------------
		// Separator
		bounds = zones.get("reg_separator_zone_4").image;
		iv = new ImageView(layout.getContext());
		layoutParams = new LayoutParams(bounds.width, bounds.height);
		layoutParams.setMargins(bounds.x, bounds.y, 0, 0);
		iv.setLayoutParams(layoutParams);
		
		iv.setImageDrawable(ResourceLoader.loadPopupDrawable((Activity)this.getContext(),"/Registration/images/separator.png"));
		
		layout.addView(iv);
		iv.setVisibility(View.GONE);
		// ----------------------------------------------------------------------------
		// Zone 3
		bounds = zones.get("reg_input_zone_3").image;
		nameField = new EditText(layout.getContext());
		layoutParams = new LayoutParams(bounds.width, bounds.height);
		layoutParams.setMargins(bounds.x, bounds.y, 0, 0);
		nameField.setLayoutParams(layoutParams);
		nameField.setTextSize(PokerTextSize.pxFromSp(getContext(), 24));
		// Top and bottom padding are removed while the side padding is kept, so the vertical
		// gravity centres the single line in the full zone height.
		nameField.setPadding(nameField.getPaddingLeft(), 0, nameField.getPaddingRight(), 0);
		nameField.setTypeface(FontCache.getCalibriBold(((Activity)this.getContext())), Typeface.BOLD);
		nameField.setGravity(Gravity.CENTER_VERTICAL);
		
		ResourceLoader.setPopupBackground(nameField, "/Registration/images/reg_input.png", (Activity)this.getContext());

		// Names are capped at 20 characters. The filter also applies to text set from code, so the
		// prefilled name below is cut to that length.
		nameField.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(20) });
		nameField.setSingleLine();
		nameField.setTextColor(Color.BLACK);
		layout.addView(nameField);
		// ----------------------------------------------------------------------------
		// Zone 1
		bounds = zones.get("reg_input_zone_1").image;
		emailField = new EditText(layout.getContext());
		layoutParams = new LayoutParams(bounds.width, bounds.height);
		layoutParams.setMargins(bounds.x, bounds.y, 0, 0);
		emailField.setLayoutParams(layoutParams);
		emailField.setTypeface(FontCache.getCalibriBold(((Activity)this.getContext())), Typeface.BOLD);
		emailField.setTextSize(PokerTextSize.pxFromSp(getContext(), 24));
		emailField.setPadding(emailField.getPaddingLeft(), 0, emailField.getPaddingRight(), 0);
		emailField.setGravity(Gravity.CENTER_VERTICAL);
		ResourceLoader.setPopupBackground(emailField, "/Registration/images/reg_input.png", (Activity)this.getContext());

		// Emails are capped at 100 characters, and the email input type asks the keyboard for an
		// address layout.
		emailField.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(100) });
		emailField.setSingleLine();
		emailField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		emailField.setTextColor(Color.BLACK);
		
		layout.addView(emailField);
		// ----------------------------------------------------------------------------
		// Zone 2
		bounds = zones.get("reg_input_zone_2").image;
		passwordField = new EditText(layout.getContext());
		layoutParams = new LayoutParams(bounds.width, bounds.height);
		layoutParams.setMargins(bounds.x, bounds.y, 0, 0);
		passwordField.setLayoutParams(layoutParams);
		passwordField.setTypeface(FontCache.getCalibriBold(((Activity)this.getContext())), Typeface.BOLD);
		passwordField.setTextSize(PokerTextSize.pxFromSp(getContext(), 24));
		passwordField.setPadding(passwordField.getPaddingLeft(), 0, passwordField.getPaddingRight(), 0);
		passwordField.setGravity(Gravity.CENTER_VERTICAL);
		ResourceLoader.setPopupBackground(passwordField, "/Registration/images/reg_input.png", (Activity)this.getContext());

		// The password has no length filter; the password variation masks the typed characters.
		passwordField.setSingleLine();
		passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		passwordField.setTypeface(FontCache.getCalibriBold(((Activity)this.getContext())), Typeface.BOLD);
		passwordField.setTextColor(Color.BLACK);
		
		layout.addView(passwordField);
		
		// Only the first Google account's name is used. With no such account, the email and name
		// fields stay empty and their flags stay false.
		Account[] accounts = AccountManager.get(this.getContext()).getAccountsByType("com.google");
		List<String> possibleEmails = new LinkedList<String>();

		for (Account account : accounts) {
		  possibleEmails.add(account.name);
		}

		if(!possibleEmails.isEmpty() && possibleEmails.get(0) != null){
		    final String email = possibleEmails.get(0);
		    
		    emailField.setText(email);

		    // Field 2 is the email; its flag and icon follow the result of
		    // EmailTextWatcher.isEmail on the prefilled text.
		    setFieldValid(2, EmailTextWatcher.isEmail(this.emailField.getText()));
			
			// A guest nickname is replaced by the part of the email before the first @ sign; any
			// other nickname is kept unchanged.
			if(PlayerState.getInstance().getNickname().equals(this.getContext().getString(R.string.guest)))
				nameField.setText(email.split("@")[0]);
			else
				nameField.setText(PlayerState.getInstance().getNickname());
			// Field 1 is the name, and it counts as valid here only with at least three
			// characters: "ab" gets the error icon and "abc" gets the ok icon. The password flag
			// is never set in this method, so isFormValid stays false until setFieldValid(3, true)
			// is called.
			if(nameField.getText().length() > 2)
				setFieldValid(1, true);
			else
				setFieldValid(1, false);
		} 
	}
	
	/**
	 * Registriert die Listeners für Name, Email und Passwort
	 */
	private void addListeners() {
		// Each watcher is given this view so it can report through setFieldValid, which uses the
		// field numbers 1 for name, 2 for email and 3 for password.
		nameField.addTextChangedListener(new NameTextWatcher(this));
		
		emailField.addTextChangedListener(new EmailTextWatcher(this));
		
		passwordField.addTextChangedListener(new PasswordTextWatcher(this));
	}
	
	/**
	 *  Zeigt an ob das Feld gültig ist
	 */
	public void setFieldValid(int field, boolean valid) {
		// Any number other than 1, 2 or 3 is ignored and changes neither a flag nor an icon. The
		// icon asset is reloaded on every call, even when the state is unchanged.
		switch(field) {
			case 1:
				nameValid  = valid;
				if(valid)
					ResourceLoader.setPopupBackground(nameIcon, "/Registration/images/reg_ok_icon.png", (Activity)this.getContext());
				else
					ResourceLoader.setPopupBackground(nameIcon, "/Registration/images/reg_error_icon.png", (Activity)this.getContext());
				break;
			case 2:
				emailValid = valid;
				if(valid)
					ResourceLoader.setPopupBackground(emailIcon, "/Registration/images/reg_ok_icon.png", (Activity)this.getContext());
				else
					ResourceLoader.setPopupBackground(emailIcon, "/Registration/images/reg_error_icon.png", (Activity)this.getContext());
				break;
			case 3:
				passwordValid = valid;
				if(valid)
					ResourceLoader.setPopupBackground(passwordIcon, "/Registration/images/reg_ok_icon.png", (Activity)this.getContext());
				else
					ResourceLoader.setPopupBackground(passwordIcon, "/Registration/images/reg_error_icon.png", (Activity)this.getContext());
				break;
		}
	}
}
