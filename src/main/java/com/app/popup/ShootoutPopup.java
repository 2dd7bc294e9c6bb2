/*
 * Registration popup for a shoot-out tournament: it puts a ShootoutView on a panel sized to its
 * background and sends each stage choice either to a direct table start or to a market purchase.
 * forTour turns the one-based tour into a zero-based one and, when caching is on and
 * DisplayBucket.isSupported() is false, reuses a single static instance, updating its tour and
 * view in place. onStageSelected starts the stage directly when the bankroll covers the buy-in,
 * and otherwise buys stage 2 or 3 through ShopPopup. processPacket sends purchase results to
 * onPurchaseFinish, which starts the bought stage through startStage.
 */
package com.app.popup;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.RelativeLayout;

import com.app.helper.ActivityLauncher;
import com.app.helper.GameStartType;
import com.app.main.DisplayBucket;
import com.app.main.sLog;
import com.app.resources.ResourceLoader;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.server.SocketConnection;
import com.app.ui.scroller.ShootoutView;
import com.zenvevel.newPoker.R;

import simple_client.models.GameType;
import simple_client.models.PlayerState;
import simple_client.models.TableSize;
import simple_client.models.TableSpeed;
import simple_client.models.TableType;
import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.billing.AndroidMarketInput;
import simple_client.paket.model.billing.PacketUserMarketPurchaseInput;
import simple_client.paket.model.billing.PurchaseType;

public class ShootoutPopup extends PopupBase
{

    /**
     * The constructor is private, so instances come only from forTour; minChips is fixed at 8000,
     * the same value used as the buy-in in onStageSelected and passed to ShootoutView.
     */
    private ShootoutPopup(byte tour)
    {
        minChips = 8000;
        this.tour = tour;
        sLog.print((new StringBuilder()).append("shootout create tour=").append(tour).toString());
    }

    /**
     * Turning the cache off also drops the cached instance, so the next forTour builds a fresh
     * popup; turning it on keeps whatever is already cached.
     */
    public static void setCacheEnabled(boolean enbabled)
    {
        cacheEnabled = enbabled;
        if(!cacheEnabled)
            instance = null;
    }

    public static ShootoutPopup forTour(byte tour)
    {
        // tours are kept zero-based internally
        byte internal = (byte)(tour - 1);
        ShootoutPopup result;
        // There are three cases: with the cache off a new popup is built and the cache is cleared;
        // with DisplayBucket supported a new popup is always built and the cache is left alone;
        // otherwise one cached popup is created once and reused. For example, forTour(3) stores
        // tour 2.
        if(!cacheEnabled)
        {
            instance = null;
            result = new ShootoutPopup(internal);
        } else
        if(DisplayBucket.isSupported())
        {
            result = new ShootoutPopup(internal);
        } else
        {
            if(instance == null)
            {
                instance = new ShootoutPopup(internal);
            } else
            {
                // shootoutView is assigned only in createRootLayout, so this reuse path expects
                // the cached popup to have been laid out at least once.
                instance.tour = internal;
                instance.shootoutView.setTour(internal);
                sLog.print((new StringBuilder()).append("shootout from cache tour=").append(internal).toString());
            }
            result = instance;
        }
        return result;
    }

    public static void clearInstance()
    {
        instance = null;
    }

    public void onOpen(BasePopupActivity activity)
    {
    }

    public void onClose()
    {
    }

    public boolean isVisible()
    {
        return true;
    }

    public ProcessResult processPacket(PacketInput packet)
    {
        sLog.log("PopupTableShootout", (new StringBuilder("getPacketType=")).append(packet.getType()).toString());
        // Every packet is logged, and WAS_NOT_PROCESSED is returned in every case, including the
        // two packet types acted on here.
        switch(packet.getType())
        {
        case PACKET_ANDROID_MARKET:
            // Market packets go to ShopPopup with the current activity and a null third argument.
            ShopPopup.onMarketPacketReceived((AndroidMarketInput)packet, (BasePopupActivity)AppContextHolder.getContext(), null);
            break;

        case PACKET_USER_MARKET_PURCHASE:
            onPurchaseFinish((PacketUserMarketPurchaseInput)packet);
            break;

        default:
            break;
        }
        return ProcessResult.WAS_NOT_PROCESSED;
    }

    private void onPurchaseFinish(PacketUserMarketPurchaseInput packet)
    {
        // Waiting is cleared before the result is checked, so it ends on success and on error
        // alike.
        ShopPopup.setWaiting(false, (BasePopupActivity)AppContextHolder.getContext());
        sLog.log("PopupTableShootout", (new StringBuilder("onPurchaseFinish=")).append(packet.getPurchaseType()).append(" ErrorType=").append(packet.getErrorType()).toString());
        if(packet.getErrorType() == PacketUserMarketPurchaseInput.ErrorType.OK)
        {
            // With an OK result only stage 2 and stage 3 purchases are expected; any other
            // purchase type throws an Error.
            if(packet.getPurchaseType() == PurchaseType.TOURNAMENT_SHOOT_OUT_STAGE_2)
                startStage((byte)2);
            else
            if(packet.getPurchaseType() == PurchaseType.TOURNAMENT_SHOOT_OUT_STAGE_3)
                startStage((byte)3);
            else
                throw new Error("");
        } else
        {
            // Any error type other than OK is shown as the no-money dialog.
            ShopPopup.showNoMoneyDialog();
        }
    }

    protected RelativeLayout createRootLayout(BasePopupActivity activity)
    {
        Bitmap bg;
        // The background bitmap's width and height set the popup size; the cast expects the loader
        // to return a BitmapDrawable.
        bg = ((BitmapDrawable)ResourceLoader.loadPopupDrawable(activity,
                    "/TableShootout/images/sng_tableselect_ground.png")).getBitmap();
        RelativeLayout root = createPopup(activity, bg.getWidth(), bg.getHeight(), false, true,
                (activity.getString(R.string.shootoutregistration)));
        sLog.log("MyLog", "create popup shootout...");
        // The view receives 8000, this popup and the zero-based tour; this is the only place
        // shootoutView is set.
        shootoutView = new ShootoutView(activity, 8000, this, tour, 100, 500);
        getActiveLayout().addView(shootoutView);
        return root;
    }

    protected ButtonClickResult processButtonClick(int buttonID, BasePopupActivity activity)
    {
        return null;
    }

    private void startStage(byte stageIndex)
    {
        // shoot-out table types are numbered from 2000 by stage
        TableType ttt = TableType.findById((short)(2000 + stageIndex));
        // For example, stage 3 looks up id 2003; an unknown id reports NO_TABLE_TYPE and nothing
        // is launched.
        if(ttt == null)
        {
            ((BasePopupActivity)AppContextHolder.getContext()).showConnectionError(SocketConnection.ConnectionError.NO_TABLE_TYPE);
        } else
        {
            // A type that is found but is not SHOOT_OUT throws an Error instead of starting a
            // table.
            if(ttt.getGameType() != GameType.SHOOT_OUT)
                throw new Error("must be SHOUT_OUT");
            // Starts an automatic nine-seat table at normal speed on the current server.
            ActivityLauncher.startNewOrAutoTable(GameStartType.game_type_auto, ttt, TableSize.NINE, TableSpeed.NORMAL, 
                    (BasePopupActivity)AppContextHolder.getContext(), SocketConnection.getServerId());
        }
    }

    public void onStageSelected(byte selectedStage)
    {
        BasePopupActivity activity = (BasePopupActivity)AppContextHolder.getContext();
        byte currentStage = PlayerState.getInstance().getShootOutLevel();
        // A player may directly enter the stage they are at, and a player at level 0 may enter
        // stage 1; any other choice goes to purchase. For example, level 1 choosing stage 2 buys
        // stage 2.
        if(currentStage == selectedStage || (currentStage == 0 && selectedStage == 1))
        {
            // The buy-in is 8000 at level 0 or 1 and 0 from level 2 upward; for example, level 0
            // choosing stage 1 with a bankroll of 5000 fails 5000 >= 8000 and shows the no-money
            // popup.
            long buyin = currentStage <= 1 ? 8000L : 0L;
            if(PlayerState.getInstance().getBankroll() >= buyin)
            {
                startStage(selectedStage);
            } else
            {
                activity.addPopup(PopupMessage.showNoMoneyTable(activity));
            }
        } else
        {
            PurchaseType ptype;
            // Only stages 2 and 3 can be bought; any other value, such as level 2 choosing stage
            // 1, throws an Error.
            if(selectedStage == 2)
                ptype = PurchaseType.TOURNAMENT_SHOOT_OUT_STAGE_2;
            else
            if(selectedStage == 3)
                ptype = PurchaseType.TOURNAMENT_SHOOT_OUT_STAGE_3;
            else
                throw new Error((new StringBuilder()).append("stageId=").append(selectedStage).toString());
            // Requests one unit of the stage purchase; the matching purchase packet is handled by
            // onPurchaseFinish, which starts stage 2 or 3.
            ShopPopup.tryToBuy(1, ptype, activity);
        }
    }

    private ShootoutView shootoutView;
    private byte tour;
    private final int minChips;
    /**
     * The cached popup reused by forTour; clearInstance and disabling the cache both reset it to
     * null.
     */
    private static ShootoutPopup instance = null;
    /**
     * Caching is on by default.
     */
    private static boolean cacheEnabled = true;

}
