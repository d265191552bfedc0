/* Stand-in for the app's server, which is not part of this project: it does the work of the two
 * calls the app makes, on this machine. The app's URLs stay as written; the JVM settings
 * http.proxyHost=127.0.0.1 and http.proxyPort=PORT point them here.
 * Run: java stubs/server/AppServer.java PORT */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppServer {
	/** The member records by ufid: each field's name and its JSON text. */
	static final Map<String, Map<String, String>> members = new HashMap<>();
	static final Pattern RECORD = Pattern.compile("\\{([^{}]*)\\}");
	static final Pattern FIELD = Pattern.compile("\"(\\w+)\"\\s*:\\s*(\"[^\"]*\"|[-\\w.]+)");
	public static Path avatars;

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
	}

	public static HttpServer start(int port) throws IOException {
		avatars = Files.createTempDirectory("avatars");
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/apiV2/onUserSupplyUserfield.php", e -> answer(e, supply(query(e))));
		server.createContext("/apiV2/onUserUploadAvatar.php",
				e -> answer(e, avatar(query(e), e.getRequestBody().readAllBytes())));
		server.start();
		return server;
	}

	static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] parts = pair.split("=", 2);
			query.put(parts[0], parts.length < 2 ? "" : URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
		}
		return query;
	}

	static void answer(HttpExchange exchange, String json) throws IOException {
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	static String error(String why) {
		return "{\"state\":false,\"error\":\"" + why + "\"}";
	}

	/** Keeps the numbers sent on the member records; answers the records it updated. */
	static synchronized String supply(Map<String, String> query) {
		String uid = query.get("uid"), gid = query.get("gid"), list = query.get("info_list");
		if (uid == null || !uid.matches("\\d+") || gid == null || !gid.matches("\\d+")) {
			return error("uid and gid are needed");
		}
		if (list == null || !list.trim().matches("(?s)\\[.*\\]")) {
			return error("info_list is not a JSON array");
		}
		List<Map<String, String>> records = new ArrayList<>();
		for (Matcher record = RECORD.matcher(list); record.find();) {
			Map<String, String> fields = new LinkedHashMap<>();
			for (Matcher field = FIELD.matcher(record.group(1)); field.find();) {
				fields.put(field.group(1), field.group(2));
			}
			if (!fields.containsKey("ufid")) {
				return error("a record of info_list has no ufid");
			}
			records.add(fields);
		}
		StringJoiner updated = new StringJoiner(",");
		for (Map<String, String> fields : records) {
			Map<String, String> member = members.computeIfAbsent(fields.get("ufid").replace("\"", ""),
					ufid -> new LinkedHashMap<>());
			member.putAll(fields);
			member.put("gid", gid);
			StringJoiner text = new StringJoiner(",", "{", "}");
			member.forEach((name, value) -> text.add("\"" + name + "\":" + value));
			updated.add(text.toString());
		}
		return "{\"state\":true,\"userfield\":[" + updated + "],\"sms\":\"您的好友邀请您加入组织" + gid
				+ "，安装家校汇，下载地址： http://download.example/app?gid=" + gid + "\"}";
	}

	/** Keeps the image sent for the user. */
	static String avatar(Map<String, String> query, byte[] image) throws IOException {
		String uid = query.get("uid");
		if (uid == null || !uid.matches("\\d+")) {
			return error("uid is needed");
		}
		if (image.length == 0) {
			return error("no image was sent");
		}
		Path file = Files.write(avatars.resolve(uid + ".jpg"), image);
		return "{\"state\":true,\"avatar\":\"" + file + "\"}";
	}
}
