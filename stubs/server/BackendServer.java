// Stand-in of the app's backend (the server behind https://admin.service.example/api); run: java stubs/server/BackendServer.java <port> <datafile>
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {
    static final Map<String, Map<String, String>> sections = new LinkedHashMap<>();
    static final Map<String, String> statuses = new HashMap<>();
    static final List<Map<String, String>> feedback = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: java BackendServer.java <port> <datafile>");
            System.exit(2);
        }
        load(Path.of(args[1]));
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getByName("127.0.0.1"), Integer.parseInt(args[0])), 0);
        server.createContext("/", BackendServer::handle);
        server.start();
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + args[0] + "/api/");
    }

    /** Data file: "[section]" headers, "key=value" lines, blocks "key<<" ... ">>", "#" comments. */
    static void load(Path file) throws IOException {
        Map<String, String> cur = null;
        String blockKey = null;
        StringBuilder block = new StringBuilder();
        int n = 0;
        for (String line : Files.readAllLines(file, UTF_8)) {
            n++;
            if (blockKey != null) {
                if (line.equals(">>")) { cur.put(blockKey, block.toString()); blockKey = null; }
                else block.append(line).append('\n');
            } else if (line.isBlank() || line.startsWith("#")) {
                continue;
            } else if (line.startsWith("[") && line.endsWith("]")) {
                sections.put(line.substring(1, line.length() - 1).trim(), cur = new LinkedHashMap<>());
            } else if (cur != null && line.endsWith("<<")) {
                blockKey = line.substring(0, line.length() - 2).trim();
                block.setLength(0);
            } else if (cur != null && line.contains("=")) {
                int eq = line.indexOf('=');
                cur.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            } else {
                throw new IllegalArgumentException(file + ":" + n + ": cannot parse: " + line);
            }
        }
        if (blockKey != null) throw new IllegalArgumentException(file + ": block '" + blockKey + "' not closed by >>");
    }

    /** Sections named "<prefix> <name>", keyed by name. */
    static Map<String, Map<String, String>> named(String prefix) {
        Map<String, Map<String, String>> out = new LinkedHashMap<>();
        sections.forEach((k, v) -> { if (k.startsWith(prefix + " ")) out.put(k.substring(prefix.length() + 1).trim(), v); });
        return out;
    }

    static synchronized void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String reply;
        try {
            Map<String, String> p = form(ex.getRequestURI().getRawQuery());
            if (ex.getRequestMethod().equals("POST")) p.putAll(form(new String(ex.getRequestBody().readAllBytes(), UTF_8)));
            reply = route(ex.getRequestMethod() + " " + ex.getRequestURI().getPath(), p);
            if (reply == null) { code = 404; reply = fail("Not found"); }
        } catch (IllegalArgumentException e) {
            code = 400; reply = fail("Bad request: " + e.getMessage());
        } catch (RuntimeException e) {
            code = 500; reply = fail("Internal error: " + e);
        }
        byte[] body = reply.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, ex.getRequestMethod().equals("HEAD") ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    static String route(String route, Map<String, String> p) {
        Map<String, Map<String, String>> servers = named("server");
        switch (route) {
            case "GET /api/country_list.php": {
                StringJoiner list = new StringJoiner(",", "[", "]");
                servers.forEach((id, s) -> list.add(obj("id", id, "country_name", s.get("country_name"),
                        "server_type", s.get("server_type"), "signal", s.get("signal"))));
                return ok("data", list.toString());
            }
            case "GET /api/ads.php": {
                StringBuilder b = new StringBuilder("{\"success\":\"1\"");
                named("ads").forEach((name, ad) -> b.append(',').append(q(name)).append(':').append(obj(ad)));
                return b.append('}').toString();
            }
            case "POST /api/server_details.php": {
                String country = p.get("country_name"), type = p.get("server_type");
                if (blank(country) || blank(type)) return fail("country_name and server_type are required");
                for (var e : servers.entrySet())
                    if (country.trim().equalsIgnoreCase(e.getValue().get("country_name"))
                            && type.trim().equalsIgnoreCase(e.getValue().get("server_type")))
                        return ok("data", obj("id", e.getKey(), "content", e.getValue().getOrDefault("content", "")));
                return fail("Server not found: " + country + " (" + type + ")");
            }
            case "GET /api/app_version.php":
                return ok("data", obj("androidVersion", sections.getOrDefault("app", Map.of()).getOrDefault("androidVersion", "")));
            case "POST /api/connection_status.php": {
                String id = p.getOrDefault("server_id", ""), status = p.get("status");
                if (blank(id) || !servers.containsKey(id.trim())) return fail("Unknown server_id: " + id);
                if (status == null || !(status.trim().equals("connected") || status.trim().equals("disconnected")))
                    return fail("status must be connected or disconnected");
                statuses.put(id.trim(), status.trim());
                System.out.println("connection_status server_id=" + id.trim() + " status=" + status.trim());
                return ok("message", q("Status recorded"));
            }
            case "GET /api/connection_status.php": {
                String id = p.getOrDefault("server_id", "");
                if (blank(id) || !servers.containsKey(id.trim())) return fail("Unknown server_id: " + id);
                String status = statuses.get(id.trim());
                if (status == null) return fail("No status recorded for server " + id.trim());
                return ok("data", obj("server_id", id.trim(), "status", status));
            }
            case "POST /api/add_feedback.php": {
                String title = p.get("title"), description = p.get("description");
                if (blank(title) || blank(description)) return fail("title and description are required");
                feedback.add(Map.of("title", title.trim(), "description", description.trim()));
                return ok("message", q("Thank you for your feedback"));
            }
            case "GET /api/add_feedback.php": {
                StringJoiner list = new StringJoiner(",", "[", "]");
                for (var f : feedback) list.add(obj("title", f.get("title"), "description", f.get("description")));
                return ok("data", list.toString());
            }
            case "GET /api/page.php": {
                Map<String, String> page = blank(p.get("name")) ? null : named("page").get(p.get("name").trim());
                if (page == null) return fail("Unknown page: " + p.getOrDefault("name", ""));
                return ok("data", obj("content", page.getOrDefault("content", "")));
            }
            default:
                return null;
        }
    }

    static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, UTF_8), URLDecoder.decode(v, UTF_8));
        }
        return m;
    }

    static boolean blank(String s) { return s == null || s.isBlank(); }

    static String ok(String key, String json) { return "{\"success\":\"1\"," + q(key) + ":" + json + "}"; }

    static String fail(String message) { return "{\"success\":\"0\",\"message\":" + q(message) + "}"; }

    static String obj(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return obj(m);
    }

    static String obj(Map<String, String> m) {
        StringJoiner j = new StringJoiner(",", "{", "}");
        m.forEach((k, v) -> j.add(q(k) + ":" + q(v)));
        return j.toString();
    }

    /** JSON string literal with quotes, backslashes and control characters escaped. */
    static String q(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"' -> b.append("\\\"");
                case '\\' -> b.append("\\\\");
                case '\n' -> b.append("\\n");
                case '\r' -> b.append("\\r");
                case '\t' -> b.append("\\t");
                default -> b.append(c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            }
        }
        return b.append('"').toString();
    }
}
