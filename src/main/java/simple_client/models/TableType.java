/*
 * Describes one kind of table by id, stakes and game type, and keeps a static registry of all
 * known types that setTypes replaces as a whole. The static lookups scan that registry in
 * insertion order: findById and findFirstByGameType return the first match or null, and
 * getTypesByGameType returns a fresh list sorted by minimum stake. The registry is shared by the
 * whole process and is not synchronized.
 */
package simple_client.models;

import com.app.main.sLog;
import com.app.ui.TextFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class TableType {
    private static final ArrayList<TableType> types = new ArrayList();
    private static final ArrayList<TableType> cache = new ArrayList();
    private final short id;
    private final long stake;
    private final long maxStake;
    private final long minStake;
    private final GameType gameType;

    /**
     * Clears before copying, so a null list throws only after the registry is already empty; later
     * changes to the caller's list do not reach the registry.
     */
    public static void setTypes(ArrayList<TableType> list) {
        types.clear();
        types.addAll(list);
        sLog.log("TableType add=" + types.size());
    }

    public TableType(short id, long stake, long maxStake, long minStake, GameType gameType) {
        this.id = id;
        this.stake = stake;
        this.maxStake = maxStake;
        this.minStake = minStake;
        this.gameType = gameType;
    }

    public static int getTypeCount() {
        return types.size();
    }

    /**
     * Matches game types by reference and returns a new list; because of the unchecked cast to T,
     * asking for a subclass that does not match the stored objects fails only when an element is
     * read.
     */
    public static <T extends TableType> List<T> getTypesByGameType(GameType type) {
        ArrayList result = new ArrayList();
        Iterator iterator = types.iterator();

        while (iterator.hasNext()) {
            TableType tableType = (TableType) iterator.next();
            if (tableType.gameType == type) {
                result.add(tableType);
            }
        }

        Collections.sort(result, new TableTypeComparator());
        return result;
    }

    /**
     * With duplicate ids, only the first registered type is found.
     */
    public static TableType findById(short id) {
        Iterator iterator = types.iterator();

        TableType tableType;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            tableType = (TableType) iterator.next();
        } while (id != tableType.getId());

        return tableType;
    }

    public static TableType findFirstByGameType(GameType type) {
        Iterator iterator = types.iterator();

        TableType tableType;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            tableType = (TableType) iterator.next();
        } while (tableType.gameType != type);

        return tableType;
    }

    public long getStake() {
        return this.stake;
    }

    public long getMaxStake() {
        return this.maxStake;
    }

    public long getMinStake() {
        return this.minStake;
    }

    /**
     * The smallest stack a player may bring to the table (the list's min_stack).
     */
    public long getMinBuyIn() {
        return this.maxStake;
    }

    /**
     * The largest stack a player may bring to the table (the list's max_stack).
     */
    public long getMaxBuyIn() {
        return this.stake;
    }

    public short getId() {
        return this.id;
    }

    public GameType getGameType() {
        return this.gameType;
    }

    /**
     * Shows the min stake and twice it, e.g. a min stake of 50 gives "$", formatted 50, "/" and
     * formatted 100.
     */
    public String formatStake() {
        return "$" + TextFormatter.formatShortAmount(this.getMinStake()) + "/" + TextFormatter.formatShortAmount(this.getMinStake() * 2L);
    }
}
