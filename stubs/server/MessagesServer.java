// Stand-in for the app's messages server (getNotificationMesssages.php): a small HTTP server on
// 127.0.0.1 at a free port that answers the POST with the messages of a data file (a JSON array of
// {Id, Title, Description, Date, Link}, newest first) whose Id is above the posted lastMessageId.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessagesServer {
    private final HttpServer http;

    public MessagesServer(Path data) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Matcher last = Pattern.compile("lastMessageId=(\\d+)").matcher(form);
            int lastId = last.find() ? Integer.parseInt(last.group(1)) : 0;
            JsonArray answer = new JsonArray();
            for (JsonElement message : JsonParser.parseString(Files.readString(data)).getAsJsonArray()) {
                if (message.getAsJsonObject().get("Id").getAsInt() > lastId) {
                    answer.add(message);
                }
            }
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();
    }

    /** The address to put in the app's "messages_url" preference. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/getNotificationMesssages.php";
    }

    public void stop() {
        http.stop(0);
    }
}
