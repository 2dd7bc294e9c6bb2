/*
 * Converts between seat indexes and the ids of the seat buttons on the game table. Tables of up to
 * five seats use fixed named positions, and larger tables use enum names of the form
 * player_x9_<index>. getPlayerIndexFromButtonId reverses the mapping.
 */
package com.app.players;

import com.app.buttons.BtnIdGameTable;

import simple_client.models.TableSize;

public class PlayerSeatIds {

	/**
	 * On small tables any id outside 0 to 4 leaves the result at -1; on larger tables id 3, for
	 * example, resolves the enum named player_x9_3.
	 */
	public static int getPlayerButtonId(int id, TableSize tableSize) {
		int ret_id = -1;
		if (tableSize.getSize() <= TableSize.FIVE.getSize()) {
			if (id == 0) {
				ret_id = BtnIdGameTable.player_bottom_central_id.getId();
			} else if (id == 1) {
				ret_id = BtnIdGameTable.player_bottom_left_id.getId();
			} else if (id == 2) {
				ret_id = BtnIdGameTable.player_top_left_id.getId();
			} else if (id == 3) {
				ret_id = BtnIdGameTable.player_top_right_id.getId();
			} else if (id == 4) {
				ret_id = BtnIdGameTable.player_bottom_right_id.getId();
			}
		} else {
			ret_id = BtnIdGameTable.getEnum("player_x9_" + String.valueOf(id)).getId();
		}
		return ret_id;
	}
	
	// When set, seat lookups treat incoming ids as button ids and map them to seat indexes.
	public static boolean debugIds = false;

	/**
	 * Larger tables strip the player_x9_ prefix from the enum name and parse the rest, so the
	 * button of player_x9_7 gives 7; on small tables a button id matching no position gives -1.
	 */
	public static int getPlayerIndexFromButtonId(int button_id, TableSize tableSize) {
		int ret_id = -1;
		if (tableSize.getSize() <= TableSize.FIVE.getSize()) {
			if (button_id == BtnIdGameTable.player_bottom_central_id.getId()) {
				ret_id = 0;
			} else if (button_id == BtnIdGameTable.player_bottom_left_id.getId()) {
				ret_id = 1;
			} else if (button_id == BtnIdGameTable.player_top_left_id.getId()) {
				ret_id = 2;
			} else if (button_id == BtnIdGameTable.player_top_right_id.getId()) {
				ret_id = 3;
			} else if (button_id == BtnIdGameTable.player_bottom_right_id.getId()) {
				ret_id = 4;
			}
		} else {
			ret_id = Integer.parseInt(BtnIdGameTable.getEnumFromId(button_id).name().replace("player_x9_", ""));
		}
		return ret_id;
	}

}
