/*
 * Stand-in for the app's servers (the app API on 8088, the admin API on 9017, the face cloud).
 * Runs in-process on a fixed loopback port; the app reaches it through the JVM's http proxy setting
 * (http.proxyHost/http.proxyPort), so every request arrives with its absolute URI. Replies are
 * HTTP 200 with the envelope {"success","code","message","data"} unless a caller reads another shape.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Builds a single shared server in start(): it registers each concern's routes, seeds its state,
 * then listens on loopback at PORT with four worker threads. Each request is matched by exact
 * path, and any path under /files/ falls back to the Uploads route. Unknown paths get 404, and a
 * route() path with no user id gets a failure reply. Handlers run under the same lock as reset(),
 * and exceptions become a JSON failure reply.
 */
public class StubServer {
    public static final int PORT = Integer.getInteger("stub.server.port", 18088);

    /** One concern of the server: its routes and its state, seeded anew by reset(). */
    public interface Api {
        void routes(StubServer server);

        void reset();
    }

    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    private static StubServer instance;

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Boolean> tokenChecked = new HashMap<>();
    private final List<Api> apis = new ArrayList<>();

    {
        apis.add(new Uploads());
        apis.add(new AccountApi());
        apis.add(new NewsApi());
        apis.add(new AdminOrgApi());
        apis.add(new ElderApi());
        apis.add(new GoldApi());
        apis.add(new GoldAuthApi());
        apis.add(new FaceCloud());
        apis.add(new OrderApi());
        apis.add(new ServiceTypeApi());
        apis.add(new OrgApi());
        apis.add(new InstitutionApi());
        apis.add(new MessageApi());
    }

    private HttpServer http;

    public static synchronized StubServer start() throws IOException {
        if (instance == null) {
            StubServer server = new StubServer();
            for (Api api : server.apis) {
                api.routes(server);
                api.reset();
            }
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 50);
            server.http.setExecutor(Executors.newFixedThreadPool(4));
            server.http.createContext("/", server::serve);
            server.http.start();
            instance = server;
        }
        return instance;
    }

    public static StubServer get() {
        return instance;
    }

    /** Seeds every concern anew, as at start. */
    public synchronized void reset() {
        for (Api api : apis) {
            api.reset();
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends Api> T api(Class<T> type) {
        for (Api api : apis) {
            if (type.isInstance(api)) {
                return (T) api;
            }
        }
        throw new IllegalArgumentException(type.getName());
    }

    /** A route that needs the caller's token. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
        tokenChecked.put(path, true);
    }

    /** A route open to anyone. */
    public void open(String path, Handler handler) {
        routes.put(path, handler);
        tokenChecked.put(path, false);
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] body;
        String type = "application/json;charset=utf-8";
        int status = 200;
        try {
            Req req = new Req(exchange);
            Handler handler = routes.get(req.path);
            if (handler == null && req.path.startsWith(Uploads.FILES)) {
                handler = routes.get(Uploads.FILES);
            }
            Object result;
            if (handler == null) {
                status = 404;
                result = Reply.fail("no such path: " + req.path);
            } else if (tokenChecked.get(req.path) == Boolean.TRUE && req.userId() == null) {
                result = Reply.fail("token 验证失败");
            } else {
                synchronized (this) {
                    result = handler.handle(req);
                }
            }
            if (result instanceof Reply.Raw) {
                body = ((Reply.Raw) result).bytes;
                type = ((Reply.Raw) result).type;
            } else {
                body = Reply.json(result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            body = Reply.json(Reply.fail("server error: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in server on 127.0.0.1:" + PORT);
    }
}
