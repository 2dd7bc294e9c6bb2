/*
 * Builds int tables, once during class initialization, that turn an enum constant into a small
 * fixed case code. Each array is indexed by ordinal() and sized to its enum's values().length. The
 * constants named here receive 1, 2, 3 and so on, in the order they are assigned. Constants not
 * named keep Java's default 0. Every assignment sits in its own try block catching
 * NoSuchFieldError, so a constant absent from the enum at run time leaves its slot 0 while the
 * remaining entries still get filled.
 */
package com.zenvevel.newPoker;

import com.app.AsyncTasks.GameTableAutoAction;
import com.app.animation.AnimCards;
import com.app.animation.table.AnimationType;
import com.app.helper.GameStartType;
import com.app.players.sGameBottomMenu;

import simple_client.models.GameType;
import simple_client.models.PlayerAction;
import simple_client.models.StagesOfTheGame;
import simple_client.paket.model.base.PacketType;
import simple_client.paket.model.tables.PacketAddPlayerToTableErrorInput;

/**
 * Ordinal lookup tables used by switch statements over enums.
 */
class EnumSwitchMaps
{
    /**
     * Holds codes 1 to 3 for CASH, SIT_AND_GO and SHOOT_OUT. It is the only table allocated at its
     * declaration, and that initializer runs before the static block because it comes first in the
     * source.
     */
    static final int[] GAME_TYPE = new int[GameType.values().length];
    /**
     * Allocated and filled in the static block, with codes 1 to 4 for game_type_auto,
     * game_type_new_table, game_type_reconnect and game_type_manual.
     */
    static final int[] GAME_START_TYPE;
    /**
     * Seven sGameBottomMenu.MenuState constants map to 1 through 7, and every other slot reads 0.
     */
    static final int[] MENU_STATE;
    /**
     * Codes for AnimCards.AnimCardNum: card_1 gives 1 and card_2 gives 2.
     */
    static final int[] ANIM_CARD_NUM;
    /**
     * Codes 1 to 4 for AutoFold, AutoCheckFold, AutoCall and AutoAllIn.
     */
    static final int[] GAME_TABLE_AUTO_ACTION;
    /**
     * Codes 1 to 5, in the order check, call, all_in, rise, fold.
     */
    static final int[] PLAYER_ACTION;
    /**
     * Codes follow the assignment order in the static block, where SHOW_WINNERS_AND_GAME_WAITING
     * is 2 and FLOP is 3, so they need not match the enum's ordinals.
     */
    static final int[] STAGES_OF_THE_GAME;
    /**
     * NOT_ENOUGH_MONEY maps to 1 and WAS_NOT_ADDED maps to 2.
     */
    static final int[] ADD_PLAYER_RESULT;
    /**
     * Twenty-one PacketType constants get codes 1 to 21, and any other constant of that enum maps
     * to 0.
     */
    static final int[] PACKET_TYPE;
    /**
     * Thirty-one AnimationType constants get codes 1 to 31, in assignment order.
     */
    static final int[] ANIMATION_TYPE;

    /**
     * Runs once when the class is first initialized. Each table is allocated just before its own
     * entries are written, and the final fields are never reassigned afterwards.
     */
    static
    {
        // Reading GameType.CASH links to that enum field. If the loaded GameType has no such
        // constant, the JVM throws NoSuchFieldError, which the empty catch swallows, so nothing is
        // written for it and the next try still runs.
        try
        {
            GAME_TYPE[GameType.CASH.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            GAME_TYPE[GameType.SIT_AND_GO.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            GAME_TYPE[GameType.SHOOT_OUT.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {}
        // The length comes from values(), so every ordinal of GameStartType is a valid index. For
        // example, with four constants the slots are 0 to 3, and no assignment below can go out of
        // bounds.
        GAME_START_TYPE = new int[GameStartType.values().length];
        try
        {
            GAME_START_TYPE[GameStartType.game_type_auto.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            GAME_START_TYPE[GameStartType.game_type_new_table.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            GAME_START_TYPE[GameStartType.game_type_reconnect.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            GAME_START_TYPE[GameStartType.game_type_manual.ordinal()] = 4;
        }
        catch (NoSuchFieldError e) {}
        // MenuState is nested in sGameBottomMenu. The array covers all of its constants by length,
        // though only seven receive nonzero codes here.
        MENU_STATE = new int[sGameBottomMenu.MenuState.values().length];
        try
        {
            MENU_STATE[sGameBottomMenu.MenuState.FOLD_CHECK_BET_ALLIN.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            MENU_STATE[sGameBottomMenu.MenuState.FOLD_CALL_RAISE_ALLIN.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            MENU_STATE[sGameBottomMenu.MenuState.FOLD_ALLIN.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            MENU_STATE[sGameBottomMenu.MenuState.FOLD_CALL.ordinal()] = 4;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            MENU_STATE[sGameBottomMenu.MenuState.AUTO_CHECKFOLD_CALL_ALLIN.ordinal()] = 5;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            MENU_STATE[sGameBottomMenu.MenuState.FOLD_CALL_ALLIN.ordinal()] = 6;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            MENU_STATE[sGameBottomMenu.MenuState.FOLD_CHECK_ALLIN.ordinal()] = 7;
        }
        catch (NoSuchFieldError e) {}
        // Sized to AnimCardNum.values().length. If that enum had a third constant, its slot would
        // read 0.
        ANIM_CARD_NUM = new int[AnimCards.AnimCardNum.values().length];
        try
        {
            ANIM_CARD_NUM[AnimCards.AnimCardNum.card_1.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            ANIM_CARD_NUM[AnimCards.AnimCardNum.card_2.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
        // A constant missing from GameTableAutoAction at run time leaves its slot unset, so
        // looking it up yields 0 rather than raising an error.
        GAME_TABLE_AUTO_ACTION = new int[GameTableAutoAction.values().length];
        try
        {
            GAME_TABLE_AUTO_ACTION[GameTableAutoAction.AutoFold.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            GAME_TABLE_AUTO_ACTION[GameTableAutoAction.AutoCheckFold.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            GAME_TABLE_AUTO_ACTION[GameTableAutoAction.AutoCall.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            GAME_TABLE_AUTO_ACTION[GameTableAutoAction.AutoAllIn.ordinal()] = 4;
        }
        catch (NoSuchFieldError e) {}
        // Codes are assigned by looking up each constant by name, so reordering PlayerAction
        // changes the indexes written but not the code read back. For example, fold still yields
        // 5.
        PLAYER_ACTION = new int[PlayerAction.values().length];
        try
        {
            PLAYER_ACTION[PlayerAction.check.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            PLAYER_ACTION[PlayerAction.call.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            PLAYER_ACTION[PlayerAction.all_in.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            PLAYER_ACTION[PlayerAction.rise.ordinal()] = 4;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            PLAYER_ACTION[PlayerAction.fold.ordinal()] = 5;
        }
        catch (NoSuchFieldError e) {}
        // STAGES_OF_THE_GAME is filled in the listed order, six entries coded 1 to 6.
        STAGES_OF_THE_GAME = new int[StagesOfTheGame.values().length];
        try
        {
            STAGES_OF_THE_GAME[StagesOfTheGame.PREFLOP.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            STAGES_OF_THE_GAME[StagesOfTheGame.SHOW_WINNERS_AND_GAME_WAITING.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            STAGES_OF_THE_GAME[StagesOfTheGame.FLOP.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            STAGES_OF_THE_GAME[StagesOfTheGame.TURN.ordinal()] = 4;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            STAGES_OF_THE_GAME[StagesOfTheGame.RIVER.ordinal()] = 5;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            STAGES_OF_THE_GAME[StagesOfTheGame.SHOWDOWN.ordinal()] = 6;
        }
        catch (NoSuchFieldError e) {}
        // AddPlayerResult is nested in PacketAddPlayerToTableErrorInput. Two of its constants are
        // coded, and the rest stay 0.
        ADD_PLAYER_RESULT = new int[PacketAddPlayerToTableErrorInput.AddPlayerResult.values().length];
        try
        {
            ADD_PLAYER_RESULT[PacketAddPlayerToTableErrorInput.AddPlayerResult.NOT_ENOUGH_MONEY.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            ADD_PLAYER_RESULT[PacketAddPlayerToTableErrorInput.AddPlayerResult.WAS_NOT_ADDED.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
        // Each of the 21 PacketType constants has its own try block, so one missing constant skips
        // only its own assignment.
        PACKET_TYPE = new int[PacketType.values().length];
        try
        {
            PACKET_TYPE[PacketType.PACKET_TABLE_FULL_INFO.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            PACKET_TYPE[PacketType.PACKET_GAME.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            PACKET_TYPE[PacketType.PACKET_GAME_WINNERS.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            PACKET_TYPE[PacketType.PACKET_ADD_PLAYER_TO_CASH_TABLE.ordinal()] = 4;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            PACKET_TYPE[PacketType.PACKET_STAND_UP_PLAYER.ordinal()] = 5;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            PACKET_TYPE[PacketType.PACKET_TABLE_WAS_DELETED.ordinal()] = 6;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            PACKET_TYPE[PacketType.PACKET_ERROR.ordinal()] = 7;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            PACKET_TYPE[PacketType.PACKET_IS_TABLE_EXISTS.ordinal()] = 8;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            PACKET_TYPE[PacketType.PACKET_USER_EMOTION.ordinal()] = 9;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            PACKET_TYPE[PacketType.PACKET_USER_GIFT.ordinal()] = 10;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            PACKET_TYPE[PacketType.PACKET_GAME_TABLE_CHAT.ordinal()] = 11;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            PACKET_TYPE[PacketType.PACKET_ADD_PLAYER_TO_TABLE_ERROR.ordinal()] = 12;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            PACKET_TYPE[PacketType.PACKET_SET_STACK.ordinal()] = 13;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            PACKET_TYPE[PacketType.PACKET_TOURNAMENT_WIN_INFO.ordinal()] = 14;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            PACKET_TYPE[PacketType.PACKET_BLINDS_UP.ordinal()] = 15;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            PACKET_TYPE[PacketType.PACKET_USER_INFO.ordinal()] = 16;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            PACKET_TYPE[PacketType.PACKET_USER_ACHIEVEMENT.ordinal()] = 17;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            PACKET_TYPE[PacketType.PACKET_USER_LEVEL_UP.ordinal()] = 18;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            PACKET_TYPE[PacketType.PACKET_TOURNAMENT_IS_ON_OTHER_SERVER.ordinal()] = 19;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            PACKET_TYPE[PacketType.PACKET_FRIENDS_GET.ordinal()] = 20;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            PACKET_TYPE[PacketType.PACKET_TABLE_PLACE_RESERVE.ordinal()] = 21;
        }
        catch (NoSuchFieldError e) {}
        // The last table built. Its codes run 1 to 31 without gaps, so a new AnimationType
        // constant needs its own assignment, such as code 32 after CHEEPS_FROM_BANK, to get a
        // nonzero entry.
        ANIMATION_TYPE = new int[AnimationType.values().length];
        try
        {
            ANIMATION_TYPE[AnimationType.ANIMATION_STAND_UP_PLAYER.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            ANIMATION_TYPE[AnimationType.WINNERS_SHOW_CARDS.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            ANIMATION_TYPE[AnimationType.DEAL_CARDS.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            ANIMATION_TYPE[AnimationType.SET_MY_PLAYER.ordinal()] = 4;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            ANIMATION_TYPE[AnimationType.SHOW_PLAYER_TIMER.ordinal()] = 5;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            ANIMATION_TYPE[AnimationType.PLAYER_TIMER_STOP_ALL.ordinal()] = 6;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            ANIMATION_TYPE[AnimationType.MY_PLAYER_SHOW_CARDS.ordinal()] = 7;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            ANIMATION_TYPE[AnimationType.HIDE_BOTTOM_MENU.ordinal()] = 8;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            ANIMATION_TYPE[AnimationType.SHOW_DILLER_CHIP.ordinal()] = 9;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            ANIMATION_TYPE[AnimationType.CHEEPS_TO_BANK.ordinal()] = 10;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            ANIMATION_TYPE[AnimationType.DRAW_CARDS_ON_DESC.ordinal()] = 11;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            ANIMATION_TYPE[AnimationType.PAUSE.ordinal()] = 12;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            ANIMATION_TYPE[AnimationType.ANIMATION_WINNER_SHOW_CARDS_ON_FOLD.ordinal()] = 13;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            ANIMATION_TYPE[AnimationType.SET_HAND_TEXT.ordinal()] = 14;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            ANIMATION_TYPE[AnimationType.SET_ALL_PLAYERS_WINNER_FALSE.ordinal()] = 15;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            ANIMATION_TYPE[AnimationType.PLAYER_MOVE.ordinal()] = 16;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            ANIMATION_TYPE[AnimationType.SOUND_PLAY.ordinal()] = 17;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            ANIMATION_TYPE[AnimationType.SET_PLAYER_STACK.ordinal()] = 18;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            ANIMATION_TYPE[AnimationType.CHANGE_BOTTOM_MENU_WITH_AUTO_ACTION.ordinal()] = 19;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            ANIMATION_TYPE[AnimationType.SHOW_PLAYER_BALLONE.ordinal()] = 20;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            ANIMATION_TYPE[AnimationType.WINNERS_GIVE_CHIPS.ordinal()] = 21;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            ANIMATION_TYPE[AnimationType.WINNERS_DOWN_ALL_CARDS.ordinal()] = 22;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            ANIMATION_TYPE[AnimationType.HIDE_ALL_CARDS.ordinal()] = 23;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            ANIMATION_TYPE[AnimationType.WINNERS_SHOW_ALL_CARDS.ordinal()] = 24;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            ANIMATION_TYPE[AnimationType.PLAYER_FOLD.ordinal()] = 25;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            ANIMATION_TYPE[AnimationType.PACKET_FULL_TABLE_INFO.ordinal()] = 26;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            ANIMATION_TYPE[AnimationType.ANIMATION_PROCESS_NEW_PLAYER_WAS_ADDED.ordinal()] = 27;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            ANIMATION_TYPE[AnimationType.ANIMATION_PACKET_TOURNAMENT_WIN_INFO_INPUT.ordinal()] = 28;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            ANIMATION_TYPE[AnimationType.ANIMATION_TABLE_WAS_DELETED_INPUT.ordinal()] = 29;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            ANIMATION_TYPE[AnimationType.ACHIEVEMENTS.ordinal()] = 30;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            ANIMATION_TYPE[AnimationType.CHEEPS_FROM_BANK.ordinal()] = 31;
        }
        catch (NoSuchFieldError e) {}
    }
}
