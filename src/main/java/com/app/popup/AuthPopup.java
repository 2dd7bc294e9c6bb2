/*
 * Builds the e-mail login dialog and reacts to the server's replies. createRootLayout puts an
 * AuthForm over the message background and adds a row of three buttons (password reminder, enter,
 * registration), each with a listener that receives this popup. submitLogin checks the form and
 * either writes a login packet or shows an error dialog. processPacket shows an error when the
 * profile check fails, and on new login info it refreshes the lobby avatar and closes popups.
 * Instances come from getInstance, which can reuse a softly cached popup, or from the constructor
 * that pre-fills the mail.
 */
package com.app.popup;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import com.app.main.sLog;
import com.app.resources.ActivityID;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.server.SocketConnection;
import com.app.ui.Bounds;
import com.app.ui.auth.AuthForm;
import com.app.ui.message.ButtonInfo;
import com.app.ui.message.ButtonView;
import com.app.ui.message.IconInfo;
import com.zenvevel.newPoker.LobbyActivity;
import com.zenvevel.newPoker.MyApp;
import com.zenvevel.newPoker.R;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Hashtable;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.profile.CheckProfileResult;
import simple_client.paket.model.profile.PacketCheckProfileDataInput;
import simple_client.paket.model.profile.PacketNewLoginInfoOutput;
import simple_client.paket.model.profile.ProfileType;

public class AuthPopup extends PopupBase
{
	/**
	 * The popup is held softly, so the garbage collector may drop it under memory pressure.
	 * getInstance then builds a new one.
	 */
	private static SoftReference<AuthPopup> cachedInstance = new SoftReference<AuthPopup>(null);
	private static AuthPopup instance;
	private static boolean cachingEnabled = true;
	private ArrayList<ButtonInfo> buttons;
	AuthForm loginView;
	private String mail;

	/**
	 * Turning caching off clears the soft reference at once, so the next getInstance call cannot
	 * return the old popup.
	 */
	public static void setCachingEnabled(boolean enable)
	{
		cachingEnabled = enable;
		if(cachingEnabled == false)
		{
			cachedInstance.clear();
			instance = null;
		}
	}
	
	/**
	 * With caching on, repeated calls return the same popup until the reference is cleared or
	 * collected. With caching off, every call creates a new popup. Both paths use the no-mail
	 * constructor, so the form starts empty.
	 */
	public static AuthPopup getInstance()
	{
		AuthPopup result;
		if(cachingEnabled == false)
		{
			cachedInstance.clear();
			instance = null;
			result = new AuthPopup();
		}
		else
		{
			result = cachedInstance.get();
			if(result == null)
			{
				result = new AuthPopup();
				cachedInstance = new SoftReference<AuthPopup>(result);
			}
		}
		return result;
	}

	private AuthPopup(){ }

	/**
	 * The mail given here is copied into the form only when the layout is built, and only if it is
	 * not null.
	 */
	public AuthPopup(String mail)
	{
		this.mail = mail;
	}

	@Override
	protected RelativeLayout createRootLayout(BasePopupActivity arg0)
	{
		// The size of the background bitmap sets the popup size, the form size and the width of
		// the button row.
		Drawable drawableGround = ResourceLoader.loadPopupDrawable(arg0, "/Message/images/message_light_ground.png");
		Bitmap groundBitmap = ((BitmapDrawable)drawableGround).getBitmap();

		int bgWidth = groundBitmap.getWidth();
		int bgHeight = groundBitmap.getHeight();

		RelativeLayout rootLayout = createPopup(arg0, bgWidth, bgHeight, true, true, arg0.getString(R.string.auth));
		loginView = new AuthForm(arg0);
		loginView.setLayoutParams(new RelativeLayout.LayoutParams(bgWidth, bgHeight));

		ResourceLoader.setPopupBackground(loginView, "/Message/images/message_light_ground.png", arg0);

		getActiveLayout().addView(loginView);

		if(mail != null)
			loginView.setMail(mail);

		buttons = new ArrayList<ButtonInfo>();
		
		buttons.add(
				new ButtonInfo(
						arg0.getString(R.string.rememberpass),
						ButtonInfo.buttonType.BLUE,
						new MailButtonListener(this)
						)
					);

		buttons.add(
				new ButtonInfo(
						arg0.getString(R.string.enter),
						ButtonInfo.buttonType.BLUE,
						new PopupButtonListener(this)
						)
					);

		buttons.add(new ButtonInfo(arg0.getString(R.string.registration), ButtonInfo.buttonType.RED, new RegistrationButtonListener(this)));

		Hashtable<String, ResourceItem> buttonResources = ResourceLoader.getScreenResources(arg0, ActivityID.iMessage);
		// This resource is used for spacing, not as a rectangle. Its height is the button row
		// height, and its width is both the row's bottom margin and the horizontal gap between
		// buttons.
		Bounds buttonMargings = buttonResources.get("message_button_margin").image;

		RelativeLayout layoutButton = new RelativeLayout(arg0);
		RelativeLayout.LayoutParams buttonsBlockLayoutParams = new RelativeLayout.LayoutParams(bgWidth, buttonMargings.height);
		buttonsBlockLayoutParams.setMargins(0, 0, 0, buttonMargings.width);
		buttonsBlockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		buttonsBlockLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutButton.setLayoutParams(buttonsBlockLayoutParams);
		getContentLayout(arg0).addView(layoutButton);

		// spread the buttons over the row width in proportion to their text widths
		Paint paint = new Paint();
		// Widths are measured with a default Paint, so only their differences matter. Each button
		// later gets its text width plus the same shared offset.
		float buttonWidth[] = new float[buttons.size()];
		float buttonSum = 0;
		for(int i = 0; i < buttons.size(); i++)
		{
			buttonWidth[i] = paint.measureText(buttons.get(i).getText());
			buttonSum += buttonWidth[i];
		}

		ResourceItem buttonMarginBounds = buttonResources.get("message_button_margin");
		// gap is the row width plus one extra margin, split evenly across the buttons, minus that
		// margin. This lets n buttons and n-1 margins fill bgWidth exactly.
		float gap = (bgWidth + buttonMarginBounds.image.width)/buttons.size() - buttonMarginBounds.image.width;
		float ground = (bgWidth + buttonMarginBounds.image.width)/buttons.size();

		float resButtonSum[] = new float[buttons.size()];
		for(int i = 0; i < buttons.size(); i++)
		{
			// All widths are shifted by the same offset so that they sum to gap * n. Example:
			// bgWidth 600, margin 30 and text widths 100, 50, 120 give gap 180 and offset (540 -
			// 270) / 3 = 90, so the widths are 190, 140 and 210.
			resButtonSum[i] = (gap * buttons.size() - buttonSum) / buttons.size() + buttonWidth[i];
		}

		float marginShift = 0;
		for(int i = 0; i < buttons.size(); i++)
		{
			{
				buttons.get(i).setWidth((int)resButtonSum[i]);
				ButtonView buttonView = new ButtonView(layoutButton.getContext());

				RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams((int)resButtonSum[i], buttonMargings.height);
				buttonLayoutParams.setMargins((int)marginShift, 0, 0, 0);
				buttonView.setLayoutParams(buttonLayoutParams);
				buttonView.setButtonInfo(buttons.get(i));
				layoutButton.addView(buttonView);
			}
			// Continuing the example, the left margins are 0, 220 and 390, so the last button ends
			// at 600, the full background width.
			marginShift += resButtonSum[i] + buttonMarginBounds.image.width;
		}

		return rootLayout;
	}

	@Override
	protected ButtonClickResult processButtonClick(int arg0, final BasePopupActivity arg1)
	{
		// Returns null, because button presses are handled by the listeners attached in
		// createRootLayout and not by index.
		return null;
	}
	
	@Override
	public boolean isVisible()
	{
		return true;
	}
	@Override
	public void onClose()
	{

	}
	@Override
	public void onOpen(BasePopupActivity arg0)
	{
	}
	@Override
	public ProcessResult processPacket(PacketInput packet)
	{
		// The current context must be a BasePopupActivity, otherwise this cast throws.
		BasePopupActivity ctx = (BasePopupActivity)AppContextHolder.getContext();
		switch(packet.getType())
		{
			case PACKET_CHECK_PROFILE_DATA:
				// Any result other than IS_OK is reported as a wrong login or password. This popup
				// is not removed here, so the form stays available under the error.
				if(((PacketCheckProfileDataInput)packet).getResult() != CheckProfileResult.IS_OK)
					showError(ctx.getString(R.string.errlogpass));
				break;
			case PACKET_NEW_LOGIN_INFO:
				// The avatar is refreshed only when the current activity's class is exactly
				// LobbyActivity. Popups are removed in either case.
				if(ctx.getClass() == LobbyActivity.class)
				{
					sLog.log("Avatar","setMyAvatar");
					MyApp.getInstance().showLobbyAvatar((LobbyActivity)ctx);
				}
				ctx.removePopups(false);
				break;
			default:
				break;
		}
		// Every packet type, handled or not, is reported as not processed.
		return PopupBase.ProcessResult.WAS_NOT_PROCESSED;
	}
	
	final void submitLogin()
	{
		BasePopupActivity ctx = (BasePopupActivity)AppContextHolder.getContext();
		// Only a form that passes isValid is sent, with the Email profile type and the entered
		// mail and password.
		if(loginView.isValid())
			SocketConnection.writePacket(
					new PacketNewLoginInfoOutput(
							ProfileType.Email,
							loginView.getMail(),
							loginView.getPassword()
							)
					);
		else
		{
			// When both fields fail their checks, both error texts are joined into one message.
			String error = "";
			if(loginView.isMailValid() != true)
				error += ctx.getString(R.string.errmail);
			if(loginView.isPasswordValid() != true)
				error += ctx.getString(R.string.errpass);
			showError(error);
		}
	}

	/**
	 * Adds an error dialog with a single OK button whose listener receives this popup. The message
	 * is shown as given.
	 */
	private void showError(String message)
	{
		BasePopupActivity ctx = (BasePopupActivity)AppContextHolder.getContext();;
		ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();
		buttons.add(
				new ButtonInfo(
						ctx.getString(R.string.ok), 
						ButtonInfo.buttonType.BLUE, 
						new ClosePopupListener(this)
						)
					);

		ctx.addPopup(
				new PopupMessage(
						ctx.getString(R.string.errauth),
						IconInfo.iconError,
						message,
						false,
						buttons
						)
					);
	}
};
