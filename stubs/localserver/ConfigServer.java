package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Local replacement of the app's remote-config API (not the real service): `GET /tr/v1/init?iso=CC` answers
 * the init config for that country from the data file init-config.json beside this class (the entry named by
 * the upper-cased country code, else "default"). The app reaches it through R.string.config_api_url.
 */
public class ConfigServer {
    private final JsonObject byCountry;

    public ConfigServer() throws IOException {
        try (InputStreamReader in = new InputStreamReader(ConfigServer.class.getResourceAsStream("init-config.json"), StandardCharsets.UTF_8)) {
            byCountry = new Gson().fromJson(in, JsonObject.class);
        }
    }

    public void start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/tr/v1/init", this::init);
        server.start();
    }

    private void init(HttpExchange ex) throws IOException {
        Map<String, String> query = DriveServer.query(ex.getRequestURI().getRawQuery());
        String iso = query.getOrDefault("iso", "").toUpperCase(java.util.Locale.ROOT);
        DriveServer.send(ex, 200, byCountry.getAsJsonObject(byCountry.has(iso) ? iso : "default"));
    }
}
