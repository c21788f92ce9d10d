// Stand-in for the app's content server: serves the app data, the other apps, the privacy page and
// the media files kept under stubs/content, on the loopback address of the app's baseUrl setting.
package contentserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.concurrent.Executors;

public final class ContentServer {
    private static HttpServer server;
    /** While set, every request is answered 503, as by a server that fails. */
    public static volatile boolean failing;

    public static synchronized void start(String baseUrl) throws IOException {
        if (server != null) {
            return;
        }
        File root = new File(System.getProperty("content.root", "stubs/content")).getCanonicalFile();
        int port = URI.create(baseUrl).getPort();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
            boolean found = file.isFile() && file.getPath().startsWith(root.getPath());
            int status = failing ? 503 : found ? 200 : 404;
            byte[] body = status == 200 ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", contentType(file.getName()));
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        failing = false;
    }

    private static String contentType(String name) {
        String type = name.substring(name.lastIndexOf('.') + 1);
        switch (type) {
            case "json": return "application/json";
            case "html": return "text/html; charset=utf-8";
            case "gif": return "image/gif";
            case "jpg": return "image/jpeg";
            case "png": return "image/png";
            case "mp4": return "video/mp4";
            default: return "application/octet-stream";
        }
    }
}
