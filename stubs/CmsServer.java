/*
 * Stand-in for the app's CMS server, which can't be had here. On 127.0.0.1, GET /KIND?chid=X gives
 * the cms.txt rows of that kind under X as JSON, logos as URLs of /img/NAME (files beside it);
 * /post?chid=X&title=T&content=C appends a content row under X. Run: java stubs/CmsServer.java PORT
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CmsServer implements HttpHandler {
	private final List<String[]> mRows = new ArrayList<String[]>();
	private final File mDir;
	private final HttpServer mServer;

	public CmsServer(File dir, int port) throws IOException {
		mDir = dir;
		for (String line : Files.readAllLines(new File(dir, "cms.txt").toPath())) {
			mRows.add(line.split("\t"));
		}
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		mServer.createContext("/", this);
		mServer.start();
	}

	public int getPort() {
		return mServer.getAddress().getPort();
	}

	public void stop() {
		mServer.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(1);
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8"));
		}
		String chid = query.get("chid");
		File image = new File(mDir, new File(path).getName());
		byte[] body = null;
		if (path.startsWith("img/") && image.isFile()) {
			body = Files.readAllBytes(image.toPath());
		} else if (chid != null) {
			List<String[]> rows = mRows;
			if (path.equals("post")) {
				mRows.add(new String[] { "content", chid, "title=" + query.get("title"), "content=" + query.get("content") });
				rows = mRows.subList(mRows.size() - 1, mRows.size());
				path = "content";
			}
			StringBuilder json = new StringBuilder("[");
			for (String[] row : rows) {
				if (row[0].equals(path) && row[1].equals(chid)) {
					json.append(json.length() > 1 ? ",{" : "{");
					for (int i = 2; i < row.length; i++) {
						String[] kv = row[i].split("=", 2);
						String value = kv[0].equals("logo") ? "http://" + exchange.getRequestHeaders().getFirst("Host") + "/img/" + kv[1] : kv[1];
						json.append(i > 2 ? "," : "").append(quote(kv[0])).append(':').append(quote(value));
					}
					json.append('}');
				}
			}
			body = json.append(']').toString().getBytes("UTF-8");
		}
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null) {
			exchange.getResponseBody().write(body);
		}
		exchange.close();
	}

	private static String quote(String s) {
		return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t") + '"';
	}

	public static void main(String[] args) throws IOException {
		new CmsServer(new File("stubs"), Integer.parseInt(args[0]));
	}
}
