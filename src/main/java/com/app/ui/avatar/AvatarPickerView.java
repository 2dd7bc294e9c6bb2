/*
 * Lays out the avatar editor from the registration screen's resource table and wires its buttons
 * to an AvatarCropView. Until a photo arrives, a placeholder covers the crop view and the controls
 * panel is hidden. setPhotoFromGallery passes the bitmap on, removes the placeholder, shows the
 * panel and swaps the hint text. The open button starts an image chooser through the hosting
 * Activity, whose result returns under request code 100. The four control buttons forward rotate
 * and zoom steps to the crop view through small listener classes.
 */
package com.app.ui.avatar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.resources.ActivityID;
import com.app.resources.PokerTextSize;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.main.FontCache;
import com.app.server.BasePopupActivity;
import com.app.ui.Bounds;
import com.app.ui.OutlinedText;
import com.app.ui.sTextOutline;
import com.zenvevel.newPoker.R;

import java.util.Hashtable;

public class AvatarPickerView extends RelativeLayout{
	
	
	private RelativeLayout controlsLayout;
	/**
	 * Package-visible so the listeners in this package can call adjustZoom and rotate on it.
	 */
	AvatarCropView cropView;
	private RelativeLayout placeholderLayout;
	private TextView hintText;
	/**
	 * Bounds and image paths for this screen keyed by name; every key read in initViews must be
	 * present.
	 */
	private Hashtable<String, ResourceItem> resources;
		

	public AvatarPickerView(Context context) {
		super(context);
		initViews();
	}	
	
	public void setPhotoFromGallery(Bitmap bmp) {
		cropView.setPhoto(bmp);
		// The placeholder field is not cleared, so this block runs on each call, not only the
		// first.
		if (placeholderLayout != null) {
			removeView(placeholderLayout);
			this.controlsLayout.setVisibility(View.VISIBLE);
			hintText.setText(getContext().getString(R.string.photohelp));
		}
	}
	
	public Bitmap getAvatar () {
		return cropView.getAvatar();
	}
	
	
	/**
	 * The chooser's main intent is camera capture, with the gallery pick added as an extra option;
	 * getContext() must be an Activity, which receives the result under request code 100.
	 */
	void openGallery () {
	  Intent intent =  new Intent(Intent.ACTION_PICK); 
	   intent.setType("image/*"); 
	  Intent getAlbum = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE); 
	  Intent chooser = Intent.createChooser(getAlbum, "Select...");
	  chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] { intent }); 
	  ((Activity)getContext() ).startActivityForResult(chooser, 100);
	}
	
	
	/**
	 * Children are added in z-order: background, crop view, placeholder over it, open button,
	 * controls panel, four transparent buttons, then the hint.
	 */
	private void initViews() {

		resources = ResourceLoader.getScreenResources((Activity) getContext(), ActivityID.iRegistration);
		
		//background
		ResourceItem item = resources.get("reg_avatar_ground");
		Bounds bounds = item.image;
		final Context mContext = getContext();
		
		
		RelativeLayout readyLayout = new RelativeLayout(mContext);
	    // Square: both sides use the resource width, and the margins place it at the resource's x
	    // and y.
	    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(bounds.width, bounds.width);
	    layoutParams.setMargins(bounds.x, bounds.y, 0, 0);
	    readyLayout.setLayoutParams(layoutParams);
	    ResourceLoader.setPopupBackground(readyLayout, item.url, (Activity) getContext());
	    
	    addView(readyLayout);	    
		
		//mask	  
	    item = resources.get("reg_avatar_mask");
	    bounds = item.image;    
	    final Context m1Context = getContext();
	    
	    // The crop view gets the mask image as background and the mask width as window size, equal
	    // to its layout width as its offset math needs.
	    cropView = new AvatarCropView(m1Context, bounds.width);
	    layoutParams = new RelativeLayout.LayoutParams(bounds.width, bounds.width);
	    layoutParams.setMargins(bounds.x, bounds.y, 0, 0);
	    cropView.setLayoutParams(layoutParams);
	    ResourceLoader.setPopupBackground(cropView, item.url, (Activity) getContext());
	    
	    addView(cropView);
	    
	    //ground before load
	    item = resources.get("reg_avatar_ground_before_load");
		bounds = item.image;
		final Context m10Context = getContext();
		
		placeholderLayout = new RelativeLayout(m10Context);
	    layoutParams = new RelativeLayout.LayoutParams(bounds.width, bounds.width);
	    layoutParams.setMargins(bounds.x, bounds.y, 0, 0);
	    placeholderLayout.setLayoutParams(layoutParams);
	    ResourceLoader.setPopupBackground(placeholderLayout, item.url, (Activity) getContext());
	    placeholderLayout.setOnClickListener(new GroundClickListener(this));
	    
	    addView(placeholderLayout);
	    
	    
	    //open gallery button
	    item = resources.get("reg_load_foto_button");
	    final Bounds gbounds = item.image;
	    final Context m5Context = getContext();
	    
	    RelativeLayout linear = new RelativeLayout(m5Context);
	    layoutParams = new RelativeLayout.LayoutParams(gbounds.width, gbounds.height);
	    layoutParams.setMargins(gbounds.x, gbounds.y, 0, 0);
	    linear.setLayoutParams(layoutParams);
		linear.setOnClickListener(new GalleryClickListener(this)); 
	    
	    // The label is drawn outlined and centred across the whole button area.
	    new OutlinedText(linear, (BasePopupActivity) (getContext()), getContext().getString(R.string.open), new Bounds(0, 0, gbounds.width ,gbounds.height), PokerTextSize.TextSize.dp24, sTextOutline.StrokeType.type_4,
				0xFFFFFFFF, 0xFF000000, FontCache.getCalibriBold((Activity)getContext()), Gravity.CENTER, false);
		        
		
		/*
		 * Choose the right bitmap: image/pressed
		 */
		StateListDrawable sld = new StateListDrawable();
		// The not-pressed state uses the button's own image, the pressed state the matching
		// pressed image.
		sld.addState(new int[]{-android.R.attr.state_pressed}, ResourceLoader.loadPopupDrawable((Activity) getContext(), item.url));
		ResourceItem item2 = resources.get("reg_load_foto_button_prs");
		sld.addState(new int[]{(android.R.attr.state_pressed)}, ResourceLoader.loadPopupDrawable((Activity) getContext(), item2.url));
		ResourceLoader.applyBackground(linear, sld);

		
	
		addView(linear);
		
		
		//open crop and control
	    item = resources.get("reg_avatar_control_and_crop");
	    final Bounds bounds6 = item.image;
	    final Context m6Context = getContext();
	    
	    controlsLayout = new RelativeLayout(m6Context);
	    layoutParams = new RelativeLayout.LayoutParams(bounds6.width, bounds6.height);
	    layoutParams.setMargins(bounds6.x, bounds6.y, 0, 0);
	    controlsLayout.setLayoutParams(layoutParams);
	    ResourceLoader.setPopupBackground(controlsLayout, item.url, (Activity) getContext());
	    // Hidden until a photo is set; setPhotoFromGallery makes it visible.
	    controlsLayout.setVisibility(View.GONE);
	    addView(controlsLayout);
		
		
		item = resources.get("reg_avatar_ctrl_btn_rotate_left");
	    bounds = item.image;
	    final Context m2Context = getContext();
	    
	    // These buttons are children of this layout, not of controlsLayout, so their margins are
	    // in this layout's coordinates and hiding the panel leaves them in place.
	    Button image1 = new Button(m2Context);
	    layoutParams = new RelativeLayout.LayoutParams(bounds.width, bounds.height);
	    layoutParams.setMargins(bounds.x, bounds.y, 0, 0);
	    image1.setLayoutParams(layoutParams);
	    image1.setBackgroundColor(Color.TRANSPARENT);
	    image1.setOnClickListener(new RotateLeftClickListener(this));
	    
	    addView(image1);
	    
	    
	    item = resources.get("reg_avatar_ctrl_btn_rotate_right");
	    bounds = item.image;
	    final Context m3Context = getContext();
	    
	    Button image2 = new Button(m3Context);
	    layoutParams = new RelativeLayout.LayoutParams(bounds.width, bounds.height);
	    layoutParams.setMargins(bounds.x, bounds.y, 0, 0);
	    image2.setLayoutParams(layoutParams);
	    image2.setBackgroundColor(Color.TRANSPARENT);
	    image2.setOnClickListener(new RotateRightClickListener(this));
	    
	    addView(image2);
	    
	    
	    item = resources.get("reg_avatar_ctrl_btn_minus");
	    bounds = item.image;
	    final Context m4Context = getContext();
	    
	    Button image3 = new Button(m4Context);
	    layoutParams = new RelativeLayout.LayoutParams(bounds.width, bounds.height);
	    layoutParams.setMargins(bounds.x, bounds.y, 0, 0);
	    image3.setLayoutParams(layoutParams);
	    image3.setBackgroundColor(Color.TRANSPARENT);
	    // Minus raises the zoom divisor, making the photo smaller; plus lowers it.
	    image3.setOnClickListener(new MinusClickListener(this));
	    
	    addView(image3);
	    
	    item = resources.get("reg_avatar_ctrl_btn_plus");
	    bounds = item.image;
	    final Context m5_1Context = getContext();
	    
	    Button image4 = new Button(m5_1Context );
	    layoutParams = new RelativeLayout.LayoutParams(bounds.width, bounds.height);
	    layoutParams.setMargins(bounds.x, bounds.y, 0, 0);
	    image4.setLayoutParams(layoutParams);
	    image4.setBackgroundColor(Color.TRANSPARENT);
	    image4.setOnClickListener(new PlusClickListener(this));
	    
	    addView(image4);
	    
	    
	    /**
	     * Hint text
	     */
	    ResourceItem maskItem = resources.get("reg_avatar_mask");
	    // The hint sits 10 px below the open button, with its width, filling the rest of the mask
	    // height: button y 50 and height 80 with mask height 300 give top 140 and height 210.
	    int helptop = gbounds.y + gbounds.height+10;
	    int helpheight = maskItem.image.height - gbounds.height - 10;
	    
	    final Context m11Context = getContext();
	    hintText = new TextView(m11Context);
	    layoutParams = new RelativeLayout.LayoutParams(gbounds.width, helpheight);
	    layoutParams.setMargins(gbounds.x, helptop, 0, 0);
	    hintText.setLayoutParams(layoutParams);
	    hintText.setTextColor(0xFF000000);
	    hintText.setTextSize(PokerTextSize.pxFromSp(getContext(), 20));
	    hintText.setTypeface(FontCache.getCalibriBold((Activity)getContext()), Typeface.BOLD);
	    hintText.setText(getContext().getString(R.string.photorule));
	    
	    addView(hintText);
		
	}
	
}
