package com.zenvevel.newPoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

import com.app.helper.GameStartType;

/**
 * A start with a table stored from the last session goes back to that table, in reconnect mode,
 * where the hand the user was dealt in shows the user's two cards (the first one card 0).
 */
public class RejoinTableTest extends TableTest {

    @Test
    public void startRejoinsTheStoredTable() throws Exception {
        lobby();
        p.server.dealUserFirst(0);
        quickGame(); // the table the user sits at is stored, as GameTable stores it
        press("Fold");

        p.restart();
        assertTrue(p.waitForActivity(GameTable.class, 30000));
        assertEquals(GameStartType.game_type_reconnect, p.activity().getIntent().getSerializableExtra(GameStartType.getStringKey()));
        // the table's players, seated by the stand-in, and the user's cards
        assertTrue(p.waitForText("Alex", 10000));
        assertTrue(p.waitFor(() -> shown("deck1") != null && shown("deck2") != null, 3000));
    }

    /** The card the table shows the user in this place of its card panel ("deck1", "deck2"), or null. */
    private Object shown(String place) {
        Object owner = table();
        try {
            for (String name : new String[] {"playersManager", "cardPanel", place}) {
                Field field = owner.getClass().getDeclaredField(name);
                field.setAccessible(true);
                owner = field.get(owner);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return owner;
    }
}
