// Stand-in for the app's server: a small JDK HTTP server on localhost that hands out the ad config and
// approves tasks. Run: java stubs/server/TaskServer.java [port] [settings file]
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class TaskServer {

    public static HttpServer start(int port, Properties settings) throws IOException {
        Set<String> credited = ConcurrentHashMap.newKeySet();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            String type = exchange.getRequestURI().getPath().substring(1);
            String answer;
            if (type.equals("ads")) {
                answer = "{\"Banner\":\"" + settings.getProperty("banner", "") + "\",\"Interstial\":\""
                        + settings.getProperty("interstitial", "") + "\"}";
            } else {
                Map<String, String> form = new HashMap<>();
                for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                    String[] nameValue = pair.split("=", 2);
                    form.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8), URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
                }
                String user = settings.getProperty("token." + exchange.getRequestHeaders().getFirst("Precise"));
                if (user == null || !user.equals(form.get("user_id"))) {
                    answer = "{\"ex\":\"01\"}";
                } else {
                    boolean approved = "true".equals(form.get("result")) && credited.add(type + " " + form.get("rev"));
                    answer = "{\"Tip\":\"" + (approved ? "True" : "False") + "\"}";
                }
                System.out.println("task " + type + " " + form + ": " + answer);
            }
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        Properties settings = new Properties();
        try (Reader reader = new FileReader(args.length > 1 ? args[1] : "stubs/server/server.properties")) {
            settings.load(reader);
        }
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8787;
        start(port, settings);
        System.out.println("server stand-in on http://localhost:" + port + "/");
    }
}
