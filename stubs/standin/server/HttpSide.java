// Stand-in for the game server (the real one cannot be had): its HTTP side under one prefix. It
// serves the data files in stubs/standin/data/download in the form the program's parsers read,
// the game server list for this machine, the lobby chat, avatars, the bonus check and the files
// of the graphics download.
package standin.server;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

final class HttpSide {
    private static final String PORTS = "/download/ports/versions/v1/";

    private final World world;
    private final File data;
    private final File graphics;
    private final String prefix;
    private final Map<String, byte[]> avatars = new ConcurrentHashMap<>();
    /** Bodies a test put in place of the data files, by path under the prefix. */
    final Map<String, String> overrides = new ConcurrentHashMap<>();
    private HttpServer server;

    HttpSide(World world, File data, File graphics, String prefix) {
        this.world = world;
        this.data = data;
        this.graphics = graphics;
        this.prefix = prefix;
    }

    void start(int port) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.createContext(prefix + "/", this::handle);
        s.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in http");
            t.setDaemon(true);
            return t;
        }));
        s.start();
        server = s;
    }

    void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    private void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath().substring(prefix.length());
            Map<String, String> query = query(x.getRequestURI().getRawQuery());
            byte[] body = x.getRequestBody().readAllBytes();
            if (overrides.containsKey(path)) {
                reply(x, 200, "application/json", overrides.get(path).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/server_info/get.htm")) {
                reply(x, 200, "text/plain", text(serverList()));
            } else if (path.equals("/MainChat")) {
                reply(x, 200, "text/html", text(chat(query, query(new String(body, StandardCharsets.UTF_8)))));
            } else if (path.equals("/ImageUploadServlet")) {
                if (body.length == 0 || query.get("file") == null) {
                    reply(x, 400, "text/plain", text("no image"));
                } else {
                    avatars.put(query.get("file"), body);
                    reply(x, 200, "text/plain", text("ok"));
                }
            } else if (path.equals("/ImageResizer")) {
                byte[] image = avatars.get(String.valueOf(query.get("file")));
                if (image == null) reply(x, 404, "text/plain", text("no image"));
                else reply(x, 200, "image/jpeg", resize(image, query.get("width")));
            } else if (path.equals("/CheckUserBonusServlet")) {
                reply(x, 200, "text/plain", text(bonusDue(query.get("user_id")) ? "1" : "0"));
            } else if (path.startsWith(PORTS)) {
                graphics(x, path.substring(PORTS.length()));
            } else if (path.equals("/download/table_types_alt.json")) {
                // one set of table types serves both builds
                file(x, "/download/table_types.json");
            } else if (path.startsWith("/download/pokerHelp/imgs/")) {
                // imgs/<width>x<height>/<name>: one picture serves every screen size
                file(x, "/download/pokerHelp/imgs/" + path.substring(path.lastIndexOf('/') + 1));
            } else if (path.startsWith("/download/")) {
                file(x, path);
            } else {
                // Downloader and the Xsolla page open in the browser: nothing is sold or downloaded
                // here; the connection error reports (PokerReportReceiver.php) are not kept
                reply(x, 200, "text/html", text("<html><body>Not available on the stand-in server.</body></html>"));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(x, 500, "text/plain", text(e.toString()));
        }
    }

    private String serverList() {
        StringBuilder sb = new StringBuilder();
        synchronized (world) {
            for (GameServer g : world.servers.values()) {
                sb.append(g.id).append(",127.0.0.1,").append(g.port).append(",true;");
            }
        }
        return sb.toString();
    }

    /** Lines after the key the program holds, in its own language: "key<br>x<p>colour<p>id<p>name<p>text...". */
    private String chat(Map<String, String> query, Map<String, String> form) {
        long after = parseLong(query.get("timeKeyValue"), 0);
        String lang = String.valueOf(query.get("lang"));
        synchronized (world) {
            if ("add_message".equals(query.get("chat_method"))) {
                String text = form.getOrDefault("user_message", "").replace("<br>", " ").replace("<p>", " ").trim();
                int userId = (int) parseLong(query.get("user_id"), 0);
                User u = world.users.get(userId);
                if (!text.isEmpty() && u != null) {
                    world.addChat(u.id, u.nick, text, (int) parseLong(query.get("color"), 0), lang);
                }
            }
            StringBuilder sb = new StringBuilder().append(world.lastChatKey());
            int skip = 0;
            if (after == 0) {
                // a first request gets the last 30 lines
                int count = 0;
                for (World.ChatLine line : world.chat) if (line.lang.equalsIgnoreCase(lang)) count++;
                skip = Math.max(0, count - 30);
            }
            for (World.ChatLine line : world.chat) {
                if (line.key <= after || !line.lang.equalsIgnoreCase(lang)) continue;
                if (skip > 0) {
                    skip--;
                    continue;
                }
                sb.append("<br>x<p>").append(line.color).append("<p>").append(line.userId).append("<p>")
                        .append(line.name.replace("<", " ")).append("<p>").append(line.text.replace("<", " "));
            }
            return sb.toString();
        }
    }

    private boolean bonusDue(String userId) {
        synchronized (world) {
            User u = world.users.get((int) parseLong(userId, -1));
            return u != null && world.bonusDue(u);
        }
    }

    /**
     * <size>/<dir>/images/images.list, <size>/<dir>/images/<file> and <size>/<dir>/android_gen/hash_table.bin,
     * from the graphics folder (the program's own assets, laid out <size>/<dir>/images and <size>/<dir>/html).
     */
    private void graphics(HttpExchange x, String rest) throws IOException {
        String[] parts = rest.split("/");
        if (parts.length != 4 || rest.contains("..")) {
            reply(x, 404, "text/plain", text("not found"));
            return;
        }
        File dir = new File(graphics, parts[0] + "/" + parts[1]);
        if (parts[2].equals("images") && parts[3].equals("images.list")) {
            String[] names = new File(dir, "images").list();
            if (names == null) {
                reply(x, 404, "text/plain", text("not found"));
                return;
            }
            Arrays.sort(names);
            reply(x, 200, "text/plain", text(String.join(",", names)));
        } else if (parts[2].equals("android_gen") && parts[3].equals("hash_table.bin")) {
            byte[] table = HashTable.of(dir, parts[1]);
            if (table == null) reply(x, 404, "text/plain", text("not found"));
            else reply(x, 200, "application/octet-stream", table);
        } else {
            File f = new File(dir, parts[2] + "/" + parts[3]);
            if (f.isFile()) reply(x, 200, "application/octet-stream", Files.readAllBytes(f.toPath()));
            else reply(x, 404, "text/plain", text("not found"));
        }
    }

    private void file(HttpExchange x, String path) throws IOException {
        File f = new File(data, path);
        if (path.contains("..") || !f.isFile()) {
            reply(x, 404, "text/plain", text("not found"));
            return;
        }
        String type = path.endsWith(".json") ? "application/json" : path.endsWith(".png") ? "image/png" : "application/octet-stream";
        reply(x, 200, type, Files.readAllBytes(f.toPath()));
    }

    private static byte[] resize(byte[] image, String width) {
        try {
            BufferedImage in = ImageIO.read(new ByteArrayInputStream(image));
            int w = (int) parseLong(width, 0);
            if (in == null || w <= 0) return image;
            int h = Math.max(1, in.getHeight() * w / in.getWidth());
            BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            out.getGraphics().drawImage(in.getScaledInstance(w, h, Image.SCALE_SMOOTH), 0, 0, null);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ImageIO.write(out, "jpg", bytes);
            return bytes.toByteArray();
        } catch (IOException e) {
            return image;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static long parseLong(String s, long otherwise) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static byte[] text(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange x, int status, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type + (type.startsWith("text") || type.endsWith("json") ? "; charset=utf-8" : ""));
        x.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(body);
        }
    }
}
