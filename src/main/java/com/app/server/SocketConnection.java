/*
 * Static facade over the single shared SocketConnector. It builds login packets and starts
 * reconnects on a ReconnectThread. It queues outgoing packets on a one-thread write executor and
 * runs the receive loop on a one-thread read executor. It also records the last ConnectionError. A
 * ConnectionWatchdog started in the static initializer checks every 1500 ms and reports through
 * sendError, which shows each error on the current BasePopupActivity before storing it.
 * canReconnect is true only when no reconnect is marked and the last mark is more than 5000 ms
 * old.
 */
package com.app.server;

import android.app.Activity;

import com.app.helper.ActivityLauncher;
import com.app.helper.AppPreferences;
import com.app.helper.UserCredentials;
import com.app.main.BuildSettings;
import com.app.main.sLog;
import com.app.main.sLog.Tag;
import com.app.user.UserSettings;
import com.zenvevel.newPoker.MyApp;

import simple_client.models.PlayerState;
import simple_client.paket.model.base.Packet;
import simple_client.paket.model.profile.PacketAuthByHashOutput;
import simple_client.paket.model.profile.PacketAutoreg3Output;

import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class SocketConnection
{
    /**
     * Why the connection failed; the id is shown in the error text and sent with error reports.
     */
    public enum ConnectionError
    {
        NO_ERROR(0),
        CANT_OPEN_SOCKET(1),
        CANT_READ_FROM_SOCKET(2),
        CANT_WRITE_TO_SOCKET(3),
        READ_INTERRUPTED(4),
        SOCKET_READ_ERROR(5),
        SOCKET_IS_NOT_OPENED(6),
        SERVER_NOT_CONNECTED(7),
        NO_SERVER_ONLINE(8),
        NO_TABLE_TYPE(9),
        LONG_PING(10),
        LONG_GAME_TABLE_MOVE(11),
        DISCONNECT_FROM_SERVER_TIMEOUT(12);

        private final int id;

        ConnectionError(int id)
        {
            this.id = id;
        }

        public int getId()
        {
            return id;
        }
    }

    /**
     * Replaced by ReconnectThread on each reconnect and read without locking by the watchdog, read
     * task and write task; null before the first connect and after a failed one.
     */
    static SocketConnector connector;

    /**
     * Set by reconnect and ReconnectThread, cleared by ReconnectThread's finally block.
     */
    private static boolean reconnecting = false;
    /**
     * NO_ERROR means healthy; PacketDispatchRunnable resets it after each received packet, and the
     * watchdog re-sends any other value on every tick.
     */
    static ConnectionError lastError = ConnectionError.NO_ERROR;
    private static Timer timer = new Timer();
    /**
     * Id of the server most recently chosen for a reconnect; getServerId reads it as a short.
     */
    static AtomicInteger serverId = new AtomicInteger();
    private static Date lastActivity;

    /**
     * One thread keeps writes in submission order; up to 101 tasks can wait, and a further execute
     * is rejected with RejectedExecutionException by the default policy.
     */
    private static ThreadPoolExecutor writeExecutor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS,
            new ArrayBlockingQueue<Runnable>(101));

    /**
     * Queue of one: one receive loop runs and at most one more ReadPacketTask waits. A loop for a
     * new connector starts only after the old loop ends, which happens once the old connector is
     * disconnected.
     */
    private static ThreadPoolExecutor readExecutor =
            new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(1));

    static
    {
        // First check 1500 ms after the class loads, then every 1500 ms.
        timer.scheduleAtFixedRate(new ConnectionWatchdog(), 1500, 1500);
    }

    /**
     * Empty; calling it only forces the class to load, which starts the watchdog.
     */
    public static void init()
    {

    }

    /**
     * With errorLong true, LONG_GAME_TABLE_MOVE or LONG_PING still counts as connected even if the
     * socket is closed. Example: lastError LONG_PING gives false for isConnected(false) and true
     * for isConnected(true).
     */
    public static synchronized boolean isConnected(boolean errorLong)
    {
        if (connector == null) {
            return false;
        }
        sLog.log(Tag.socketConnection, "isConnected singleton.isSocketOpen()=" + connector.isConnected() +
                " lastError=" + lastError);


        if (connector.isConnected() && lastError == ConnectionError.NO_ERROR)
        {
            return true;
        }
        else
        {
            if (errorLong)
            {
                if (lastError == ConnectionError.LONG_GAME_TABLE_MOVE)
                    return true;
                else if (lastError == ConnectionError.LONG_PING)
                    return true;
            }
        }
        return false;
    }

    /**
     * Login packets go first, then the caller's packets; need_reconnect is passed as true so the
     * reconnect starts even while canReconnect is false.
     */
    public static synchronized void reopenSocket(ServerEntry server, ArrayList<Packet> listForSend, Runnable callback)
    {
        serverId.set(server.getId());
        AppPreferences.setLastServerId(AppContextHolder.getContext(), server.getId());
        ArrayList<Packet> paks_to_send = buildLoginPackets();
        paks_to_send.addAll(listForSend);
        sLog.log("RECONNECT reopenSocket p_size=" + paks_to_send.size() + " canReconnect=" + canReconnect() + " host=" + server.getHost()
                + " port=" + server.getPort());
        reconnect(paks_to_send, server, true, callback);
    }

    /**
     * Narrowing conversion: ids above 32767 wrap to negative values.
     */
    public static short getServerId()
    {
        return serverId.shortValue();
    }

    // debug
    private static void checkNoDuplicates(ArrayList<Packet> paks_to_send)
    {
        // Throws an Error when any two packets share a packet type, which stops reconnect before a
        // thread starts.
        for (int i = 0; i < paks_to_send.size(); i++)
        {
            sLog.log("reopenSocket paks_to_send","i="+i+" "+paks_to_send.get(i).getPacketType());
            for (int j = 0; j < paks_to_send.size(); j++)
            {
                if ( i == j ) continue;
                if (paks_to_send.get(i).getPacketType() == paks_to_send.get(j).getPacketType()) {
                    String msg = "Two same packets "+paks_to_send.get(i).getPacketType();
                    throw new Error(msg);
                }
            }
        }
    }

    /**
     * Without saved credentials, builds an auto-registration packet carrying the locale and
     * partner build type. With them, calls PlayerState.setBet with the user id and builds an
     * auth-by-hash packet carrying the profile type, the stored password and the user id.
     */
    public static ArrayList<Packet> buildLoginPackets()
    {
        ArrayList<Packet> paks_to_send = new ArrayList<>();
        UserCredentials cred = AppPreferences.loadActiveUserCredentials(AppContextHolder.getContext());
        UserSettings userSettings = new UserSettings(AppContextHolder.getContext());
        if (cred == null) {
            paks_to_send.add(new PacketAutoreg3Output(userSettings.getLocale(), BuildSettings.getPartnerBuildType()));
        } else {
            PlayerState.getInstance().setBet(cred.getUserId());
            paks_to_send.add(new PacketAuthByHashOutput(cred.getProfileType(), cred.getPassword(),cred.getUserId()));

        }
        return paks_to_send;
    }

    public static synchronized void reconnect(ArrayList<Packet> paks_to_send, ServerEntry server,
            boolean need_reconnect,
            Runnable callback)
    {
        checkNoDuplicates(paks_to_send);
        if (server == null)
        {
            sLog.log("RECONNECT", "serverHost == null");
        }
        else
        {
            sLog.log("reopenSocket=" + server.getHost() + " " + server.getPort());
        }
        // A null server is reported and ignored: no thread starts and the reconnecting flag is
        // unchanged.
        if (server == null)
        {
            MyApp.reportException(new Error("reopenSocket serverHost== null"));
            return;
        }
        sLog.log("RMP poblem", "" + canReconnect() + " " + need_reconnect);
        PlayerState ps = PlayerState.getInstance();
        // Starts when no reconnect is marked and the last mark is over 5000 ms old, when the
        // caller forces it, or when the player is marked in game; the in-game mark is cleared
        // first.
        if (canReconnect() || need_reconnect || ps.isInGame())
        {
            ps.setInGame(false);
            // Set here as well as in the thread, so a call that arrives before the thread runs
            // already sees canReconnect false.
            setReconnecting(true);
            new ReconnectThread(server, paks_to_send, callback, need_reconnect).start();
        }
    }

    static void readAsync()
    {
        readExecutor.execute(new ReadPacketTask());
    }

    public static synchronized void writePacket(Packet packet) {
        sLog.log("writePacket","=="+packet.getPacketType() );

        if (!ServerEntry.hasAvailableServer((BasePopupActivity) AppContextHolder.getContext())) {
            ((BasePopupActivity) AppContextHolder.getContext()).onConnectionError(ConnectionError.NO_SERVER_ONLINE);
            return;
        } else {
            // Shows SERVER_NOT_CONNECTED but does not return; the packet is still queued below if
            // the socket itself is open, for example while another error is stored.
            if (!SocketConnection.isConnected(true)) {
                try {
                    ((BasePopupActivity) AppContextHolder.getContext()).onConnectionError(ConnectionError.SERVER_NOT_CONNECTED);
                } catch (Exception e) {
                    // If showing the error throws, for example on a failed cast, the lobby is
                    // started instead.
                    MyApp.reportException(e);
                    ActivityLauncher.startLobby((Activity) AppContextHolder.getContext(), false);
                }
            }
            // With no connector READ_INTERRUPTED is recorded; with a closed connector the packet
            // is dropped without an error.
            if (connector == null) {
                sendError(ConnectionError.READ_INTERRUPTED);
            } else if (connector.isConnected()) {
                writeExecutor.execute(new WritePacketTask(packet));
            }
        }
    }

    public static ConnectionError getLastError()
    {
        return lastError;
    }

    /**
     * Called from the watchdog timer, the read and write threads and the UI thread. It holds the
     * class lock while calling showConnectionError and stores the error only after that call
     * returns.
     */
    public static synchronized void sendError(ConnectionError error)
    {
        sLog.log(Tag.socketConnection, "sendError lastError=" + error);
        ((BasePopupActivity) AppContextHolder.getContext()).showConnectionError(error);
        lastError = error;
    }


    private synchronized static void markActivity()
    {
        lastActivity = new Date();
    }

    private synchronized static boolean isActivityStale()
    {
        // Example: a mark 4000 ms ago gives false, one 6000 ms ago gives true.
        return lastActivity == null || (new Date()).getTime() - lastActivity.getTime() > 5000L;
    }

    public static synchronized boolean canReconnect()
    {
        return !reconnecting && isActivityStale();
    }

    /**
     * Both setting and clearing refresh the activity time, so the 5000 ms wait in canReconnect
     * counts from the latest change.
     */
    static void setReconnecting(boolean rec)
    {
        reconnecting = rec;
        markActivity();
    }

    public static SocketConnector getConnector()
    {
        return connector;
    }
}
