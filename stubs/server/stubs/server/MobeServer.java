// Server replacement for the app's back end (the real one can't be had here): a small HTTP server
// on loopback that answers the app's calls with real work on the data files in stubs/data.
// Run it with `mvn -q test-compile exec:java` and point the app at it with -Dmobe.servidor=<url>.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class MobeServer {

    public static final Gson GSON = new Gson();

    public interface Route {
        Response handle(Request request) throws Exception;
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> form;
        public final String body;
        public final Map<String, String> headers = new HashMap<>();

        Request(String method, String path, Map<String, String> query, Map<String, String> form, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.form = form;
            this.body = body;
        }

        /** A value from the query string, else from the form body; null when absent. */
        public String param(String name) {
            return query.containsKey(name) ? query.get(name) : form.get(name);
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        /** The bearer token of the Authorization header, or null. */
        public String bearer() {
            String value = header("Authorization");
            return value != null && value.startsWith("Bearer ") ? value.substring(7) : null;
        }
    }

    public static final class Response {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(int status, Object value) {
            return new Response(status, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }

        public static Response ok(Object value) {
            return json(200, value);
        }

        public static Response error(int status, String message) {
            Map<String, String> body = new LinkedHashMap<>();
            body.put("message", message);
            return json(status, body);
        }

        public static Response html(String html) {
            return new Response(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    /** Requests from an app older than this get HTTP 412, as the real server asks for an update. */
    public String versaoMinima = "2.0.0";

    public final Shell shell;
    public final Accounts accounts;
    public final Notifications notifications;
    public final Recharge recharge;
    public final RechargePoints rechargePoints;
    public final Payments payments;
    public final Feedback feedback;
    public final Usuarios usuarios;
    public final Transit transit;
    public final TripPlanner planner;

    public MobeServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        shell = new Shell(this);
        accounts = new Accounts(this);
        notifications = new Notifications(this);
        recharge = new Recharge(this);
        rechargePoints = new RechargePoints(this);
        payments = new Payments(this);
        feedback = new Feedback(this);
        usuarios = new Usuarios(this);
        transit = new Transit(this);
        planner = new TripPlanner(this);
    }

    public static MobeServer start(int port) throws IOException {
        MobeServer server = new MobeServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** The base URL the app is pointed at, e.g. http://127.0.0.1:8089 */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void on(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    /** Reads a data file of stubs/data from the class path. */
    public static byte[] dataBytes(String name) {
        try (InputStream in = MobeServer.class.getResourceAsStream("/stubs/data/" + name)) {
            if (in == null) {
                throw new IllegalStateException("missing data file " + name);
            }
            return in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T> T data(String name, Type type) {
        return GSON.fromJson(new String(dataBytes(name), StandardCharsets.UTF_8), type);
    }

    public static <T> T data(String name, TypeToken<T> type) {
        return data(name, type.getType());
    }

    static int compararVersoes(String a, String b) {
        String[] pa = a.split("\\."), pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int na = i < pa.length ? Integer.parseInt(pa[i]) : 0;
            int nb = i < pb.length ? Integer.parseInt(pb[i]) : 0;
            if (na != nb) {
                return Integer.compare(na, nb);
            }
        }
        return 0;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Response response;
        try {
            String rawBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> form = contentType != null && contentType.startsWith("application/x-www-form-urlencoded")
                    ? decode(rawBody) : new HashMap<>();
            Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    decode(exchange.getRequestURI().getRawQuery()), form, rawBody);
            exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
            String version = request.header("version");
            Route route = routes.get(request.method + " " + request.path);
            if (version != null && compararVersoes(version, versaoMinima) < 0) {
                response = Response.error(412, "Atualização necessária");
            } else if (route == null) {
                response = Response.error(404, "Não encontrado");
            } else {
                response = route.handle(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
            response = Response.error(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }

    static Map<String, String> decode(String encoded) {
        Map<String, String> values = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return values;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            values.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("port", 8089);
        MobeServer server = start(port);
        System.out.println("Server replacement on " + server.url() + " (run the app with -Dmobe.servidor=" + server.url() + ")");
    }
}
