/*
 * Immutable host, port, id and enabled flag for one game server, plus a static registry of the
 * known servers. setServers replaces the whole list. pickServer chooses at random among the
 * enabled entries; when none is enabled, it reports NO_SERVER_ONLINE to the given activity and
 * returns null. ReconnectThread and SocketConnection open sockets to the chosen entry's host and
 * port.
 */
package com.app.server;

import com.app.main.BuildSettings;
import com.app.main.sLog;
import com.app.server.SocketConnection.ConnectionError;

import java.util.ArrayList;
import java.util.Random;

public class ServerEntry
{

    /**
     * Guarded by the class lock: every public method that reads or changes it is static
     * synchronized.
     */
    private static final ArrayList<ServerEntry> servers = new ArrayList<>();

    public ServerEntry(final String host,
            final int port,
            final int id,
            final boolean enabled)
    {
        this.host = host;
        this.port = port;
        this.id = id;
        this.enabled = enabled;
    }

    public synchronized static void setServers(ArrayList<ServerEntry> serverList)
    {
        sLog.log("setServers", "size=" + serverList.size());
        // Copies the entries instead of keeping the caller's list, so later changes to that list
        // do not reach the registry.
        servers.clear();
        servers.addAll(serverList);

    }

    /**
     * Returns the id of the server group chosen in BuildSettings.
     */
    public static int getCurrentUserId()
    {
        return BuildSettings.getServerGroup().getId();
    }

    private static ServerEntry pickRandomServer(BasePopupActivity activity)
    {
        ServerEntry sv;
        ArrayList<ServerEntry> ee = new ArrayList<>();
        for (ServerEntry ser : servers)
        {
            sLog.log("MyLog", "ser=" + ser.getHost() + " " + ser.getPort() + " "+ser.getId()+" "+ser.isEnabled());
            if (ser.isEnabled())
            {
                ee.add(ser);
            }
        }
        if (ee.size() > 0)
        {

            // Example: with three enabled entries, nextInt(3) yields 0, 1 or 2 with equal chance,
            // whatever their positions in servers.
            int index = new Random().nextInt(ee.size());

            sLog.log("MyLog", "index=" + index);
            sv = ee.get(index);
        }
        else
        {
            sv = null;
            // An empty or all-disabled list shows the error on the activity, so hasAvailableServer
            // and writePacket trigger it too.
            activity.onConnectionError(ConnectionError.NO_SERVER_ONLINE);
        }
        return sv;
    }

    public synchronized static ServerEntry pickServer(BasePopupActivity activity)
    {
        return pickRandomServer(activity);
    }

    /**
     * Not a pure check: it picks a random server and shows NO_SERVER_ONLINE on the activity when
     * none is enabled.
     */
    public synchronized static boolean hasAvailableServer(BasePopupActivity activity)
    {
        return pickServer(activity) != null;
    }

    /**
     * Returns the first entry with a matching id, or null; disabled entries are returned too.
     */
    public synchronized static ServerEntry findById(int serverId)
    {
        String allInfo = " allInfo=";
        ServerEntry theSer = null;

        for (ServerEntry serverEntry : servers)
        {
            if (serverEntry.id == serverId)
            {
                theSer = serverEntry;
                break;
            }
            allInfo += serverEntry.id +" "+ serverEntry.getHost()+" "+serverEntry.getPort()+"; ";
        }
        return theSer;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public String getHost()
    {
        return host;
    }

    public int getPort()
    {
        return port;
    }

    public int getId()
    {
        return id;
    }

    /**
     * Builds a diagnostic string with the count and each entry's host, port and id.
     */
    public synchronized static String describeServers()
    {
        String res = "size="+servers.size()+" || ";
        for (ServerEntry serverEntry : servers)
        {
            res+=serverEntry.getHost()+" "+serverEntry.getPort()+" "+serverEntry.getId()+" __\n\r_ ";

        }
        return res;
    }

    private final String host;
    private final int port;
    private final int id;
    private final boolean enabled;
}
