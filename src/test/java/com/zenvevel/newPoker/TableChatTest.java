/*
 * After a quick game, a second Guest watches the same table. The user's line is typed into the
 * chat panel and sent, and the other's line comes as a chat packet that the watcher sends.
 */
package com.zenvevel.newPoker;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.app.ui.chat.ChatPanel2;

import org.junit.Test;

import simple_client.paket.model.game.PacketGameTableChatOutput;
import simple_client.paket.model.tables.AddWatcherToTablePacket;

/** The table chat sends the user's line to the table and shows the others' and the dealer's lines. */
public class TableChatTest extends TableTest {

    @Test
    public void chatLinesGoToTheTable() throws Exception {
        quickGame();
        try (Guest other = new Guest()) {
            other.send(new AddWatcherToTablePacket(table().tableId, table().tableType));
            // The String cast picks the views overload that takes a text rather than a class.
            for (View view : p.views((String) null)) {
                if (view instanceof ChatPanel2) {
                    p.tap(view);
                }
            }
            assertTrue(p.waitForText("Send", 5000));
            for (View view : p.views((String) null)) {
                if (view instanceof EditText) {
                    ((EditText) view).setText("Good luck");
                }
            }
            assertTrue(p.click("Send"));
            assertTrue(p.waitForText("Guest1000: Good luck", 5000));
            // The line already carries the watcher's nick, and that full text is what the screen
            // is checked for.
            other.send(new PacketGameTableChatOutput(other.id, 0xffffff00, table().tableId, other.nick + ": Thanks"));
            assertTrue(p.waitForText(other.nick + ": Thanks", 5000));
        }
    }
}
