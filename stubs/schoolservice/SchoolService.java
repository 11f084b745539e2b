/*
 * Stand-in for the school service behind Constant.seachSchoolURL and each school's loginurl,
 * which is not reachable from here. A small HTTP server that answers the app's calls from its
 * own data file (schools.tsv next to this file):
 *   POST <base>/GetSchoolListByLoc   province, city, district, keyword, page
 *   POST <base>/GetEnrollSchoolList  the same and orderColumn (score, focus, price), orderDirection
 *   POST <base>/AddStudentExamRecord keeps the record, answers OK
 *   POST <base>/RefreshAppHB         keeps the heartbeat, answers OK
 *   POST /school/<id>/ValidateLogin  tel, pwd: the student's id, 0 otherwise
 *   GET  /school/<id>/...            a plain page standing in for the school's student pages
 *   GET  <base>/logo/logo<id>.png    the school's logo: logo.png next to this file, one colour
 * where <base> is /SchoolListService.asmx (Constant.webUrl is <base>/logo/). Run alone:
 *   java -cp target/classes schoolservice.SchoolService [port] [data file]
 */
package schoolservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchoolService implements HttpHandler {

	public static final String DATA_FILE = "stubs/schoolservice/schools.tsv";
	public static final int PAGE_SIZE = 5;

	// school columns: 1 id, 2 shortname, 3 name, 4 province, 5 city, 6 county, 7 phone, 8 score,
	// 9 price, 10 focus, 11 login, 12 address; student: 1 id, 2 school id, 3 phone, 4 password
	private final List<String[]> schools = new ArrayList<String[]>();
	private final List<String[]> students = new ArrayList<String[]>();
	/** Exam records and heartbeats received, as their form fields. */
	public final List<Map<String, String>> records = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	public final List<Map<String, String>> heartbeats = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	private HttpServer server;
	private String host;
	private byte[] logo;

	/** Starts the server on 127.0.0.1 and port (0: a free one), answering from dataFile. */
	public static SchoolService start(String dataFile, int port) throws IOException {
		SchoolService service = new SchoolService();
		for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
			String[] f = line.split("\t");
			if (f[0].equals("school")) {
				service.schools.add(f);
			} else if (f[0].equals("student")) {
				service.students.add(f);
			}
		}
		service.logo = Files.readAllBytes(Paths.get(DATA_FILE).resolveSibling("logo.png"));
		service.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		service.server.createContext("/", service);
		service.server.start();
		service.host = "127.0.0.1:" + service.server.getAddress().getPort();
		return service;
	}

	/** The value for Constant.seachSchoolURL. */
	public String getUrl() {
		return "http://" + host + "/SchoolListService.asmx";
	}

	/** The value for Constant.webUrl, under which each school's logoimage is served. */
	public String getLogoUrl() {
		return getUrl() + "/logo/";
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		SchoolService service = start(args.length > 1 ? args[1] : DATA_FILE,
				args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("School service stand-in: " + service.getUrl());
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String method = path.substring(path.lastIndexOf('/') + 1);
		Map<String, String> form = readForm(exchange.getRequestBody());
		String answer;
		if (method.equals("GetSchoolListByLoc") || method.equals("GetEnrollSchoolList")) {
			answer = schoolList(form);
		} else if (method.equals("ValidateLogin") && path.startsWith("/school/")) {
			answer = login(path.split("/")[2], form);
		} else if (method.equals("AddStudentExamRecord")) {
			records.add(form);
			answer = "OK";
		} else if (method.equals("RefreshAppHB")) {
			heartbeats.add(form);
			answer = "OK";
		} else if (exchange.getRequestMethod().equals("GET") && path.startsWith("/school/")) {
			answer = "<html><body>School service stand-in: " + path + "?" + exchange.getRequestURI().getQuery() + "</body></html>";
			send(exchange, 200, "text/html; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
			return;
		} else if (exchange.getRequestMethod().equals("GET") && path.startsWith("/SchoolListService.asmx/logo/")
				&& isLogo(method)) {
			send(exchange, 200, "image/png", logo);
			return;
		} else {
			send(exchange, 404, "no such method: " + path);
			return;
		}
		send(exchange, 200, answer);
	}

	/** The schools matching province, city, district (empty: any) and keyword, sorted, one page. */
	private String schoolList(Map<String, String> form) {
		List<String[]> found = new ArrayList<String[]>();
		String keyword = get(form, "keyword");
		for (String[] s : schools) {
			if (matches(get(form, "province"), s[4]) && matches(get(form, "city"), s[5])
					&& matches(get(form, "district"), s[6])
					&& (s[2].contains(keyword) || s[3].contains(keyword))) {
				found.add(s);
			}
		}
		String column = get(form, "orderColumn");
		final int index = column.equals("score") ? 8 : column.equals("price") ? 9 : column.equals("focus") ? 10 : 1;
		final int sign = get(form, "orderDirection").equals("desc") ? -1 : 1;
		Collections.sort(found, new Comparator<String[]>() {
			public int compare(String[] a, String[] b) {
				int c = Double.compare(Double.parseDouble(a[index]), Double.parseDouble(b[index])) * sign;
				return c != 0 ? c : Integer.parseInt(a[1]) - Integer.parseInt(b[1]);
			}
		});
		String page = get(form, "page");
		int from = (Integer.parseInt(page.equals("") ? "1" : page) - 1) * PAGE_SIZE;
		StringBuilder json = new StringBuilder("[");
		for (int i = Math.max(from, 0); i < found.size() && i < from + PAGE_SIZE; i++) {
			String[] s = found.get(i);
			json.append(json.length() > 1 ? "," : "").append("{\"id\":").append(s[1])
					.append(",\"shortname\":").append(quote(s[2])).append(",\"name\":").append(quote(s[3]))
					.append(",\"province\":").append(quote(s[4])).append(",\"city\":").append(quote(s[5]))
					.append(",\"county\":").append(quote(s[6]))
					.append(",\"mainurl\":").append(quote("http://" + host + "/school/" + s[1]))
					.append(",\"loginurl\":").append(quote(s[11].equals("yes") ? host + "/school/" + s[1] : ""))
					.append(",\"phone\":").append(quote(s[7])).append(",\"schoolcode\":").append(quote("JX" + s[1]))
					.append(",\"coopstatusflag\":1,\"corpstartdate\":\"2015-01-01\",\"corpenddate\":\"2030-12-31\"")
					.append(",\"logoimage\":").append(quote("logo" + s[1] + ".png"))
					.append(",\"starlevel\":").append(quote(s[8])).append(",\"price\":").append(s[9])
					.append(",\"address\":").append(quote(s[12]))
					.append(",\"bookingstatus\":1,\"bookingcorpstartdate\":\"2015-01-01\",\"bookingcorpenddate\":\"2030-12-31\"")
					.append(",\"mnkscorpstatus\":2,\"mnkscorpstartdate\":\"2016-03-01\",\"mnkscorpenddate\":\"2028-02-29\"")
					.append(",\"focus\":").append(s[10]).append("}");
		}
		return json.append("]").toString();
	}

	/** The id of the school's student with this phone and password, else 0. */
	private String login(String schoolId, Map<String, String> form) {
		for (String[] s : students) {
			if (s[2].equals(schoolId) && s[3].equals(get(form, "tel")) && s[4].equals(get(form, "pwd"))) {
				return s[1];
			}
		}
		return "0";
	}

	/** Whether name is the logoimage of one of the schools. */
	private boolean isLogo(String name) {
		for (String[] s : schools) {
			if (name.equals("logo" + s[1] + ".png")) {
				return true;
			}
		}
		return false;
	}

	private static boolean matches(String asked, String value) {
		return asked.equals("") || asked.equals(value);
	}

	private static String get(Map<String, String> form, String name) {
		String value = form.get(name);
		return value == null ? "" : value;
	}

	private static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	/** A UTF-8 form body; a bare name reads as empty. */
	private static Map<String, String> readForm(InputStream in) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		for (int n; (n = in.read(buf)) != -1;) {
			body.write(buf, 0, n);
		}
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.toString("UTF-8").split("&")) {
			if (pair.length() > 0) {
				int eq = pair.indexOf('=');
				String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
				form.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}

	private static void send(HttpExchange exchange, int code, String text) throws IOException {
		send(exchange, code, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
