// Stand-in for the shop's server, written for this project's tests and start: the real backend
// cannot be had here. It keeps all state in memory and loads its catalogue from stubs/server/catalog.json.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * HTTP front: binds 127.0.0.1, routes every path on any host name, wraps handler results in the
 * {status, msg, data} envelope, and serves /img/* (generated PNGs), /uploads/* and /page/*.
 */
public final class ShopServer {

    /** A handler gets the parsed request and returns the reply's data (or a {@link Reply}). */
    interface Handler {
        Object handle(Req q);
    }

    /** A full reply when a handler needs its own msg or status on success. */
    static final class Reply {
        final int status;
        final String msg;
        final Object data;

        Reply(int status, String msg, Object data) {
            this.status = status;
            this.msg = msg;
            this.data = data;
        }
    }

    /** Thrown by handlers: becomes {status, msg, data:null}. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        ApiError(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    static ApiError fail(String msg) {
        return new ApiError(400, msg);
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.substring(1).split("/");
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != parts.length) {
                return null;
            }
            Map<String, String> vars = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) {
                    vars.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                } else if (!parts[i].equals(path[i])) {
                    return null;
                }
            }
            return vars;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final List<Route> routes = new ArrayList<>();
    final State state;

    private ShopServer(int port) throws IOException {
        state = State.load();
        AccountApi.register(this);
        ShopApi.register(this);
        OrderApi.register(this);
        ActivityApi.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        pool = Executors.newFixedThreadPool(8);
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    // ---------------------------------------------------------------- public API

    /** Starts a server on the port (0 = a free one) with a fresh state from the catalogue. */
    public static ShopServer start(int port) {
        try {
            return new ShopServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("shop server could not start: " + e.getMessage(), e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code sent to that phone (as the user would read it off the phone), or null. */
    public String smsCode(String phone) {
        synchronized (state) {
            State.Sms s = state.smsByPhone.get(phone);
            return s == null ? null : s.code;
        }
    }

    /** How many accounts the server holds. */
    public int accounts() {
        synchronized (state) {
            return state.users.size();
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ShopServer server = start(port);
        System.out.println("shop server listening on http://127.0.0.1:" + server.port());
        System.out.flush();
    }

    // ---------------------------------------------------------------- routing

    void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    void get(String pattern, Handler h) {
        route("GET", pattern, h);
    }

    void post(String pattern, Handler h) {
        route("POST", pattern, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String method = ex.getRequestMethod().toUpperCase();
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path.substring(5)));
                return;
            }
            if (path.startsWith("/uploads/") && ("GET".equals(method) || "HEAD".equals(method))) {
                State.Upload up;
                synchronized (state) {
                    up = state.uploads.get(Req.decode(path.substring(9)));
                }
                if (up == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, up.contentType, up.bytes);
                }
                return;
            }
            if (path.startsWith("/page/")) {
                String name = Req.decode(path.substring(6));
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name
                        + "</title></head><body><h2>" + name + "</h2><p>活动详情请以商城页面为准。</p></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            String[] parts = (path.length() > 1 ? path.substring(1) : "").split("/");
            for (int i = 0; i < parts.length; i++) {
                parts[i] = Req.decode(parts[i]);
            }
            boolean pathKnown = false;
            for (Route r : routes) {
                Map<String, String> vars = r.match(method, parts);
                if (vars == null) {
                    if (r.match(r.method, parts) != null) {
                        pathKnown = true;
                    }
                    continue;
                }
                Req q = new Req(ex, vars, state, readAll(ex.getRequestBody()));
                Map<String, Object> env = new LinkedHashMap<>();
                try {
                    Object out;
                    synchronized (state) {
                        state.tick();
                        out = r.handler.handle(q);
                    }
                    if (out instanceof Reply) {
                        Reply rep = (Reply) out;
                        env.put("status", rep.status);
                        env.put("msg", rep.msg);
                        env.put("data", rep.data);
                    } else {
                        env.put("status", 200);
                        env.put("msg", "ok");
                        env.put("data", out);
                    }
                } catch (ApiError e) {
                    env.put("status", e.status);
                    env.put("msg", e.getMessage());
                    env.put("data", null);
                }
                sendJson(ex, env);
                return;
            }
            Map<String, Object> env = new LinkedHashMap<>();
            env.put("status", pathKnown ? 405 : 404);
            env.put("msg", pathKnown ? "请求方式错误" : "接口不存在");
            env.put("data", null);
            sendJson(ex, env);
        } catch (RuntimeException e) {
            e.printStackTrace();
            Map<String, Object> env = new LinkedHashMap<>();
            env.put("status", 400);
            env.put("msg", "系统繁忙，请稍后再试");
            env.put("data", null);
            sendJson(ex, env);
        } finally {
            ex.close();
        }
    }

    private static void sendJson(HttpExchange ex, Object body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equalsIgnoreCase(ex.getRequestMethod())) {
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- images

    /** A 120x120 PNG of one colour, picked from the name, built without image files. */
    static byte[] png(String name) {
        int h = name.hashCode();
        int r = 90 + ((h >>> 16) & 0x7f), g = 90 + ((h >>> 8) & 0x7f), b = 90 + (h & 0x7f);
        int w = 120, hgt = 120;
        byte[] raw = new byte[(w * 3 + 1) * hgt];
        for (int y = 0; y < hgt; y++) {
            int o = y * (w * 3 + 1);
            raw[o] = 0;
            for (int x = 0; x < w; x++) {
                raw[o + 1 + x * 3] = (byte) r;
                raw[o + 2 + x * 3] = (byte) g;
                raw[o + 3 + x * 3] = (byte) b;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) {
            z.write(buf, 0, d.deflate(buf));
        }
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] ihdr = new byte[13];
        putInt(ihdr, 0, w);
        putInt(ihdr, 4, hgt);
        ihdr[8] = 8;
        ihdr[9] = 2;
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] len = new byte[4];
        putInt(len, 0, data.length);
        out.writeBytes(len);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        byte[] c = new byte[4];
        putInt(c, 0, (int) crc.getValue());
        out.writeBytes(c);
    }

    private static void putInt(byte[] a, int o, int v) {
        a[o] = (byte) (v >>> 24);
        a[o + 1] = (byte) (v >>> 16);
        a[o + 2] = (byte) (v >>> 8);
        a[o + 3] = (byte) v;
    }
}
