/*
 * Stand-in for the shop's push server (PHP with MySQL, not to be had here). It answers
 * POST /global/registergcm.php and /global/unregistergcm.php with the form body that
 * B2_ServerUtilities_Push and C2_ServerUtilities_UnRegister_Push build (regId=…&name=…&email=…,
 * URL-encoded): register keeps the regId, unregister removes it, both answer 200; a body
 * without a regId answers 400. It listens on 127.0.0.1:443 with the certificate for push.example
 * that the build makes (target/standin-server.p12); the hosts file stubs/hosts points push.example
 * at this machine.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class PushServer {
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static final Set<String> regIds = Collections.synchronizedSet(new HashSet<String>());
    private static HttpsServer server;

    /** Starts the server once for this JVM. */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls()));
        server.createContext("/global/registergcm.php", new Handler(true));
        server.createContext("/global/unregistergcm.php", new Handler(false));
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** TLS with the stand-ins' certificate (push.example and app.example) that the build makes. */
    static SSLContext tls() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("target/standin-server.p12")) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        return tls;
    }

    /** Whether a registration for this regId is held. */
    public static boolean holds(String regId) {
        return regIds.contains(regId);
    }

    private static final class Handler implements HttpHandler {
        private final boolean register;

        Handler(boolean register) {
            this.register = register;
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String regId = null;
            for (String pair : body.split("&")) {
                if (pair.startsWith("regId=")) {
                    regId = URLDecoder.decode(pair.substring("regId=".length()), StandardCharsets.UTF_8);
                }
            }
            int status;
            if (!"POST".equals(exchange.getRequestMethod())) {
                status = 405;
            } else if (regId == null || regId.isEmpty()) {
                status = 400;
            } else {
                status = 200;
                if (register) {
                    regIds.add(regId);
                } else {
                    regIds.remove(regId);
                }
            }
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        }
    }
}
