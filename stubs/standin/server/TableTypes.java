// Stand-in for the game server (the real one cannot be had): the table types it serves in
// download/table_types.json, read back so that its tables follow the same stakes.
package standin.server;

import java.util.LinkedHashMap;
import java.util.Map;

final class TableTypes {
    static final int CASH = 1;
    static final int SIT_AND_GO = 2;
    static final int SHOOT_OUT = 3;

    /** One table type: for cash tables the buy-in lies between minStack and maxStack. */
    static final class Type {
        final short id;
        final int gameType;
        final long maxStack;
        final long minStack;
        final long smallBlind;
        final long price;
        final long rake;
        final int stage;

        Type(Map<String, Object> o) {
            id = (short) Json.number(o, "id");
            gameType = (int) Json.number(o, "gameType");
            maxStack = Json.number(o, "max_stack");
            minStack = o.containsKey("min_stack") ? Json.number(o, "min_stack") : maxStack;
            smallBlind = Json.number(o, "smallBlind");
            price = o.containsKey("enterancePrice") ? Json.number(o, "enterancePrice") : 0;
            rake = o.containsKey("enteranceRake") ? Json.number(o, "enteranceRake") : 0;
            stage = o.containsKey("stageNumber") ? (int) Json.number(o, "stageNumber") : 0;
        }

        boolean tournament() {
            return gameType != CASH;
        }
    }

    final Map<Short, Type> byId = new LinkedHashMap<>();

    TableTypes(String json) {
        for (Object o : Json.array(Json.object(Json.parse(json)).get("types"))) {
            Type t = new Type(Json.object(o));
            byId.put(t.id, t);
        }
    }

    Type get(short id) {
        return byId.get(id);
    }

    /** The shoot-out type of the given stage after this one, or null. */
    Type nextStage(Type t) {
        for (Type n : byId.values()) {
            if (n.gameType == SHOOT_OUT && n.stage == t.stage + 1) return n;
        }
        return null;
    }
}
