package feedback;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;

/**
 * Stand-in for the feedback server that com.dramenia.FeedBack posts to, which cannot be had here.
 * It takes POST /android/feedback.php with a JSON object of name, email, feedback and
 * application_name, appends each complete entry to a file as one JSON line, and answers JSON whose
 * "message" thanks the sender or names the first missing field. It speaks HTTPS only, with the key
 * and certificate of the JVM's default key store (javax.net.ssl.keyStore).
 *
 * Run: java stubs/feedback/FeedbackServer.java [port [file]] (port 443 and feedback.log by default).
 */
public class FeedbackServer {
	static final String[] FIELDS = { "name", "email", "feedback", "application_name" };
	private static final Pattern STRING_MEMBER = Pattern
			.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 443;
		Path file = Paths.get(args.length > 1 ? args[1] : "feedback.log");
		start(port, file);
		System.out.println("Feedback server on port " + port + ", entries in " + file.toAbsolutePath());
	}

	public static HttpServer start(int port, final Path file) throws Exception {
		HttpsServer server = HttpsServer.create(new InetSocketAddress(port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		server.createContext("/android/feedback.php", exchange -> {
			int status = 405;
			String message = "Only POST is accepted";
			if ("POST".equals(exchange.getRequestMethod())) {
				// FeedBack's StringEntity sends its text as ISO-8859-1.
				Map<String, String> entry = parse(
						new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1));
				status = 200;
				message = reply(entry);
				if (entry.size() == FIELDS.length) {
					synchronized (FeedbackServer.class) {
						Files.write(file, (toJson(entry) + "\n").getBytes(StandardCharsets.UTF_8),
								StandardOpenOption.CREATE, StandardOpenOption.APPEND);
					}
				}
			}
			Map<String, String> answer = new LinkedHashMap<>();
			answer.put("message", message);
			byte[] body = toJson(answer).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(status, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	/** The known fields that the post holds, not empty, in the order of FIELDS. */
	static Map<String, String> parse(String json) {
		Map<String, String> members = new LinkedHashMap<>();
		Matcher matcher = STRING_MEMBER.matcher(json);
		while (matcher.find()) {
			members.put(unescape(matcher.group(1)), unescape(matcher.group(2)));
		}
		Map<String, String> entry = new LinkedHashMap<>();
		for (String field : FIELDS) {
			String value = members.get(field);
			if (value != null && !value.trim().isEmpty()) {
				entry.put(field, value);
			}
		}
		return entry;
	}

	static String reply(Map<String, String> entry) {
		for (String field : FIELDS) {
			if (!entry.containsKey(field)) {
				return "Feedback not saved: " + field + " is missing";
			}
		}
		return "Thank you, " + entry.get("name") + ", for your feedback on " + entry.get("application_name");
	}

	private static String unescape(String text) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\\') {
				c = text.charAt(++i);
				switch (c) {
				case 'b': c = '\b'; break;
				case 'f': c = '\f'; break;
				case 'n': c = '\n'; break;
				case 'r': c = '\r'; break;
				case 't': c = '\t'; break;
				case 'u':
					c = (char) Integer.parseInt(text.substring(i + 1, i + 5), 16);
					i += 4;
					break;
				default: // \" \\ \/ stand for the character itself
				}
			}
			out.append(c);
		}
		return out.toString();
	}

	private static String toJson(Map<String, String> members) {
		StringBuilder out = new StringBuilder("{");
		for (Map.Entry<String, String> member : members.entrySet()) {
			if (out.length() > 1) {
				out.append(',');
			}
			quote(out, member.getKey());
			out.append(':');
			quote(out, member.getValue());
		}
		return out.append('}').toString();
	}

	private static void quote(StringBuilder out, String text) {
		out.append('"');
		for (char c : text.toCharArray()) {
			if (c == '"' || c == '\\') {
				out.append('\\').append(c);
			} else if (c < 0x20) {
				out.append(String.format("\\u%04x", (int) c));
			} else {
				out.append(c);
			}
		}
		out.append('"');
	}
}
