// Stand-in for the recipe server that MainActivity (.../1164-2) and FoodListActivity (.../1164-1) ask:
// a small HTTP server on 127.0.0.1 that computes every answer from a data file (recipes.json beside it)
// and the query. The app's URLs stay; the JVM reaches this server through its proxy setting.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class RecipeServer {

    public static final String DATA = "stubs/server/recipes.json";

    private final JsonObject data;
    private final byte[] placeholder;
    private final HttpServer server;
    /** The query of the last recipe list request. */
    public volatile Map<String, String> lastListQuery;

    public RecipeServer(String dataJson) throws IOException {
        data = JsonParser.parseString(dataJson).getAsJsonObject();
        placeholder = Files.readAllBytes(Paths.get("stubs/server/placeholder.png"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on the shipped data and points the JVM's HTTP proxy setting at it. */
    public static RecipeServer start() throws IOException {
        return start(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8));
    }

    public static RecipeServer start(String dataJson) throws IOException {
        RecipeServer recipeServer = new RecipeServer(dataJson);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(recipeServer.server.getAddress().getPort()));
        return recipeServer;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        JsonElement body = null;
        if (path.endsWith("/1164-2")) {
            body = data.get("categories");
        } else if (path.endsWith("/1164-1")) {
            lastListQuery = query;
            body = recipes(query);
        } else if (path.endsWith(".png") || path.endsWith(".jpg")) {
            send(exchange, 200, "image/png", placeholder);
            return;
        }
        if (body == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("showapi_res_code", 0);
        answer.add("showapi_res_body", body);
        send(exchange, 200, "application/json;charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The recipes tagged with the asked type, one page of maxResults of them. */
    private JsonObject recipes(Map<String, String> query) {
        String type = query.getOrDefault("type", "");
        int page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
        int maxResults = Math.max(1, Integer.parseInt(query.getOrDefault("maxResults", "20")));
        JsonArray matching = new JsonArray();
        for (JsonElement recipe : data.getAsJsonArray("recipes")) {
            String tags = recipe.getAsJsonObject().get("type").getAsString();
            if (type.isEmpty() || Arrays.asList(tags.split(" ")).contains(type)) matching.add(recipe);
        }
        JsonArray datas = new JsonArray();
        for (int i = (page - 1) * maxResults; i < Math.min(page * maxResults, matching.size()); i++) {
            datas.add(matching.get(i));
        }
        JsonObject body = new JsonObject();
        body.add("datas", datas);
        return body;
    }

    private static Map<String, String> parse(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return query;
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
