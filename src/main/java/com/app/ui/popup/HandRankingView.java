/*
 * Builds a fixed poker hand-ranking panel of ten rows, from royal flush down to high card,
 * arranged in two columns of five inside an inner layout. buildLayout first loads the screen's
 * resource table into combinations, and createCombinationRow then reads per-element Bounds from
 * that table to place each row's title, description and picture. Every row is sized to the
 * combination_ground bitmap and gets that drawable as its background. Each row receives an id from
 * 1 to 10, which lets RelativeLayout rules stack rows below one another and put the second column
 * to the right of row 1. The context must be an Activity, because every resource call casts it.
 */
package com.app.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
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

public class HandRankingView extends RelativeLayout {

	/**
	 * Filled by buildLayout before any row is built, and createCombinationRow reads it, so the
	 * load must come first; a missing key makes Hashtable.get return null and the following .image
	 * access throws NullPointerException.
	 */
	private Hashtable<String, ResourceItem> combinations;
	
	/**
	 * The whole panel is built here, once; nothing in this class changes it afterwards.
	 */
	public HandRankingView(Context context) {
		super(context);
		buildLayout();
	}
	
	
	
	/**
	 * Returns a new, unattached row holding a title, a description and a picture, each placed only
	 * by left and top margins taken from Bounds x and y, so they overlap if the bounds do; the
	 * caller sets the row's size, position and background, and Res is the image path handed to
	 * ResourceLoader.
	 */
	private RelativeLayout createCombinationRow(String name, String decription, String Res)
	{
		Bounds cr = combinations.get("combination_right_margin").image;
		ResourceItem cb = combinations.get("combination_field_bottom_margin");
		
		//left and up layout
		RelativeLayout layout;
		layout = new RelativeLayout(getContext());

	    //name
		Bounds nameBound = combinations.get("combination_name").image;
		TextView tv = new TextView(getContext());
		// The title box is twice the bounds width in pixels, e.g. a bounds width of 150 gives a
		// 300 px box with the height unchanged.
		RelativeLayout.LayoutParams tvParams = 
			new RelativeLayout.LayoutParams(nameBound.width*2, nameBound.height);
        tvParams.setMargins(nameBound.x, nameBound.y, 0, 0);
        tv.setLayoutParams(tvParams);
        // Casting the context to Activity throws ClassCastException unless this view was created
        // with an Activity.
        tv.setTypeface(FontCache.getCalibriBold((Activity)getContext()), Typeface.BOLD);
        // The sp value 22 goes through PokerTextSize.pxFromSp before setTextSize; the description
        // below uses 15 through the same path, so the title is drawn larger.
        tv.setTextSize(PokerTextSize.pxFromSp(getContext(), 22));
        tv.setTextColor(Color.BLACK);
        tv.setGravity(Gravity.LEFT);

        tv.setText(name);
        layout.addView(tv);
        
        //description
		Bounds descBounds = combinations.get("combination_description").image;

		TextView descriptionTextView = new TextView(getContext());
		RelativeLayout.LayoutParams descTextViewParams = 
			new RelativeLayout.LayoutParams(descBounds.width, descBounds.height);
        descTextViewParams.setMargins(descBounds.x, descBounds.y, 0, 0);
        descriptionTextView.setLayoutParams(descTextViewParams);
        descriptionTextView.setTypeface(FontCache.getCalibriBold((Activity)getContext()), Typeface.BOLD);
        descriptionTextView.setTextSize(PokerTextSize.pxFromSp(getContext(), 15));
        descriptionTextView.setTextColor(Color.GRAY);
        descriptionTextView.setGravity(Gravity.LEFT);

        
        descriptionTextView.setText(decription);
        layout.addView(descriptionTextView);

        //image
		Bounds imageBounds = combinations.get("combination_image_zone").image;
		ImageView imageView = new ImageView(getContext());
		RelativeLayout.LayoutParams imageViewParams = 
			new RelativeLayout.LayoutParams(imageBounds.width, imageBounds.height);
		imageViewParams.setMargins(imageBounds.x, imageBounds.y, 0, 0);
		imageView.setLayoutParams(imageViewParams);
       
		// The picture comes from the path in Res, applied by ResourceLoader to the ImageView sized
		// and placed by combination_image_zone.
		ResourceLoader.setPopupBackground(imageView, Res, (Activity)getContext());
        
        layout.addView(imageView);
        
        return layout;
	}
	
	
	
	/**
	 * Loads the resources, sets this view's background, adds a full-size inner layout, then
	 * creates and positions the ten rows in rank order; the row ids have to be set as written
	 * because later rules refer to them.
	 */
	private void buildLayout()
	{
		//load info about window
		combinations = ResourceLoader.getScreenResources(
				(Activity)getContext(), ActivityID.iCombinations);
		
		// Only cr.width and cb.height are used: cr.width is the horizontal gap at column edges and
		// between the columns, and cb.height is the vertical gap under each row and above the
		// first row of each column.
		Bounds cr = combinations.get("combination_right_margin").image;
		Bounds cb = combinations.get("combination_field_bottom_margin").image;
		
		//set background
		ResourceLoader.setBackgroundCached(this, "/Popup/images/popup_light_ground.png", (Activity)getContext());

		// main layout
		RelativeLayout mainLayout = new RelativeLayout(getContext());
		// The inner layout fills this view, and every row is positioned inside it.
		RelativeLayout.LayoutParams mPlayerParams =
	         new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		mPlayerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		mainLayout.setLayoutParams(mPlayerParams);
		addView(mainLayout);
		
		//get background
		Drawable gr = ResourceLoader.loadPopupDrawable((Activity)getContext(), 
				"/Combinations/images/combination_ground.png");
		// gr must be a BitmapDrawable or this cast throws ClassCastException; its bitmap supplies
		// the single width and height used for all ten rows.
		Bitmap sourceBitmap = ((BitmapDrawable) gr).getBitmap();
		
		//1. royal flush
		int rowId; 
		RelativeLayout royalFlashLayout = createCombinationRow(
				"1. " + getContext().getString(R.string.flashroyal), 
				getContext().getString(R.string.flashroyaldescript),
				"/Combinations/images/combination_image_flushroyal.png");
	    RelativeLayout.LayoutParams rfParams = 
	     new RelativeLayout.LayoutParams(
	    		 sourceBitmap.getWidth(), 
	    		 sourceBitmap.getHeight());
	    // Row 1 has margins on all four sides; its right margin cr.width also forms the gap to the
	    // second column, whose rows have a left margin of 0.
	    rfParams.setMargins(cr.width, cb.height, cr.width, cb.height);
	    royalFlashLayout.setLayoutParams(rfParams);
	    ResourceLoader.applyBackground(royalFlashLayout, gr);
		
	    // The ids 1 to 10 are unique within mainLayout, which the RIGHT_OF and BELOW rules need in
	    // order to find their anchors.
	    royalFlashLayout.setId(rowId = 1);
	    mainLayout.addView(royalFlashLayout);
	    	
	    //2.street flash
	    RelativeLayout streetFlashLayout = createCombinationRow(
	    		"2. " + getContext().getString(R.string.streetflash),
				getContext().getString(R.string.streetflashdescription),
				"/Combinations/images/combination_image_streetflush.png");
		    
		    RelativeLayout.LayoutParams sfParams = 
			     	new RelativeLayout.LayoutParams(
					sourceBitmap.getWidth(), 
			    	sourceBitmap.getHeight());
	    // Rows 2 to 5 have a top margin of 0 because the bottom margin of the row above already
	    // leaves a gap of cb.height; for example, with a bitmap height of 100 and cb.height 10,
	    // row 1 spans y 10 to 110, row 2 starts at 120 and row 3 at 230.
	    sfParams.setMargins(cr.width, 0, cr.width, cb.height);
	    sfParams.addRule(RelativeLayout.BELOW, rowId);
		streetFlashLayout.setLayoutParams(sfParams);
		ResourceLoader.applyBackground(streetFlashLayout, gr);
	    
		streetFlashLayout.setId(rowId = 2);
		mainLayout.addView(streetFlashLayout);
	    
	    //3.kare
		RelativeLayout kareLayout = createCombinationRow(
				"3. " + getContext().getString(R.string.square),
				getContext().getString(R.string.squaredescription),
				"/Combinations/images/combination_image_kare.png");
	   
	    RelativeLayout.LayoutParams kareParams = 
	     new RelativeLayout.LayoutParams(
	    		 sourceBitmap.getWidth(), 
	    		 sourceBitmap.getHeight());
	    kareParams.setMargins(cr.width, 0, cr.width, cb.height);
	    // Chains this row under row 2 through rowId, which holds 2 at this point.
	    kareParams.addRule(RelativeLayout.BELOW, rowId);

	    kareLayout.setLayoutParams(kareParams);
	    ResourceLoader.applyBackground(kareLayout, gr);
		
	    kareLayout.setId(rowId = 3);
	    mainLayout.addView(kareLayout);
	 	
	    //4.fullhouse
		RelativeLayout fulhouseLayout = createCombinationRow(
				"4. " + getContext().getString(R.string.fullhouse),
				getContext().getString(R.string.fullhousedescription),
				"/Combinations/images/combination_image_fullhouse.png");
	   
	    RelativeLayout.LayoutParams fhParams = 
	     new RelativeLayout.LayoutParams(
	    		 sourceBitmap.getWidth(), 
	    		 sourceBitmap.getHeight());
	    fhParams.setMargins(cr.width, 0, cr.width, cb.height);
	    fhParams.addRule(RelativeLayout.BELOW, rowId);

	    fulhouseLayout.setLayoutParams(fhParams);
	    ResourceLoader.applyBackground(fulhouseLayout, gr);
		
	    fulhouseLayout.setId(rowId = 4);
	    mainLayout.addView(fulhouseLayout);
	    	    	
	    //5.flush 
		RelativeLayout flushLayout = createCombinationRow(
				"5. " + getContext().getString(R.string.flash),
				getContext().getString(R.string.flashdescription),
				"/Combinations/images/combination_image_flush.png");
		   
	    RelativeLayout.LayoutParams fParams = 
	     new RelativeLayout.LayoutParams(
	    		 sourceBitmap.getWidth(), 
	    		 sourceBitmap.getHeight());
	    fParams.setMargins(cr.width, 0, cr.width, cb.height);
	    fParams.addRule(RelativeLayout.BELOW, rowId);

	    flushLayout.setLayoutParams(fParams);
	    ResourceLoader.applyBackground(flushLayout, gr);
		
	    flushLayout.setId(rowId = 5);
	    mainLayout.addView(flushLayout);
	    	    
	    //6. street
		RelativeLayout streetLayout = createCombinationRow(
				"6. " + getContext().getString(R.string.street),
				getContext().getString(R.string.streetdescription),
				"/Combinations/images/combination_image_street.png");
	    
		RelativeLayout.LayoutParams streetParams = 
	     new RelativeLayout.LayoutParams(
	    		 sourceBitmap.getWidth(), 
	    		 sourceBitmap.getHeight());
	    // Row 6 starts the right column: RIGHT_OF 1 places it after row 1's right margin, and its
	    // top margin cb.height lines it up with row 1; for example, with a bitmap width of 300 and
	    // cr.width 20, row 1 spans x 20 to 320 and row 6 starts at 340.
	    streetParams.setMargins(0, cb.height, cr.width, cb.height);
	    streetParams.addRule(RelativeLayout.RIGHT_OF, 1);

	    streetLayout.setLayoutParams(streetParams);
	    ResourceLoader.applyBackground(streetLayout, gr);
		
	    streetLayout.setId(rowId = 6);
	    mainLayout.addView(streetLayout);

	    //7. Set
		RelativeLayout setLayout = createCombinationRow(
				"7. " + getContext().getString(R.string.set),
				getContext().getString(R.string.setdescription),
				"/Combinations/images/combination_image_set.png");
	    
		RelativeLayout.LayoutParams setParams = 
	     new RelativeLayout.LayoutParams(
	    		 sourceBitmap.getWidth(), 
	    		 sourceBitmap.getHeight());
	    // A top margin of 0 works here for the same reason as in the left column: row 6's bottom
	    // margin already spaces row 7 below it.
	    setParams.setMargins(0, 0, cr.width, cb.height);
	    setParams.addRule(RelativeLayout.RIGHT_OF, 1);
	    // At this point rowId also holds 6, so this rule stacks row 7 directly under row 6.
	    setParams.addRule(RelativeLayout.BELOW, 6);
	    	    
	    setLayout.setLayoutParams(setParams);
	    ResourceLoader.applyBackground(setLayout, gr);
		
	    setLayout.setId(rowId = 7);
	    mainLayout.addView(setLayout);
	    
	    //8. 2pairs
		RelativeLayout pairsLayout = createCombinationRow(
				"8. " + getContext().getString(R.string.pairs),
				getContext().getString(R.string.pairsdescription),
				"/Combinations/images/combination_image_twopair.png");
	    
		   
		RelativeLayout.LayoutParams pairsParams = 
	     new RelativeLayout.LayoutParams(
	    		 sourceBitmap.getWidth(), 
	    		 sourceBitmap.getHeight());
		pairsParams.setMargins(0, 0, cr.width, cb.height);
		// Each right-column row repeats RIGHT_OF 1 because RelativeLayout rules belong to a single
		// view's params; without it, the row would align to mainLayout's left edge under the left
		// column's rows.
		pairsParams.addRule(RelativeLayout.RIGHT_OF, 1);
		pairsParams.addRule(RelativeLayout.BELOW, rowId);
		pairsLayout.setLayoutParams(pairsParams);
	    ResourceLoader.applyBackground(pairsLayout, gr);
		
	    pairsLayout.setId(rowId = 8);
	    mainLayout.addView(pairsLayout);

	    //9. pair
		RelativeLayout pairLayout = createCombinationRow(
				"9. " + getContext().getString(R.string.pair),
				getContext().getString(R.string.pairdescription),
				"/Combinations/images/combination_image_pair.png");
	    
		   
		RelativeLayout.LayoutParams pairParams = 
	     new RelativeLayout.LayoutParams(
	    		 sourceBitmap.getWidth(), 
	    		 sourceBitmap.getHeight());
		pairParams.setMargins(0, 0, cr.width, cb.height);
		pairParams.addRule(RelativeLayout.RIGHT_OF, 1);
		pairParams.addRule(RelativeLayout.BELOW, rowId);
		pairLayout.setLayoutParams(pairParams);
	    ResourceLoader.applyBackground(pairLayout, gr);
		
	    pairLayout.setId(rowId = 9);
	    mainLayout.addView(pairLayout);

	    
	    //10. high card
		RelativeLayout highLayout = createCombinationRow(
				"10. " + getContext().getString(R.string.highcard),
				getContext().getString(R.string.highcarddescription),
				"/Combinations/images/combination_image_highcard.png");
	    
		   
		RelativeLayout.LayoutParams highParams = 
	     new RelativeLayout.LayoutParams(
	    		 sourceBitmap.getWidth(), 
	    		 sourceBitmap.getHeight());
		highParams.setMargins(0, 0, cr.width, cb.height);
		highParams.addRule(RelativeLayout.RIGHT_OF, 1);
		highParams.addRule(RelativeLayout.BELOW, rowId);
		highLayout.setLayoutParams(highParams);
	    ResourceLoader.applyBackground(highLayout, gr);
		
	    // Row 10 ends both chains; after this no code reads rowId.
	    highLayout.setId(rowId = 10);
	    mainLayout.addView(highLayout);
	}
}
