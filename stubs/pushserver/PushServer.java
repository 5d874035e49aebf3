/*
 * Stand-in for the shop's push server behind CommonUtilities.SERVER_URL, which is not here. It
 * keeps each registration that ServerUtilities POSTs (name, email, contact, regId, deviceid), drops
 * one on a POST to .../unregister, and prints what it holds. The app reaches it through the JVM's
 * http.proxyHost and http.proxyPort, so SERVER_URL is never contacted.
 * Start: java stubs/pushserver/PushServer.java [port]   (8080 when none is given)
 */
package pushserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class PushServer {
	/** The registrations, by regId. */
	public final Map<String, Map<String, String>> registrations = new LinkedHashMap<>();
	private final HttpServer server;

	public PushServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> fields = new LinkedHashMap<>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			String[] nameValue = pair.split("=", 2);
			if (nameValue.length == 2)
				fields.put(nameValue[0], URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
		}
		synchronized (registrations) {
			if (exchange.getRequestURI().getPath().endsWith("/unregister"))
				registrations.remove(fields.get("regId"));
			else
				registrations.put(fields.get("regId"), fields);
			System.out.println("push server holds " + registrations.values());
		}
		exchange.sendResponseHeaders(200, -1);
		exchange.close();
	}

	public static void main(String[] args) throws IOException {
		PushServer server = new PushServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("push server on localhost:" + server.port());
	}
}
