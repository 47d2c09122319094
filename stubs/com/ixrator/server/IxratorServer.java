// Stand-in for the Ixrator server, which can't be reached from here: a small HTTP server on the JDK's
// own com.sun.net.httpserver. POST /api/saveFcmToken checks the secKey and keeps each user's token;
// GET /api/appVersion serves the version info. Both read the settings file on each request.
// Run: IxratorServer <port> [settings file, default stubs/ixrator-server.properties]
package com.ixrator.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public class IxratorServer {
    private final Path settings;
    private final HttpServer http;
    // user id -> the last request that set the user's token (fcm_token, fcm_old_token)
    private final Map<String, JSONObject> tokens = new ConcurrentHashMap<>();

    public IxratorServer(int port, Path settings) throws IOException {
        this.settings = settings;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api/saveFcmToken", this::saveFcmToken);
        http.createContext("/api/appVersion", this::appVersion);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        Path settings = Paths.get(args.length > 1 ? args[1] : "stubs/ixrator-server.properties");
        IxratorServer server = new IxratorServer(Integer.parseInt(args[0]), settings);
        System.out.println("Ixrator server on " + server.address());
    }

    public String address() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort();
    }

    public JSONObject token(String userId) {
        return tokens.get(userId);
    }

    public void stop() {
        http.stop(0);
    }

    private Properties settings() throws IOException {
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(settings, StandardCharsets.UTF_8)) {
            properties.load(reader);
        }
        return properties;
    }

    private void saveFcmToken(HttpExchange exchange) throws IOException {
        JSONObject answer = new JSONObject();
        try {
            JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String userId = request.optString("fcm_uid");
            String token = request.optString("fcm_token");
            System.out.println("saveFcmToken fcm_uid = " + userId);
            answer.put("data", "");
            answer.put("success", false);
            if (!request.optString("secKey").equals(settings().getProperty("secKey"))) {
                answer.put("message", "rejected").put("error", "wrong secKey");
            } else if (token.isEmpty()) {
                answer.put("message", "rejected").put("error", "no fcm_token");
            } else {
                JSONObject kept = new JSONObject()
                        .put("fcm_token", token)
                        .put("fcm_old_token", request.optString("fcm_old_token"));
                boolean replaced = tokens.put(userId, kept) != null;
                answer.put("success", true)
                        .put("message", replaced ? "token replaced" : "token saved")
                        .put("error", JSONObject.NULL)
                        .put("data", kept);
            }
            send(exchange, answer);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private void appVersion(HttpExchange exchange) throws IOException {
        Properties properties = settings();
        System.out.println("appVersion " + properties.getProperty("version"));
        try {
            send(exchange, new JSONObject()
                    .put("version", properties.getProperty("version"))
                    .put("forceUpdate", Boolean.parseBoolean(properties.getProperty("forceUpdate")))
                    .put("downloadUrl", properties.getProperty("downloadUrl"))
                    .put("changeLog", properties.getProperty("changeLog"))
                    .put("clean", Boolean.parseBoolean(properties.getProperty("clean"))));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static void send(HttpExchange exchange, JSONObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
