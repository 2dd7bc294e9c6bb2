/*
 * Orders winners by ascending position for PacketGameWinnersInput, and the stored packet is never
 * consulted.
 */
package simple_client.paket.model.game;

import java.util.Comparator;

import simple_client.models.PlayerState;

class WinStagePositionComparator implements Comparator {
	final PacketGameWinnersInput packet;

	WinStagePositionComparator(PacketGameWinnersInput packet) {
		this.packet = packet;
	}

	public int compare(final Object arg1, final Object arg2) {
		return compareByWinStage((PlayerState) arg1, (PlayerState) arg2);
	}

	public int compareByWinStage(final PlayerState h1, final PlayerState h2) {

		// Positions 2 and 5 give -3, which places 2 first.
		return h1.getPosition() - h2.getPosition();
	}
}
