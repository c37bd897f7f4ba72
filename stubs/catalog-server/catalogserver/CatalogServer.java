// Stands in for the catalogue server that com.calvofen.config.RequestClient calls: serves the
// files of a data folder (op_dev/120/cfg/banner.json and local.json, op_dev/themes/themes.json,
// the pictures and their thumbnails) over HTTP on this machine's loopback address.
package catalogserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class CatalogServer {
    private final HttpServer server;

    /** Serves dataDir on port (0 takes a free one). */
    public CatalogServer(File dataDir, int port) throws IOException {
        Path root = dataDir.toPath().toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            if (!file.startsWith(root) || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] body = Files.readAllBytes(file);
            String name = file.getFileName().toString();
            exchange.getResponseHeaders().set("Content-Type", name.endsWith(".json") ? "application/json"
                    : name.endsWith(".svg") ? "image/svg+xml" : "image/png");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The value for the app's catalog.url setting. */
    public String url() {
        return "http://" + InetAddress.getLoopbackAddress().getHostName() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Arguments: the data folder (default stubs/catalog-server/data) and the port (default free). */
    public static void main(String[] args) throws IOException {
        CatalogServer server = new CatalogServer(new File(args.length > 0 ? args[0] : "stubs/catalog-server/data"),
                args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println(server.url());
    }
}
