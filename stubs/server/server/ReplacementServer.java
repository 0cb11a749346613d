// Replacement server for the app's backend, on this machine: the app's API (form POST to
// /photozontal/ApiV2_0/<Module>/<action>, reply = raw gzip of the JSON envelope, no Content-Encoding header),
// the places lookup (GET /awsinfluencer/Service/GooglePlaces/get_location_lists/...) and the object store
// (PUT/GET /oss/<key>). The app reaches it when the system property influencer.server is http://127.0.0.1:<port>.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

public final class ReplacementServer {
    static final String API = "/photozontal/ApiV2_0/", PLACES = "/awsinfluencer/Service/GooglePlaces/get_location_lists", OSS = "/oss/";
    static final int PLACES_PER_PAGE = 10;

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Api api = new Api();
    private final JsonArray places = loadPlaces();
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, String> objectTypes = new ConcurrentHashMap<>(); // key -> content type

    private ReplacementServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext(API, this::api);
        http.createContext(PLACES, this::places);
        http.createContext(OSS, this::objects);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. */
    public static ReplacementServer start(int port) {
        try {
            return new ReplacementServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the system property influencer.server, e.g. http://127.0.0.1:8080. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        ReplacementServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.url());
    }

    // ---- API ----

    private void api(HttpExchange ex) throws IOException {
        try (ex) {
            Map<String, String> form = form(ex.getRequestURI().getRawQuery());
            form.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            String path = ex.getRequestURI().getPath().substring(API.length());
            if (!Api.known(path)) {
                send(ex, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String json = new Gson().toJson(api.call(path, form.get("code"), form.get("data"), form.get("lang")));
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
                gzip.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // The app gunzips the body itself, so no Content-Encoding header.
            send(ex, 200, "application/octet-stream", bytes.toByteArray());
        }
    }

    static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body == null ? new String[0] : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- places: .../lat/<lat>/lgt/<lng>/language/<locale> and .../pagetoken/<token> ----

    /** places.json: [{name, vicinity, lat, lng}], from the class path or stubs/server/places.json. */
    static JsonArray loadPlaces() {
        try (InputStream in = ReplacementServer.class.getResourceAsStream("/places.json")) {
            byte[] bytes = in != null ? in.readAllBytes()
                    : Files.readAllBytes(Paths.get(System.getProperty("influencer.places", "stubs/server/places.json")));
            return JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (IOException e) {
            throw new IllegalStateException("places.json not found", e);
        }
    }

    private void places(HttpExchange ex) throws IOException {
        try (ex) {
            String[] parts = ex.getRequestURI().getPath().substring(PLACES.length()).split("/");
            Map<String, String> args = new HashMap<>();
            for (int i = 1; i + 1 < parts.length; i += 2) {
                args.put(parts[i], parts[i + 1]);
            }
            // The page token is "<offset>_<lat>_<lng>".
            String[] token = args.getOrDefault("pagetoken", "0_" + args.get("lat") + "_" + args.get("lgt")).split("_");
            Map<String, Object> reply = new LinkedHashMap<>();
            List<Object> result = new ArrayList<>();
            reply.put("result", result);
            try {
                int offset = Integer.parseInt(token[0]);
                double lat = Double.parseDouble(token[1]), lng = Double.parseDouble(token[2]);
                List<JsonObject> sorted = new ArrayList<>();
                places.forEach(p -> sorted.add(p.getAsJsonObject()));
                sorted.sort(Comparator.comparingDouble(p -> distance(lat, lng, p.get("lat").getAsDouble(), p.get("lng").getAsDouble())));
                for (JsonObject p : sorted.subList(Math.min(offset, sorted.size()), Math.min(offset + PLACES_PER_PAGE, sorted.size()))) {
                    Map<String, Object> location = State.map("lat", p.get("lat").getAsDouble(), "lng", p.get("lng").getAsDouble());
                    result.add(State.map("name", p.get("name").getAsString(), "vicinity", p.get("vicinity").getAsString(),
                            "geometry", State.map("location", location)));
                }
                if (offset + PLACES_PER_PAGE < sorted.size()) {
                    reply.put("next_page_token", (offset + PLACES_PER_PAGE) + "_" + lat + "_" + lng);
                }
            } catch (RuntimeException e) {
                reply.put("status", "INVALID_REQUEST");
            }
            send(ex, 200, "application/json; charset=utf-8", new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Great-circle distance in km. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    // ---- object store: PUT /oss/<key> keeps the bytes, GET returns them ----

    private void objects(HttpExchange ex) throws IOException {
        try (ex) {
            String key = ex.getRequestURI().getPath().substring(OSS.length());
            String method = ex.getRequestMethod();
            if (method.equals("PUT") || method.equals("POST")) {
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                objects.put(key, ex.getRequestBody().readAllBytes());
                objectTypes.put(key, type != null && type.matches("(image|video|text)/.*") ? type : guessType(key));
                send(ex, 200, "text/plain", new byte[0]);
            } else if (objects.containsKey(key)) {
                byte[] body = objects.get(key);
                ex.getResponseHeaders().set("Content-Type", objectTypes.get(key));
                ex.sendResponseHeaders(200, method.equals("HEAD") ? -1 : body.length == 0 ? -1 : body.length);
                if (!method.equals("HEAD")) {
                    ex.getResponseBody().write(body);
                }
            } else {
                send(ex, 404, "text/plain", ("no object " + key).getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    static String guessType(String key) {
        String k = key.toLowerCase();
        return k.endsWith(".png") ? "image/png" : k.endsWith(".gif") ? "image/gif" : k.endsWith(".webp") ? "image/webp"
                : k.endsWith(".jpg") || k.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
    }
}
