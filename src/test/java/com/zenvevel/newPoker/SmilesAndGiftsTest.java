/*
 * A quick game seats the user, then a second Guest joins the same table as a watcher before any
 * tap, so what the table sends out reaches it. The smile goes out from the top smile button and
 * the gift through the user's own seat; each is checked on the packet the watcher receives.
 */
package com.zenvevel.newPoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.buttons.BtnIdGameTable;
import com.app.ui.PressedImageView;

import org.junit.Test;

import simple_client.models.PlayerState;
import simple_client.paket.model.base.PacketType;
import simple_client.paket.model.game.PacketUserEmotionInput;
import simple_client.paket.model.game.PacketUserGiftInput;
import simple_client.paket.model.tables.AddWatcherToTablePacket;

/** A smile and a gift the user sends from the table reach the others there; the gift is paid in chips. */
public class SmilesAndGiftsTest extends TableTest {

    @Test
    public void smileAndGiftReachTheTable() throws Exception {
        quickGame();
        try (Guest other = new Guest()) {
            other.send(new AddWatcherToTablePacket(table().tableId, table().tableType));
            p.tap(p.activity().findViewById(BtnIdGameTable.top_smile_btn_id.getId()));
            assertTrue(p.waitForText("Smiles", 5000));
            p.tap(p.find(v -> v instanceof PressedImageView && v.getId() == 1));
            PacketUserEmotionInput smile = other.await(PacketType.PACKET_USER_EMOTION);
            assertEquals(me(), smile.getSenderId());
            assertEquals(2, smile.getReceiverId());

            // This is the baseline for the last check: 150 is three times the $ 50 picked,
            // matching the three gift ids expected.
            long chips = PlayerState.getCurrentUser().getTotalChips();
            // Tapping the user's own seat brings up the Gift to all button.
            seat(mySeat());
            assertTrue(p.waitForText("Gift to all", 5000));
            assertTrue(p.click("Gift to all"));
            assertTrue(p.waitForText("Gifts", 5000));
            assertTrue(p.click("$ 50"));
            PacketUserGiftInput gift = other.await(PacketType.PACKET_USER_GIFT);
            assertEquals(me(), gift.getUserId());
            assertEquals(1, gift.getGiftId());
            assertEquals(3, gift.getGiftIds().size());
            assertTrue(p.waitFor(() -> PlayerState.getCurrentUser().getTotalChips() == chips - 150, 5000));
        }
    }
}
