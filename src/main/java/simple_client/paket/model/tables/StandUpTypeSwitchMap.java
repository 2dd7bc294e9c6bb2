/*
 * Builds a lookup table that turns each StandUpType ordinal into a fixed case number from 1 to 7.
 * Code can then switch on these small numbers. The table is filled once, when the class is first
 * loaded.
 */
package simple_client.paket.model.tables;

/**
 * Maps StandUpType ordinals to switch case indices.
 */
class StandUpTypeSwitchMap {
    /**
     * The array has one slot per enum constant at load time, and any slot not set below stays 0.
     */
    static final int[] switchMap = new int[StandUpType.values().length];

    static {
        // Each entry has its own try block, so a constant missing at runtime leaves only its own
        // slot at 0.
        try {
            switchMap[StandUpType.ADD_TO_WATCHERS_BY_AUTO_FOLD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[StandUpType.ADD_TO_WATCHERS_BY_USER_WISH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[StandUpType.REMOVE_AT_ALL_BY_USER_WISH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[StandUpType.DISCONNECT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[StandUpType.USER_WAS_ADDED_TO_OTHER_TABLE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[StandUpType.USER_WAS_ADDED_TO_OTHER_SERVER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[StandUpType.TOURNAMENT_GO_TO_WATCHER.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
