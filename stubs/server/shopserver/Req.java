// Stand-in for the shop's server, written for this project's tests and start: one parsed request
// (query string, form, multipart and JSON bodies, path variables) plus the signed-in user.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Req {

    static final class FilePart {
        final String filename;
        final String contentType;
        final byte[] bytes;

        FilePart(String filename, String contentType, byte[] bytes) {
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    final String method;
    final String path;
    final Map<String, String> vars;
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, FilePart> files = new LinkedHashMap<>();
    JsonObject json = new JsonObject();
    private final String auth;
    private final State state;

    Req(HttpExchange ex, Map<String, String> vars, State state, byte[] body) {
        this.method = ex.getRequestMethod().toUpperCase();
        this.path = ex.getRequestURI().getRawPath();
        this.vars = vars;
        this.state = state;
        this.auth = ex.getRequestHeaders().getFirst("authori-zation");
        parseUrlEncoded(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        String lower = type.toLowerCase();
        if (body.length == 0) {
            return;
        }
        if (lower.startsWith("multipart/form-data")) {
            parseMultipart(body, type);
        } else if (lower.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                try {
                    json = JsonParser.parseString(text).getAsJsonObject();
                } catch (RuntimeException e) {
                    throw ShopServer.fail("参数格式错误");
                }
            } else if (text.contains("=")) {
                parseUrlEncoded(text);
            }
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private void parseUrlEncoded(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.put(k, v);
        }
    }

    private void parseMultipart(byte[] body, String type) {
        String boundary = null;
        for (String p : type.split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                boundary = p.substring(9);
                if (boundary.startsWith("\"") && boundary.endsWith("\"") && boundary.length() > 1) {
                    boundary = boundary.substring(1, boundary.length() - 1);
                }
            }
        }
        if (boundary == null) {
            throw ShopServer.fail("上传格式错误");
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start = skipCrlf(body, start);
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int contentStart = headerEnd + 4;
            int next = indexOf(body, delim, contentStart);
            if (next < 0) {
                break;
            }
            int contentEnd = next;
            if (contentEnd >= 2 && body[contentEnd - 2] == '\r' && body[contentEnd - 1] == '\n') {
                contentEnd -= 2;
            }
            byte[] content = new byte[Math.max(0, contentEnd - contentStart)];
            System.arraycopy(body, contentStart, content, 0, content.length);
            String name = null, filename = null, ctype = "application/octet-stream";
            for (String line : headers.split("\r\n")) {
                String l = line.toLowerCase();
                if (l.startsWith("content-disposition:")) {
                    name = headerParam(line, "name");
                    filename = headerParam(line, "filename");
                } else if (l.startsWith("content-type:")) {
                    ctype = line.substring(13).trim();
                }
            }
            if (name != null) {
                if (filename != null) {
                    files.put(name, new FilePart(filename, ctype, content));
                } else {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String line, String key) {
        for (String p : line.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) {
                String v = p.substring(key.length() + 1);
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() > 1) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static int skipCrlf(byte[] b, int i) {
        if (i + 1 < b.length && b[i] == '\r' && b[i + 1] == '\n') {
            return i + 2;
        }
        return i;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- parameters

    /** A JSON body value, then a form/query value; JSON numbers and booleans come back as text. */
    String str(String name) {
        JsonElement e = json.get(name);
        if (e != null && !e.isJsonNull()) {
            if (e.isJsonPrimitive()) {
                return e.getAsString();
            }
            return e.toString();
        }
        return params.get(name);
    }

    String str(String name, String def) {
        String s = str(name);
        return s == null ? def : s.trim();
    }

    /** Required text; a missing or blank value fails with msg. */
    String need(String name, String msg) {
        String s = str(name);
        if (s == null || s.trim().isEmpty()) {
            throw ShopServer.fail(msg);
        }
        return s.trim();
    }

    int num(String name, int def) {
        String s = str(name);
        if (s == null || s.trim().isEmpty()) {
            return def;
        }
        s = s.trim();
        if ("true".equalsIgnoreCase(s)) {
            return 1;
        }
        if ("false".equalsIgnoreCase(s)) {
            return 0;
        }
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw ShopServer.fail("参数错误");
        }
    }

    boolean flag(String name) {
        return num(name, 0) != 0;
    }

    int var(String name) {
        try {
            return Integer.parseInt(vars.get(name));
        } catch (NumberFormatException e) {
            throw ShopServer.fail("参数错误");
        }
    }

    String varStr(String name) {
        return vars.get(name);
    }

    /** Ints given as a JSON array, a single number or a comma list. */
    List<Integer> ints(String name) {
        List<Integer> out = new ArrayList<>();
        JsonElement e = json.get(name);
        if (e != null && e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (JsonElement x : a) {
                try {
                    out.add((int) Double.parseDouble(x.getAsString()));
                } catch (RuntimeException ex) {
                    throw ShopServer.fail("参数错误");
                }
            }
            return out;
        }
        String s = str(name);
        if (s == null) {
            return out;
        }
        for (String p : s.replace("[", "").replace("]", "").split(",")) {
            p = p.trim();
            if (!p.isEmpty()) {
                try {
                    out.add((int) Double.parseDouble(p));
                } catch (NumberFormatException ex) {
                    throw ShopServer.fail("参数错误");
                }
            }
        }
        return out;
    }

    /** Strings given as a JSON array or a comma list. */
    List<String> strs(String name) {
        List<String> out = new ArrayList<>();
        JsonElement e = json.get(name);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (!x.isJsonNull() && !x.getAsString().isEmpty()) {
                    out.add(x.getAsString());
                }
            }
            return out;
        }
        String s = str(name);
        if (s != null) {
            for (String p : s.split(",")) {
                if (!p.trim().isEmpty()) {
                    out.add(p.trim());
                }
            }
        }
        return out;
    }

    int page() {
        return Math.max(1, num("page", 1));
    }

    int limit(int def) {
        int l = num("limit", def);
        return l <= 0 ? def : Math.min(l, 1000);
    }

    // ---------------------------------------------------------------- auth

    /** The token as sent, with or without the "Bearer " prefix. */
    String token() {
        if (auth == null) {
            return null;
        }
        String t = auth.trim();
        if (t.regionMatches(true, 0, "Bearer", 0, 6)) {
            t = t.substring(6).trim();
        }
        return t.isEmpty() || "null".equals(t) ? null : t;
    }

    /** The signed-in user or null (for endpoints that work without a token). */
    State.User userOrNull() {
        String t = token();
        if (t == null) {
            return null;
        }
        Integer uid = state.tokens.get(t);
        return uid == null ? null : state.users.get(uid);
    }

    /** The signed-in user; a missing or unknown token answers 410000. */
    State.User user() {
        State.User u = userOrNull();
        if (u == null) {
            throw new ShopServer.ApiError(410000, token() == null ? "请登录" : "登录已过期，请重新登录");
        }
        return u;
    }
}
