/*
 * Decodes a tournament result. read takes the tournament id, sequence, level, prize, buy-in,
 * player count, own position and a finished byte that counts as true only when it equals 1. It
 * then reads winnerCount entries of position, prize and name, which become TournamentWinEntry
 * objects sorted by ascending position. The getWinner lookups take a 1-based place and return null
 * when it exceeds the number of entries.
 */
package simple_client.paket.model.game;

import com.app.main.sLog;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class PacketTournamentWinInfoInput extends PacketInput implements Serializable, SequencedPacket {

	private int tournamentId;
	private int sequence;
	private short level;
	private long prize;
	private long buyIn;
	private byte playerCount;
	private byte myPosition;
	private boolean finished;
	private byte winnerCount;
	private ArrayList<TournamentWinEntry> winners = new ArrayList<TournamentWinEntry>();

	@Override
	public void read(DataInputStream in) throws IOException {
		this.tournamentId = in.readInt();
		this.sequence = in.readInt();
		this.level = in.readShort();
		this.prize = in.readLong();
		this.buyIn = in.readLong();
		this.playerCount = in.readByte();
		this.myPosition = in.readByte();
		this.finished = (in.readByte() == 1);
		this.winnerCount = in.readByte();
		// The local prize inside the loop shadows the field, so the field keeps the header prize.
		for (int i = 0; i < winnerCount; ++i) {
			byte position = in.readByte();
			long prize = in.readLong();
			String name = readString(in);
			
			winners.add(new TournamentWinEntry(this, position, prize, name));
		}

		Collections.sort(this.winners, new TournamentWinComparator(this));
	}

	@Override
	public PacketType getType() {
		return PacketType.PACKET_TOURNAMENT_WIN_INFO;
	}

	@Override
	public int getSequence() {
		return sequence;
	}

	public long getPrize() {
		return prize;
	}

	public boolean isFinished() {
		return this.finished;
	}

	public long getBuyIn() {
		return this.buyIn;
	}

	/**
	 * pos is 1-based: pos 1 maps to winners.get(0), which after sorting is the entry with the
	 * lowest position. With 3 entries, pos 4 returns null.
	 */
	public Byte getWinnerId(byte pos) {
		if(pos > winners.size()){
			return null;
		}else {
			TournamentWinEntry e = winners.get(pos - 1);

			return e == null ? null : e.getPosition();
		}		
	}
	public String getWinnerName(byte pos) {
		

		if(pos > winners.size()){
			return null;
		}else {
			TournamentWinEntry e = winners.get(pos - 1);

			// An empty name is returned as three dashes.
			return e == null ? null : (e.getName().length() == 0 ? "---" : e.getName());
		}		
	}

	public Long getWinnerPrize(byte pos) {

		sLog.log("+++++++++++++++", pos + " " + this.winners.size());

		if(pos > winners.size()){
			return null;
		}else {
			TournamentWinEntry e = winners.get(pos - 1);

			return e == null ? null : e.getPrize();
		}
	}

}
