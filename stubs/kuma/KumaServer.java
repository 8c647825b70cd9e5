/* Stand-in for the app's server: GET /<list>?page=N answers page N of that list in the data file ("{base}"
   there is this server's address); another path answers the file of that name beside the data file. */
package kuma;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class KumaServer {
	public static HttpServer start(int port, Path data) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		JsonObject lists = new JsonParser().parse(new String(Files.readAllBytes(data), "UTF-8")
				.replace("{base}", "http://127.0.0.1:" + port)).getAsJsonObject();
		server.createContext("/", exchange -> {
			String name = exchange.getRequestURI().getPath().substring(1);
			Path file = data.resolveSibling(name);
			JsonArray pages = lists.getAsJsonArray(name);
			int page = pages == null ? 0 : Integer.parseInt(exchange.getRequestURI().getQuery().replace("page=", ""));
			byte[] body = pages != null ? ("{\"code\":0,\"list\":" + (page <= pages.size() ? pages.get(page - 1) : "[]")
					+ ",\"hasNextPage\":" + (page < pages.size()) + "}").getBytes("UTF-8")
					: Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}
}
