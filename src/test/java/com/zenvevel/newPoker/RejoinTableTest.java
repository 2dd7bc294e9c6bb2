package com.zenvevel.newPoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.app.helper.AppPreferences;
import com.app.helper.GameStartType;

import simple_client.models.TableSize;
import simple_client.models.TableSpeed;
import simple_client.models.TableType;

/** J3: a start with a table stored from the last session goes back to that table, in reconnect mode. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RejoinTableTest {

    @Test
    public void startRejoinsTheStoredTable() throws Exception {
        Program program = new Program().launch();
        assertTrue(program.waitForActivity(LobbyActivity.class, 30000));
        // the table the session was at, stored as GameTable stores it (the stand-in's table 1, on server 1)
        AppPreferences.savePlayingTable(1, TableType.findById((short) 1), TableSize.FIVE, TableSpeed.NORMAL, false, program.activity(), 1);

        program.restart();
        assertTrue(program.waitForActivity(GameTable.class, 30000));
        assertEquals(GameStartType.game_type_reconnect, program.activity().getIntent().getSerializableExtra(GameStartType.getStringKey()));
        // the table's players, seated by the stand-in
        assertTrue(program.waitForText("Alex", 10000));
        program.close();
    }
}
