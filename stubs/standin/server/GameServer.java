// Stand-in for the game server (the real one cannot be had): one game server's socket on this
// machine; each connection the program opens gets a Session.
package standin.server;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

final class GameServer {
    final int id;
    final int port;
    private final World world;
    private final List<Session> sessions = new ArrayList<>();
    private ServerSocket socket;

    GameServer(World world, int id, int port) {
        this.world = world;
        this.id = id;
        this.port = port;
    }

    void start() throws IOException {
        ServerSocket s = new ServerSocket();
        s.setReuseAddress(true);
        s.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        socket = s;
        Thread accept = new Thread(this::acceptLoop, "stand-in game server " + id);
        accept.setDaemon(true);
        accept.start();
    }

    private void acceptLoop() {
        ServerSocket s = socket;
        while (!s.isClosed()) {
            try {
                Socket client = s.accept();
                client.setTcpNoDelay(true);
                Session session = new Session(world, this, client);
                synchronized (sessions) {
                    sessions.add(session);
                }
                Thread t = new Thread(session, "stand-in session " + client.getPort());
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!s.isClosed()) e.printStackTrace();
            }
        }
    }

    void closed(Session session) {
        synchronized (sessions) {
            sessions.remove(session);
        }
    }

    /** Closes the listening socket and every connection. */
    void stop() {
        try {
            if (socket != null) socket.close();
        } catch (IOException e) {
            // already closed
        }
        List<Session> open;
        synchronized (sessions) {
            open = new ArrayList<>(sessions);
        }
        for (Session s : open) s.close();
    }
}
