/*
 * Immutable record of one tournament place, holding the position, prize and name read by
 * PacketTournamentWinInfoInput plus a reference to that packet; its getters are final and
 * package-private.
 */
package simple_client.paket.model.game;

import java.io.Serializable;

class TournamentWinEntry implements Serializable {

	final PacketTournamentWinInfoInput info;
	private final byte position;
	private final long prize;
	private final String name;

	TournamentWinEntry(PacketTournamentWinInfoInput info, byte position, long prize, String name) {
		super();
		this.info = info;
		this.position = position;
		this.prize = prize;
		this.name = name;
	}

	final byte getPosition() {
		return position;
	}

	final long getPrize() {
		return prize;
	}

	final String getName() {
		return name;
	}

	
}
