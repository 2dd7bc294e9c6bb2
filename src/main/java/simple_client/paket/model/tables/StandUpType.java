package simple_client.paket.model.tables;

import android.content.Context;

import com.zenvevel.newPoker.R;

/**
 * Why a player leaves a seat.
 */
public enum StandUpType {

    REMOVE_AT_ALL_BY_USER_WISH(0),

    ADD_TO_WATCHERS_BY_USER_WISH(1),

    ADD_TO_WATCHERS_BY_AUTO_FOLD(2),

    NOT_ENOUGH_MONEY_SHOW_STACK_CONTROL(3),

    TOURNAMENT_GO_TO_WATCHER(4),

    USER_WAS_ADDED_TO_OTHER_TABLE(5),

    USER_WAS_ADDED_TO_OTHER_SERVER(6),

    DISCONNECT(7);

    private final byte id;

    StandUpType(int id) {
        this.id = (byte) id;
    }

    public byte getId() {
        return id;
    }

    /**
     * The word a seat's balloon shows for a player who left his seat.
     */
    public String getText(Context context) {
        return context.getString(R.string.stood_up);
    }

    /**
     * The constant the wire byte names; any other value throws EnumConstantNotPresentException.
     */
    public static StandUpType get(int val) {
        for (StandUpType e : values()) {
            if (e.getId() == val) {
                return e;
            }
        }
        throw new EnumConstantNotPresentException(StandUpType.class, "Unknown enum constant " + val);
    }
}
