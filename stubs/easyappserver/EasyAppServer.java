/*
 * EasyAppServer: a stand-in for the EasyApp server, for the tests and the start command.
 * It serves the widget API, the API proxy (social feeds, store info), the Google Calendar
 * feed, images, pages and push registration from its data files (see data/), with every
 * "{server}" in a served text replaced by its own base URL. Only the JDK's HTTP server is used.
 */
package easyappserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves, under http://127.0.0.1:&lt;port&gt;:
 * <pre>
 * GET  /2/app/{koab|1}/module/&lt;id&gt;                data/modules/&lt;id&gt;.json
 * GET  /2/app/{koab|1}/module/&lt;id&gt;/store/&lt;store&gt;  data/stores/&lt;id&gt;/&lt;store&gt;.json (store: web, bigcommerce, ...)
 * GET  /1/{facebook|instagram|twitter}/&lt;account&gt;/feed/  data/feeds/&lt;network&gt;/&lt;account&gt;.json
 * GET  /1/youtube/{playlist|channel}/&lt;id&gt;          data/feeds/youtube/&lt;kind&gt;/&lt;id&gt;.json
 * GET  /calendar/&lt;feed&gt;?start-min=..             GData Atom XML built from data/calendar/&lt;feed&gt;.json
 * GET  /images/&lt;name&gt;, /pages/&lt;path&gt;             data/images/, data/pages/ (unknown /pages/store/... gives pages/store/index.html)
 * POST /push/ (also /push or /)                   keeps the device record, answers {"message":"registered"}
 * </pre>
 */
public class EasyAppServer {

    /** The two names of the one app: its id and its numeric application_id. */
    private static final List<String> APP_NAMES = List.of("koab", "1");

    private static final Pattern MODULE = Pattern.compile("/2/app/([^/]+)/module/(\\d+)/?");
    private static final Pattern STORE = Pattern.compile("/2/app/([^/]+)/module/(\\d+)/store/([a-z0-9]+)/?");
    private static final Pattern FEED = Pattern.compile("/1/(facebook|instagram|twitter)/([^/]+)/feed/?");
    private static final Pattern YOUTUBE = Pattern.compile("/1/youtube/(playlist|channel)/([^/]+)/?");
    private static final Pattern CALENDAR = Pattern.compile("/calendar/([^/]+)/?");
    private static final Pattern IMAGE = Pattern.compile("/images/([^/]+)");
    private static final Pattern PAGE = Pattern.compile("/pages/(.*)");
    private static final Pattern PUSH = Pattern.compile("/push/?|/");

    /** A flat JSON object (no braces in it but {server}) and one "key": "string" pair in it. */
    private static final Pattern FLAT_OBJECT = Pattern.compile("\\{[^{}]*\\}");
    private static final Pattern STRING_PAIR = Pattern.compile("\"([^\"]+)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    /**
     * A date relative to today: "+3d 10:00" (timed) or "+10d" (all-day), "-5d" in the past;
     * "+1m15" is the 15th of next month (a day that never ends a year).
     */
    private static final Pattern RELATIVE_DATE = Pattern.compile("([+-]?\\d+)(?:d|m(\\d{1,2}))(?:\\s+(\\d{1,2}):(\\d{2}))?");
    private static final DateTimeFormatter TIMED = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx");

    private final HttpServer mServer;
    private final File mDataDir;
    private final String mBaseUrl;
    /** Latest device record (JSON body) per deviceToken, newest last. */
    private final LinkedHashMap<String, String> mPushRecords = new LinkedHashMap<>();

    private EasyAppServer(int port, File dataDir) throws IOException {
        mDataDir = dataDir;
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mBaseUrl = "http://127.0.0.1:" + mServer.getAddress().getPort();
        mServer.createContext("/", this::handle);
    }

    /** Binds 127.0.0.1:port (0 picks a free port) and starts serving from dataDir. */
    public static EasyAppServer start(int port, File dataDir) {
        try {
            EasyAppServer server = new EasyAppServer(port, dataDir);
            server.mServer.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Stops serving at once. */
    public void stop() {
        mServer.stop(0);
    }

    /** @return "http://127.0.0.1:&lt;port&gt;" */
    public String getBaseUrl() {
        return mBaseUrl;
    }

    /** @return the JSON bodies POSTed to /push/, the latest one per deviceToken, newest last */
    public synchronized List<String> getPushRegistrations() {
        return new ArrayList<>(mPushRecords.values());
    }

    /** Runs until killed: args are [port (18765)] [data dir (stubs/easyappserver/data)]. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18765;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/easyappserver/data");
        EasyAppServer server = start(port, dataDir);
        System.out.println("EasyApp server stand-in at " + server.getBaseUrl() + " serving " + dataDir.getAbsolutePath());
        Thread.currentThread().join();
    }

    // ----------------------------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            boolean get = "GET".equals(exchange.getRequestMethod());
            Matcher m;
            if ("POST".equals(exchange.getRequestMethod()) && PUSH.matcher(path).matches()) {
                register(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                send(exchange, 200, "application/json", "{\"message\":\"registered\"}");
            } else if (!get) {
                send(exchange, 404, "text/plain", "not found");
            } else if ((m = MODULE.matcher(path)).matches() && APP_NAMES.contains(m.group(1))) {
                sendFile(exchange, "modules/" + m.group(2) + ".json", "application/json");
            } else if ((m = STORE.matcher(path)).matches() && APP_NAMES.contains(m.group(1))) {
                sendFile(exchange, "stores/" + m.group(2) + "/" + m.group(3) + ".json", "application/json");
            } else if ((m = FEED.matcher(path)).matches()) {
                sendFile(exchange, "feeds/" + m.group(1) + "/" + m.group(2) + ".json", "application/json");
            } else if ((m = YOUTUBE.matcher(path)).matches()) {
                sendFile(exchange, "feeds/youtube/" + m.group(1) + "/" + m.group(2) + ".json", "application/json");
            } else if ((m = CALENDAR.matcher(path)).matches() && file("calendar/" + m.group(1) + ".json").isFile()) {
                String events = read("calendar/" + m.group(1) + ".json");
                send(exchange, 200, "application/atom+xml", calendar(m.group(1), events, query(exchange)));
            } else if ((m = IMAGE.matcher(path)).matches() && file("images/" + m.group(1)).isFile()) {
                byte[] png = Files.readAllBytes(file("images/" + m.group(1)).toPath());
                send(exchange, 200, "image/png", png);
            } else if ((m = PAGE.matcher(path)).matches()) {
                sendFile(exchange, page(m.group(1)), "text/html");
            } else {
                send(exchange, 404, "text/plain", "not found");
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    /** @return the data file of a page path: the file itself, a folder's index.html, or the generic store page */
    private String page(String name) {
        String rel = "pages/" + name;
        if (file(rel).isDirectory()) {
            rel = rel.replaceFirst("/?$", "/index.html");
        }
        if (!file(rel).isFile() && name.startsWith("store/")) {
            rel = "pages/store/index.html";
        }
        return rel;
    }

    /** Keeps a POSTed device record, replacing an earlier one of the same deviceToken. */
    private synchronized void register(String body) {
        Matcher m = STRING_PAIR.matcher(body);
        String token = "";
        while (m.find()) {
            if (m.group(1).equals("deviceToken")) {
                token = m.group(2);
            }
        }
        mPushRecords.remove(token);
        mPushRecords.put(token, body);
    }

    // ----------------------------------------------------------------------------------------
    //  Google Calendar (GData v2 Atom, as CalendarParser reads it)

    /**
     * Builds the feed: events that end after start-min (local time of this JVM's zone),
     * sorted by start time per sortorder, at most max-results of them.
     */
    private String calendar(String feedId, String json, Map<String, String> query) {
        ZoneId zone = ZoneId.systemDefault();
        LocalDate today = LocalDate.now(zone);
        Instant startMin = query.containsKey("start-min")
                ? LocalDateTime.parse(query.get("start-min")).atZone(zone).toInstant() : null;
        List<Map<String, String>> events = new ArrayList<>();
        Matcher objects = FLAT_OBJECT.matcher(json.replace("{server}", mBaseUrl));
        while (objects.find()) {
            Map<String, String> event = new HashMap<>();
            Matcher pair = STRING_PAIR.matcher(objects.group());
            while (pair.find()) {
                event.put(pair.group(1), unescape(pair.group(2)));
            }
            ZonedDateTime end = when(event.get("end"), today, zone);
            if (startMin == null || end.toInstant().isAfter(startMin)) {
                events.add(event);
            }
        }
        events.sort(Comparator.comparing(e -> when(e.get("start"), today, zone)));
        if ("descending".equals(query.get("sortorder"))) {
            Collections.reverse(events);
        }
        int max = query.containsKey("max-results") ? Integer.parseInt(query.get("max-results")) : events.size();

        StringBuilder xml = new StringBuilder("<?xml version='1.0' encoding='UTF-8'?>\n")
                .append("<feed xmlns='http://www.w3.org/2005/Atom' xmlns:gd='http://schemas.google.com/g/2005'>\n")
                .append("<id>{server}/calendar/").append(xml(feedId)).append("</id>\n")
                .append("<title type='text'>").append(xml(feedId)).append("</title>\n");
        for (int i = 0; i < Math.min(max, events.size()); i++) {
            Map<String, String> e = events.get(i);
            xml.append("<entry>\n<id>{server}/calendar/").append(xml(feedId)).append("/event").append(i).append("</id>\n")
                    .append("<title type='text'>").append(xml(e.get("title"))).append("</title>\n")
                    .append("<content type='text'>").append(xml(e.get("content"))).append("</content>\n")
                    .append("<link rel='alternate' type='text/html' href='").append(xml(e.get("link"))).append("'/>\n")
                    .append("<gd:where valueString='").append(xml(e.get("where"))).append("'/>\n")
                    .append("<gd:when startTime='").append(stamp(e.get("start"), today, zone))
                    .append("' endTime='").append(stamp(e.get("end"), today, zone)).append("'/>\n</entry>\n");
        }
        return xml.append("</feed>\n").toString();
    }

    /** @return the moment of a relative date ("+3d 10:00"; "+10d" and "+1m15" are that day's start) */
    private static ZonedDateTime when(String spec, LocalDate today, ZoneId zone) {
        Matcher m = RELATIVE_DATE.matcher(spec == null ? "" : spec.trim());
        if (!m.matches()) {
            throw new IllegalArgumentException("bad relative date: " + spec);
        }
        LocalTime time = m.group(3) == null ? LocalTime.MIDNIGHT
                : LocalTime.of(Integer.parseInt(m.group(3)), Integer.parseInt(m.group(4)));
        LocalDate day = m.group(2) == null ? today.plusDays(Long.parseLong(m.group(1)))
                : today.plusMonths(Long.parseLong(m.group(1))).withDayOfMonth(Integer.parseInt(m.group(2)));
        return day.atTime(time).atZone(zone);
    }

    /** @return "yyyy-MM-dd" for an all-day date, else "yyyy-MM-dd'T'HH:mm:ss.SSS+hh:mm" */
    private static String stamp(String spec, LocalDate today, ZoneId zone) {
        ZonedDateTime moment = when(spec, today, zone);
        return spec.contains(":") ? TIMED.format(moment) : moment.toLocalDate().toString();
    }

    // ----------------------------------------------------------------------------------------
    //  Helpers

    private File file(String rel) {
        return new File(mDataDir, rel);
    }

    private String read(String rel) {
        try {
            return new String(Files.readAllBytes(file(rel).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Sends a text data file with {server} replaced, or 404 when there is no such file. */
    private void sendFile(HttpExchange exchange, String rel, String type) throws IOException {
        if (file(rel).isFile()) {
            send(exchange, 200, type, read(rel));
        } else {
            send(exchange, 404, "text/plain", "not found");
        }
    }

    private void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        send(exchange, status, type + "; charset=utf-8", text.replace("{server}", mBaseUrl).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String part : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = part.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    /** Undoes the JSON string escapes \" \\ \/ \n \t \r \b \f and \\uXXXX. */
    private static String unescape(String s) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != '\\' || i + 1 >= s.length()) {
                out.append(c);
                continue;
            }
            char e = s.charAt(++i);
            if (e == 'u') {
                out.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
                i += 4;
            } else {
                out.append(switch (e) { case 'n' -> '\n'; case 't' -> '\t'; case 'r' -> '\r'; case 'b' -> '\b'; case 'f' -> '\f'; default -> e; });
            }
        }
        return out.toString();
    }

    private static String xml(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("'", "&apos;").replace("\"", "&quot;");
    }
}
