// Stand-in for the app's job-list server: serves GET /api/dog/list/{page}/{type} from jobs.json
// beside this file, ten jobs a page, as {"djList":[...]}, and 404 for any other path. It answers
// whatever host a request names, so the app reaches it as this JVM's HTTP proxy.
package jobserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JobServer {
    public static final int PAGE_SIZE = 10;
    private static final Pattern LIST = Pattern.compile("/api/dog/list/(\\d+)/(\\d+)");

    /**
     * Starts the server on a free port of 127.0.0.1 and points this JVM's HTTP proxy at it.
     */
    public static HttpServer start() throws IOException {
        JsonArray jobs = JsonParser.parseString(new String(
                Files.readAllBytes(Paths.get("stubs/server/jobs.json")), StandardCharsets.UTF_8)).getAsJsonArray();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Matcher list = LIST.matcher(exchange.getRequestURI().getPath());
            byte[] body = "not found".getBytes(StandardCharsets.UTF_8);
            int status = 404;
            if (list.matches()) {
                long first = (Long.parseLong(list.group(1)) - 1) * PAGE_SIZE;
                JsonArray page = new JsonArray();
                for (long i = Math.max(first, 0); i < Math.min(first + PAGE_SIZE, jobs.size()); i++) {
                    page.add(jobs.get((int) i));
                }
                JsonObject reply = new JsonObject();
                reply.add("djList", page);
                body = reply.toString().getBytes(StandardCharsets.UTF_8);
                status = 200;
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }
}
