/*
 * Holds one player's table and profile state as plain fields behind getters and setters, with a
 * shared INSTANCE returned by both getInstance and getCurrentUser, although the public constructor
 * also allows separate instances. Several accessors read or write the same field under different
 * names: bet, seat, bankroll, timestamp, blind, callCount, pot and totalWinnings each back two or
 * more accessors. A setter called for one meaning therefore changes what every other accessor over
 * that field returns. Setters store values as given, except that setNickname rejects null and
 * setDeadline maps a marker value to null, and nothing is synchronized.
 */
package simple_client.models;

import com.app.main.sLog;

import java.util.Date;

public class PlayerState {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final PlayerState INSTANCE = new PlayerState();
    private byte shootOutLevel;
    private byte seat;
    private byte blind;
    private short handNumber;
    private int bet;
    private int score;
    private int pot;
    private long totalWinnings;
    private int level;
    private long bankroll;
    private long timeLeft;
    private String nickname;
    private String photo;
    private PlayerAction lastAction;
    private PlayerStatus status;
    private Card firstCard;
    private Card secondCard;
    private byte position;
    private long timestamp;
    private boolean autoStackUpgrading;
    private Date deadline;
    private int minRaise;
    private int maxRaise;
    private byte raiseCount;
    private byte callCount;
    private byte foldCount;
    private boolean inGame = false;

    public PlayerState() {
    }

    public void setInGame(boolean inGame) {
        this.inGame = inGame;
    }

    public boolean isInGame() {
        return this.inGame;
    }

    public byte getShootOutLevel() {
        return this.shootOutLevel;
    }

    public void setShootOutLevel(byte shootOutLevel) {
        // Every change is written to the log before it is stored.
        sLog.log("shootOutLevel = " + shootOutLevel);
        this.shootOutLevel = shootOutLevel;
    }

    public boolean isAutoStackUpgrading() {
        return this.autoStackUpgrading;
    }

    public void setAutoStackUpgrading(boolean autoStackUpgrading) {
        sLog.logWithTag("TTTTAAAALLLL", "setAutoStackUpgrading " + autoStackUpgrading);
        this.autoStackUpgrading = autoStackUpgrading;
    }

    public static PlayerState getInstance() {
        return INSTANCE;
    }

    /**
     * The logged-in user; the same shared instance as getInstance.
     */
    public static PlayerState getCurrentUser() {
        return INSTANCE;
    }

    /**
     * The user id, which the packets store through setBet.
     */
    public int getUserId() {
        return this.bet;
    }

    /**
     * The seat at the table, stored through setSeat.
     */
    public byte getPlace() {
        return this.seat;
    }

    /**
     * The chips the user owns off the table, stored through setBankroll.
     */
    public long getTotalChips() {
        return this.bankroll;
    }

    /**
     * Writes the same field as setBankroll, replacing any amount built up through addToBankroll.
     */
    public void setTotalChips(long totalChips) {
        this.bankroll = totalChips;
    }

    /**
     * Reads the same field as getLastAction.
     */
    public PlayerAction getAction() {
        return this.lastAction;
    }

    /**
     * Reads the same field as getFirstCard; getCard2 likewise matches getSecondCard.
     */
    public Card getCard1() {
        return this.firstCard;
    }

    public Card getCard2() {
        return this.secondCard;
    }

    /**
     * What a winner takes from the pot; the winners packet stores it through setTimestamp.
     */
    public long getChipsWon() {
        return this.timestamp;
    }

    /**
     * Id of the gift shown at the seat (0 for none), stored through setBlind.
     */
    public byte getGift() {
        return this.blind;
    }

    /**
     * Id of the talisman shown at the seat in chip builds, stored through setCallCount.
     */
    public byte getChipTalismanId() {
        return this.callCount;
    }

    /**
     * Hands played, stored through setPot.
     */
    public int getGamesPlayed() {
        return this.pot;
    }

    /**
     * True only when both hole cards are set; one card alone counts as none.
     */
    public boolean hasHoleCards() {
        return this.firstCard != null && this.secondCard != null;
    }

    public Card getFirstCard() {
        return this.firstCard;
    }

    /**
     * Both cards are replaced together; passing two nulls clears the hand, so hasHoleCards turns
     * false.
     */
    public void setHoleCards(Card firstCard, Card secondCard) {
        this.firstCard = firstCard;
        this.secondCard = secondCard;
    }

    public Card getSecondCard() {
        return this.secondCard;
    }

    public byte getPosition() {
        return this.position;
    }

    public byte getRaiseCount() {
        return this.raiseCount;
    }

    public void setRaiseCount(byte raiseCount) {
        this.raiseCount = raiseCount;
    }

    public byte getCallCount() {
        // Shares its field with getChipTalismanId, so setCallCount also changes the talisman id.
        return this.callCount;
    }

    public void setCallCount(byte callCount) {
        this.callCount = callCount;
    }

    public void setFoldCount(byte foldCount) {
        this.foldCount = foldCount;
    }

    public void setPosition(byte position) {
        this.position = position;
    }

    public int getMinRaise() {
        return this.minRaise;
    }

    public void setMinRaise(int minRaise) {
        this.minRaise = minRaise;
    }

    public int getMaxRaise() {
        return this.maxRaise;
    }

    public void setMaxRaise(int maxRaise) {
        this.maxRaise = maxRaise;
    }

    public Date getDeadline() {
        return this.deadline;
    }

    /**
     * Long.MIN_VALUE is the no-deadline marker and clears the date; any other value, including 0,
     * becomes a Date that many milliseconds after the epoch.
     */
    public void setDeadline(long millis) {
        if (millis == Long.MIN_VALUE) {
            this.deadline = null;
        } else {
            this.deadline = new Date(millis);
        }

    }

    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Also sets the value getChipsWon returns.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public PlayerAction getLastAction() {
        return this.lastAction;
    }

    public void setLastAction(PlayerAction lastAction) {
        this.lastAction = lastAction;
    }

    public int getBet() {
        return this.bet;
    }

    public void setBet(int bet) {
        this.bet = bet;
    }

    /**
     * The stack on the table; the packets store it through setTotalWinnings.
     */
    public long getChips() {
        return this.totalWinnings;
    }

    /**
     * Writes the same field as setTotalWinnings and addWinnings, so the three paths overwrite one
     * another.
     */
    public void setChips(long chips) {
        this.totalWinnings = chips;
    }

    public byte getSeat() {
        return this.seat;
    }

    public void setSeat(byte seat) {
        this.seat = seat;
    }

    /**
     * Adds to the table stack and returns the new total, e.g. 500 plus 200 returns 700; a negative
     * amount subtracts, and zero leaves the field untouched and returns it as is.
     */
    public long addWinnings(long amount) {
        if (amount != 0L) {
            this.totalWinnings += amount;
        }

        return this.totalWinnings;
    }

    public long getTotalWinnings() {
        return this.totalWinnings;
    }

    public void setTotalWinnings(long totalWinnings) {
        this.totalWinnings = totalWinnings;
    }

    public long getBankroll() {
        return this.bankroll;
    }

    /**
     * Adds without bounds checks, so a negative amount lowers the bankroll and can take it below
     * zero.
     */
    public void addToBankroll(long amount) {
        this.bankroll += amount;
    }

    public void setBankroll(long bankroll) {
        this.bankroll = bankroll;
    }

    public long getTimeLeft() {
        return this.timeLeft;
    }

    public void setTimeLeft(long timeLeft) {
        this.timeLeft = timeLeft;
    }

    public String getNickname() {
        return this.nickname;
    }

    /**
     * A null name throws Error, which is not an Exception, so handlers that catch Exception do not
     * stop it; the previous nickname is kept.
     */
    public void setNickname(String nickname) {
        if (nickname == null) {
            throw new Error("");
        } else {
            this.nickname = nickname;
        }
    }

    public void setPhoto(String a_path) {
        photo=a_path;
    }
    public void setLevel(int p_lvl)
    {
        level= p_lvl;
    }
    /**
     * The value is read back through getGift.
     */
    public void setBlind(byte p_blind)
    {
        blind= p_blind;
    }

    /**
     * Integer division groups levels in threes, e.g. levels 0 to 2 give tier 0 and level 7 gives
     * tier 2; each call also writes a log line.
     */
    public int getTier() {
        sLog.logWithTag("userprofile", "return lvl=" + this.level + " /3=" + this.level / 3);
        return this.level / 3;
    }

    public int getLevel() {
        return this.level;
    }

    public short getHandNumber() {
        return this.handNumber;
    }

    public void setHandNumber(short handNumber) {
        this.handNumber = handNumber;
    }

    public int getScore() {
        return this.score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setPot(int pot) {
        this.pot = pot;
    }

    /**
     * A max raise of zero or below counts as none.
     */
    public boolean hasMaxRaise() {
        return this.maxRaise > 0;
    }

    public PlayerStatus getStatus() {
        return status;
    }

    public void setStatus(PlayerStatus status) {
        this.status = status;
    }
}
