/*
 * Popup for choosing a table stack, with two modes set by the constructor: a player who is seated,
 * given a seat and stake, or one not yet seated, given a GameTable and seat index.
 * createRootLayout builds a PlayerStackControl for the table and game, places it on a panel sized
 * to the message background and adds a single Yes button whose listener depends on the mode. The
 * listeners read the package-visible table, tableIndex and seat fields directly. Packets and
 * button ids are not handled here; both return null.
 */
package com.app.popup;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import java.util.Map;

import com.app.players.PlayerStackControl;
import com.app.resources.ActivityID;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.server.BasePopupActivity;
import com.app.ui.Bounds;
import com.app.ui.message.ButtonInfo;
import com.app.ui.message.ButtonView;
import com.zenvevel.newPoker.GameTable;
import com.zenvevel.newPoker.R;

import simple_client.paket.model.base.PacketInput;

public class TakeToTablePopup extends PopupBase {

	
	/**
	 * Seated mode: table and tableIndex stay unset, and the Yes button gets the confirm listener.
	 */
	public TakeToTablePopup( long tableId, long gameId, int seat, int stack )
	{
		this.tableId = tableId;
		this.gameId = gameId;
		this.seat = seat;
		this.stake = stack;
		this.seated = true;
	}

	@Override
	public boolean isVisible() 
	{
		return true;
	}
	
	/**
	 * Unseated mode: seat stays 0 and stake stays unset, and the Yes button gets the buy-in
	 * listener.
	 */
	public TakeToTablePopup( long tableId, long gameId, GameTable table, int tableIndex )
	{
		this.tableId = tableId;
		this.gameId = gameId;
		this.table = table;
		this.tableIndex = tableIndex;
		this.seated = false;
	}
	
	
	GameTable table;
	/**
	 * Set in createRootLayout and cleared in onClose.
	 */
	PlayerStackControl players;
	private final long tableId;
	private final long gameId;
	int seat;
	int tableIndex;
	private int stake; 
	private final boolean seated;

	@Override
	protected ButtonClickResult processButtonClick(int buttonID, BasePopupActivity activity) 
	{
		return null;
	}

	@Override
	public ProcessResult processPacket(PacketInput packet) 
	{
		return null;
	}

	@Override
	public void onOpen(BasePopupActivity act) 
	{
		
	}

	@Override
	public void onClose() 
	{

		// Requires createRootLayout to have run since the last close, because players is null
		// otherwise.
		players.savePercent();
		players = null;
	}

	@Override
	protected RelativeLayout createRootLayout(BasePopupActivity activity) 
	{
				
		PlayerStackControl pc = new PlayerStackControl( activity, tableId, gameId);
		this.players = pc;
	   
		ResourceLoader.getScreenResources(activity, ActivityID.iMessage);
		Drawable bgShell = ResourceLoader.loadPopupDrawable(activity, "/Message/images/message_light_ground.png");
		
		
		// The background width sets the width of the popup, of the button row and of the button.
		int mWidth = ((BitmapDrawable)bgShell).getBitmap().getWidth();

		// The popup takes the background bitmap's size; the casts expect a BitmapDrawable.
		RelativeLayout root = createPopup( activity, ((BitmapDrawable)bgShell).getBitmap().getWidth(), ((BitmapDrawable)bgShell).getBitmap().getHeight(), true, true, activity.getString(R.string.taketotable));
		

        getActiveLayout().addView(pc.getRootLayout());

        ResourceLoader.applyBackground(getActiveLayout(), bgShell);
        
        final ButtonInfo YesButton;
        // The seated flag picks the listener: a seated player sends a stack change, while a player
        // not yet seated takes a seat and pays the buy-in.
        if (seated) {
            YesButton = new ButtonInfo( activity.getString( R.string.yes ), ButtonInfo.buttonType.BLUE,
     				new TakeToTableConfirmListener( this, pc )); 
        } else {
            YesButton = new ButtonInfo( activity.getString( R.string.yes ), ButtonInfo.buttonType.BLUE,
    				new TakeToTableBuyInListener( this, pc )); 
        }

        
        Map<String,ResourceItem> ret = ResourceLoader.getScreenResources(activity, ActivityID.iMessage);
        // The message_button_margin Bounds gives the button row height from its height, and its
        // width is reused as the row's bottom margin.
        ResourceItem ri = ret.get("message_button_margin");
        Bounds margin = ri.image;
        

        RelativeLayout view = new RelativeLayout(activity);
		view.setLayoutParams(new RelativeLayout.LayoutParams( mWidth, margin.height ) );

		RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams)view.getLayoutParams();
		rp.setMargins(0, 0, 0, margin.width );
		// Rules 12 and 14 are ALIGN_PARENT_BOTTOM and CENTER_HORIZONTAL, which pin the row to the
		// bottom centre.
		rp.addRule(12);
		rp.addRule(14);
		
		// The button row goes into the content layout, while the stack control went into the
		// active layout.
		getContentLayout(activity).addView( view );

		YesButton.setWidth(mWidth);

        
	    ButtonView _ButtonView = new ButtonView(view.getContext());
	    _ButtonView.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(mWidth, margin.height));
	    ((RelativeLayout.LayoutParams)_ButtonView.getLayoutParams()).setMargins(0, 0, 0, 0);
	    _ButtonView.setButtonInfo(YesButton);
	    view.addView(_ButtonView);

		return root;
	}

}
