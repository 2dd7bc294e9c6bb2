/*
 * Decodes a full table snapshot in one pass: a fixed header, five raw board card bytes, the pot,
 * two optional pocket cards and then playerCount player records turned into PlayerState objects.
 * The field order must match the server's layout exactly, because every field is read at a fixed
 * width in sequence. After read, the getters expose the decoded values, and the THINKING helpers
 * scan the players list to find who is acting.
 */
package simple_client.paket.model.tables;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import simple_client.models.Card;
import simple_client.models.PlayerAction;
import simple_client.models.PlayerState;
import simple_client.models.PlayerStatus;
import simple_client.models.StagesOfTheGame;
import simple_client.models.TableSpeed;
import simple_client.models.TableType;
import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class TableFullInfoInput extends PacketInput {
	private byte tablePosition;

	private int tableId;

	private TableType table;

	private TableSpeed speed;

	private long smallBlind;

	private long bigBlind;

	private long ante;

	private byte dealerPosition;

	private int pot;

	private byte playerCount;

	private StagesOfTheGame stage;

	private byte[] cards;

	private Card firstCards;

	private Card secondCards;

	/**
	 * The list is created once with the object and read only appends to it, so reading twice into
	 * one instance adds the second table's players after the first's.
	 */
	private ArrayList<PlayerState> players = new ArrayList<PlayerState>();

	@Override
	public void read(DataInputStream stream) throws IOException {
		// Header in wire order: int id, position byte, short type id, three longs for small blind,
		// big blind and ante, then the dealer, speed, player count and stage bytes.
		this.tableId = stream.readInt();
		this.tablePosition = stream.readByte();
		this.table = TableType.findById(stream.readShort());
		this.smallBlind = stream.readLong();
		this.bigBlind = stream.readLong();
		this.ante = stream.readLong();
		this.dealerPosition = stream.readByte();
		this.speed = TableSpeed.get(stream.readByte());
		this.playerCount = stream.readByte();
		this.stage = StagesOfTheGame.get(stream.readByte());
		// Always exactly five board card bytes, stored raw without any Card conversion.
		this.cards = new byte[5];
		for (int i = 0; i < this.cards.length; i++) {
			this.cards[i] = stream.readByte();
		}
		this.pot = stream.readInt();

		byte first = stream.readByte();
		byte second = stream.readByte();

		// both bytes are always read; the cards are set only when the first one is present
		if (first >= 0) {
			// e.g. first = -1 leaves both cards null whatever the second byte is, while first = 0
			// passes both bytes to Card.fromIndex.
			this.firstCards = Card.fromIndex(first);
			this.secondCards = Card.fromIndex(second);
		}

		// The byte counter runs up to playerCount, so a zero or negative count reads no players;
		// each record uses the same layout as the player in AddPlayerToCashTableInput.
		for (byte i = 0; i < this.playerCount; i = (byte) (i + 1)) {
			PlayerState playerState = new PlayerState();

			playerState.setBet(stream.readInt());
			playerState.setSeat(stream.readByte());
			playerState.setTotalWinnings(stream.readLong());
			playerState.setBankroll(stream.readLong());
			playerState.setTimeLeft(stream.readLong());

			playerState.setLastAction(PlayerAction.getValue(stream.readByte()));
			playerState.setStatus(PlayerStatus.get(stream.readByte()));
			playerState.setNickname(readString(stream));
			playerState.setScore(stream.readInt());
			playerState.setLevel(stream.readInt());

			playerState.setHandNumber(stream.readShort());
			playerState.setBlind(stream.readByte());
			playerState.setPot(stream.readInt());
			playerState.setMaxRaise(stream.readInt());
			playerState.setFoldCount(stream.readByte());
			playerState.setRaiseCount(stream.readByte());

			// The call count is not transmitted; it copies the raise count just read.
			playerState.setCallCount(playerState.getRaiseCount());

			players.add(playerState);
		}
	}

	@Override
	public PacketType getType() {
		return PacketType.PACKET_TABLE_FULL_INFO;
	}

	public int getPot() {
		return this.pot;
	}

	/**
	 * Returns true whatever was read.
	 */
	public boolean isActive() {
		return true;
	}

	public byte getTablePosition() {
		return this.tablePosition;
	}

	public long getBigBlind() {
		return this.bigBlind;
	}

	public long getAnte() {
		return this.ante;
	}

	public int getTableId() {
		return this.tableId;
	}

	public TableType getTable() {
		return this.table;
	}

	public long getSmallBlind() {
		return this.smallBlind;
	}

	public byte getDealerPosition() {
		return this.dealerPosition;
	}

	public TableSpeed getSpeed() {
		return this.speed;
	}

	/**
	 * Returns the live list, so changes made by a caller are visible through this object.
	 */
	public ArrayList<PlayerState> getPlayers() {
		return this.players;
	}

	/**
	 * Counts the players whose status is THINKING and returns the bet of the last one found, or -1
	 * when none is found; e.g. one thinking player with bet 200 gives 200, and two thinking
	 * players throw an Error naming the count.
	 */
	public int getThinkingSeat() {
		int th = 0;
		int stablePos = -1;
		for (Iterator<PlayerState> localIterator = this.players.iterator(); localIterator.hasNext();) {
			PlayerState p;
			if ((p = localIterator.next()).getStatus() == PlayerStatus.THINKING) {
				th++;
				stablePos = p.getBet();
			}
		}
		if (th > 1) {
			throw new Error("ThinkingPlayersCount=" + th);
		}
		return stablePos;
	}

	/**
	 * Stops at the first THINKING player; unlike getThinkingSeat, it neither counts nor throws.
	 */
	public boolean hasThinkingPlayer() {

		for (PlayerState p : this.players) {
			if (p.getStatus() == PlayerStatus.THINKING) {
				return true;
			}
		}
		return false;
	}

	public Card getFirstCards() {
		return this.firstCards;
	}

	public Card getSecondCards() {
		return this.secondCards;
	}

	/**
	 * Returns the seat of the first THINKING player in list order, and throws an Error instead of
	 * returning a sentinel when there is none.
	 */
	public byte getThinkingPlayerPosition() {
		for (Iterator<PlayerState> localIterator = this.players.iterator(); localIterator.hasNext();) {
			PlayerState p;
			if ((p = localIterator.next()).getStatus() == PlayerStatus.THINKING) {
				return p.getSeat();
			}
		}
		throw new Error("getThinkingPlayerPosition=");
	}

	public StagesOfTheGame getStage() {
		return this.stage;
	}

	/**
	 * Returns the internal array itself, so any caller edits change this object's board cards.
	 */
	public byte[] getCards() {
		return this.cards;
	}
}
