/*
 * Builds the captcha popup: an input field at the bottom, the captcha image filling the space
 * above it, a loading overlay with a spinner on top, and a row with OK and Cancel buttons.
 * createRootLayout starts a CaptchaImageLoader thread that fetches captchaUrl and later hides the
 * overlay. OK sends the typed text through SubmitClickListener, and Cancel closes the popups. The
 * loader reads captchaUrl and the submit handler reads captchaInfo, so the constructor must have
 * set both before createRootLayout runs.
 */
package com.app.popup;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.app.animation.LoaderAnimation;
import com.app.main.FontCache;
import com.app.main.sLog;
import com.app.resources.ActivityID;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.server.BasePopupActivity;
import com.app.ui.Bounds;
import com.app.ui.message.ButtonInfo;
import com.app.ui.message.ButtonView;
import com.zenvevel.newPoker.R;
import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.social.vk.VkNeedCaptchaInput;

import java.util.ArrayList;
import java.util.Hashtable;

public class CaptchaPopup extends PopupBase {
	
	String captchaUrl = "http://api.vk.com/captcha.php?sid=277583162177";
	
	VkNeedCaptchaInput captchaInfo;
	
	/**
	 * The URL from the input's key-value pair replaces the default only when that value is not
	 * null.
	 */
	public CaptchaPopup(VkNeedCaptchaInput captchaInfo) {
		this.captchaInfo = captchaInfo;
		
		if (captchaInfo.getKeyValue().getValue() != null) {
			this.captchaUrl = captchaInfo.getKeyValue().getValue();
		}
	}
	

	@Override
	public boolean isVisible() {
		return false;
	}

	@Override
	protected RelativeLayout createRootLayout(BasePopupActivity parent) {
		
		// resources must be loaded here, before the button margin lookup further down reads it.
		resources = ResourceLoader.getScreenResources(parent, ActivityID.iMessage);
    	Bitmap backgroundBack = ((BitmapDrawable) ResourceLoader.loadPopupDrawable(parent, "/Message/images/message_light_ground.png")).getBitmap();

        // The background image's size sets the popup's size and the width that is shared out among
        // the buttons.
        int backgroundWidth = backgroundBack.getWidth();
		int backgroundHeight = backgroundBack.getHeight();
		
		RelativeLayout grayLayout = createPopup(parent, backgroundWidth, backgroundHeight, true, false, 
				parent.getString(R.string.entercaptcha));
    	
		RelativeLayout root = getActiveLayout();
		
		sLog.log("MyLog", "create captcha...");
		
		ResourceLoader.setPopupBackground(getActiveLayout(), "/Message/images/message_light_ground.png", parent);
		
		
		EditText captchaInputEditText = new EditText(parent);
		LayoutParams captchaInputParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		captchaInputParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		captchaInputParams.setMargins(5, 5, 5, 5);
		captchaInputEditText.setLayoutParams(captchaInputParams);
		// The fixed id 1 lets the image view below be placed ABOVE this field.
		captchaInputEditText.setId(1);
		captchaInputEditText.setTypeface(FontCache.getCalibriBold(parent), Typeface.BOLD);
		captchaInputEditText.setGravity(Gravity.CENTER_VERTICAL);
		captchaInputEditText.setSingleLine();
		getActiveLayout().addView(captchaInputEditText);
		
		ImageView captchaImageView = new ImageView(parent);
        LayoutParams imageLayoutParams = 
                new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
  
        // MATCH_PARENT with the ABOVE rule gives the image all the space over the input field, and
        // FIT_XY stretches the captcha to fill it.
        imageLayoutParams.addRule(RelativeLayout.ABOVE, captchaInputEditText.getId());
        imageLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
  
        imageLayoutParams.setMargins(10, 10, 10, 0);
        captchaImageView.setLayoutParams(imageLayoutParams);
        captchaImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        
        
        getActiveLayout().addView(captchaImageView);
        
        // This full-size overlay holds the spinner, and the loader hides it once a bitmap arrives.
        // Setting a click listener makes the overlay clickable, so taps over the image land on it.
        RelativeLayout layRel = new RelativeLayout(parent);
        layRel.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        
        layRel.setOnClickListener(new CaptchaTouchListener(this));
        
        getActiveLayout().addView(layRel);
        
        
        RelativeLayout imgRel = new RelativeLayout(parent);
        
        int size = LoaderAnimation.getRotorWidth(parent);
        int heightSize = LoaderAnimation.getRotorHeight(parent);
        LayoutParams rotParams = new LayoutParams(size, heightSize);
        rotParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imgRel.setLayoutParams(rotParams);
        layRel.addView(imgRel);
        
        LoaderAnimation animation = new LoaderAnimation(parent, imgRel);
        
        // The loader is started after every view it touches has been added, and it posts its
        // result back to the UI thread.
        CaptchaImageLoader imageLoader = new CaptchaImageLoader(this, captchaImageView, layRel);
        imageLoader.start();
	
        
		ArrayList<ButtonInfo> buttonInfos = new ArrayList<ButtonInfo>();

		buttonInfos.add(new ButtonInfo(parent.getString(R.string.ok), ButtonInfo.buttonType.BLUE, new SubmitClickListener(this, captchaInputEditText)));
		buttonInfos.add(new ButtonInfo(parent.getString(R.string.cancel), ButtonInfo.buttonType.RED, new CancelClickListener2(this)));
		
		// The resource's bounds are reused as sizes: height is the button row's height, and width
		// is both the gap between buttons and the row's bottom margin.
		ResourceItem button_margin_res = resources.get("message_button_margin");
		Bounds button_margin = button_margin_res.image;
		RelativeLayout buttonsLayout = new RelativeLayout(parent);
		LayoutParams layoutParams = new LayoutParams(backgroundWidth, button_margin.height);
		layoutParams.setMargins(0, 0, 0, button_margin.width);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		buttonsLayout.setLayoutParams(layoutParams);
		// The button row goes into getRootLayout(parent), not into the active layout that holds
		// the input and the image.
		getRootLayout(parent).addView(buttonsLayout);
		
		// вычисление позиций кнопок
		Paint paint = new Paint();
		// ff holds each label's text width as measured with a default Paint, and textSize is their
		// sum.
		float[] ff = new float[buttonInfos.size()];
		float textSize = 0.0f;
		for (int i = 0; i < buttonInfos.size(); i++) {
			ff[i] = paint.measureText(buttonInfos.get(i).getText());
			textSize += ff[i];
		}
		// Each button gets an equal slot of (backgroundWidth + gap) / n, less one gap, using
		// integer division. For example, width 400, gap 20 and two buttons give 420 / 2 - 20 =
		// 190.
		float dx = ((backgroundWidth + button_margin_res.image.width) / buttonInfos.size()) - button_margin_res.image.width;
		float buttonSize = ((backgroundWidth + button_margin_res.image.width) / buttonInfos.size());
		float buttonWidth[] = new float[buttonInfos.size()];

		for (int i = 0; i < buttonInfos.size(); i++) {
			// Each button's width is the slot width, minus the average label width, plus its own
			// label width. The total stays n times dx, and longer labels get wider buttons. With
			// labels 20 and 40 wide and dx 190, the widths are 180 and 200.
			buttonWidth[i] = (dx * buttonInfos.size() - textSize) / buttonInfos.size() + ff[i];
		}
		
		// Добавление кнопок
		float dx2 = 0;
		for (int i = 0; i < buttonInfos.size(); i++) {
			buttonInfos.get(i).setWidth((int) buttonWidth[i]);
			ButtonView btn = new ButtonView(buttonsLayout.getContext());
			LayoutParams params2 = new LayoutParams((int) buttonWidth[i], button_margin.height);
			// dx2 is the running left edge: each button starts one gap after the previous one
			// ends. In the example the second button starts at 180 + 20 = 200 and ends at 400.
			params2.setMargins((int) dx2, 0, 0, 0);
			btn.setLayoutParams(params2);

			btn.setButtonInfo(buttonInfos.get(i));

			buttonsLayout.addView(btn);

			dx2 += buttonWidth[i] + button_margin_res.image.width;
		}
		
		// The caller receives createPopup's gray layout as the root.
		return grayLayout;
	}

	@Override
	protected ButtonClickResult processButtonClick(int result,
			BasePopupActivity parent) {
		return null;
	}

	@Override
	public ProcessResult processPacket(PacketInput packet) {
		return null;
	}

	@Override
	public void onOpen(BasePopupActivity parent) {

	}

	@Override
	public void onClose() {

	}
	
	/**
	 * Screen resources loaded by createRootLayout; null until that method runs.
	 */
	private Hashtable<String, ResourceItem> resources;

}
