/*
 * Builds the in-game menu popup: six MenuButtons placed at zones from the iMenu screen resources,
 * each wired to a listener that closes the menu and opens another screen or dialog. Instances come
 * from obtain, which creates a new popup when DisplayBucket.isSupported() is true and otherwise
 * reuses one static instance, overwriting its table state and laying it out again. The fields
 * stakes, raiseStep, seatCount, maxStack, atTable and showInfo are package-visible so the
 * listeners can read them at click time. For non-cash games the menu is cut down to the height of
 * one button zone and the stack, buy-chips and select-table buttons are hidden.
 */
package com.app.popup;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.main.DisplayBucket;
import com.app.main.sLog;
import com.app.resources.ActivityID;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.server.BasePopupActivity;
import com.app.ui.Bounds;
import com.app.ui.gamemenu.MenuButton;
import com.zenvevel.newPoker.R;

import java.util.ArrayList;
import java.util.Hashtable;

import simple_client.models.GameType;
import simple_client.models.TableType;
import simple_client.paket.model.base.PacketInput;

public class GameMenuPopup extends PopupBase {
	
	/**
	 * Cached instance, used only on the path where DisplayBucket.isSupported() is false; reset
	 * clears it.
	 */
	private static GameMenuPopup inst;
	
	/**
	 * Handed to buildPopup in createRootLayout; updateLayout reads entries 0 to 2 and resizes
	 * them, so it needs at least three entries.
	 */
	private ArrayList<ImageView> imageviews = new ArrayList<ImageView>();
	/**
	 * Only these three buttons are kept as fields, because their visibility changes with the game
	 * type.
	 */
	private MenuButton btnStack, btnBuyChips,  btnSelectTable;
	/**
	 * Player's stack, from the obtain parameter mystack; StackClickListener compares it with
	 * stakes.getMaxStake() and uses it to cap the amount taken to the table.
	 */
	long maxStack;
	int seatCount, raiseStep;
	/**
	 * atTable picks the branch in StackClickListener; showInfo is passed on to
	 * TableSelectPopup.getInstance.
	 */
	boolean atTable, showInfo;
	/**
	 * createRootLayout and updateLayout both reassign this, so it holds whichever screen table was
	 * loaded last.
	 */
	private Hashtable<String, ResourceItem> res;
	TableType stakes;
	private GameType gameType;
	

	/**
	 * On the reuse path, updateLayout runs at once and needs the views and buttons made by
	 * createRootLayout. That branch therefore depends on the cached instance having been laid out
	 * before. A fresh instance gets its layout later, through onOpen.
	 */
	public static GameMenuPopup obtain(TableType stakes, int raiseStep, int seatCount, long mystack, boolean atTable, GameType gameType, Activity context, boolean showInfo){
		GameMenuPopup result;
		if (DisplayBucket.isSupported()){
			result = new GameMenuPopup(stakes, raiseStep, seatCount, mystack, atTable, gameType, showInfo);
		} else {
			if (inst == null){
				inst = new GameMenuPopup(stakes, raiseStep, seatCount, mystack, atTable, gameType, showInfo);
			} else {
				inst.stakes = stakes;
				inst.raiseStep = raiseStep;
				inst.seatCount = seatCount;
				inst.maxStack = mystack;
				inst.atTable = atTable;
				inst.gameType = gameType;
				inst.showInfo = showInfo;
				inst.updateLayout(context);
			}
			result = inst;
		}
		return result;
	}
	
	/**
	 * Drops the cached instance, so the next obtain on the non-bucket path builds a new popup.
	 */
	public static void reset(){
		inst = null;
	}
	
	private GameMenuPopup(TableType stakes, int raiseStep, int seatCount, long mystack, boolean atTable, GameType gameType, boolean showInfo) {
		super();
		this.stakes = stakes;
		this.gameType = gameType;
		this.raiseStep = raiseStep;
		this.seatCount = seatCount;
		this.maxStack = mystack;
		this.atTable = atTable;
		this.showInfo = showInfo;
	}
	
	private void updateLayout(Activity context){
		res = ResourceLoader.getScreenResources(context, ActivityID.iUPopup);
		// overlay.width is subtracted twice from the content height for the three image views
		// below.
		Bounds overlay = res.get("popup_content_overlay").image;
		Bitmap background = ((BitmapDrawable)ResourceLoader.loadPopupDrawable(context,"/Menu/images/game_menu_dark_ground.png")).getBitmap();
		int bg_width = background.getWidth();
		int bg_height = background.getHeight();
		
		if(gameType != GameType.CASH){
			
			// Non-cash height is the first button zone's top offset taken twice plus its height;
			// for example y 20 and height 100 gives 140.
			res = ResourceLoader.getScreenResources(context, ActivityID.iMenu);	
			ResourceItem ceil = res.get("game_menu_button_zone_1");
			bg_height = ceil.image.y * 2 + ceil.image.height;
			
			
		}
		getActiveLayout().getLayoutParams().height = bg_height;
		View dimBg = getContentLayout((BasePopupActivity) context);
		// The outer dim layout is the content height plus the heights of the top-left and
		// bottom-left popup frame bitmaps.
		dimBg.getLayoutParams().height = bg_height + ResourceLoader.loadPopupBitmap(context, "/UniPopup/images/popup_ground_top_left.png").getHeight() + ResourceLoader.loadPopupBitmap(context, "/UniPopup/images/popup_ground_bottom_left.png").getHeight();
		// For example a 140 content height with an overlay width of 10 gives each of these views
		// 140 - 2*10 = 120.
		imageviews.get(0).getLayoutParams().height = bg_height - overlay.width*2;
		imageviews.get(1).getLayoutParams().height = bg_height - overlay.width*2;
		imageviews.get(2).getLayoutParams().height = bg_height - overlay.width*2;
		
		// Visibility is set in both directions because a reused instance may switch between cash
		// and other game types.
		if(gameType != GameType.CASH){
			
			btnStack.setVisibility(View.GONE);		
			btnBuyChips.setVisibility(View.GONE);
			btnSelectTable.setVisibility(View.GONE);
		} else {
			
			btnStack.setVisibility(View.VISIBLE);		
			btnBuyChips.setVisibility(View.VISIBLE);
			btnSelectTable.setVisibility(View.VISIBLE);
		}
		
		
	}
	
	@Override
	public boolean isVisible() {
		return true;
	}

	@Override
	public void onOpen(BasePopupActivity context) {	
		
		
		updateLayout((Activity) context);
	}

	@Override
	public void onClose() {	
		
	}
	
	@Override
	protected RelativeLayout createRootLayout(BasePopupActivity context) {
		res = ResourceLoader.getScreenResources(context, ActivityID.iMenu);	
		
		
		
		int bg_height = 0;
		int bg_width = 0;
		Bitmap background = ((BitmapDrawable)ResourceLoader.loadPopupDrawable(context,"/Menu/images/game_menu_dark_ground.png")).getBitmap();
		
		bg_width = background.getWidth();
		
		RelativeLayout buttonLayout;
		
		// Cash games use the full background bitmap height; other types use the zone-based height,
		// computed the same way as in updateLayout.
		if(gameType == GameType.CASH){
			
			bg_height = background.getHeight();
			
		} else {
			
			ResourceItem ceil = res.get("game_menu_button_zone_1");
			bg_height = ceil.image.y * 2 + ceil.image.height;
			
			
		}
		
		buttonLayout = buildPopup(context, bg_width, bg_height, false, true, null, null, imageviews);
		
		sLog.log("MyLog", "create popup menu...");
		// The buttons go into the active layout, not into the buttonLayout that this method
		// returns.
		RelativeLayout activeLayout = getActiveLayout();
		ResourceLoader.setPopupBackground(activeLayout, "/Menu/images/game_menu_dark_ground.png", context);
			
		Bounds 	btnZone1 = res.get("game_menu_button_zone_1").image;
		
		MenuButton btnHelp = new MenuButton(activeLayout.getContext(),
				res, "/Menu/images/game_menu_btn_icon_help.png", context.getString(R.string.help));
		
		RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(btnZone1.width, btnZone1.height);
		para.setMargins(btnZone1.x, btnZone1.y, 0, 0);
		btnHelp.setLayoutParams(para);
		
		
		
		
		btnHelp.setOnClickListener(new HelpClickListener(this));
		
		activeLayout.addView(btnHelp);
		
		
		
		Bounds 	btnZone2 = res.get("game_menu_button_zone_2").image;
		
		MenuButton btnCombinations = new MenuButton(activeLayout.getContext(),
				res, "/Menu/images/game_menu_btn_icon_combination.png", context.getString(R.string.combinations));
		
		para = new RelativeLayout.LayoutParams(btnZone2.width, btnZone2.height);
		para.setMargins(btnZone2.x, btnZone2.y, 0, 0);
		btnCombinations.setLayoutParams(para);
		
		
		// Bounds of the light popup background; CombinationsClickListener uses them to size the
		// hand-ranking popup.
		Bounds size = ResourceLoader.loadPopup(context, "/Popup/images/popup_light_ground.png");			
		
		btnCombinations.setOnClickListener(new CombinationsClickListener(this, size));
		
		activeLayout.addView(btnCombinations);
		
		
		
		Bounds 	btnZone3 = res.get("game_menu_button_zone_3").image;
		
		MenuButton btnExit = new MenuButton(activeLayout.getContext(),
				res, "/Menu/images/game_menu_btn_icon_exit.png", context.getString(R.string.exit));
		
		para = new RelativeLayout.LayoutParams(btnZone3.width, btnZone3.height);
		para.setMargins(btnZone3.x, btnZone3.y, 0, 0);
		btnExit.setLayoutParams(para);
		
		
		
		
		btnExit.setOnClickListener(new ExitClickListener(this));
		
		activeLayout.addView(btnExit);
		
		
		
		Bounds 	btnZone4 = res.get("game_menu_button_zone_4").image;
		
		// Stored in a field, like btnBuyChips and btnSelectTable, so updateLayout can toggle it
		// later.
		btnStack = new MenuButton(activeLayout.getContext(),
				res, "/Menu/images/game_menu_btn_icon_stack.png", context.getString(R.string.stackcontroll));
		
		para = new RelativeLayout.LayoutParams(btnZone4.width, btnZone4.height);
		para.setMargins(btnZone4.x, btnZone4.y, 0, 0);
		btnStack.setLayoutParams(para);
		
		
		
		
		btnStack.setOnClickListener(new StackClickListener(this));
		
		activeLayout.addView(btnStack);
		
		
		
		Bounds 	btnZone5 = res.get("game_menu_button_zone_5").image;
		
		btnBuyChips = new MenuButton(activeLayout.getContext(),
				res, "/Menu/images/game_menu_btn_icon_buychips.png", context.getString(R.string.buychips));
		
		para = new RelativeLayout.LayoutParams(btnZone5.width, btnZone5.height);
		para.setMargins(btnZone5.x, btnZone5.y, 0, 0);
		btnBuyChips.setLayoutParams(para);
		
		
		btnBuyChips.setOnClickListener(new BuyChipsClickListener(this));
		
		activeLayout.addView(btnBuyChips);
		
		
		
		Bounds 	btnZone6 = res.get("game_menu_button_zone_6").image;
		
		btnSelectTable = new MenuButton(activeLayout.getContext(),
				res, "/Menu/images/game_menu_btn_icon_selecttable.png", context.getString(R.string.selecttable));
		
		para = new RelativeLayout.LayoutParams(btnZone6.width, btnZone6.height);
		para.setMargins(btnZone6.x, btnZone6.y, 0, 0);
		btnSelectTable.setLayoutParams(para);
		
		
		
		
		btnSelectTable.setOnClickListener(new SelectTableClickListener(this));
		
		activeLayout.addView(btnSelectTable);
		
		

		// Only GONE is set here; updateLayout makes these buttons visible again when the game type
		// is cash.
		if (GameType.CASH != gameType) {

			btnStack.setVisibility(View.GONE);		
			btnBuyChips.setVisibility(View.GONE);
			btnSelectTable.setVisibility(View.GONE);
		}
		
		return buttonLayout;
		
		
		
	}
	

	@Override
	protected ButtonClickResult processButtonClick(int buttonID,
			BasePopupActivity parentActivity) {
		// No popup button IDs are handled here; each menu button has its own click listener.
		return null;
	}

	@Override
	public ProcessResult processPacket(PacketInput packet) {
		// Ignores every packet.
		return ProcessResult.WAS_NOT_PROCESSED;
	}

	

	

}
