// Stand-in for the admin panel server, which can't be had here: answers the app's three calls from
// a JSON data file read on each call (property panel.data; default stubs/panel/panel.json), by app
// code ("apps") and developer id ("devs"). An unknown app or developer: 404.
package panel;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class Panel {
    /** Starts the panel on 127.0.0.1 and a free port. */
    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/adminpanel/allinone/", Panel::answer);
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange) throws IOException {
        JsonObject data;
        try (Reader reader = new FileReader(System.getProperty("panel.data", "stubs/panel/panel.json"))) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        String path = exchange.getRequestURI().getPath().substring("/adminpanel/allinone/".length());
        String query = String.valueOf(exchange.getRequestURI().getQuery());
        String app = path.substring(path.lastIndexOf('/') + 1);
        JsonObject apps = data.getAsJsonObject("apps");
        JsonObject devs = data.getAsJsonObject("devs");
        JsonObject body = new JsonObject();
        if (path.equals("app/ads/" + app) && apps.has(app)) {
            body.add("adsdata", apps.getAsJsonObject(app).get("adsdata"));
        } else if (path.equals("app/dev/" + app) && apps.has(app)) {
            body.add("devurl", apps.getAsJsonObject(app).get("devurl"));
        } else if (path.equals("dev/index.php") && query.startsWith("id=") && devs.has(query.substring(3))) {
            body.add("devdata", devs.get(query.substring(3)));
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(body.size() == 0 ? 404 : 200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
