/*
 * Reloads the versions JSON and the server list in the background, then reconnects the socket with
 * freshly built login packets. It keeps the previous server while that server is still listed and
 * enabled, and otherwise picks a new one. A failed load returns the loader's error code, or -1 on
 * an exception, and onPostExecute reports it through AppLoader in reconnect mode.
 */
package com.app.loader;

import android.os.AsyncTask;
import android.util.Log;

import com.app.main.sLog;
import com.app.server.ServerEntry;
import com.app.server.SocketConnection;
import simple_client.paket.model.base.Packet;

import java.util.ArrayList;

class ReconnectLoadingTask extends AsyncTask<Void, Long, Integer> {

    final AppLoader loader;

    ReconnectLoadingTask(AppLoader loader) {
        this.loader = loader;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        sLog.log("RMP poblem", "getReconnectPacketsList 1");
        Log.e("reconect", "runReconnectLoading");
        try {

            JsonLoadTask vers = new JsonLoadTask(loader.activity, JsonType.versions);
            boolean ok = vers.loadJson(AppLoader.globalVersionsUrl);
            sLog.log("apploader", "status vers =" + vers.getErrorCode());
            if (!ok)
                return vers.getErrorCode();

            ServerListLoader servers = new ServerListLoader();
            ok = servers.loadServerList(AppLoader.serverInfoUrl + ServerEntry.getCurrentUserId());
            sLog.log("apploader", "status servs =" + servers.getErrorCode());
            if (!ok)
                return servers.getErrorCode();

        } catch (Exception e) {
            return -1;
        }
        // Initialised only after both loads succeed; the login packets are built from it before a
        // server is chosen.
        SocketConnection.init();

        sLog.log("RMP poblem", "getReconnectPacketsList 2");

        ArrayList<Packet> loginPackets = SocketConnection.buildLoginPackets();

        boolean changeSrv = false;

        // A missing or disabled server forces pickServer, so a server dropped from the
        // just-reloaded list is replaced.
        ServerEntry server = ServerEntry.findById(SocketConnection.getServerId());
        if (server == null)
            changeSrv = true;
        else if (!server.isEnabled()) {
            changeSrv = true;
        }

        if (changeSrv) {
            server = ServerEntry.pickServer(loader.activity);
        }

        if (server != null) {
            sLog.log("ReconnectLoadingTask changeSrv=" + changeSrv + " " + SocketConnection.getServerId() + " port=" + server.getPort() + " " + server.getId() + " " + server.isEnabled());
        } else {
            sLog.log("ReconnectLoadingTask server is null changeSrv=" + changeSrv + " " + SocketConnection.getServerId());
        }

        // Runs even if pickServer returned null. The task returns 0 whatever the reconnect
        // outcome, so only load failures reach the error popup.
        SocketConnection.reconnect(loginPackets, server, false, null);

        return 0;
    }

    @Override
    protected void onProgressUpdate(Long... progress) {
    }

    @Override
    protected void onPostExecute(Integer errorCode) {
        if (errorCode != 0)
            loader.handleErrorCode(errorCode, true);
    }
}
