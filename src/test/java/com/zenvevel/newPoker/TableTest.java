package com.zenvevel.newPoker;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.app.buttons.BtnIdGameTable;
import com.app.helper.GameTableStatusManager;
import com.app.ui.LockableScrollView;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import simple_client.models.PlayerState;
import simple_client.models.TableSize;
import simple_client.paket.model.a.PacketInvitePlayerToTable;
import simple_client.paket.model.base.PacketType;
import simple_client.paket.model.social.InviteAction;
import simple_client.paket.model.social.PacketInviteFriendRequest;
import simple_client.paket.model.tables.TableFullInfoInput;

/** The table jobs' tests: the program from its start against the stand-in, driven at the table as a user would. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class TableTest {

    /** Seat buttons of the five-seat table, by seat index. */
    private static final BtnIdGameTable[] SEATS = {BtnIdGameTable.player_bottom_central_id, BtnIdGameTable.player_bottom_left_id,
            BtnIdGameTable.player_top_left_id, BtnIdGameTable.player_top_right_id, BtnIdGameTable.player_bottom_right_id};

    protected Program p;

    @After
    public void close() {
        p.close();
    }

    /** Starts the program and waits for its lobby, where the new user takes the daily bonus offered. */
    protected void lobby() throws Exception {
        p = new Program().launch();
        assertTrue(p.waitForActivity(LobbyActivity.class, 30000));
        assertTrue(p.waitForText("Take", 10000));
        p.click("Take");
    }

    /** From the lobby's quick game (started first when not yet) to the table, where the user is dealt in. */
    protected void quickGame() throws Exception {
        if (p == null) {
            lobby();
        }
        assertTrue(p.click("Quick game"));
        assertTrue(p.waitForActivity(GameTable.class, 15000));
        assertTrue(p.waitFor(() -> menu("Fold") != null, 20000));
    }

    /** The friend-to-be asks for friendship; the user accepts in the program's request popup. */
    protected void befriend(Guest friend) throws Exception {
        friend.send(new PacketInviteFriendRequest(me(), InviteAction.INVITE));
        assertTrue(p.waitForText("Friend request", 10000));
        assertTrue(p.click("Yes"));
        assertTrue(p.waitForText("You are now friends with " + friend.nick + ".", 5000));
        assertTrue(p.click("Yes"));
        friend.await(PacketType.PACKET_INVITE_FRIEND);
    }

    /** The friend at this table invites the user to the seat; the user accepts and comes to watch the table. */
    protected void acceptInvitation(Guest friend, TableFullInfoInput table, int seat) throws Exception {
        befriend(friend);
        friend.send(new PacketInvitePlayerToTable(friend.id, friend.nick, me(), table.getTableId(), (byte) seat,
                table.getTable(), TableSize.FIVE, table.getSpeed()));
        assertTrue(p.waitForText("Accept", 10000));
        assertTrue(p.click("Accept"));
        assertTrue(p.waitForActivity(GameTable.class, 10000));
        assertTrue(p.waitForText(friend.nick, 10000));
    }

    protected GameTable table() {
        return (GameTable) p.activity();
    }

    protected int me() {
        return PlayerState.getCurrentUser().getUserId();
    }

    /** The label of the action bar's button with this text, or null when the bar does not show it. */
    protected View menu(String text) {
        for (View view : p.views(text)) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            if (at[1] > 400) {
                return view;
            }
        }
        return null;
    }

    /** Waits for the action bar's button and taps it. */
    protected void press(String text) {
        assertTrue(text + " not offered: " + p.texts(), p.waitFor(() -> menu(text) != null, 20000));
        p.tap(menu(text));
    }

    /** Waits for the user's turn: the bar offers a bet or a raise. */
    protected void turn() {
        assertTrue("no turn: " + p.texts(), p.waitFor(() -> menu("Bet") != null || menu("Raise") != null, 30000));
    }

    /** On the user's turn, taps the bar's button with this text. */
    protected void act(String text) {
        turn();
        press(text);
    }

    /** On the user's turn, calls, or checks when there is nothing to call. */
    protected void callOrCheck() {
        turn();
        press(menu("Call") != null ? "Call" : "Check");
    }

    /** True when a shown text starts with the beginning given. */
    protected boolean shows(String beginning) {
        for (String text : p.texts()) {
            if (text.startsWith(beginning)) {
                return true;
            }
        }
        return false;
    }

    /** Drags the shown raise slider to the share of its travel given and taps the amount to place the raise. */
    protected void raise(double share) {
        slide(share);
        p.tap(raiseAmount().getChildAt(0));
    }

    /** Drags the shown raise slider to the share of its travel given: 0 the least raise, 1 the most. */
    protected void slide(double share) {
        ViewGroup menu = (ViewGroup) raiseAmount().getParent().getParent().getParent();
        View zone = menu.getChildAt(menu.getChildCount() - 1);
        int[] at = new int[2];
        zone.getLocationInWindow(at);
        float x = at[0] + zone.getWidth() / 2f;
        float y = at[1] + zone.getHeight() * (float) (1 - share);
        View root = p.activity().getWindow().getDecorView();
        long time = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, at[1] + zone.getHeight() - 1, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The shown raise menu's amount: the image that places the raise, and the label over it. */
    protected ViewGroup raiseAmount() {
        View scroller = null;
        for (View view : p.views((String) null)) {
            if (view instanceof LockableScrollView && view.isShown()) {
                scroller = view;
            }
        }
        return (ViewGroup) ((ViewGroup) ((ViewGroup) scroller).getChildAt(0)).getChildAt(0);
    }

    /** The index of the seat the user holds. */
    protected int mySeat() throws ReflectiveOperationException {
        return mine().getPlace();
    }

    /** The user as the table's program holds them: seat, stack, bet and cards. */
    protected PlayerState mine() throws ReflectiveOperationException {
        Field players = GameTable.class.getDeclaredField("tableManager");
        players.setAccessible(true);
        return ((GameTableStatusManager) players.get(table())).getUser(me());
    }

    /** Taps the seat with this index. */
    protected void seat(int index) {
        p.tap(p.activity().findViewById(SEATS[index].getId()));
    }
}
