/*
 * Reads the data file once at start, then one root handler answers every request from that map or
 * from the icons folder, sending 404 with no body when neither matches.
 */
package catalog;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's catalog server, which can't be had here. On 127.0.0.1 only, it answers
 * GET /<short_app_name>/apis/get_apps.php?filter=F with the JSON that the data file holds for F (404
 * when it holds none), and GET /<short_app_name>/icons_v2/NAME with that image from the icons_v2
 * folder beside the data file. Each data line is a filter, a space, and its JSON object, in which
 * {base} stands for this server's own address.
 *
 * Run: java stubs/catalog/CatalogServer.java PORT stubs/catalog/catalog.txt
 */
public class CatalogServer {

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("catalog on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Starts serving the data file on the port (0 for any free one). */
    public static HttpServer start(int port, Path dataFile) throws IOException {
        Map<String, String> answers = new HashMap<>();
        for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
            int space = line.indexOf(' ');
            if (space > 0) {
                answers.put(line.substring(0, space), line.substring(space + 1).trim());
            }
        }
        Path icons = dataFile.toAbsolutePath().getParent().resolve("icons_v2");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String filter = null;
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("filter=")) {
                    filter = URLDecoder.decode(pair.substring(7), StandardCharsets.UTF_8);
                }
            }
            byte[] body = null;
            String type = "application/json";
            if (path.endsWith("/apis/get_apps.php") && answers.containsKey(filter)) {
                String base = "http://127.0.0.1:" + exchange.getLocalAddress().getPort() + "/";
                body = answers.get(filter).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
            } else if (path.contains("/icons_v2/")) {
                Path icon = icons.resolve(path.substring(path.lastIndexOf('/') + 1));
                if (Files.isRegularFile(icon)) {
                    body = Files.readAllBytes(icon);
                    type = "image/jpeg";
                }
            }
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.getResponseHeaders().set("Content-Type", type);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        return server;
    }
}
