// Stand-in for the app's backend server: an HTTP server on 127.0.0.1 that answers the app's
// POST /sytyweb/<path>.action calls (form-encoded or multipart) from records kept in memory, and
// serves uploaded files under GET /image/<name>. Each area's actions live in their own class.
package com.mimetia.shangyuansport.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    private static final String ACTIONS = "/sytyweb/";
    private static final String IMAGES = "/image/";

    public final Store store;
    /** path (e.g. "userlogin/login") -> action */
    public final Map<String, Action> actions = new HashMap<>();
    private final HttpServer server;
    private final Gson gson = new Gson();

    /**
     * Starts the server on 127.0.0.1; port 0 takes a free port (see {@link #port()}).
     * The seed file is the system property shangyuan.seed, by default stubs/server/seed.json.
     */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port, new File(System.getProperty("shangyuan.seed", "stubs/server/seed.json")));
    }

    private BackendServer(int port, File seedFile) throws IOException {
        store = new Store(seedFile);
        // 每个业务区一行
        new ParamsActions(store).register(actions);
        new AccountActions(store).register(actions);
        new SettingActions(store).register(actions);
        new ProfileActions(store).register(actions);
        new WalletActions(store).register(actions);
        new FriendActions(store).register(actions);
        new GroupActions(store).register(actions);
        new FeedActions(store).register(actions);
        new EventActions(store).register(actions);
        new LessonActions(store).register(actions);
        new MatchActions(store).register(actions);
        new RankActions(store).register(actions);

        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store.baseUrl = "http://127.0.0.1:" + port();
        server.createContext("/", exchange -> {
            try {
                serve(exchange);
            } catch (Exception e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
            } finally {
                exchange.close();
            }
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith(IMAGES)) {
            File file = new File(store.uploadDir, path.substring(IMAGES.length()));
            if (!file.isFile() || !file.getParentFile().equals(store.uploadDir)) {
                send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            String type = URLConnection.guessContentTypeFromName(file.getName());
            send(exchange, 200, type == null ? "application/octet-stream" : type, readAll(new FileInputStream(file)));
            return;
        }
        Action action = path.startsWith(ACTIONS) && path.endsWith(".action")
                ? actions.get(path.substring(ACTIONS.length(), path.length() - ".action".length())) : null;
        if (action == null) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        Req req = new Req();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        if (contentType != null && contentType.startsWith("multipart/")) {
            readMultipart(req, contentType, body);
        } else {
            readForm(req, new String(body, "UTF-8"));
        }
        send(exchange, 200, "application/json;charset=UTF-8", gson.toJson(action.handle(req)).getBytes("UTF-8"));
    }

    private static void readForm(Req req, String form) throws IOException {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            req.params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** multipart/form-data: text parts become params, file parts are kept in the store. */
    private void readMultipart(Req req, String contentType, byte[] body) throws IOException {
        Matcher boundary = BOUNDARY.matcher(contentType);
        if (!boundary.find()) return;
        // ISO-8859-1 maps each byte to one char, so the parts can be cut as text and turned back into bytes
        String data = new String(body, "ISO-8859-1");
        for (String part : data.split(Pattern.quote("--" + boundary.group(1)))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (part.startsWith("--") || headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            Matcher name = NAME.matcher(head);
            if (!name.find()) continue;
            String key = new String(name.group(1).getBytes("ISO-8859-1"), "UTF-8");
            Matcher fileName = FILENAME.matcher(head);
            if (fileName.find()) {
                List<String> urls = req.files.get(key);
                if (urls == null) {
                    urls = new ArrayList<>();
                    req.files.put(key, urls);
                }
                urls.add(store.saveUpload(fileName.group(1), content.getBytes("ISO-8859-1")));
            } else {
                req.params.put(key, new String(content.getBytes("ISO-8859-1"), "UTF-8"));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** Port: args[0], else the system property shangyuan.port, else 8081. */
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("shangyuan.port", "8081"));
        BackendServer backend = start(port);
        System.out.println("[backend] stand-in listening on " + backend.store.baseUrl);
    }
}
