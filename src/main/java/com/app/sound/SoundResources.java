/*
 * Each constant's file name is the constant's name plus ".mp3". getId returns that name, to be
 * found under assets/MP3/.
 */
package com.app.sound;

/**
 * The table's sounds; getId is the file name under assets/MP3/.
 */
public enum SoundResources {

    check("check.mp3"),

    raise("raise.mp3"),

    reraise("reraise.mp3"),

    fold_and_drop_cards("fold_and_drop_cards.mp3"),

    deal_card_on_table("deal_card_on_table.mp3"),

    deal_cards_to_player("deal_cards_to_player.mp3"),

    start_game_deck("start_game_deck.mp3"),

    win_and_gift("win_and_gift.mp3"),

    my_player_course("my_player_course.mp3"),

    left5sec("left5sec.mp3");

    /**
     * Examples: check gives "check.mp3", and left5sec gives "left5sec.mp3".
     */
    private final String id;

    SoundResources(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
