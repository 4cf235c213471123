// Stand-in for the app's content server: serves the language data file over plain HTTP on loopback.
package contentserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ContentServer {

    // the path that ApiInterface.getDataCall() asks for
    public static final String DATA_PATH = "/languages.json";

    private final HttpServer server;

    public ContentServer(int port, final Path dataFile) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals(DATA_PATH);
            byte[] body = found ? Files.readAllBytes(dataFile) : "Not found".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", found ? "application/json; charset=utf-8" : "text/plain");
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    // the base address for AppConfig.serverUrl
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    // java -cp target/classes contentserver.ContentServer PORT DATA_FILE
    public static void main(String[] args) throws IOException {
        ContentServer server = new ContentServer(Integer.parseInt(args[0]), Paths.get(args[1]));
        server.start();
        System.out.println("Content server on " + server.getUrl() + " serving " + args[1]);
    }
}
