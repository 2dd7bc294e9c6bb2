/*
 * Decodes the end-of-hand winners packet. read takes five card bytes, a winner count, the sequence
 * and the win stage, then count records. Each record becomes a PlayerState with bet, winnings,
 * bankroll, seat, position and timestamp, plus hole cards when both are known. The list is then
 * sorted by WinStagePositionComparator into ascending position, and checkSortedByStage throws an
 * Error if any neighbouring pair is out of order. allPlayersActive and the getters read the result
 * after read has run.
 */
package simple_client.paket.model.game;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import simple_client.models.Card;
import simple_client.models.PlayerState;
import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class PacketGameWinnersInput extends PacketInput implements SequencedPacket {
	private byte count;
	private int sequence;
	private byte winStage;
	private byte[] cards;
	/**
	 * Created once per instance; read adds to it and does not clear it, and getWinners returns
	 * this same list.
	 */
	private ArrayList<PlayerState> winners = new ArrayList<PlayerState>();

	@Override
	public void read(DataInputStream in) throws IOException {
		String dbg = "";
		this.cards = new byte[5];
		// -1 marks an empty card slot, which is kept as a raw byte and never converted.
		for (int c = 0; c < 5; ++c) {
			this.cards[c] = in.readByte();

			if (this.cards[c] != -1) {
				dbg += Card.fromIndex(this.cards[c]).toString();
			} else
				dbg += "-1";

		}

		this.count = in.readByte();
		this.sequence = in.readInt();
		this.winStage = in.readByte();
		// Each record is 4 + 1 + 1 + 1 + 8 + 8 + 8 + 1 = 32 bytes: bet, two card indexes,
		// position, timestamp, winnings, bankroll and seat. A zero or negative count reads no
		// records.
		for (int i = 0; i < this.count; ++i) {
			int bet = in.readInt();
			byte card1 = in.readByte();
			byte card2 = in.readByte();
			byte position = in.readByte();

			long timestamp = in.readLong();
			PlayerState u = new PlayerState();
			u.setTotalWinnings(in.readLong());
			u.setBankroll(in.readLong());
			u.setBet(bet);
			u.setSeat(in.readByte());

			// Hole cards are set only when both indexes are known, so a single -1 leaves the
			// player without hole cards; allPlayersActive relies on this.
			if (card1 != -1 && card2 != -1) {
				u.setHoleCards(Card.fromIndex(card1), Card.fromIndex(card2));
			}
			
			u.setPosition(position);
			u.setTimestamp(timestamp);
			this.winners.add(u);

		}

		Collections.sort(this.winners, new WinStagePositionComparator(this));

		checkSortedByStage();
	}

	private void checkSortedByStage() {
		PlayerState oldU = null;
		for (PlayerState newU : this.winners) {
			if (oldU == null) {
				oldU = newU;
				continue;
			} else {
				if (oldU.getPosition() > newU.getPosition()) {
					throw new Error("oldU.getWinStagePosition()=" + oldU.getPosition() + "  newU.getWinStagePosition()="
							+ newU.getPosition());
				}
				oldU = newU;
			}

		}
	}

	@Override
	public int getSequence() {
		return this.sequence;
	}

	@Override
	public PacketType getType() {
		return PacketType.PACKET_GAME_WINNERS;
	}

	public byte[] getCards() {
		return this.cards;
	}

	public ArrayList<PlayerState> getWinners() {
		return this.winners;
	}

	@Deprecated
	public byte getWinStage() {
		return this.winStage;
	}

	/**
	 * @return true if none of the winners has hole cards
	 */
	public boolean allPlayersActive() {
		boolean res = true;
		for (PlayerState u : this.winners) {
            if (u.hasHoleCards()) {
                //This way we check if we have hole cards from this user..
				res = false;
				break;
			}
		}
		return res;
	}

}
