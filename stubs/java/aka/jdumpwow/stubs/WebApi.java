/*
 * Because the body length is sent as 0 (chunked), an empty file answers 200 with an empty body
 * rather than 404.
 */
package aka.jdumpwow.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jdt.annotation.NonNull;

/**
 * Stand-in for the game data web API (stubs/), on this machine: GET {path}?locale=L answers the
 * file {folder}/{path}.L, any other GET the file {folder}/{path}; a .jpg file as image/jpeg, the
 * others as JSON, and 404 when the folder lacks the file.
 */
public final class WebApi {
	private static final @NonNull Pattern LOCALE = Pattern.compile("locale=([^&]+)");

	private WebApi() {
	}

	/**
	 * Starts serving the folder on localhost at the port, or at a free one for 0.
	 */
	public static @NonNull HttpServer start(@NonNull Path folder, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", exchange -> {
			Matcher locale = LOCALE.matcher(String.valueOf(exchange.getRequestURI().getQuery()));
			Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1) + (locale.find() ? "." + locale.group(1) : ""));
			if (Files.isRegularFile(file)) {
				exchange.getResponseHeaders().set("Content-Type", file.toString().endsWith(".jpg") ? "image/jpeg" : "application/json");
				exchange.sendResponseHeaders(200, 0);
				exchange.getResponseBody().write(Files.readAllBytes(file));
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
		return server;
	}

	/**
	 * Serves the data folder args[0] at the port args[1] until stopped.
	 */
	public static void main(String[] args) throws IOException {
		start(Path.of(args[0]), Integer.parseInt(args[1]));
	}
}
