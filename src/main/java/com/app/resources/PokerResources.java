package com.app.resources;

/**
 * Names shared by the game-table screens: what a seat shows, and the place ids of the nine-seat layout.
 */
public class PokerResources {

	/**
	 * What an empty or taken seat shows: the sit-down button, the invite button, a player, a lock,
	 * the invited friend's wait timer, or nothing.
	 */
	public enum PlaceType {
		SIT, INVITE, PLAYER, LOCK, FRIEND_WAIT_TIMER, CLEAR
	}

	/**
	 * The nine-seat layout's places, named "x9_" and the seat index; getId gives the place number
	 * its layout keys carry (x9_<id>_player_place, x9_player_<id>_balloon, ...). Seat 0, the
	 * bottom centre, is place 5, and the seats go round from it.
	 */
	public enum PlayerPlaceRes {
		x9_0("5"), x9_1("6"), x9_2("7"), x9_3("8"), x9_4("9"), x9_5("1"), x9_6("2"), x9_7("3"), x9_8("4");

		private final String id;

		PlayerPlaceRes(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}

		/**
		 * The place with the given name, or null for any other.
		 */
		public static PlayerPlaceRes getEnum(String name) {
			for (PlayerPlaceRes e : values()) {
				if (e.name().equals(name)) {
					return e;
				}
			}
			return null;
		}
	}
}
