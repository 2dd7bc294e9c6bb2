// Stand-in for the game server (the real one cannot be had): one poker table. Hands are dealt
// from a shuffled deck; the seats the stand-in fills itself call (or check) every bet; the
// program's moves are applied, the betting rounds and the board advanced and the winners found.
//
// Fields of the table packets as the stand-in fills them (the wire layouts are those of the
// program's read() methods, the meanings those of the code that uses each value):
//  TABLE_FULL_INFO: table id, table size, type id, the acting player's least and most chips to
//    put in with a raise, milliseconds left to act, dealer seat, speed, player count, stage, five
//    board cards, pot, the receiver's two hole cards, players.
//  player record (TABLE_FULL_INFO, ADD_PLAYER_TO_CASH_TABLE after its table id): user id, seat,
//    stack on the table, chips off the table, bet in this round, last action, status,
//    nickname, experience, level, country, gift shown at the seat, hands played,
//    VIP level, 0, talisman.
//  GAME: dealer seat, table id, stage, active seat, active user id, pot, the active player's
//    least and most chips to put in with a raise, the receiver's hole cards, the bits NEW_HAND
//    (1), NEW_ROUND (2), TIMER running (4), timer at step end (8, never sent), AUTO_MOVE (16),
//    CAN_RAISE (32), board, then per player: user id, seat, bet in this round, stack, last action; then,
//    on a new hand, the mask of seats dealt in (bit seat+1).
//  MOVE from the program: fold, check and call carry no amount; a raise carries the chips put
//    in with it (at least the call plus the last raise, at most the stack); all-in the stack.
//  GAME_TABLE_CHAT: table id, sender, the text colour the sender's line carried, the line.
//  GAME_WINNERS: board, count, table id, dealer seat, per winner: user id, hole cards (-1 when
//    not shown), place in the order, chips won, stack, chips off the table, seat.
package standin.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import simple_client.paket.model.base.PacketType;
import simple_client.paket.model.ratings.AchievementType;

final class Table {
    // GAME bits, in the byte after the hole cards; NEW_HAND also says the deal mask follows
    static final int NEW_HAND = 1;
    static final int NEW_ROUND = 2;
    static final int TIMER = 4;
    static final int AUTO_MOVE = 16;
    static final int CAN_RAISE = 32;
    // PlayerAction ids
    static final int NONE = 0, FOLD = 1, CHECK = 2, CALL = 3, RAISE = 4, ALL_IN = 5, BIG_BLIND = 6;
    // PlayerStatus ids
    static final int WAITING_FOR_GAME = 0, IN_GAME = 1, THINKING = 2;
    // StagesOfTheGame ids
    static final int WAITING = 0, PREFLOP = 1, FLOP = 2, TURN = 3, RIVER = 4, SHOW_WINNERS = 6;
    // StandUpType ids
    static final int LEAVE = 0, TO_WATCHERS = 1, TO_WATCHERS_BY_AUTO_FOLD = 2, NO_MONEY = 3, TOURNAMENT_OUT = 4,
            USER_WAS_ADDED_TO_OTHER_TABLE = 5;
    // PacketAddPlayerToTableErrorInput results
    static final int ALREADY_EXISTS = 0, NO_FREE_PLACES = 4, NOT_ENOUGH_MONEY = 5, WAS_NOT_ADDED = 6;
    // PacketErrorInput reasons and contexts
    static final int ILLEGAL_MOVE = 3, NOT_YOUR_TURN = 4, NO_PLACE = 2, CONTEXT_ADD_USER = 1, CONTEXT_MOVE = 3;

    private static final String[] NAMES = {"Alex", "Maria", "Ivan", "Olga", "Peter", "Nina", "Sergey", "Irina", "Victor"};
    /** Each shoot-out stage's prizes by place, the terms the program shows (ShootoutView.getPrizeAmount). */
    private static final long[][] SHOOT_OUT_PRIZES = {{8000, 4000, 2000}, {60000, 40000, 20000},
            {2000000, 800000, 400000, 200000, 100000}};
    private static final long[] GIFT_PRICES = {50, 100, 200, 300, 400, 500, 600, 700, 800, 900, 1000, 2000, 3000, 4000, 5000};

    /** One seat: a user's, or one the stand-in plays itself. */
    final class Seat {
        final int index;
        User user;
        Session session;
        long stack;
        long bet;
        long put;
        int[] cards;
        boolean folded;
        boolean allIn;
        boolean acted;
        int action = NONE;
        int gift;
        long turnEnds;
        long topUpTo;
        boolean topUpAsked;
        int missed;

        Seat(int index) {
            this.index = index;
        }

        int id() {
            return user != null ? user.id : index + 1;
        }

        String nick() {
            return user != null ? user.nick : NAMES[index];
        }

        boolean inHand() {
            return cards != null && !folded && stage >= PREFLOP && stage <= RIVER;
        }

        boolean canAct() {
            return inHand() && !allIn;
        }

        long offTable() {
            return user != null ? user.chips : 0;
        }
    }

    final World world;
    final int id;
    final int serverId;
    final TableTypes.Type type;
    final int size;
    final int speed;
    final Seat[] seats;
    final List<Session> watchers = new ArrayList<>();
    /** Seats held for an invited friend: seat to user id. */
    final Map<Integer, Integer> reserved = new LinkedHashMap<>();

    private int dealer = -1;
    private int stage = WAITING;
    private final List<Integer> deck = new ArrayList<>();
    private final int[] board = {-1, -1, -1, -1, -1};
    private long pot;
    private long currentBet;
    private long lastRaise;
    private int active = -1;
    private int token;
    long smallBlind;
    private int hands;
    private boolean handRunning;
    private boolean closed;
    /** Tournament: the names in the order they went out (the winner last), and the prize pool. */
    private final List<String> outOrder = new ArrayList<>();
    private long prizePool;
    private boolean tournamentStarted;

    Table(World world, int serverId, TableTypes.Type type, int size, int speed) {
        this.world = world;
        this.id = world.newTableId();
        this.serverId = serverId;
        this.type = type;
        this.size = size;
        this.speed = speed;
        this.seats = new Seat[size];
        this.smallBlind = type.smallBlind;
        for (int i = 0; i < size; i++) seats[i] = new Seat(i);
        world.tables.put(id, this);
    }

    // --- who sits ---

    private boolean taken(Seat s) {
        return s.user != null || s.stack > 0;
    }

    /** The first seat neither taken nor held for a friend, or -1. */
    int freeSeat() {
        for (Seat s : seats) if (!taken(s) && !reserved.containsKey(s.index)) return s.index;
        return -1;
    }

    int players() {
        int n = 0;
        for (Seat s : seats) if (taken(s)) n++;
        return n;
    }

    int seatOf(User u) {
        for (Seat s : seats) if (s.user == u) return s.index;
        return -1;
    }

    /** Seats stand-in players at free seats until count are taken. */
    void fillWithBots(int count, long stack) {
        for (Seat s : seats) {
            if (players() >= count) break;
            if (!taken(s) && !reserved.containsKey(s.index)) {
                s.stack = stack;
                s.topUpTo = stack;
                broadcast(addPlayer(s));
            }
        }
    }

    // --- joining and leaving ---

    void watch(Session s) {
        join(s);
        s.send(fullInfo(s.user));
        startSoon();
    }

    private void join(Session s) {
        if (s.table != null && s.table != this) s.table.leave(s, LEAVE);
        s.table = this;
        if (!watchers.contains(s)) watchers.add(s);
        int index = s.user == null ? -1 : seatOf(s.user);
        if (index >= 0) seats[index].session = s;
    }

    /**
     * A buy-in at a cash table, or the entry into a tournament table. A connection not yet at the
     * table gets the whole table (with its seat) after the others are told.
     */
    void sit(Session s, int index, long buyIn) {
        User u = s.user;
        boolean fresh = !watchers.contains(s);
        join(s);
        Wire.Out refused = null;
        Integer holder = reserved.get(index);
        if (seatOf(u) >= 0) {
            refused = addError(ALREADY_EXISTS, id);
        } else if (index < 0 || index >= size || taken(seats[index]) || (holder != null && holder != u.id)) {
            refused = addError(WAS_NOT_ADDED, id);
        } else if (!type.tournament()) {
            buyIn = Math.max(type.minStack, Math.min(type.maxStack, buyIn));
            if (u.chips < buyIn) refused = addError(NOT_ENOUGH_MONEY, id);
        }
        if (refused != null) {
            if (fresh) s.send(fullInfo(u));
            s.send(refused);
            s.sendUserInfo();
            return;
        }
        if (u.table != null && u.table != this) u.table.movedAway(u);
        if (!type.tournament()) u.chips -= buyIn;
        reserved.remove(index);
        Seat seat = seats[index];
        seat.user = u;
        seat.session = s;
        seat.stack = buyIn;
        seat.topUpTo = buyIn;
        u.table = this;
        Wire.Out added = addPlayer(seat);
        for (Session w : watchers) if (w != s || !fresh) w.send(added);
        if (fresh) s.send(fullInfo(u));
        startSoon();
    }

    /**
     * Stands the user up (back to the watchers) or takes the connection off the table. Returns
     * whether a seat was left (and the table told).
     */
    boolean leave(Session s, int how) {
        int index = s.user == null ? -1 : seatOf(s.user);
        if (index >= 0) standUp(seats[index], how == LEAVE ? LEAVE : TO_WATCHERS);
        if (how == LEAVE) {
            watchers.remove(s);
            if (s.table == this) s.table = null;
        }
        closeIfIdle();
        return index >= 0;
    }

    /** The user took a seat at another table: this seat is given up. */
    void movedAway(User u) {
        int index = seatOf(u);
        if (index >= 0) standUp(seats[index], USER_WAS_ADDED_TO_OTHER_TABLE);
    }

    void disconnected(Session s) {
        watchers.remove(s);
        for (Seat seat : seats) {
            // The seat is kept for a reconnect; its turns are taken at once.
            if (seat.session == s) {
                seat.session = null;
                if (seat.index == active) autoMove();
            }
        }
        closeIfIdle();
    }

    private void standUp(Seat seat, int reason) {
        if (seat.user == null) return;
        if (seat.inHand() && seat.index == active) {
            apply(seat, FOLD, 0, 0);
        } else if (seat.inHand()) {
            seat.folded = true;
            seat.action = FOLD;
            broadcastGame(0, seat);
            if (countInHand() <= 1) {
                token++;
                finishHand();
            }
        }
        User u = seat.user;
        if (!type.tournament()) u.chips += seat.stack;
        broadcast(Wire.out(PacketType.PACKET_STAND_UP_PLAYER).i(id).i(u.id).b(seat.index).b(reason));
        clear(seat);
        if (u.table == this) u.table = null;
        if (u.session != null) u.session.sendUserInfo();
    }

    private void clear(Seat seat) {
        seat.user = null;
        seat.session = null;
        seat.stack = 0;
        seat.topUpTo = 0;
        seat.bet = 0;
        seat.cards = null;
        seat.folded = false;
        seat.allIn = false;
        seat.action = NONE;
        seat.gift = 0;
        seat.missed = 0;
    }

    /** A tournament table nobody plays at or watches any more goes; cash tables stay listed. */
    private void closeIfIdle() {
        if (closed || !type.tournament()) return;
        boolean humans = false;
        for (Seat s : seats) humans |= s.user != null;
        if (!humans && watchers.isEmpty()) {
            closed = true;
            token++;
            world.tables.remove(id);
        }
    }

    // --- the packets ---

    Wire.Out fullInfo(User to) {
        Seat mine = null;
        for (Seat s : seats) if (to != null && s.user == to) mine = s;
        Seat act = active >= 0 ? seats[active] : null;
        Wire.Out out = Wire.out(PacketType.PACKET_TABLE_FULL_INFO).i(id).b(size).s(type.id)
                .l(minRaise(act)).l(act == null ? 0 : act.stack)
                .l(act == null ? 0 : Math.max(0, act.turnEnds - System.currentTimeMillis())).b(Math.max(dealer, 0)).b(speed).b(players()).b(stage);
        for (int c : board) out.b(c);
        out.i((int) pot);
        out.b(mine != null && mine.cards != null ? mine.cards[0] : -1).b(mine != null && mine.cards != null ? mine.cards[1] : -1);
        for (Seat s : seats) if (taken(s)) player(out, s);
        return out;
    }

    private Wire.Out addPlayer(Seat s) {
        return player(Wire.out(PacketType.PACKET_ADD_PLAYER_TO_CASH_TABLE).i(id), s);
    }

    private Wire.Out player(Wire.Out out, Seat s) {
        int status = s.index == active ? THINKING : s.cards != null ? IN_GAME : WAITING_FOR_GAME;
        User u = s.user;
        return out.i(s.id()).b(s.index).l(s.stack).l(s.offTable()).l(s.bet).b(s.action).b(status).utf(s.nick())
                .i(u != null ? u.experience : 0).i(u != null ? u.level : 1).s(u != null ? u.country : 0).b(s.gift)
                .i(u != null ? u.experience : 0).i(u != null && u.isVip() ? Math.max(1, u.vipLevel) : 0).b(0)
                .b(u != null ? u.talisman : 0);
    }

    static Wire.Out addError(int result, int tableId) {
        return Wire.out(PacketType.PACKET_ADD_PLAYER_TO_TABLE_ERROR).b(result).i(tableId);
    }

    static Wire.Out error(int reason, int context, int tableId) {
        return Wire.out(PacketType.PACKET_ERROR).i(reason).i(context).i(tableId);
    }

    void broadcast(Wire.Out packet) {
        for (Session s : watchers) s.send(packet);
    }

    /** A GAME packet to every watcher, each with their own hole cards; movers are the players listed. */
    private void broadcastGame(int events, Seat... movers) {
        for (Session s : watchers) s.send(game(events, s.user, movers));
    }

    private Wire.Out game(int events, User to, Seat[] movers) {
        Seat mine = null;
        for (Seat s : seats) if (to != null && s.user == to && s.cards != null) mine = s;
        Seat act = active >= 0 ? seats[active] : null;
        long toCall = act == null ? 0 : currentBet - act.bet;
        int bits = events | (act != null ? TIMER : 0) | (act != null && act.stack > toCall ? CAN_RAISE : 0);
        Wire.Out out = Wire.out(PacketType.PACKET_GAME).b(Math.max(dealer, 0)).i(id).b(stage)
                .b(act != null ? act.index : -1).i(act != null ? act.id() : -1)
                .l(pot).l(minRaise(act)).l(act == null ? 0 : act.stack)
                .b(mine != null ? mine.cards[0] : -1).b(mine != null ? mine.cards[1] : -1)
                .b(bits);
        for (int c : board) out.b(c);
        out.b(movers.length);
        for (Seat m : movers) out.i(m.id()).b(m.index).l(m.bet).l(m.stack).b(m.action);
        if ((bits & NEW_HAND) != 0) {
            int mask = 0;
            for (Seat s : seats) if (s.cards != null) mask |= 2 << s.index;
            out.s(mask);
        }
        return out;
    }

    /** The least chips the acting player puts in with a raise: the call and at least the last raise. */
    private long minRaise(Seat act) {
        return act == null ? 0 : Math.min(act.stack, currentBet - act.bet + Math.max(lastRaise, smallBlind * 2));
    }

    // --- a hand ---

    private void startSoon() {
        if (handRunning || closed) return;
        int t = ++token;
        world.later(1500, () -> {
            if (t == token && !handRunning) startHand();
        });
    }

    private boolean wantsHands() {
        if (closed) return false;
        boolean human = false;
        for (Seat s : seats) human |= s.user != null;
        return human || !watchers.isEmpty();
    }

    private void startHand() {
        if (handRunning || !wantsHands()) return;
        if (type.tournament() && !tournamentStarted) {
            if (players() < size) return;
            tournamentStarted = true;
            prizePool = type.price * size;
        }
        List<Seat> in = new ArrayList<>();
        for (Seat s : seats) if (s.stack > 0) in.add(s);
        if (in.size() < 2) return;
        handRunning = true;
        hands++;
        if (type.tournament() && hands > 1 && (hands - 1) % 3 == 0) {
            smallBlind *= 2;
            broadcast(Wire.out(PacketType.PACKET_BLINDS_UP).b(0).i(id).l(smallBlind).s(type.id));
        }
        deck.clear();
        for (int c = 0; c < 52; c++) deck.add(c);
        Collections.shuffle(deck, world.random);
        for (int i = 0; i < in.size() && world.userFirstCard >= 0; i++) {
            // the first user dealt in gets the card a test set first (two cards a seat, in seat order)
            if (in.get(i).user != null) {
                Collections.swap(deck, deck.indexOf(world.userFirstCard), 2 * i);
                break;
            }
        }
        for (int i = 0; i < 5; i++) board[i] = -1;
        pot = 0;
        for (Seat s : seats) {
            s.bet = 0;
            s.put = 0;
            s.folded = false;
            s.allIn = false;
            s.acted = false;
            s.action = NONE;
            s.cards = s.stack > 0 ? new int[] {deck.remove(0), deck.remove(0)} : null;
        }
        dealer = next(dealer, true);
        int sb = in.size() == 2 ? dealer : next(dealer, true);
        int bb = next(sb, true);
        stage = PREFLOP;
        post(seats[sb], smallBlind, NONE);
        post(seats[bb], smallBlind * 2, BIG_BLIND);
        currentBet = smallBlind * 2;
        lastRaise = smallBlind * 2;
        active = next(bb, false);
        startTurn();
        broadcastGame(NEW_HAND | NEW_ROUND, seatsInHand(true));
        if (active < 0) roundOver();
        else scheduleTurn();
    }

    /** The players dealt in, or those of them still in the hand. */
    private Seat[] seatsInHand(boolean dealt) {
        List<Seat> list = new ArrayList<>();
        for (Seat s : seats) if (dealt ? s.cards != null : s.inHand()) list.add(s);
        return list.toArray(new Seat[0]);
    }

    private void post(Seat s, long amount, int action) {
        long paid = Math.min(amount, s.stack);
        s.stack -= paid;
        s.bet += paid;
        s.put += paid;
        s.action = action;
        if (s.stack == 0) s.allIn = true;
    }

    /** The next seat after from that holds chips (dealt in, for anyPlayer) or can still act. */
    private int next(int from, boolean anyPlayer) {
        for (int i = 1; i <= size; i++) {
            Seat s = seats[(from + i + size) % size];
            if (anyPlayer ? s.stack > 0 || s.put > 0 : s.canAct()) return s.index;
        }
        return -1;
    }

    private void startTurn() {
        if (active < 0) return;
        Seat s = seats[active];
        s.turnEnds = System.currentTimeMillis() + thinkMillis(s);
    }

    private long thinkMillis(Seat s) {
        if (s.user == null) return 1200;
        if (s.session == null) return 300;
        // within the program's wait for a move (twice TableSpeed's 10 s or 5 s) and its watchdog
        return speed == 1 ? 8000 : 15000;
    }

    private void scheduleTurn() {
        if (active < 0) return;
        Seat s = seats[active];
        int t = ++token;
        world.later(Math.max(0, s.turnEnds - System.currentTimeMillis()), () -> {
            if (t == token && handRunning && active == s.index) autoMove();
        });
    }

    /** A stand-in player calls or checks; a user whose time ran out checks or folds. */
    private void autoMove() {
        Seat s = seats[active];
        if (s.user == null) {
            apply(s, currentBet > s.bet ? CALL : CHECK, 0, 0);
        } else {
            s.missed++;
            apply(s, currentBet > s.bet ? FOLD : CHECK, 0, AUTO_MOVE);
            if (s.missed >= 3 && s.user != null) standUp(s, TO_WATCHERS_BY_AUTO_FOLD);
        }
    }

    /** A MOVE from the program. */
    void move(Session from, int moveType, long amount) {
        int index = from.user == null ? -1 : seatOf(from.user);
        if (!handRunning || index < 0 || index != active) {
            from.send(error(NOT_YOUR_TURN, CONTEXT_MOVE, id));
            return;
        }
        Seat s = seats[index];
        long toCall = currentBet - s.bet;
        switch (moveType) {
            case CHECK:
                if (toCall > 0) {
                    from.send(error(ILLEGAL_MOVE, CONTEXT_MOVE, id));
                    return;
                }
                break;
            case RAISE: {
                if (amount < minRaise(s) || amount > s.stack) {
                    from.send(error(ILLEGAL_MOVE, CONTEXT_MOVE, id));
                    return;
                }
                break;
            }
            case FOLD:
            case CALL:
            case ALL_IN:
                break;
            default:
                from.send(error(ILLEGAL_MOVE, CONTEXT_MOVE, id));
                return;
        }
        s.missed = 0;
        apply(s, moveType, amount, 0);
    }

    private void apply(Seat s, int moveType, long amount, int events) {
        long toCall = currentBet - s.bet;
        switch (moveType) {
            case FOLD:
                s.folded = true;
                s.action = FOLD;
                break;
            case CHECK:
                s.action = CHECK;
                break;
            case CALL:
                if (toCall == 0) {
                    s.action = CHECK;
                } else {
                    post(s, toCall, CALL);
                    if (s.allIn) s.action = ALL_IN;
                }
                break;
            case RAISE:
            case ALL_IN: {
                long put = moveType == ALL_IN ? s.stack : amount;
                post(s, put, RAISE);
                if (s.allIn) s.action = ALL_IN;
                if (s.bet > currentBet) {
                    long raise = s.bet - currentBet;
                    if (raise >= lastRaise) {
                        lastRaise = raise;
                        // a full raise reopens the betting for the others
                        for (Seat o : seats) if (o != s) o.acted = false;
                    }
                    currentBet = s.bet;
                }
                break;
            }
            default:
        }
        s.acted = true;
        active = -1;
        if (countInHand() <= 1) {
            broadcastGame(events, s);
            finishHand();
            return;
        }
        if (roundDone()) {
            broadcastGame(events, s);
            int t = ++token;
            world.later(900, () -> {
                if (t == token) roundOver();
            });
            return;
        }
        active = next(s.index, false);
        startTurn();
        broadcastGame(events, s);
        scheduleTurn();
    }

    private int countInHand() {
        int n = 0;
        for (Seat s : seats) if (s.inHand()) n++;
        return n;
    }

    private boolean roundDone() {
        for (Seat s : seats) {
            if (s.canAct() && (!s.acted || s.bet != currentBet)) return false;
        }
        return true;
    }

    /** Bets go to the pot and the next stage's cards are dealt, or the hand is shown down. */
    private void roundOver() {
        for (Seat s : seats) {
            pot += s.bet;
            s.bet = 0;
            s.acted = false;
            if (s.inHand()) s.action = NONE;
        }
        currentBet = 0;
        lastRaise = smallBlind * 2;
        if (stage == RIVER) {
            finishHand();
            return;
        }
        stage++;
        if (stage == FLOP) {
            deck.remove(0);
            for (int i = 0; i < 3; i++) board[i] = deck.remove(0);
        } else {
            deck.remove(0);
            board[stage == TURN ? 3 : 4] = deck.remove(0);
        }
        int canAct = 0;
        for (Seat s : seats) if (s.canAct()) canAct++;
        active = canAct >= 2 ? next(dealer, false) : -1;
        startTurn();
        broadcastGame(NEW_ROUND, seatsInHand(false));
        if (active >= 0) {
            scheduleTurn();
        } else {
            // everyone left is all-in: the board runs out
            int t = ++token;
            world.later(1200, () -> {
                if (t == token) roundOver();
            });
        }
    }

    private void finishHand() {
        active = -1;
        for (Seat s : seats) {
            pot += s.bet;
            s.bet = 0;
        }
        List<Seat> in = new ArrayList<>();
        for (Seat s : seats) if (s.inHand()) in.add(s);
        boolean byFold = in.size() == 1;
        Map<Seat, Long> won = new LinkedHashMap<>();
        Map<Seat, Long> score = new LinkedHashMap<>();
        if (byFold) {
            won.put(in.get(0), pot);
        } else {
            for (Seat s : in) {
                int[] seven = new int[7];
                seven[0] = s.cards[0];
                seven[1] = s.cards[1];
                System.arraycopy(board, 0, seven, 2, 5);
                score.put(s, Hands.best(seven));
            }
            // side pots: each level of what was put in goes to the best hand among those who reached it
            List<Long> levels = new ArrayList<>();
            for (Seat s : seats) if (s.put > 0 && !levels.contains(s.put)) levels.add(s.put);
            Collections.sort(levels);
            long below = 0;
            for (long level : levels) {
                long part = 0;
                for (Seat s : seats) part += Math.max(0, Math.min(s.put, level) - below);
                List<Seat> best = new ArrayList<>();
                long top = -1;
                for (Seat s : in) {
                    if (s.put < level) continue;
                    long sc = score.get(s);
                    if (sc > top) {
                        top = sc;
                        best.clear();
                    }
                    if (sc == top) best.add(s);
                }
                if (best.isEmpty()) {
                    // put in by a player who left: it goes with the best hand
                    for (Seat s : in) if (score.get(s).equals(Collections.max(score.values()))) best.add(s);
                }
                for (int i = 0; i < best.size(); i++) {
                    long share = part / best.size() + (i == 0 ? part % best.size() : 0);
                    won.merge(best.get(i), share, Long::sum);
                }
                below = level;
            }
        }
        for (Map.Entry<Seat, Long> e : won.entrySet()) e.getKey().stack += e.getValue();
        List<Seat> shown = new ArrayList<>(byFold ? won.keySet() : in);
        shown.sort((a, b) -> Long.compare(won.getOrDefault(b, 0L), won.getOrDefault(a, 0L)));
        Wire.Out out = Wire.out(PacketType.PACKET_GAME_WINNERS);
        for (int c : board) out.b(c);
        out.b(shown.size()).i(id).b(dealer);
        for (int i = 0; i < shown.size(); i++) {
            Seat s = shown.get(i);
            boolean show = !byFold;
            out.i(s.id()).b(show ? s.cards[0] : -1).b(show ? s.cards[1] : -1).b(i)
                    .l(won.getOrDefault(s, 0L)).l(s.stack).l(s.offTable()).b(s.index);
        }
        stage = SHOW_WINNERS;
        broadcast(out);
        record(won, score);
        pot = 0;
        int t = ++token;
        world.later(byFold ? 3500 : 6000, () -> {
            if (t == token) afterHand();
        });
    }

    /** Experience, levels and achievements of the users who played the hand. */
    private void record(Map<Seat, Long> won, Map<Seat, Long> score) {
        for (Seat s : seats) {
            if (s.user == null || s.cards == null) continue;
            User u = s.user;
            u.experience++;
            achieve(u, AchievementType.GAMES_COUNT);
            if (won.getOrDefault(s, 0L) > 0) {
                achieve(u, AchievementType.GAMES_WON_COUNT);
                Long sc = score.get(s);
                if (sc != null) achieve(u, byCategory(sc));
            }
            // a hand played is a third of a level: the level-up tells the thirds reached (the program's
            // banner shows the level and fills its third) and the program adds them to the chips it
            // shows, so the stand-in does too
            int thirds = 3 + u.experience;
            u.level = thirds / 3;
            u.chips += thirds;
            Social.tell(u, Wire.out(PacketType.PACKET_USER_LEVEL_UP).i(u.id).i(thirds));
        }
    }

    private static AchievementType byCategory(long score) {
        switch (Hands.category(score)) {
            case Hands.STRAIGHT_FLUSH:
                return score % 100 == 8 ? AchievementType.GAMES_WON_COUNT_ROYAL_FLUSH : AchievementType.GAMES_WON_COUNT_STRAIGHT_FLUSH;
            case Hands.FOUR_OF_A_KIND: return AchievementType.GAMES_WON_COUNT_FOUR_OF_A_KIND;
            case Hands.FULL_HOUSE: return AchievementType.GAMES_WON_COUNT_FULL_HOUSE;
            case Hands.FLUSH: return AchievementType.GAMES_WON_COUNT_FLUSH;
            case Hands.STRAIGHT: return AchievementType.GAMES_WON_COUNT_STRAIGHT;
            case Hands.THREE_OF_A_KIND: return AchievementType.GAMES_WON_COUNT_THREE_OF_A_KIND;
            case Hands.TWO_PAIRS: return AchievementType.GAMES_WON_COUNT_TWO_PAIRS;
            case Hands.ONE_PAIR: return AchievementType.GAMES_WON_COUNT_ONE_PAIR;
            default: return AchievementType.GAMES_WON_COUNT_HIGH_CARD;
        }
    }

    /** A new level of an achievement is told with that level, which the program also adds to its chips. */
    private void achieve(User u, AchievementType type) {
        int before = u.achievements.getOrDefault(type, 0);
        u.achievements.put(type, before + 1);
        int level = Session.achievementLevel(before + 1);
        if (level > Session.achievementLevel(before)) {
            u.chips += level;
            Social.tell(u, Wire.out(PacketType.PACKET_USER_ACHIEVEMENT).i(u.id).i(type.getId()).i(before + 1).l(level));
        }
    }

    private void afterHand() {
        handRunning = false;
        stage = WAITING;
        for (int i = 0; i < 5; i++) board[i] = -1;
        long[] put = new long[size];
        for (Seat s : seats) {
            put[s.index] = s.put;
            s.cards = null;
            s.action = NONE;
            s.put = 0;
        }
        if (type.tournament()) {
            tournamentHandDone(put);
        } else {
            for (Seat s : seats) {
                if (s.user != null) {
                    topUp(s);
                    if (s.stack == 0) standUp(s, NO_MONEY);
                } else if (s.stack == 0 && s.topUpTo > 0) {
                    // a stand-in player buys in again
                    s.stack = s.topUpTo;
                    broadcast(setStack(s));
                }
            }
        }
        startSoon();
    }

    private void topUp(Seat s) {
        long target = s.topUpTo;
        // auto top-up refills after each hand; a stack set by the user is applied once
        if (s.user == null || s.stack >= target || !(s.user.autoTopUp || s.topUpAsked)) return;
        long add = Math.min(target - s.stack, s.user.chips);
        s.topUpAsked = false;
        if (add <= 0) return;
        s.user.chips -= add;
        s.stack += add;
        broadcast(setStack(s));
    }

    private Wire.Out setStack(Seat s) {
        return Wire.out(PacketType.PACKET_SET_STACK).i(s.id()).i(id).l(s.stack).l(s.offTable());
    }

    /** A SET_STACK from the program: the stack to bring the seat up to (now, or after the hand). */
    void setStack(Session from, long stack) {
        int index = from.user == null ? -1 : seatOf(from.user);
        if (index < 0 || type.tournament()) return;
        Seat s = seats[index];
        s.topUpTo = Math.max(type.minStack, Math.min(type.maxStack, stack));
        s.topUpAsked = true;
        if (!s.inHand() || !handRunning) topUp(s);
    }

    // --- tournaments ---

    /**
     * Players without chips leave the tournament, those who had put in less in the hand first
     * (the lower place); the last one left wins. Users out or winning are told their place.
     */
    private void tournamentHandDone(long[] put) {
        List<Seat> out = new ArrayList<>();
        for (Seat s : seats) if (s.stack == 0 && (s.user != null || s.topUpTo > 0)) out.add(s);
        out.sort((a, b) -> Long.compare(put[a.index], put[b.index]));
        List<Seat> left = new ArrayList<>();
        for (Seat s : seats) if (s.stack > 0) left.add(s);
        int remaining = left.size() + out.size();
        Map<Seat, Integer> places = new LinkedHashMap<>();
        for (Seat s : out) {
            places.put(s, remaining--);
            outOrder.add(s.nick());
        }
        boolean over = left.size() == 1;
        if (over) {
            places.put(left.get(0), 1);
            outOrder.add(left.get(0).nick());
        }
        for (Map.Entry<Seat, Integer> e : places.entrySet()) {
            Seat s = e.getKey();
            if (s.user == null) {
                if (s.stack == 0) {
                    s.topUpTo = 0;
                    broadcast(Wire.out(PacketType.PACKET_STAND_UP_PLAYER).i(id).i(s.id()).b(s.index).b(TOURNAMENT_OUT));
                }
                continue;
            }
            User u = s.user;
            int place = e.getValue();
            long prize = prize(place);
            u.chips += prize;
            if (place == 1 && type.gameType == TableTypes.SHOOT_OUT) {
                u.shootOutLevel = Math.max(u.shootOutLevel, Math.min(3, type.stage + 1));
            }
            Social.tell(u, winInfo(u, place, prize));
            if (u.session != null) u.session.sendUserInfo();
            if (u.table == this) u.table = null;
            if (s.stack == 0) {
                broadcast(Wire.out(PacketType.PACKET_STAND_UP_PLAYER).i(id).i(u.id).b(s.index).b(TOURNAMENT_OUT));
                clear(s);
            }
        }
        if (over) {
            closed = true;
            token++;
            broadcast(Wire.out(PacketType.PACKET_TABLE_WAS_DELETED).i(id).b(0).b(type.gameType));
            world.tables.remove(id);
        }
    }

    /** Places 1, 2 and 3 share the pool 50, 30 and 20 percent; a shoot-out stage pays as its terms show. */
    private long prize(int place) {
        if (type.gameType == TableTypes.SHOOT_OUT) {
            long[] terms = SHOOT_OUT_PRIZES[type.stage - 1];
            return place <= terms.length ? terms[place - 1] : 0;
        }
        switch (place) {
            case 1: return prizePool / 2;
            case 2: return prizePool * 3 / 10;
            case 3: return prizePool / 5;
            default: return 0;
        }
    }

    /** The user's place and prize, and places 1 to 3 with their prizes and the names known so far. */
    private Wire.Out winInfo(User u, int place, long prize) {
        Wire.Out out = Wire.out(PacketType.PACKET_TOURNAMENT_WIN_INFO).i(id).i(id).s(type.stage).l(prize).l(u.chips)
                .b(size).b(place).b(1).b(3);
        for (int p = 1; p <= 3; p++) {
            // place p went out as the (size - p + 1)th, so it is known once that many are out
            int at = size - p;
            out.b(p).l(prize(p)).utf(at < outOrder.size() ? outOrder.get(at) : "");
        }
        return out;
    }

    // --- the table's other traffic ---

    /** A chat line to the table, in the text colour the sender chose. */
    void chat(Session from, String text, int color) {
        if (from.user == null || text.trim().isEmpty()) return;
        broadcast(Wire.out(PacketType.PACKET_GAME_TABLE_CHAT).i(id).i(from.user.id).i(color).utf(text));
    }

    void emotion(Session from, int smile) {
        if (from.user == null) return;
        broadcast(Wire.out(PacketType.PACKET_USER_EMOTION).i(from.user.id).i(smile).i(id));
    }

    void gift(Session from, int giftId, List<Integer> to) {
        User u = from.user;
        int index = u == null ? -1 : seatOf(u);
        if (index < 0 || giftId < 1 || giftId > GIFT_PRICES.length || to.isEmpty()) {
            from.send(error(ILLEGAL_MOVE, CONTEXT_ADD_USER, id));
            return;
        }
        Seat s = seats[index];
        long price = GIFT_PRICES[giftId - 1] * to.size();
        long fromChips = Math.min(price, u.chips);
        if (type.tournament() ? u.chips < price : u.chips + s.stack < price) {
            from.send(error(1, CONTEXT_ADD_USER, id));
            return;
        }
        u.chips -= fromChips;
        s.stack -= price - fromChips;
        for (Seat o : seats) if (to.contains(o.id())) o.gift = giftId;
        Wire.Out out = Wire.out(PacketType.PACKET_USER_GIFT).i(u.id).i(id).l(s.stack).l(u.chips).i(giftId).b(to.size());
        for (int t : to) out.i(t);
        broadcast(out);
    }

    /** Holds a free seat for a friend and tells them; refused when no seat is free. */
    void invite(Session from, int seat, User friend) {
        if (friend == null || friend.session == null || seat < 0 || seat >= size || taken(seats[seat])
                || reserved.containsKey(seat)) {
            from.send(error(NO_PLACE, CONTEXT_ADD_USER, id));
            return;
        }
        reserved.put(seat, friend.id);
        User me = from.user;
        broadcast(Wire.out(PacketType.PACKET_TABLE_PLACE_RESERVE).b(1).b(0).i(id).i(seat).utf(friend.nick));
        friend.session.send(Wire.out(PacketType.PACKET_YOU_WARE_INVITED_TO_TABLE).b(0).b(size).b(speed).s(type.id)
                .i(seat).i(me.id).s(serverId).i(id).utf(me.nick));
        world.later(60000, () -> {
            if (reserved.remove(seat, friend.id)) {
                broadcast(Wire.out(PacketType.PACKET_TABLE_PLACE_RESERVE).b(0).b(0).i(id).i(seat).utf(friend.nick));
            }
        });
    }
}
