/*
 * Runs a multi-step registration popup. The root layout holds fixed decoration, four
 * step-indicator slots and one shared action button, while a container in front is cleared and
 * refilled with each step's page. The step counter moves in two ways: handleNextStep runs when the
 * button is clicked through RetryClickListener, and processPacket runs when a new-login packet
 * arrives; showStep then draws the page for the new value. The email step sends its data to the
 * server and waits, and profile-check replies raise error messages whose OK buttons close the
 * popups. The flow ends by closing the popups after step 4, or after step 3 when the build's chip
 * flag is set.
 */
package com.app.popup;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.helper.AppPreferences;
import com.app.main.BuildSettings;
import com.app.main.FontCache;
import com.app.main.sLog;
import com.app.resources.ActivityID;
import com.app.resources.PokerTextSize;
import com.app.resources.PokerTextSize.TextSize;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.server.BasePopupActivity;
import com.app.server.SocketConnection;
import com.app.ui.Bounds;
import com.app.ui.avatar.AvatarPickerView;
import com.app.ui.avatar.EmailRegistrationView;
import com.app.ui.avatar.GiftCardLayout;
import com.app.ui.message.ButtonInfo;
import com.app.ui.message.IconInfo;
import com.app.ui.OutlinedText;
import com.app.ui.sTextOutline.StrokeType;
import com.zenvevel.newPoker.LobbyActivity;
import com.zenvevel.newPoker.MyApp;
import com.zenvevel.newPoker.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.profile.CheckProfileResult;
import simple_client.paket.model.profile.PacketCheckProfileDataInput;

public class RegistrationPopup extends PopupBase {
	
	/**
	 * Active layout taken from PopupBase. Step fill images are added here and never removed, so
	 * fills from earlier steps stay visible as progress while later pages appear.
	 */
	private RelativeLayout popupLayout;
	/**
	 * Sized to the whole background image; showStep empties it before adding the current step's
	 * page.
	 */
	private RelativeLayout container;
	private RelativeLayout regButton;
	private RelativeLayout stepLayout;
	/**
	 * Package-private so the error and retry listeners can reach it. It is set at the start of
	 * createRootLayout, before any step is shown.
	 */
	BasePopupActivity activity;
	/**
	 * Label drawn on the shared button. showStep rewrites it for steps 1, 2 and 4; step 3 sets
	 * none, so it keeps the step 2 text.
	 */
	private OutlinedText nextButtonText;
	/**
	 * Bounds and asset paths for the registration screen, keyed by names such as reg_logo; read
	 * again by showStep for each page.
	 */
	private Hashtable<String, ResourceItem> resources;
	/**
	 * Created when step 2 is shown, and read afterwards by handleNextStep and processPacket.
	 */
	private EmailRegistrationView emailForm;
	/**
	 * Created when step 3 is shown; showStep(5) and setAvatarBitmap use it later.
	 */
	private AvatarPickerView avatarPicker;
	
	/**
	 * Current step: 0 before layout, 1 agreement, 2 email form, 3 avatar choice, 4 gift card, and
	 * 5 closes the popup.
	 */
	private int step = 0;
	/**
	 * When true, step 2 advances straight to step 3 without checking the form or writing a packet.
	 */
	private boolean skipValidation = false;
	/**
	 * Last profile-check result from the server. It is kept so a later invalid-email message can
	 * say the address is taken rather than malformed, and it is reset when the typed email
	 * changes.
	 */
	private CheckProfileResult profileResult = CheckProfileResult.IS_OK;
	/**
	 * Email read at the previous step 2 attempt, compared against the form to detect a changed
	 * address.
	 */
	private String lastEmail = "";

	@Override
	public void onOpen(BasePopupActivity context) {		
	}

	@Override
	public void onClose() {		
	}

	@Override
	public boolean isVisible() {
		return true; 
	}

	/**
	 * Returns WAS_NOT_PROCESSED on every path. A new-login packet advances whatever step is
	 * current by one; after step 2 has sent the form, this brings up the avatar page.
	 * Profile-check errors show a message and flag a form field instead.
	 */
	@Override
	public ProcessResult processPacket(PacketInput packet) {
		sLog.log("MyLog", "receive packet: " + packet.getType().toString());
		switch (packet.getType()) {
		case PACKET_NEW_LOGIN_INFO:
			step++;
			showStep(step);
			break;
		case PACKET_CHECK_PROFILE_DATA:
			
			PacketCheckProfileDataInput p = (PacketCheckProfileDataInput) packet;
			// Stored before the switch, so a non-error result also overwrites an earlier error
			// that handleNextStep would otherwise read.
			profileResult = p.getResult();
			sLog.log("MyLog", "check profile data result: " + profileResult);
			switch (profileResult) {
			case NAME_IS_OCCUPIED:
				ArrayList<ButtonInfo> nameButtons = new ArrayList<ButtonInfo>();
				nameButtons.add(new ButtonInfo(activity.getString(R.string.ok), ButtonInfo.buttonType.BLUE,  new NameErrorClickListener(RegistrationPopup.this)));
				activity.addPopup(new PopupMessage(activity.getString(R.string.errreg), IconInfo.iconMailError, activity.getString(R.string.errname), false ,nameButtons));
				// Marks form field index 1 invalid to match the name-taken message.
				emailForm.setFieldValid(1, false);
				return ProcessResult.WAS_NOT_PROCESSED;
			case EMAIL_IS_OCCUPIED:
				ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();
				buttons.add(new ButtonInfo(activity.getString(R.string.ok), ButtonInfo.buttonType.BLUE,  new EmailErrorClickListener(RegistrationPopup.this)));
				activity.addPopup(new PopupMessage(activity.getString(R.string.errreg), IconInfo.iconMailError, activity.getString(R.string.errmailallready), false ,buttons));
				// Marks form field index 2 invalid; profileResult stays EMAIL_IS_OCCUPIED, so a
				// repeated click with the same email reports the taken address.
				emailForm.setFieldValid(2, false);
				return ProcessResult.WAS_NOT_PROCESSED;
			case WRONG_LOGIN_OR_PASS: 
				// Credentials are cleared before the error message is shown.
				AppPreferences.logOff(activity);
				ArrayList<ButtonInfo> loginButtons = new ArrayList<ButtonInfo>();
				loginButtons.add(new ButtonInfo(activity.getString(R.string.ok), ButtonInfo.buttonType.BLUE,  new LoginErrorClickListener(RegistrationPopup.this)));
				activity.addPopup(new PopupMessage(activity.getString(R.string.errreg), IconInfo.iconError, activity.getString(R.string.errlogpass), false ,loginButtons));
				return ProcessResult.WAS_NOT_PROCESSED;
			// Any other result, including IS_OK, shows nothing and leaves the step unchanged.
			default:
				break;
			}
			
			break;
		default:
			break;
		}
		return ProcessResult.WAS_NOT_PROCESSED;
	}

	@Override
	protected RelativeLayout createRootLayout(BasePopupActivity context) {
		// Assigned first, because the handleNextStep calls at the end of this method read it when
		// they build the first pages.
		activity = context;
		// The background bitmap's pixel size fixes both the popup size and the size of the content
		// container.
		Bitmap groungImage = ((BitmapDrawable)ResourceLoader.loadPopupDrawable(context,
                "/Popup/images/popup_light_ground.png")).getBitmap();
		RelativeLayout popup = createPopup(context, groungImage.getWidth(), groungImage.getHeight(),
				false, true, context.getString(R.string.registration));
		sLog.log("MyLog", "create popup registration...");
        popupLayout = getActiveLayout();
        ResourceLoader.setPopupBackground(popupLayout, "/Popup/images/popup_light_ground.png",context);       
        resources = ResourceLoader.getScreenResources(context, ActivityID.iRegistration);
        
        // Each ResourceItem carries screen bounds in image and an asset path in url; Hashtable.get
        // returns null for a key the screen resources lack.
        ResourceItem item = resources.get("reg_ground_shadow");
        Bounds coords = item.image;
        RelativeLayout shadow = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(coords.width, coords.height);
        params.setMargins(coords.x, coords.y, 0, 0);
        shadow.setLayoutParams(params);
        ResourceLoader.setPopupBackground(shadow, item.url, context);
        popupLayout.addView(shadow);
        
        // Added before the logo, title, button and step slots, so under RelativeLayout's child
        // order those draw above whatever page the container holds.
        container = new RelativeLayout(context);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(groungImage.getWidth(),groungImage.getHeight());
        container.setLayoutParams(params2);
        popupLayout.addView(container);
        
        item = resources.get("reg_logo");
        coords = item.image;
        ImageView logoImage = new ImageView(context);
        RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(coords.width, coords.height);
        logoParams.setMargins(coords.x, coords.y, 0, 0);
		logoImage.setLayoutParams(logoParams);
		ResourceLoader.setPopupBackground(logoImage, item.url, context);
		popupLayout.addView(logoImage);
        
        TextView titleText = new TextView(context);
        // The title reuses the logo's box shifted down by its height plus 15, so a logo at y 40
        // with height 100 puts the title at y 155.
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(coords.width, coords.height);
        titleParams.setMargins(coords.x, coords.y + coords.height + 15, 0, 0);
        titleText.setLayoutParams(titleParams);
        titleText.setTextColor(Color.BLACK);
        titleText.setTextSize(PokerTextSize.pxFromSp(context, 32));
        titleText.setTypeface(FontCache.getCalibriBold(context),Typeface.BOLD);
        titleText.setGravity(Gravity.CENTER);
        titleText.setText(context.getString(R.string.regprofile));
        popupLayout.addView(titleText);
        
        item = resources.get("reg_big_btn");
        coords = item.image;
		regButton = new RelativeLayout(context);
		RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(coords.width,coords.height);
		btnParams.setMargins(coords.x, coords.y, 0, 0);
        regButton.setLayoutParams(btnParams);
        
        // The negated attribute makes the first drawable match only while the button is not
        // pressed, and the pressed image covers the other state.
        StateListDrawable states = new StateListDrawable();
		states.addState(new int[]{-android.R.attr.state_pressed }, ResourceLoader.loadPopupDrawable(context,item.url));
		
		item = resources.get("reg_big_btn_prs");		
		states.addState(new int[] {android.R.attr.state_pressed}, ResourceLoader.loadPopupDrawable(context,item.url));		 
		ResourceLoader.applyBackground(regButton, states);
        
        // Every click is routed to handleNextStep, which decides what the current step does.
        regButton.setOnClickListener(new RetryClickListener(this));      
        popupLayout.addView(regButton);
        
        // The initial save text is replaced as soon as showStep sets a step-specific label.
        nextButtonText = new OutlinedText(regButton, context, context.getString(R.string.save),
        		new Bounds(0, 0, coords.width, coords.height),
        		TextSize.dp24,			
                StrokeType.type_4,
                Color.WHITE,
                Color.BLACK,
                FontCache.getCalibriBold(context), Gravity.CENTER, false);
        
        // Four identical empty slots mark the step positions; showStep lays a fill image over the
        // slot of each step it shows.
        item = resources.get("reg_step_zone_1");
        coords = item.image;
        ImageView stepImage = new ImageView(context);
        RelativeLayout.LayoutParams stepParams = new RelativeLayout.LayoutParams(coords.width, coords.height);
        stepParams.setMargins(coords.x, coords.y, 0, 0);
		stepImage.setLayoutParams(stepParams);
		ResourceLoader.setPopupBackground(stepImage, "/Registration/images/reg_step_ground.png", context);
		popupLayout.addView(stepImage);
		
		item = resources.get("reg_step_zone_2");
        coords = item.image;
        stepImage = new ImageView(context);
        stepParams = new RelativeLayout.LayoutParams(coords.width, coords.height);
        stepParams.setMargins(coords.x, coords.y, 0, 0);
		stepImage.setLayoutParams(stepParams);
		ResourceLoader.setPopupBackground(stepImage, "/Registration/images/reg_step_ground.png", context);
		popupLayout.addView(stepImage);
		
		item = resources.get("reg_step_zone_3");
        coords = item.image;
        stepImage = new ImageView(context);
        stepParams = new RelativeLayout.LayoutParams(coords.width, coords.height);
        stepParams.setMargins(coords.x, coords.y, 0, 0);
		stepImage.setLayoutParams(stepParams);
		ResourceLoader.setPopupBackground(stepImage, "/Registration/images/reg_step_ground.png", context);
		popupLayout.addView(stepImage);
		
		item = resources.get("reg_step_zone_4");
        coords = item.image;
        stepImage = new ImageView(context);
        stepParams = new RelativeLayout.LayoutParams(coords.width, coords.height);
        stepParams.setMargins(coords.x, coords.y, 0, 0);
		stepImage.setLayoutParams(stepParams);
		ResourceLoader.setPopupBackground(stepImage, "/Registration/images/reg_step_ground.png", context);
		popupLayout.addView(stepImage);
				
		// Starting from step 0, the first call shows step 1 and the second shows step 2. The popup
		// therefore opens on the email form with slots 1 and 2 both filled, and the agreement page
		// is built and then cleared at once.
		handleNextStep();
		handleNextStep(); //first step is no needed
        return popup;
	}

	@Override
	protected ButtonClickResult processButtonClick(int tag, BasePopupActivity context) {	
		return null;
	}
	
	
	/**
	 * Button handler. At step 2 it validates and sends without advancing. At step 3 it uploads the
	 * avatar and then either closes the popups or moves to the gift card. Any other step simply
	 * advances by one.
	 */
	final void handleNextStep() {
		switch (step) {
		case 2: { //registration
			
			if (skipValidation) {
				step++;
				showStep(step);
				break;
			}
			
			// After the server reports the address taken, typing a different address clears that
			// result, so an invalid new entry gets the plain bad-email message.
			if (!lastEmail.equals(emailForm.getEMail()))
				profileResult = CheckProfileResult.IS_OK;
			
			lastEmail = emailForm.getEMail();
			
			// The step is not changed here; the server's new-login reply is what advances it, in
			// processPacket.
			if (emailForm.isFormValid()) {
				sLog.log("MyLog", "sending...");
				SocketConnection.writePacket(emailForm.getRegData());
				sLog.log("MyLog", "send");
			} else {
				ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();
				buttons.add(new ButtonInfo(activity.getString(R.string.ok), ButtonInfo.buttonType.BLUE,  new LoginErrorClickListener(RegistrationPopup.this)));
				// Messages for the failing fields are appended in name, email, password order. For
				// example, a bad name and a bad password give errlogin followed directly by
				// errpass.
				String text = "";
				if (!emailForm.isNameValid()) 
					text += activity.getString(R.string.errlogin);
				if (!emailForm.isEmailValid()) 
					if (profileResult == CheckProfileResult.EMAIL_IS_OCCUPIED)
						text += activity.getString(R.string.errmailallready);
					else
						text += activity.getString(R.string.errmail);
				if (!emailForm.isPasswordValid()) 
					text += activity.getString(R.string.errpass);
				
				activity.addPopup(new PopupMessage(activity.getString(R.string.errreg), IconInfo.iconError, text, false ,buttons));
			}
		} 
			break;

		case 3: {//choose icon
			MyApp app = MyApp.getInstance();
			app.uploadAvatar(avatarPicker.getAvatar(), activity, false);
			
			// Uses an exact class comparison, so an instance of a LobbyActivity subclass does not
			// get its avatar refreshed.
			if (activity.getClass() == LobbyActivity.class) 
				app.showLobbyAvatar((LobbyActivity)activity);
			
			// With the chip flag the gift-card step is skipped and the registration ends here.
			if (BuildSettings.hasChipFlag(activity)) {  
				activity.removePopups(false);
			} else {
				step++;
				showStep(step);
			}
		} 
			break;
		// Covers steps 0, 1 and 4; from step 4 it reaches 5, which closes the popups.
		default:
			step++;
			showStep(step);
			break;
		}
		
	}

	/**
	 * The parameter shadows the field; every caller passes the field right after incrementing it.
	 * Each page case also adds a fill over its slot in popupLayout, which this method never
	 * clears.
	 */
	private void showStep(int step) {
		sLog.log("MyLog", "step is " + step);
		// Only the page area is emptied; the button and the indicator fills in popupLayout persist
		// across steps.
		container.removeAllViews();
		switch (step) {
		case 1:
			ResourceItem el = resources.get("reg_step_zone_1");
			Bounds coords = el.image;
			stepLayout = new RelativeLayout(activity);
	        RelativeLayout.LayoutParams stepParams = new RelativeLayout.LayoutParams(coords.width, coords.height);
	        stepParams.setMargins(coords.x, coords.y, 0, 0);
			stepLayout.setLayoutParams(stepParams);
			ResourceLoader.setPopupBackground(stepLayout, "/Registration/images/reg_step_fill.png", activity);
	        popupLayout.addView(stepLayout); 
	        
	        nextButtonText.setText2(activity.getString(R.string.agreecontinue));
	        
	        el = resources.get("reg_agreement_ground");
			coords = el.image;
			ScrollView scroolAgreement = new ScrollView(container.getContext());
	        RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(coords.width, coords.height);
	        scrollParams.setMargins(coords.x, coords.y, 0, 0);
	        scroolAgreement.setLayoutParams(scrollParams);
	        ResourceLoader.setPopupBackground(scroolAgreement, el.url, activity);
	        container.addView(scroolAgreement);
			
	        LinearLayout wrapper = new LinearLayout(scroolAgreement.getContext());
	        // The inner column is 5 pixels narrower than the scroll area it sits in.
	        scrollParams = new RelativeLayout.LayoutParams(coords.width - 5, coords.height);
	        wrapper.setLayoutParams(scrollParams);
	        wrapper.setOrientation(LinearLayout.VERTICAL);
	        scroolAgreement.addView(wrapper);
	        
	        TextView label = new TextView(wrapper.getContext());
	        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	        labelParams.setMargins(20, 5, 20, 5);
	        label.setLayoutParams(labelParams);
	        label.setTextSize(PokerTextSize.pxFromSp(activity, 24));
	        label.setTypeface(FontCache.getCalibriBold(activity), Typeface.BOLD);
	        label.setTextColor(Color.BLACK);
	        // Resources.getText returns a CharSequence, so any styling in the string resource is
	        // kept, unlike getString.
	        label.setText(container.getContext().getResources().getText(R.string.lictitle));
	        label.setGravity(Gravity.CENTER);
	        wrapper.addView(label);
	        
	        label = new TextView(wrapper.getContext());
	        labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	        labelParams.setMargins(20, 5, 20, 5);
	        label.setLayoutParams(labelParams);
	        label.setTextSize(PokerTextSize.pxFromSp(activity, 22));
	        label.setTypeface(FontCache.getCalibriBold(activity), Typeface.BOLD);
	        label.setTextColor(Color.BLACK);
	        label.setText(container.getContext().getResources().getText(R.string.licence));
	        wrapper.addView(label);     
			break;

		case 2:
			el = resources.get("reg_step_zone_2");
			coords = el.image;
			stepLayout = new RelativeLayout(activity);
	        stepParams = new RelativeLayout.LayoutParams(coords.width, coords.height);
	        stepParams.setMargins(coords.x, coords.y, 0, 0);
			stepLayout.setLayoutParams(stepParams);
			ResourceLoader.setPopupBackground(stepLayout, "/Registration/images/reg_step_fill.png", activity);
	        popupLayout.addView(stepLayout);
	        
	        nextButtonText.setText2(activity.getString(R.string.continuereg));
		       
	        // The form lays itself out into the shared container using the screen resources.
	        emailForm = new EmailRegistrationView(activity, resources, container, activity);			
			emailForm.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			container.addView(emailForm);
			break;
			
		case 3:
			el = resources.get("reg_step_zone_3");
			coords = el.image;
			stepLayout = new RelativeLayout(activity);
	        stepParams = new RelativeLayout.LayoutParams(coords.width, coords.height);
	        stepParams.setMargins(coords.x, coords.y, 0, 0);
			stepLayout.setLayoutParams(stepParams);
			ResourceLoader.setPopupBackground(stepLayout, "/Registration/images/reg_step_fill.png", activity);
	        popupLayout.addView(stepLayout);
	        
	        avatarPicker = new AvatarPickerView(container.getContext());
	        RelativeLayout.LayoutParams avatarPickerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
	        avatarPicker.setLayoutParams(avatarPickerParams);
	        container.addView(avatarPicker);
			
			// Restores an avatar the app instance already holds, so returning to this page keeps
			// the chosen picture.
			if (MyApp.getInstance().getAvatar() != null) {
				sLog.log("MyLog", "returned info:" + MyApp.getInstance().getAvatar().getWidth());					
				avatarPicker.setPhotoFromGallery(MyApp.getInstance().getAvatar()); 
			}
			
			break;
		case 4:
			el = resources.get("reg_step_zone_4");
			coords = el.image;
			stepLayout = new RelativeLayout(activity);
	        stepParams = new RelativeLayout.LayoutParams(coords.width, coords.height);
	        stepParams.setMargins(coords.x, coords.y, 0, 0);
			stepLayout.setLayoutParams(stepParams);
			ResourceLoader.setPopupBackground(stepLayout, "/Registration/images/reg_step_fill.png", activity);
	        popupLayout.addView(stepLayout);
	        
	        nextButtonText.setText2(activity.getString(R.string.tolobby));
	        
	        // Gift-card page; the next click reaches the default case and step 5.
	        GiftCardLayout giftCard = new GiftCardLayout(activity, resources, container);
	        giftCard.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	        container.addView(giftCard);
	        		
			break;
		case 5:
			// Step 5 is reached only from step 4, so avatarPicker was created at step 3 before
			// this point.
			activity.removePopups(false);
			
			if (MyApp.getInstance().getAvatar() != null) {
				sLog.log("MyLog", "returned info:" + MyApp.getInstance().getAvatar().getWidth());					
				avatarPicker.setPhotoFromGallery(MyApp.getInstance().getAvatar()); 
			}
			
			break;
		default:
			break;
		}
	}
	
	 /**
	  * Applies the photo only while the avatar page is current; at other steps it is ignored here,
	  * though entering step 3 reads the app's stored avatar.
	  */
	 public void setAvatarBitmap(Bitmap photo) {
		if (step == 3) {
			avatarPicker.setPhotoFromGallery(photo);
		}
		
	}

}
