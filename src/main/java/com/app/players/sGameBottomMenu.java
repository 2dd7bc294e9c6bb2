/*
 * Builds and drives the action bar at the bottom of the game table: six buttons, each with an
 * outlined label, and five check boxes sit over a background stretched to the screen width. The
 * constructor loads the button texts and builds all views; applyMenuState then decides per menu
 * state which buttons and check boxes show and what each label says, and setCurrentBet puts the
 * bet amount under label 1. Buttons 0 to 3 form one row and 4 and 5 are the wide buttons. The text
 * strings are static, so every instance shares the ones loaded last.
 */
package com.app.players;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.buttons.BtnIdGameTable;
import com.app.main.FontCache;
import com.app.main.ScreenConfig;
import com.app.main.sLog;
import com.app.resources.PokerTextSize;
import com.app.resources.PokerTextSize.TextSize;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.server.AppContextHolder;
import com.app.ui.Bounds;
import com.app.ui.ImagePairView;
import com.app.ui.ImageViewFactory;
import com.app.ui.LayoutHelper;
import com.app.ui.OutlinedText;
import com.app.ui.ResourceViewFactory;
import com.app.ui.TextFormatter;
import com.app.ui.TouchImageButton;
import com.app.ui.VisibilityUtil;
import com.app.ui.sTextOutline;
import com.zenvevel.newPoker.R;

import java.util.Hashtable;

import simple_client.models.GameType;

public class sGameBottomMenu {
	private static String foldText;
	private static String checkText;
	private static String checkFoldText;
	private static String callText;
	private static String callAllText;
	private static String betText;
	private static String raiseText;
	private static String allInText;

	// holding last bet
	private long currentBet = 0;

	// check box list
	private ImagePairView[] checkBoxes;

	// touch buttons list
	private TouchImageButton[] menuButtons;

	// text labels for buttons
	private OutlinedText[] menuLabels;
	
	// current menu state
	private MenuState menuState;

	// menu layout
	private RelativeLayout menuLayout;

	// computed text width
	private float menuWidth = 0.0f;

	// constructor
	public sGameBottomMenu(Activity activity, Context context, Hashtable<String, ResourceItem> menuTemplate){
		loadTexts(activity);		
		menuLayout = buildMenuLayout(activity, context, menuTemplate);
	}

	// return current bet
	public long getCurrentBet() {
		return currentBet;
	}

	// set current bet and update the second label
	public void setCurrentBet(long value, Context context, GameType engineState) {
		// A positive bet replaces label 1's second text with "+$" and the formatted amount, sized
		// from the label's own average text size and shrunk to fit menuWidth, which buildButton
		// computed for button 1; non-cash games pass true to the formatters. Zero or a negative
		// value restores the check text.
		currentBet = value;
		sLog.log("gtbotmenu", "lb="+currentBet+"|"+value);
		if(currentBet > 0){
			boolean notCash = engineState != GameType.CASH;
			getMenuLabel(1).setText2(TextFormatter.buildChipSpannableByScale(AppContextHolder.getContext(), "+$"+TextFormatter.formatAmountOption(currentBet, notCash),
					getMenuLabel(1).averageTextSize(), notCash));
			getMenuLabel(1).fitTextSize(context, menuWidth);
		} else {
			getMenuLabel(1).setText2(checkText);
		}
	}

	// return menu layout
	public RelativeLayout getMenuLayout() {
		return menuLayout;
	}
	
	// set button visible state
	public void setButtonEnabled(int id, boolean value) {
		// Only ids 0 to 5 exist; larger ids are ignored, while a negative id reaches the array and
		// throws.
		if (id < 6) {
			getMenuButton(id).setVisibleState(value);
			getMenuLabel(id).setVisible(value);
		}
	}

	public void setMenuVisible(boolean value) {
		menuLayout.setVisibility(VisibilityUtil.toVisibility(value));
	}
	
	// enabled/disable menu buttons according to menu state
	public void applyMenuState(MenuState state) {
		sLog.log(sLog.Tag.bottomMenu, "setMenuState="+state+" current="+getMenuState());
		
				
		// buttonState stays true unless the state is DISABLED. Label sizes and the padding of
		// label 2 are reset first, so the 22dp size and top padding set for
		// AUTO_CHECKFOLD_CALL_ALLIN do not carry into the next state.
		boolean buttonState = true;						
		
		// reset text properties
		getMenuLabel(1).setTextSize2(TextSize.dp24);
		getMenuLabel(2).setTextSize2(TextSize.dp24);
		getMenuLabel(2).getLayout().setPadding(0, 0, 0, 0);
				
		switch(state) {
		case FOLD_CHECK_BET_ALLIN:
			// hide the big buttons
			setAllCheckBoxesVisible(false);
			setAllCheckBoxesChecked(false);
			setButtonEnabled(4, false);
			setButtonEnabled(5, false);

            getMenuLabel(0).setText2(foldText);
            getMenuLabel(1).setText2(checkText);
            getMenuLabel(2).setText2(betText);
            getMenuLabel(3).setText2(allInText);
          break;
		case FOLD_CALL_RAISE_ALLIN:
			// hide the big buttons
			setAllCheckBoxesVisible(false);
			setAllCheckBoxesChecked(false);
			setButtonEnabled(4, false);
			setButtonEnabled(5, false);

            getMenuLabel(0).setText2(foldText);
            getMenuLabel(1).setText2(callText);
            getMenuLabel(2).setText2(raiseText);
            getMenuLabel(3).setText2(allInText);
            break;		
		// The two big buttons are shown and labelled fold and all-in; labels 0 to 3 are not
		// rewritten here.
		case FOLD_ALLIN:
			// show the big buttons
			setButtonEnabled(4, true);
			setButtonEnabled(5, true);			
			setAllCheckBoxesVisible(false);
			setAllCheckBoxesChecked(false);
            
			getMenuLabel(4).setText2(foldText);
            getMenuLabel(5).setText2(allInText);
            break;
		// Only big button 5 is shown, labelled all-in, next to the fold and call labels on buttons
		// 0 and 1.
		case FOLD_CALL_ALLIN:
			// hide the first big button
			setAllCheckBoxesVisible(false);
			setAllCheckBoxesChecked(false);
			setButtonEnabled(4, false);
			setButtonEnabled(5, true);

            getMenuLabel(0).setText2(foldText);
            getMenuLabel(1).setText2(callText);
            getMenuLabel(5).setText2(allInText);
            break;
		case FOLD_CHECK_ALLIN:
			// hide the first big button
			setAllCheckBoxesVisible(false);
			setAllCheckBoxesChecked(false);
			setButtonEnabled(4, false);
			setButtonEnabled(5, true);

            getMenuLabel(0).setText2(foldText);
            getMenuLabel(1).setText2(checkText);
            getMenuLabel(5).setText2(allInText);
            break;
		// Check box containers 0 to 3 are shown through setCheckBoxChecked and box 4 hidden, both
		// big buttons are hidden, and label 2 gets the call-all text with each space turned into a
		// line break, at 22dp with a 10sp top padding converted to pixels; the top of the next
		// call undoes the size and padding.
		case AUTO_CHECKFOLD_CALL_ALLIN:
			// AUTO_CHECKFOLD_CALL_ALLIN state
			setCheckBoxChecked(0, true);
			setCheckBoxChecked(1, true);
			setCheckBoxChecked(2, true);
			setCheckBoxChecked(3, true);
			setCheckBoxChecked(4, false);
			
			setButtonEnabled(4, false);
			setButtonEnabled(5, false);

            getMenuLabel(0).setText2(foldText);
            getMenuLabel(1).setText2(checkText);
            getMenuLabel(2).setText2(callAllText.replace(" ", "\n"));
            getMenuLabel(2).setTextSize2(TextSize.dp22);
            getMenuLabel(3).setText2(allInText);
                             
            sLog.log("gtbotmenu", "toppad="+(int)PokerTextSize.pxFromSp(AppContextHolder.getContext(), 10));
            getMenuLabel(2).getLayout().setPadding(0, (int)PokerTextSize.pxFromSp(AppContextHolder.getContext(),10), 0, 0);
            break;
		// Clears the check box images through setAllCheckBoxesChecked but does not change
		// container visibility.
		case FOLD_CALL:
			// show the big buttons
			setButtonEnabled(4, true);
			setButtonEnabled(5, true);
			setAllCheckBoxesChecked(false);
            getMenuLabel(4).setText2(foldText);
            getMenuLabel(5).setText2(callText);
            break;			
		case DISABLED:
			setAllCheckBoxesVisible(false);
			// disable all
			setAllCheckBoxesChecked(false);
			setButtonEnabled(4, false);
			setButtonEnabled(5, false);
			
			buttonState = false;
			break;
		default:
			break;
		}
		
		// set enable state depending on previous and current states	
		if((state == MenuState.DISABLED && menuState != MenuState.DISABLED) ||
		   (state != MenuState.DISABLED && menuState == MenuState.DISABLED)){
			getMenuButton(0).setEnabledState(buttonState);
			getMenuButton(1).setEnabledState(buttonState);
			getMenuButton(2).setEnabledState(buttonState);
			getMenuButton(3).setEnabledState(buttonState);
		}
		
		// apply
		menuState = state;				
	}

	// return menu state
	public MenuState getMenuState() {
		return menuState;
	}
	
	// set checkbox value
	public void setCheckBoxChecked(int id, boolean value) {
		// Shows or hides the whole container of one check box; ids 5 and above are ignored.
		if (id < 5)
			getCheckBox(id).setContainerVisible(value);
	}

	// checks all checkbox
	public void setAllCheckBoxesChecked(boolean value) {
		// Toggles only the images inside each of the five check boxes, not their containers.
		for (int i = 0; i < 5; i++) {
			getCheckBox(i).setImagesVisible(value);
		}
	}

	// shows or hides all check boxes
	public void setAllCheckBoxesVisible(boolean value) {
		for (int i = 0; i < 5; i++) {
			getCheckBox(i).setContainerVisible(value);
		}
	}

	// disable/enable check box
	public void setCheckBoxVisible(int id, boolean value) {
		// Toggles the images of a single check box, ids below 5 only.
		if (id < 5)
			getCheckBox(id).setImagesVisible(value);
	}

	// load text
	private void loadTexts(Activity activity) {
		foldText = activity.getString(R.string.game_bottom_menu_text_fold);
		checkText = activity.getString(R.string.game_bottom_menu_text_check);
		checkFoldText = activity.getString(R.string.game_bottom_menu_text_check_fold);
		callText =  activity.getString(R.string.game_bottom_menu_text_call);
		callAllText =  activity.getString(R.string.game_bottom_menu_text_call_all);
		betText = activity.getString(R.string.game_bottom_menu_text_bet);
		raiseText = activity.getString(R.string.game_bottom_menu_text_raise);
		allInText = activity.getString(R.string.game_bottom_menu_text_allin);
	}
	
	
	// build buttons layout
	private RelativeLayout buildMenuLayout(Activity activity, Context context, Hashtable<String, ResourceItem> menuTemplate) {

		RelativeLayout mainRl = new RelativeLayout(context);
		mainRl.setLayoutParams(LayoutHelper.toLayoutParams(new Bounds(0, 0, ScreenConfig.getScreenWidth(), ScreenConfig.getActivityHeight())));

		// create holders for buttons, labels and check boxes
		menuButtons = new TouchImageButton[6];
		menuLabels = new OutlinedText[6];
		checkBoxes = new ImagePairView[5];
		// Six buttons and labels but only five check boxes: button 5 gets no check box.
		menuState = MenuState.FOLD_ALLIN;


		// The gap between screen and activity width, zero when they match, widens the background
		// and shifts the right-hand elements so they stay at the right edge.
		int deltaWidth = ScreenConfig.getScreenWidth() - ScreenConfig.getActivityWidth();

		ResourceItem bottomMenuCenter = menuTemplate.get("btm_menu_center");
		Bounds bgBounds = Bounds.copy(bottomMenuCenter.image);
		
		bgBounds.width += deltaWidth;
		mainRl.addView(ImageViewFactory.createImageView(context, bgBounds, ResourceLoader.loadPopupDrawable(activity, bottomMenuCenter.url)));

		// add buttons to layout
		buildButton(activity, context, menuTemplate, mainRl, new Bounds(), 0);
		buildButton(activity, context, menuTemplate, mainRl, new Bounds(), 1);
		buildButton(activity, context, menuTemplate, mainRl, new Bounds(), 2);
		buildButton(activity, context, menuTemplate, mainRl, new Bounds(), 3);
		buildButton(activity, context, menuTemplate, mainRl, new Bounds(), 4);
		buildButton(activity, context, menuTemplate, mainRl, new Bounds(), 5);

		return mainRl;
	}

	
	// build single button
	private void buildButton(Activity activity, Context context, Hashtable<String, ResourceItem> menuTemplate, 
			RelativeLayout aoMainRl, Bounds btnrect, int id) {

        btnrect.width = ScreenConfig.getScreenWidth();
       
		boolean bBigButton = true;
					
		// The template must hold an entry for every key from buttonKey, or item is null and the
		// build fails.
		ResourceItem item = menuTemplate.get(buttonKey(id));
		int w = item.width;
		int h = item.height; 
		Bounds btnRect = Bounds.copy(item.image);
		
		Drawable btnNormal = null;
		Drawable btnPressed = null;
				
		int deltaWidth = ScreenConfig.getScreenWidth() - ScreenConfig.getActivityWidth();
		
		// on a wider screen the right side buttons are shifted and built from their own images
		if (ScreenConfig.getScreenWidth() != ScreenConfig.getActivityWidth()) {
			// When screen and activity widths differ, buttons 2, 3 and 5 become TouchImageButtons
			// from the item's url as the normal image and altText as the pressed one, moved right
			// by the width gap; in every other case the button comes from ResourceViewFactory at
			// its template position.
			if (id != 2 && id != 3 && id != 5) {
				bBigButton = false;
			} else {
				btnNormal = ResourceLoader.loadPopupDrawable(activity, item.url);
				btnPressed = ResourceLoader.loadPopupDrawable(activity, item.altText);
				btnRect.x += deltaWidth;
			}
		} else {
			bBigButton = false;
		}

		if (bBigButton) {
			int buttonAction = buttonId(id);
			TouchImageButton tb = new TouchImageButton(context, btnRect,
					buttonAction, btnNormal, btnPressed, null, true, w, h);
			if (tb != null){
				tb.addToLayout(aoMainRl);
			}
			setMenuButton(id, tb);
		} 			
		else {
			setMenuButton(id, ResourceViewFactory.createInto(aoMainRl, activity, context, item, buttonId(id), true, false));
		}
		
		// additional button properties for tex align
		Bounds btncheckRect = Bounds.copy(menuTemplate.get(buttonKey(id)).image);
		if (id==1){
			btncheckRect.width = Bounds.copy(menuTemplate.get(buttonKey(0)).image).width;
			menuWidth = btncheckRect.width - btncheckRect.width*0.18636364f - 5f;
			sLog.log("mwid","w="+menuWidth+" d"+btncheckRect.width);
		}
		else if (id==2){
			// Button 2's area is right-aligned to its own right edge plus the width gap and given
			// button 3's width: x 500, width 200, button 3 width 180 and no gap give x 520, width
			// 180.
			Bounds btn3Rect = Bounds.copy(menuTemplate.get(buttonKey(3)).image);
			btncheckRect.x += btncheckRect.width - btn3Rect.width + deltaWidth;
			btncheckRect.width = btn3Rect.width;
		} else if (id==4){
			// Button 4's area is twice button 0's width at the template position.
			btncheckRect.width = Bounds.copy(menuTemplate.get(buttonKey(0)).image).width*2;
		} else if (id==5){
			// Button 5's area is right-aligned the same way as button 2 but twice button 3's
			// width.
			Bounds btn4Rect = Bounds.copy(menuTemplate.get(buttonKey(3)).image);
			btncheckRect.x += btncheckRect.width - btn4Rect.width*2 + deltaWidth;
			btncheckRect.width = btn4Rect.width*2;
		} else {
			// Buttons 0 and 3 use the button rectangle itself, which for button 3 already carries
			// the width-gap shift when its big path ran.
			btncheckRect = Bounds.copy(btnRect);
		}

		// The label area holds a check box slot followed by a text slot, centered as a group in
		// the computed rectangle.
		LinearLayout tll = LayoutHelper.createLinearLayout(context, btncheckRect, true);
		tll.setGravity(Gravity.CENTER);
		
		LinearLayout vLinearLayout = LayoutHelper.createLinearLayoutWrap(context, true);
		LinearLayout textLinearLayout = LayoutHelper.createLinearLayoutWrap(context, true);

		RelativeLayout checkrl = LayoutHelper.createFullLayout(context);
		RelativeLayout textrl  = LayoutHelper.createFullLayout(context);

		vLinearLayout.addView(checkrl);
		textLinearLayout.addView(textrl);

		tll.addView(vLinearLayout);
		tll.addView(textLinearLayout);

		aoMainRl.addView(tll);

		buildCheckBox(activity, context, menuTemplate, checkrl, id);

		// Label text starts as "Btn" plus the id and is replaced by applyMenuState.
		String tstr = "Btn"+id;
		Bounds buttonrect = new Bounds(0,0,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		setMenuLabel(id, new OutlinedText(textrl, context, tstr,
				buttonrect, TextSize.dp24, sTextOutline.StrokeType.type_8, Color.WHITE,
				Color.BLACK, FontCache.getCalibri(activity), Gravity.CENTER, false));

	}

	// build one single checkbox
	private void buildCheckBox(Activity activity, Context context, Hashtable<String, ResourceItem> menuTemplate, 
    RelativeLayout parentElement, int id) {
		// Only ids 0 to 4 get a check box; id 5 is only logged, since checkBoxes has five slots.
		if (id < 5) {
			// check box wraps its content
			Bounds rect = new Bounds(0, 0,
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			
			// Every check box is built from the same two template images, unchecked and checked.
			String uncheckURL = checkBoxKey(); 
			ResourceItem uncheckItem = menuTemplate.get(uncheckURL);
			
			String checkURL = checkBoxCheckedKey();
			ResourceItem checkItem = menuTemplate.get(checkURL); 
			
			setCheckBox(id, new ImagePairView(parentElement, activity, context, rect, uncheckItem, checkItem));		
		}
		else 
			sLog.log("Wrong CheckBox id == " + String.valueOf(id));
	}

	private String checkBoxKey() {
		return "btm_menu_checkbox";
	}

	private String checkBoxCheckedKey() {
		return "btm_menu_checkbox_check";		
	}
	
	/**
	 * Maps a button index to its template key, null for anything outside 0 to 5.
	 */
	private String buttonKey(int id) {
		switch (id) {
			case 0: 
				return "btm_menu_btn_1";
			case 1: 
				return "btm_menu_btn_2";
			case 2: 
				return "btm_menu_btn_3";
			case 3: 
				return "btm_menu_btn_4";
			case 4:
				return "btm_menu_big_btn_1";
			case 5:
				return "btm_menu_big_btn_2";						
		}
		
		return null;
	}	
	
	/**
	 * Maps a button index to the click id passed to the button, 0 for anything outside 0 to 5.
	 */
	private int buttonId(int id) {
		switch (id) {
			case 0: 
				return BtnIdGameTable.btm_menu_btn_1_id.getId();
			case 1: 
				return BtnIdGameTable.btm_menu_btn_2_id.getId();
			case 2: 
				return BtnIdGameTable.btm_menu_btn_3_id.getId();
			case 3: 
				return BtnIdGameTable.btm_menu_btn_4_id.getId();
			case 4:
				return BtnIdGameTable.btm_menu_btn_big_1_id.getId();
			case 5:
				return BtnIdGameTable.btm_menu_btn_big_2_id.getId();						
		}
		
		return 0;		
	}

	
	/**
	 * Returns button with given index from this bottom menu
	 * @param index
	 * @return button
	 */
	private TouchImageButton getMenuButton(int index) {
		return menuButtons[index];
	}

	/**
	 * Sets button with given index for this bottom menu
	 * @param index
	 * @param button
	 */
	private void setMenuButton(int index, TouchImageButton button) {
		menuButtons[index] = button;
	}

	/**
	 * Returns check box with given index from this bottom menu
	 * @param index
	 * @return check box
	 */
	private ImagePairView getCheckBox(int index) {
		return checkBoxes[index];
	}

	/**
	 * Sets check box with given index from this bottom menu
	 * @param index
	 * @param checkBox
	 */
	private void setCheckBox(int index, ImagePairView checkBox) {
		checkBoxes[index] = checkBox;
	}

	/**
	 * Returns menu label with given index from this bottom menu
	 * @param index
	 * @return menu label
	 */
	private OutlinedText getMenuLabel(int index) {
		return menuLabels[index];
	}

	/**
	 * Sets menu label with given index for this bottom menu
	 * @param index
	 * @param menuLabel
	 */
	private void setMenuLabel(int index, OutlinedText menuLabel) {
		menuLabels[index] = menuLabel;
	}



	/**
	 * Each state name lists the actions the bar offers; applyMenuState decides how each is laid
	 * out.
	 */
	public static enum MenuState {
		FOLD_CHECK_BET_ALLIN,
		FOLD_CALL_RAISE_ALLIN,
		FOLD_ALLIN,
		FOLD_CALL_ALLIN,
		FOLD_CHECK_ALLIN,
		AUTO_CHECKFOLD_CALL_ALLIN,
		FOLD_CALL,
		DISABLED,
	}
}
