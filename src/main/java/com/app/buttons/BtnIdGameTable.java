package com.app.buttons;

/**
 * The game table's buttons; getId is the view id a button carries and GameTable.onUnhandledButton receives.
 * Seats of the small tables have fixed names, seats of the larger tables are player_x9_ and the seat index.
 */
public enum BtnIdGameTable {

    player_bottom_central_id(101),
    player_bottom_left_id(102),
    player_top_left_id(103),
    player_top_right_id(104),
    player_bottom_right_id(105),

    player_x9_0(110),
    player_x9_1(111),
    player_x9_2(112),
    player_x9_3(113),
    player_x9_4(114),
    player_x9_5(115),
    player_x9_6(116),
    player_x9_7(117),
    player_x9_8(118),

    btm_menu_btn_1_id(121),
    btm_menu_btn_2_id(122),
    btm_menu_btn_3_id(123),
    btm_menu_btn_4_id(124),
    btm_menu_btn_big_1_id(125),
    btm_menu_btn_big_2_id(126),

    top_smile_btn_id(131),
    top_menu_btn_id(132);

    private final int id;

    BtnIdGameTable(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * The button with the given name, or null for any other.
     */
    public static BtnIdGameTable getEnum(String name) {
        for (BtnIdGameTable e : values()) {
            if (e.name().equals(name)) {
                return e;
            }
        }
        return null;
    }

    /**
     * The button with the given view id, or null for any other.
     */
    public static BtnIdGameTable getEnumFromId(int id) {
        for (BtnIdGameTable e : values()) {
            if (e.getId() == id) {
                return e;
            }
        }
        return null;
    }
}
