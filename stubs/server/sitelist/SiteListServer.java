package sitelist;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the app's site-list server, which can't be had here: serves the files of
 * stubs/server (websites.json) on this machine. Run alone with
 * `java stubs/server/sitelist/SiteListServer.java [port]`; the tests and the start call start(port).
 */
public class SiteListServer {
    public static HttpServer start(int port) throws Exception {
        Path root = Paths.get("stubs/server").toAbsolutePath();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            // Paths that leave stubs/server after normalising, or that name no plain file, get 404
            // with no body, and every reply is labelled JSON.
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            boolean found = file.startsWith(root) && Files.isRegularFile(file);
            byte[] body = found ? Files.readAllBytes(file) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("Serving stubs/server on http://localhost:" + port + "/");
    }
}
