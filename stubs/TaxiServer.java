/*
 * Stand-in for the taxi server, which is not part of this project. It takes each message that
 * MapContainerFragment.send_message_to_driver sends (GET /send_message?taxi_no=&call_id=&message=),
 * keeps it with its taxi number and call id, and prints it.
 * Start: java stubs/TaxiServer.java [port]   (port 8089 by default)
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class TaxiServer {
    // each message as {taxi_no, call_id, message}, in the order received
    public static final BlockingQueue<String[]> messages = new LinkedBlockingQueue<>();

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/send_message", exchange -> {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            String[] message = {query.get("taxi_no"), query.get("call_id"), query.get("message")};
            int status = message[0] == null || message[1] == null || message[2] == null ? 400 : 200;
            if (status == 200) {
                messages.add(message);
                System.out.println("taxi " + message[0] + ", call " + message[1] + ": message " + message[2]);
            }
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("taxi server stand-in on http://localhost:" + port + "/send_message");
    }
}
