/*
 * Orders PlayerState records by ascending time left for PacketGameInput.sortByPosition; the stored
 * packet plays no part in the comparison.
 */
package simple_client.paket.model.game;

import java.util.Comparator;

import simple_client.models.PlayerState;

class PlayerOrderComparator implements Comparator {
	final PacketGameInput packet;

	PlayerOrderComparator(PacketGameInput packet) {
		this.packet = packet;
	}

	public int compare(final Object arg1, final Object arg2) {
		return compareByOrder((PlayerState) arg1, (PlayerState) arg2);
	}

	public int compareByOrder(final PlayerState h1, final PlayerState h2) {

		// The result is negative when h1 has less time left; for example 3000 against 5000 gives
		// -2000.
		return (int) (h1.getTimeLeft() - h2.getTimeLeft());
	}
}
