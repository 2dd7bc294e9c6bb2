/*
 * Sorts TournamentWinEntry objects by ascending position with an explicit three-way comparison, so
 * PacketTournamentWinInfoInput can look winners up by place; the info field is not consulted.
 */
package simple_client.paket.model.game;

import java.util.Comparator;

public class TournamentWinComparator implements Comparator {
	final PacketTournamentWinInfoInput info;

	public TournamentWinComparator(PacketTournamentWinInfoInput info) {
		this.info = info;
	}

	public int compare(final Object arg1, final Object arg2) {
		return compareByPosition((TournamentWinEntry) arg1, (TournamentWinEntry) arg2);
	}

	public int compareByPosition(final TournamentWinEntry h1, final TournamentWinEntry h2) {
		// Returns 1, 0 or -1 rather than a difference; for example positions 3 and 1 give 1, which
		// places 1 first.
		return h1.getPosition() > h2.getPosition() ? 1 : (h1.getPosition() == h2.getPosition() ? 0 :  -1);
	}
	
}
