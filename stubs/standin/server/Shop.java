// Stand-in for the game server (the real one cannot be had): the shop paid with chips, from the
// prices in the shop data it serves. Nothing is paid with money here: chips, sold for money, are
// handed to the program's store (Google Play in its ANDROID_MARKET build), payments through a
// payment system are refused, and the SMS sent for one of the shop data's SMS options (offered
// to the KIEVSTAR build) credits nothing. A withdrawal of real-money play is taken from the
// chips, recorded, and left waiting (nothing is paid out).
package standin.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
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
    // MarketType ids of the Google Play build and of the build that pays by SMS
    static final int ANDROID_MARKET = 1;
    static final int KIEVSTAR = 3;

    private static final String[] ARRAYS = {"chips", "decks", "talismans", "vips", "free", "shout_out_stage_2", "shout_out_stage_3"};
    private static final int[] TYPES = {CHIPS, DECK, TALISMAN, VIP, FREE, SHOOT_OUT_STAGE_2, SHOOT_OUT_STAGE_3};

    /** Price and main value by "type:id", from the shop data. */
    private final Map<String, long[]> items = new LinkedHashMap<>();
    /** The chip packs' store keys, by id. */
    private final Map<Long, String> storeKeys = new LinkedHashMap<>();
    /** The SMS options of the shop data: number, text, money, price and currency. */
    private final List<Map<String, Object>> sms = new ArrayList<>();
    /** Each user's money records: time and amount (a withdrawal below 0). */
    private final Map<Integer, List<long[]>> history = new HashMap<>();

    Shop(String json) {
        Map<String, Object> shop = Json.object(Json.parse(json));
        for (int i = 0; i < ARRAYS.length; i++) {
            for (Object o : Json.array(shop.get(ARRAYS[i]))) {
                Map<String, Object> item = Json.object(o);
                long main = item.containsKey("main_value") ? Json.number(item, "main_value") : 0;
                items.put(TYPES[i] + ":" + Json.number(item, "id"), new long[] {Json.number(item, "price"), main});
                if (TYPES[i] == CHIPS) storeKeys.put(Json.number(item, "id"), (String) item.get("android_key"));
            }
        }
        for (Object o : Json.array(shop.get("sms"))) sms.add(Json.object(o));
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
                if (type == CHIPS && s.market == ANDROID_MARKET && s.world.shop.storeKeys.containsKey((long) id)) {
                    // paid in the store: the program buys it there with this payload
                    s.send(Wire.out(PacketType.PACKET_ANDROID_MARKET).i(id).b(type).b(ANDROID_MARKET).utf("{\"userId\":" + u.id + "}"));
                    return true;
                }
                int result = s.world.shop.buy(u, type, id);
                if (result == OK) s.sendUserInfo();
                s.send(Wire.out(PacketType.PACKET_USER_MARKET_PURCHASE).b(market).b(type).b(result).i(id).i(1).utf(payload));
                return true;
            }
            case PACKET_USER_MARKET_SELECT_ITEM: {
                int type = p.body.readByte();
                int id = p.body.readInt();
                p.body.readInt();
                int result = UNKNOWN_ITEM;
                if (id == 0 || u.owned.contains(type + ":" + id)) {
                    result = OK;
                    if (type == DECK) u.deck = id;
                    else u.talisman = id;
                }
                s.send(Wire.out(PacketType.PACKET_USER_MARKET_SELECT_ITEM).i(id).b(type).i(0).b(result));
                return true;
            }
            // payments with money: the stand-in takes none
            case PACKET_PARTNER_OPTIONS_V2:
                s.market = p.body.readInt();
                s.send(s.world.shop.billingOptions(s.market));
                if (s.market == KIEVSTAR) s.send(s.world.shop.smsOptions());
                return true;
            case PACKET_WILDEC_BILLING_OPTIONS_V2:
                s.send(s.world.shop.billingOptions(s.market));
                return true;
            case PACKET_WILDEC_BILLING_DO_OPTION: {
                int system = p.body.readByte();
                p.body.readInt();
                int amount = p.body.readInt();
                // 1, 101, 201: the error of the mobile, WebMoney and QIWI payments
                s.send(Wire.out(PacketType.PACKET_WILDEC_BILLING_DO_OPTION).b(0).i(0).i(system <= 2 ? system * 100 + 1 : 1).i(amount)
                        .utf("").utf("payments are not taken"));
                return true;
            }
            case PACKET_WILDEC_BILLING_MONEY:
                // no money is held here
                s.send(Wire.out(PacketType.PACKET_WILDEC_BILLING_MONEY).i(0).utf("").utf(""));
                return true;
            case PACKET_GET_HISTORY_TRANSACTION: {
                List<long[]> records = s.world.shop.history.getOrDefault(u.id, new ArrayList<>());
                Wire.Out out = Wire.out(PacketType.PACKET_GET_HISTORY_TRANSACTION).i(records.size());
                for (long[] r : records) out.l(r[0]).i((int) r[1]);
                s.send(out);
                return true;
            }
            case PACKET_MONEY_COURSE: {
                String course = p.utf();
                int amount = p.body.readInt();
                int system = p.body.readByte();
                // paid out at par
                s.send(Wire.out(PacketType.PACKET_MONEY_COURSE).utf(course).i(amount).i(amount).b(system));
                return true;
            }
            case PACKET_ALT_OUT_REQUEST: {
                String details = p.utf();
                int amount = p.body.readInt();
                p.body.readInt();
                int system = p.body.readByte();
                // A right amount is taken from the chips (in real-money play, cents) and waits (status 1);
                // a wrong one is an error (status 2).
                if (amount <= 0 || amount > u.chips) {
                    s.send(Wire.out(PacketType.PACKET_ALT_OUT_REQUEST).b(2).utf("wrong amount").b(system));
                    return true;
                }
                u.chips -= amount;
                s.world.shop.history.computeIfAbsent(u.id, k -> new ArrayList<>()).add(new long[] {System.currentTimeMillis(), -amount});
                s.sendUserInfo();
                s.send(Wire.out(PacketType.PACKET_ALT_OUT_REQUEST).b(1).utf(details).b(system));
                return true;
            }
            default:
                return false;
        }
    }

    /** Chips per unit of money in the real-money views. */
    static final double RATE = 100;

    /**
     * The payment options of a build's market: the store alone for ANDROID_MARKET (flag 16), else
     * the payment systems (flags 1, 2, 4, 8); no SMS offers; the chip packs' prices in cents, and
     * their store keys with those prices.
     */
    private Wire.Out billingOptions(int market) {
        Wire.Out out = Wire.out(PacketType.PACKET_WILDEC_BILLING_OPTIONS).b(market == ANDROID_MARKET ? 16 : 1 | 2 | 4 | 8).b(1).d(RATE).b(0);
        out.b(storeKeys.size());
        for (long id : storeKeys.keySet()) out.i((int) items.get(CHIPS + ":" + id)[0] * 100);
        out.b(storeKeys.size());
        for (Map.Entry<Long, String> key : storeKeys.entrySet()) out.i((int) items.get(CHIPS + ":" + key.getKey())[0] * 100).utf(key.getValue());
        return out;
    }

    /**
     * The SMS options as PacketKievstarOptionsInput reads them: the number to send to, the money the
     * program shows as added (in cents), the price in hundredths, the text the message starts with
     * and the price's currency. An SMS is only sent: nothing is credited for it.
     */
    private Wire.Out smsOptions() {
        Wire.Out out = Wire.out(PacketType.PACKET_KIEVSTAR_OPTIONS).i(sms.size());
        for (Map<String, Object> o : sms) {
            out.i((int) Json.number(o, "number")).i((int) Json.number(o, "money")).i((int) Json.number(o, "price"))
                    .utf((String) o.get("text")).utf((String) o.get("currency"));
        }
        return out;
    }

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

    int buy(User u, int type, int id) {
        long[] item = items.get(type + ":" + id);
        // Chips cost money, and only purchases paid with chips are taken, in every market.
        if (item == null || type == CHIPS || type == FREE) return UNKNOWN_ITEM;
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
