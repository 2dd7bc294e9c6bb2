// Stand-in for the game server (the real one cannot be had): the shop paid with chips, from the
// prices in the shop data it serves. Nothing is paid with money here: purchases through a store
// or a payment system are refused.
package standin.server;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import simple_client.paket.model.base.PacketType;

final class Shop {
    // PurchaseType ids
    static final int CHIPS = 1;
    static final int DECK = 2;
    static final int TALISMAN = 3;
    static final int VIP = 4;
    static final int FREE = 5;
    static final int SHOOT_OUT_STAGE_2 = 6;
    static final int SHOOT_OUT_STAGE_3 = 7;
    // ErrorType ids of the purchase answer
    static final int OK = 0;
    static final int NOT_ENOUGH_MONEY = 1;
    static final int UNKNOWN_ITEM = 2;
    // MarketType id of purchases paid with chips
    static final int WILDEC = 2;

    private static final String[] ARRAYS = {"chips", "decks", "talismans", "vips", "free", "shout_out_stage_2", "shout_out_stage_3"};
    private static final int[] TYPES = {CHIPS, DECK, TALISMAN, VIP, FREE, SHOOT_OUT_STAGE_2, SHOOT_OUT_STAGE_3};

    /** Price and main value by "type:id", from the shop data. */
    private final Map<String, long[]> items = new LinkedHashMap<>();

    Shop(String json) {
        Map<String, Object> shop = Json.object(Json.parse(json));
        for (int i = 0; i < ARRAYS.length; i++) {
            for (Object o : Json.array(shop.get(ARRAYS[i]))) {
                Map<String, Object> item = Json.object(o);
                long main = item.containsKey("main_value") ? Json.number(item, "main_value") : 0;
                items.put(TYPES[i] + ":" + Json.number(item, "id"), new long[] {Json.number(item, "price"), main});
            }
        }
    }

    static boolean handle(Session s, Wire.In p) throws IOException {
        User u = s.user;
        switch (p.type) {
            case PACKET_USER_MARKET_INFO:
                s.send(marketInfo(u));
                return true;
            case PACKET_USER_MARKET_PURCHASE: {
                int type = p.body.readByte();
                int market = p.body.readByte();
                int id = p.body.readInt();
                p.utf();
                String payload = p.utf();
                int result = s.world.shop.buy(u, market, type, id);
                if (result == OK) s.sendUserInfo();
                s.send(Wire.out(PacketType.PACKET_USER_MARKET_PURCHASE).b(market).b(type).b(result).i(id).i(1).utf(payload));
                return true;
            }
            case PACKET_USER_MARKET_SELECT_ITEM: {
                int type = p.body.readByte();
                p.body.readInt();
                int id = p.body.readInt();
                int result = UNKNOWN_ITEM;
                if (id == 0 || u.owned.contains(type + ":" + id)) {
                    result = OK;
                    if (type == DECK) u.deck = id;
                    else u.talisman = id;
                }
                s.send(Wire.out(PacketType.PACKET_USER_MARKET_SELECT_ITEM).i(id).b(type).i(0).b(result));
                return true;
            }
            // payments with money: the stand-in records none and takes none
            case PACKET_WILDEC_BILLING_OPTIONS_V2:
                s.send(Wire.out(PacketType.PACKET_WILDEC_BILLING_OPTIONS).b(1).b(1).d(RATE).b(0).b(0).b(0));
                return true;
            case PACKET_WILDEC_BILLING_DO_OPTION: {
                int system = p.body.readByte();
                int amount = p.body.readInt();
                // 1, 101, 201: the error of the mobile, WebMoney and QIWI payments
                s.send(Wire.out(PacketType.PACKET_WILDEC_BILLING_DO_OPTION).b(0).i(0).i(system <= 2 ? system * 100 + 1 : 1).i(amount)
                        .utf("").utf("payments are not taken"));
                return true;
            }
            case PACKET_WILDEC_BILLING_MONEY:
                s.send(Wire.out(PacketType.PACKET_WILDEC_BILLING_MONEY).i(p.body.readInt()).utf("").utf(""));
                return true;
            case PACKET_GET_HISTORY_TRANSACTION:
                s.send(Wire.out(PacketType.PACKET_GET_HISTORY_TRANSACTION).i(0));
                return true;
            case PACKET_MONEY_COURSE: {
                String course = p.utf();
                int amount = p.body.readInt();
                int system = p.body.readByte();
                s.send(Wire.out(PacketType.PACKET_MONEY_COURSE).utf(course).i(amount).i((int) (amount * RATE)).b(system));
                return true;
            }
            case PACKET_ALT_OUT_REQUEST: {
                String details = p.utf();
                int amount = p.body.readInt();
                p.body.readInt();
                int system = p.body.readByte();
                // Money cannot be paid out from here: a wrong amount is an error, any other is refused too.
                s.send(Wire.out(PacketType.PACKET_ALT_OUT_REQUEST).b(2).utf(amount <= 0 || amount > u.chips ? "wrong amount" : details)
                        .b(system));
                return true;
            }
            default:
                return false;
        }
    }

    /** Chips per unit of money in the real-money views. */
    static final double RATE = 100;

    private static Wire.Out marketInfo(User u) {
        byte[] decks = bits(u, DECK, 2);
        byte[] talismans = bits(u, TALISMAN, 16);
        Wire.Out out = Wire.out(PacketType.PACKET_USER_MARKET_INFO).i(1);
        for (byte b : decks) out.b(b);
        out.s(0);
        for (byte b : talismans) out.b(b);
        return out;
    }

    /** Owned ids of one kind as set bits, bit n in the last byte counting from the end. */
    private static byte[] bits(User u, int type, int length) {
        byte[] bits = new byte[length];
        for (String key : u.owned) {
            String[] parts = key.split(":");
            int id = Integer.parseInt(parts[1]);
            if (Integer.parseInt(parts[0]) == type && id < length * 8) bits[length - 1 - id / 8] |= 1 << (id % 8);
        }
        return bits;
    }

    int buy(User u, int market, int type, int id) {
        long[] item = items.get(type + ":" + id);
        // Chips cost money, and only purchases paid with chips are taken.
        if (item == null || type == CHIPS || type == FREE || market != WILDEC) return UNKNOWN_ITEM;
        if (u.chips < item[0]) return NOT_ENOUGH_MONEY;
        u.chips -= item[0];
        switch (type) {
            case VIP:
                u.vipExpire = Math.max(u.vipExpire, System.currentTimeMillis()) + item[1] * 24 * 3600 * 1000L;
                u.vipLevel = Math.max(u.vipLevel, id);
                break;
            case SHOOT_OUT_STAGE_2:
                u.shootOutTickets[2]++;
                break;
            case SHOOT_OUT_STAGE_3:
                u.shootOutTickets[3]++;
                break;
            default:
                u.owned.add(type + ":" + id);
        }
        return OK;
    }
}
