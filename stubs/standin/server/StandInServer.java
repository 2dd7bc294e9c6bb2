// Stand-in for the game server (the real game server and its HTTP side cannot be had). It listens
// on this machine only: HTTP under http://127.0.0.1:<httpPort>/poker, the base URL the program's
// THIS_MACHINE server group points at, and one game socket per game server it lists.
//
// Run: java standin.server.StandInServer [httpPort [socketPort ...]]  (defaults 8080 and 8090;
// also -Dstandin.httpPort, -Dstandin.socketPorts=8090,8091, -Dstandin.prefix, -Dstandin.data,
// -Dstandin.graphics). Tests start it in-process with start(httpPort, socketPort) and stop(),
// and may set the users' chips with setChips, a user's first hole card with dealUserFirst and
// raise the graphics version with raiseGraphicsVersion.
package standin.server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {
    public static final int DEFAULT_HTTP_PORT = 8080;
    public static final int DEFAULT_SOCKET_PORT = 8090;

    private final int httpPort;
    private final File data;
    private final World world;
    private final HttpSide http;

    private StandInServer(int httpPort, int[] socketPorts) throws IOException {
        data = new File(System.getProperty("standin.data", "stubs/standin/data"));
        File graphics = new File(System.getProperty("standin.graphics", "src/main/assets"));
        String download = data.getPath() + "/download/";
        TableTypes types = new TableTypes(read(download + "table_types.json"));
        Shop shop = new Shop(read(download + "shop/shop_en.json"));
        this.httpPort = httpPort;
        this.world = new World(types, shop);
        for (int i = 0; i < socketPorts.length; i++) {
            world.servers.put(i + 1, new GameServer(world, i + 1, socketPorts[i]));
        }
        // a table of each cash stake on the first server, so that the lobby lists some to watch
        for (TableTypes.Type type : types.byId.values()) {
            if (type.gameType == TableTypes.CASH) new Table(world, 1, type, 5, 0).fillWithBots(2, type.maxStack);
        }
        String prefix = System.getProperty("standin.prefix", "/poker");
        this.http = new HttpSide(world, data, graphics, prefix);
        world.pictures = "http://127.0.0.1:" + httpPort + prefix + "/ImageResizer?file=";
    }

    /** Starts the HTTP side and one game server per socket port (ids 1, 2, ...). */
    public static StandInServer start(int httpPort, int... socketPorts) throws IOException {
        StandInServer server = new StandInServer(httpPort, socketPorts);
        server.restart();
        return server;
    }

    public int httpPort() {
        return httpPort;
    }

    /** The socket port of the game server with this id (1, 2, ...). */
    public int socketPort(int serverId) {
        return world.servers.get(serverId).port;
    }

    /** Stops listening and drops every connection; what the stand-in holds is kept. */
    public synchronized void stop() {
        http.stop();
        for (GameServer g : world.servers.values()) g.stop();
    }

    /** Listens again on the same ports, with what it held before a stop. */
    public synchronized void restart() throws IOException {
        http.start(httpPort);
        for (GameServer g : world.servers.values()) g.start();
    }

    /**
     * Serves the given body at a path under the prefix (for example "/download/globalVersions.json")
     * in place of its data file; null puts the data file back.
     */
    public void serve(String path, String body) {
        if (body == null) http.overrides.remove(path);
        else http.overrides.put(path, body);
    }

    /**
     * A new graphics version: the versions file is served with current_graphic_version one higher
     * than it is served now, with its folder list as it is.
     */
    public void raiseGraphicsVersion() throws IOException {
        String path = "/download/globalVersions.json";
        String versions = http.overrides.containsKey(path) ? http.overrides.get(path) : read(data.getPath() + path);
        Matcher version = Pattern.compile("\"current_graphic_version\": \"(\\d+)\"").matcher(versions);
        if (version.find()) {
            serve(path, version.replaceFirst("\"current_graphic_version\": \"" + (Integer.parseInt(version.group(1)) + 1) + "\""));
        }
    }

    /** A test's set-up: every user the stand-in holds has these chips off the tables, and is told. */
    public void setChips(long chips) {
        synchronized (world) {
            for (User u : world.users.values()) {
                u.chips = chips;
                if (u.session != null) u.session.sendUserInfo();
            }
        }
    }

    /** A test's set-up: from the next hand on, the first user dealt in at a table gets this card first. */
    public void dealUserFirst(int card) {
        synchronized (world) {
            world.userFirstCard = card;
        }
    }

    private static String read(String path) throws IOException {
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0])
                : Integer.getInteger("standin.httpPort", DEFAULT_HTTP_PORT);
        int[] socketPorts;
        if (args.length > 1) {
            socketPorts = new int[args.length - 1];
            for (int i = 1; i < args.length; i++) socketPorts[i - 1] = Integer.parseInt(args[i]);
        } else {
            String[] list = System.getProperty("standin.socketPorts", String.valueOf(DEFAULT_SOCKET_PORT)).split(",");
            socketPorts = new int[list.length];
            for (int i = 0; i < list.length; i++) socketPorts[i] = Integer.parseInt(list[i].trim());
        }
        start(httpPort, socketPorts);
        System.out.println("Stand-in game server: http://127.0.0.1:" + httpPort + System.getProperty("standin.prefix", "/poker")
                + ", game sockets " + java.util.Arrays.toString(socketPorts) + " on 127.0.0.1");
        Thread.currentThread().join();
    }
}
