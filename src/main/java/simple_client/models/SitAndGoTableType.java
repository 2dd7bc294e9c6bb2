/*
 * A sit-and-go table type whose payout and per-place shares are computed from the buy-in.
 */
package simple_client.models;

import com.app.ui.TextFormatter;

public class SitAndGoTableType extends TableType {
    final long buyIn;
    final long prize;

    public SitAndGoTableType(short id, long stake, long minStake, long buyIn, long prize) {
        // The single stake is passed as both stake and max stake.
        super(id, stake, stake, minStake, GameType.SIT_AND_GO);
        this.buyIn = buyIn;
        this.prize = prize;
    }

    /**
     * E.g. a buy-in of 100 with 6 players pays out 600.
     */
    public long getPayout(byte players) {
        return this.buyIn * players;
    }

    /**
     * Places 1 to 3 get 50, 30 and 20 percent, truncated, e.g. 600 splits into 300, 180 and 120;
     * any other place throws Error.
     */
    public long getShareForPlace(byte place, long total) {
        switch (place) {
            case 1:
                return total / 2L;
            case 2:
                return total * 3L / 10L;
            case 3:
                return total / 5L;
            default:
                throw new Error("Unknown percent for win position " + place);
        }
    }

    /**
     * Shows the buy-in in place of the blinds shown by the base class.
     */
    public String formatStake() {
        return "$" + TextFormatter.formatShortAmount(this.buyIn);
    }

    public long getPrize() {
        return this.prize;
    }

    public long getBuyIn() {
        return this.buyIn;
    }
}
