/*
 * Decodes the main game-state packet for a hand. read consumes, in order, a fixed header (type,
 * sequence, stage, amount, pot, start and end times, two hole-card indexes), a flag byte that it
 * unpacks into six booleans, five card bytes stored in playerCards, actionCount per-player records
 * and, when the mask flag is set, a player mask. The records become PlayerState objects sorted by
 * PlayerOrderComparator, which orders them by ascending time left. getPlayersToDealCards turns the
 * mask into a per-seat boolean array, and the getters are only meaningful after read has run.
 */
package simple_client.paket.model.game;

import com.app.main.sLog;
import com.zenvevel.newPoker.MyApp;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import simple_client.models.Card;
import simple_client.models.PlayerAction;
import simple_client.models.PlayerState;
import simple_client.models.StagesOfTheGame;
import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class PacketGameInput extends PacketInput implements SequencedPacket {

	private int sequence;
	private boolean hasPlayerMask;
	private boolean allIn;
	private boolean showCards;
	private boolean folded;
	private boolean dealer;
	private boolean winner;

	public boolean isAllIn() {
		return allIn;
	}

	public byte getStageNumber() {
		return stageNumber;
	}

	public boolean isFolded() {
		return folded;
	}

	private byte type;

	private byte firstCard;
	private byte secondCard;
	private byte stageNumber;

	/**
	 * A negative index means the card is unknown, so firstCard 12 with secondCard -1 returns
	 * false.
	 */
	public boolean hasBothCards() {
		if (this.firstCard < 0) {
			return false;
		}
		if (this.secondCard < 0) {
			return false;
		}
		return true;
	}

	private short playerMask;

	private int amount;
	private long pot;

	private StagesOfTheGame stage;
	private byte[] playerCards;
	private long startTime;
	private long endTime;
	private byte actionCount;
	private List<PlayerState> actions;

	public long getPot() {
		return this.pot;
	}

	@Override
	public void read(DataInputStream in) throws IOException {
		this.type = in.readByte();
		this.sequence = in.readInt();
		this.stage = StagesOfTheGame.get(in.readByte());
		this.stageNumber = in.readByte();
		this.amount = in.readInt();
		this.pot = in.readLong();
		this.startTime = in.readLong();
		this.endTime = in.readLong();

		this.firstCard = in.readByte();
		this.secondCard = in.readByte();

		// Bit layout: 1 means a player mask follows, 2 all-in, 4 dealer, 8 folded, 16 winner, 32
		// show cards; for example flag 10 (8 + 2) sets only folded and allIn.
		byte flag = in.readByte();

		this.hasPlayerMask = (flag & 1) == 1;
		this.allIn = (flag & 2) == 2;
		this.dealer = (flag & 4) == 4;
		this.folded = (flag & 8) == 8;
		this.winner = (flag & 16) == 16;
		this.showCards = (flag & 32) == 32;

		String dbg = "";
		this.playerCards = new byte[5];
		// Exactly five bytes are read; -1 marks an empty slot and is never passed to
		// Card.fromIndex.
		for (int f = 0; f < 5; ++f) {
			this.playerCards[f] = in.readByte();

			if (this.playerCards[f] != -1) {
				dbg += Card.fromIndex(this.playerCards[f]).toString();
			} else
				dbg += "-1";

		}

		actionCount = in.readByte();

		// Checks the hole cards by converting both through Card.fromIndex; any failure is reported
		// and rethrown as an Error carrying both raw indexes, which aborts the decode. The check
		// runs only when firstCard is positive, so indexes 0 and -1 skip it.
		if (this.firstCard > 0) {

			try {
				Card.fromIndex(this.firstCard).toString();
				Card.fromIndex(this.secondCard).toString();

			} catch (Exception e) {
				MyApp.reportException(e);
				throw new Error("user_card1=" + this.firstCard + " user_card2=" + this.secondCard, e);
			}
		}

		// Each record is 4 + 1 + 8 + 8 + 1 = 22 bytes, read as bet, seat, time left, total
		// winnings and last action.
		PlayerState st[] = new PlayerState[actionCount];

		for (int a = 0; a < actionCount; ++a) {
			// Player Bet

			st[a] = new PlayerState();

			st[a].setBet(in.readInt());

			st[a].setSeat(in.readByte());
			// Time Left
			st[a].setTimeLeft(in.readLong());
			// Total Winnings
			st[a].setTotalWinnings(in.readLong());

			st[a].setLastAction(PlayerAction.getValue(in.readByte()));
		}

		// The mask's two bytes are present only when flag bit 1 is set; otherwise playerMask keeps
		// its current value, which is 0 on a fresh instance.
		if (hasPlayerMask) {
			this.playerMask = in.readShort();
		}

		actions = sortByPosition(st);
	}

	/**
	 * Seat i is dealt when bit i+1 of playerMask is set; for example mask 6 (binary 110) with 3
	 * players gives {true, true, false}. The mask and each seat's result are logged.
	 */
	public boolean[] getPlayersToDealCards(int totalPlayers) {
		boolean[] res = new boolean[totalPlayers];

		sLog.log("getPlayersToDealCards", "===================================" + playerMask);
		for (int i = 0; i < totalPlayers; ++i) {
			if ((playerMask & (2 << i)) == (2 << i)) {
				res[i] = true;
			} else
				res[i] = false;

			sLog.log("getPlayersToDealCards", "getPlayersToDealCards=" + i + ":" + res[i]);
		}

		return res;
	}

	@Override
	public PacketType getType() {
		return PacketType.PACKET_GAME;
	}

	public byte getFirstCard() {
		return firstCard;
	}

	public byte getSecondCard() {
		return secondCard;
	}

	public StagesOfTheGame getStage() {
		return stage;
	}

	public int getAmount() {
		return amount;
	}

	public byte[] getPlayerCards() {
		return playerCards;
	}

	public boolean isShowCards() {
		return showCards;
	}

	public List<PlayerState> getActions() {
		return actions;
	}

	public long getStartTime() {
		return startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	/**
	 * Arrays.asList returns a fixed-size list backed by pp, so Collections.sort reorders the array
	 * itself and callers cannot add or remove actions from the result.
	 */
	private List<PlayerState> sortByPosition(PlayerState[] pp) {

		List<PlayerState> res = Arrays.asList(pp);

		Collections.sort(res, new PlayerOrderComparator(this));

		return res;
	}

	public boolean hasPlayerMask() {
		return hasPlayerMask;
	}

	public boolean isWinner() {
		return winner;
	}

	public boolean isDealer() {
		return dealer;
	}

	public byte getType2() {
		return type;
	}

	@Override
	public int getSequence() {
		return sequence;
	}
}
