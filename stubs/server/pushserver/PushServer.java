/*
 * Stand-in for the push server at GCM_Config.BASE_URL, which can't be reached from here: a
 * small HTTP server on this machine's loopback. registerGCM.php records a device by its
 * email; getCategories.php answers the JSON array of {id, cat_name} the server was started
 * with; setCategories.php keeps the chosen category ids of a registered email and answers
 * {"status":"SUCCESS"}, or HTTP 403 for an email that never registered.
 * The app is pointed at it with the system property push.base_url (see baseUrl()).
 */
package pushserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PushServer {

	/** registration id of each registered email */
	public final Map<String, String> devices = new ConcurrentHashMap<>();
	/** the chosen category ids of each email, as sent: comma-separated */
	public final Map<String, String> categories = new ConcurrentHashMap<>();

	private final HttpServer server;

	public PushServer(String categoriesJson) throws IOException {
		// Port 0 lets the system choose a free port each run, unlike the fixed
		// GCM_Config.BASE_URL, so the address is known only through baseUrl().
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/push/registerGCM.php", exchange -> {
			Map<String, String> query = query(exchange);
			devices.put(query.get("email"), query.get("regId"));
			answer(exchange, 200, "{\"status\":\"SUCCESS\"}");
		});
		server.createContext("/push/getCategories.php", exchange -> answer(exchange, 200, categoriesJson));
		server.createContext("/push/setCategories.php", exchange -> {
			Map<String, String> query = query(exchange);
			String email = query.get("email");
			if (email == null || !devices.containsKey(email)) {
				answer(exchange, 403, "{\"status\":\"UNKNOWN_EMAIL\"}");
				return;
			}
			categories.put(email, query.getOrDefault("cat", ""));
			answer(exchange, 200, "{\"status\":\"SUCCESS\"}");
		});
		server.start();
	}

	public String baseUrl() {
		return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/push/";
	}

	public void stop() {
		server.stop(0);
	}

	private static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return query;
	}

	private static void answer(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

}
