/*
 * Immutable achievement record built from server data, pairing a type with an amount, a level and
 * a hidden flag, and turning the type into a localized label. Instances are created while an
 * achievements list is read from the stream, and getLabel needs an Android Context so it can
 * resolve string resources.
 */
package simple_client.paket.model.ratings;

import android.content.Context;

import com.zenvevel.newPoker.R;

public class Achievement {

    private final AchievementType type;
    private final int amount;
    private final int level;
    private final boolean hidden;

    public Achievement(AchievementType type, int amount, int level, boolean hidden) {
        this.type = type;
        this.amount = amount;
        this.level = level;
        this.hidden = hidden;
    }

    public AchievementType getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public int getLevel() {
        return level;
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Maps each listed achievement type to its localized string resource through the given
     * Context; each case returns directly, so no case falls through to the next one.
     */
    public String getLabel(Context context) {
        switch (getType()) {
            case GAMES_COUNT: {
                return context.getString(R.string.gamescount);
            }
            case GAMES_WON_COUNT: {
                return context.getString(R.string.wincount);
            }
            case GAMES_WON_COUNT_ROYAL_FLUSH: {
                return context.getString(R.string.royalflushwin);
            }
            case GAMES_WON_COUNT_STRAIGHT_FLUSH: {
                return context.getString(R.string.straightflashwin);
            }
            case GAMES_WON_COUNT_FOUR_OF_A_KIND: {
                return context.getString(R.string.fourofakindwin);
            }
            case GAMES_WON_COUNT_FULL_HOUSE: {
                return context.getString(R.string.fullhousewin);
            }
            case GAMES_WON_COUNT_FLUSH: {
                return context.getString(R.string.flushwinwin);
            }
            case GAMES_WON_COUNT_STRAIGHT: {
                return context.getString(R.string.straightwin);
            }
            case GAMES_WON_COUNT_THREE_OF_A_KIND: {
                return context.getString(R.string.threeofakindwin);
            }
            case GAMES_WON_COUNT_TWO_PAIRS: {
                return context.getString(R.string.twopairswin);
            }
            case GAMES_WON_COUNT_ONE_PAIR: {
                return context.getString(R.string.pairwin);
            }
            case GAMES_WON_COUNT_HIGH_CARD: {
                return context.getString(R.string.highkickerwin);
            }
        }
        // Types not matched above end up here and show the enum's own toString() text instead of a
        // localized string, so a type without a case still gets a label.
        return getType().toString();
    }
}
