/*
 * Stand-in for the shop's web server (app.example), which serves the compass settings JSON that
 * H2_ServerUtilities_compass_json reads. It answers GET and POST for
 * /compass_information/compass_setting_information.json with the data file
 * stubs/compass_setting_information.json, and 404 for any other path. It listens on
 * 127.0.0.2:443 with the stand-ins' certificate (see PushServer); the hosts file stubs/hosts points
 * app.example at this machine.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Executors;

public final class ShopWebServer {
    private static final String COMPASS_JSON = "/compass_information/compass_setting_information.json";
    private static HttpsServer server;

    /** Starts the server once for this JVM. */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        server = HttpsServer.create(new InetSocketAddress("127.0.0.2", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(PushServer.tls()));
        server.createContext("/", ShopWebServer::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        String method = exchange.getRequestMethod();
        if (!exchange.getRequestURI().getPath().equals(COMPASS_JSON)
                || !(method.equals("GET") || method.equals("POST"))) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] json = Files.readAllBytes(Paths.get("stubs/compass_setting_information.json"));
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
    }
}
