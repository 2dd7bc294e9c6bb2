package simple_client.models;

import android.content.Context;

import com.zenvevel.newPoker.R;

/**
 * A player's last move at the table.
 */
public enum PlayerAction {

    none(0),

    fold(1),

    check(2),

    call(3),

    rise(4),

    all_in(5),

    bigBlind(6);

    private final byte id;

    PlayerAction(int id) {
        this.id = (byte) id;
    }

    public byte getId() {
        return id;
    }

    /**
     * The word a seat's balloon and the raise slider show for the move; none has no text.
     */
    public String getText(Context context) {
        switch (this) {
            case fold:
                return context.getString(R.string.game_bottom_menu_text_fold);
            case check:
                return context.getString(R.string.game_bottom_menu_text_check);
            case call:
                return context.getString(R.string.game_bottom_menu_text_call);
            case rise:
                return context.getString(R.string.game_bottom_menu_text_raise);
            case all_in:
                return context.getString(R.string.game_bottom_menu_text_allin);
            case bigBlind:
                return context.getString(R.string.player_action_big_blind);
            default:
                return "";
        }
    }

    /**
     * The constant the wire byte names; any other value throws EnumConstantNotPresentException.
     */
    public static PlayerAction getValue(int val) {
        for (PlayerAction e : values()) {
            if (e.getId() == val) {
                return e;
            }
        }
        throw new EnumConstantNotPresentException(PlayerAction.class, "Unknown enum constant " + val);
    }
}
