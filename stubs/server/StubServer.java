// Stand-in for the user's own backend server, for running and testing the app here. It keeps
// accounts, tokens, meetings, content documents and uploaded audio in memory and answers the app's
// HTTP paths.
// E-mail delivery and speech recognition are not rebuilt: a sign-in code is written to the log
// instead of being mailed, and /transcribe does not recognise speech: it computes the transcript
// from the uploaded audio, one segment per stretch of sound (RMS over 100 ms windows) with its
// start and end times, and stores it with the meeting. /llm/complete is not served.
// Settings (system properties): stub.comp lists the comp codes it accepts, as
// CODE=plan@until separated by commas; stub.admins lists the admin accounts' e-mails;
// stub.appVersion names the Android version /app/version publishes (versionCode|version|notes|
// package file; also the second argument of main), and /app/package/<name> serves that package
// file; with the property unset no version is published; stub.uploads=refused refuses /upload/*.
//
// Run: javac -d /tmp/stub stubs/server/StubServer.java && java -cp /tmp/stub stubs.server.StubServer 8787 ['42|2.1|Fixes|app.apk']
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    /** The MeetingRow fields, in the app's order; other keys of a pushed meeting are dropped. */
    private static final List<String> MEETING_KEYS = List.of("session_id", "title", "notes", "tags", "retention",
            "started_at", "duration_s", "language", "app", "deleted", "rev", "notes_rev", "last_device");
    private static final int MAX_HITS = 5;
    private static final int SNIPPET_CONTEXT = 60;
    private static final Set<String> OPEN_PATHS = Set.of("/health", "/auth/request-code", "/auth/redeem", "/app/version");
    private static final Set<String> AUTH_PATHS = Set.of("/auth/me", "/auth/signout", "/sync/changes", "/sync/push",
            "/sync/content", "/search", "/account/redeem-comp");
    private final Map<String, String> compCodes = new HashMap<>();
    private final boolean uploadsRefused = "refused".equals(System.getProperty("stub.uploads"));
    private final Set<String> admins = Set.of(System.getProperty("stub.admins", "").toLowerCase(Locale.ROOT).split(","));

    private HttpServer http;
    private ExecutorService pool;
    private final SecureRandom random = new SecureRandom();
    private final List<String> log = new CopyOnWriteArrayList<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private int nextUserId = 1;

    private static final class Account {
        final int id;
        final String email;
        final String name;
        int rev;
        String plan = "free";
        final Map<String, Map<String, Object>> meetings = new LinkedHashMap<>();
        final Map<String, TreeMap<String, Doc>> docs = new TreeMap<>();

        Account(int id, String email, String name) {
            this.id = id;
            this.email = email;
            this.name = name;
        }
    }

    private record Doc(String body, String sha256, int bytes) {}

    /** Ends a request with an HTTP error status. */
    @SuppressWarnings("serial")
    private static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private StubServer(int port) throws IOException {
        for (String entry : System.getProperty("stub.comp", "").split(",")) {
            if (entry.contains("=")) compCodes.put(entry.substring(0, entry.indexOf('=')).trim(), entry.substring(entry.indexOf('=') + 1).trim());
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String base() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Listens again on the same port after {@link #stop()}, keeping everything stored so far. */
    public void restart() throws IOException {
        int port = port();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The server's log lines so far, sign-in codes included. */
    public List<String> log() {
        return List.copyOf(log);
    }

    private void log(String line) {
        log.add(line);
        System.out.println(line);
    }

    public static void main(String[] args) throws IOException {
        if (args.length > 1) System.setProperty("stub.appVersion", args[1]);
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8787);
        System.out.println(server.base());
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object answer;
        try {
            byte[] raw = ex.getRequestBody().readAllBytes();
            ex.setAttribute("raw", raw);
            String body = new String(raw, StandardCharsets.UTF_8);
            synchronized (this) {
                answer = route(ex, body);
            }
        } catch (Fail f) {
            status = f.status;
            answer = obj("error", f.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            answer = obj("error", String.valueOf(e));
        }
        log(ex.getRequestMethod() + " " + ex.getRequestURI().getRawPath() + " -> " + status);
        byte[] out = answer instanceof byte[] ? (byte[]) answer : Json.write(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", answer instanceof byte[]
                ? "application/vnd.android.package-archive" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
        ex.close();
    }

    private Object route(HttpExchange ex, String body) {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath();
        Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
        switch (method + " " + path) {
            case "GET /health": return obj("ok", true);
            case "POST /auth/request-code": return requestCode(parseForm(body));
            case "POST /auth/redeem": return redeem(parseForm(body));
            case "GET /app/version": return appVersion();
            default:
        }
        if (method.equals("GET") && path.startsWith("/app/package/")) return appPackage(decodePath(path.substring(13)));
        if (OPEN_PATHS.contains(path)) throw new Fail(405, "method not allowed");
        String header = ex.getRequestHeaders().getFirst("Authorization");
        String token = header != null && header.regionMatches(true, 0, "Bearer ", 0, 7) ? header.substring(7).trim() : "";
        Account acc = tokens.get(token);
        if (acc == null) throw new Fail(401, "not signed in");
        Object uploaded = routeUpload(ex, acc, method + " " + path, query);
        if (uploaded != null) return uploaded;
        switch (method + " " + path) {
            case "GET /auth/me":
                return obj("user_id", acc.id, "email", acc.email, "name", acc.name, "is_admin", admins.contains(acc.email),
                        "plan", acc.plan, "pii_masking", false, "followups", false);
            case "POST /auth/signout":
                tokens.remove(token);
                log("signed out " + acc.email);
                return obj("ok", true);
            case "GET /sync/changes": return changes(acc, query);
            case "POST /sync/push": return push(acc, body);
            case "GET /sync/content": return manifest(acc);
            case "GET /search": return search(acc, query);
            case "POST /account/redeem-comp": return redeemComp(acc, parseForm(body));
            default:
        }
        String[] parts = path.split("/", 5); // "", "sync", "content", id, kind
        if (parts.length == 5 && path.startsWith("/sync/content/") && !parts[3].isEmpty() && !parts[4].isEmpty()) {
            String id = decodePath(parts[3]);
            String kind = decodePath(parts[4]);
            if (method.equals("GET")) return getDoc(acc, id, kind);
            if (method.equals("PUT")) return putDoc(acc, id, kind, body);
            throw new Fail(405, "method not allowed");
        }
        if (AUTH_PATHS.contains(path)) throw new Fail(405, "method not allowed");
        throw new Fail(404, "no such path");
    }

    // ---- comp codes ----

    /** A known comp code puts the account on its plan until its date; any other is refused. */
    private Object redeemComp(Account acc, Map<String, String> form) {
        String grant = compCodes.get(form.getOrDefault("code", "").trim());
        if (grant == null) throw new Fail(404, "unknown comp code");
        acc.plan = grant.substring(0, grant.indexOf('@'));
        String until = grant.substring(grant.indexOf('@') + 1);
        log("comp code redeemed by " + acc.email + ": " + acc.plan + " until " + until);
        return obj("plan", acc.plan, "until", until);
    }

    // ---- sign-in ----

    private Object requestCode(Map<String, String> form) {
        String email = form.getOrDefault("email", "").trim().toLowerCase(Locale.ROOT);
        if (email.isEmpty()) throw new Fail(400, "email missing");
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(email, code);
        log("code for " + email + ": " + code);
        return obj("ok", true);
    }

    private Object redeem(Map<String, String> form) {
        String email = form.getOrDefault("email", "").trim().toLowerCase(Locale.ROOT);
        String code = form.getOrDefault("code", "").trim();
        if (email.isEmpty() || !code.equals(codes.get(email))) throw new Fail(401, "wrong code");
        codes.remove(email);
        Account acc = accounts.computeIfAbsent(email,
                e -> new Account(nextUserId++, e, e.contains("@") ? e.substring(0, e.indexOf('@')) : e));
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        String token = HexFormat.of().formatHex(bytes);
        tokens.put(token, acc);
        log("signed in " + email + " on device " + form.getOrDefault("device", ""));
        return obj("token", token, "email", acc.email, "name", acc.name, "user_id", acc.id);
    }

    // ---- meeting sync ----

    private Object changes(Account acc, Map<String, String> query) {
        int since = intParam(query, "since", 0);
        int limit = intParam(query, "limit", 500);
        if (limit <= 0) limit = 500;
        List<Map<String, Object>> rows = acc.meetings.values().stream()
                .filter(m -> rev(m) > since).sorted(Comparator.comparingLong(StubServer::rev)).toList();
        boolean more = rows.size() > limit;
        List<Map<String, Object>> page = rows.subList(0, Math.min(limit, rows.size()));
        long cursor = more ? rev(page.get(page.size() - 1)) : acc.rev;
        return obj("meetings", page, "rev", cursor, "more", more);
    }

    private static long rev(Map<String, Object> meeting) {
        return (Long) meeting.get("rev");
    }

    private Object push(Account acc, String body) {
        if (!(Json.parse(body) instanceof Map<?, ?> root) || !(root.get("meetings") instanceof List<?> list)) {
            throw new Fail(400, "meetings missing");
        }
        String device = root.get("device") instanceof String s && !s.isBlank() ? s : null;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Object item : list) rows.add(checkMeeting(item));
        List<Object> results = new ArrayList<>();
        int conflicts = 0;
        for (Map<String, Object> row : rows) {
            String id = (String) row.get("session_id");
            Map<String, Object> stored = acc.meetings.get(id);
            if (stored != null && !stored.get("rev").equals(row.get("rev"))) {
                conflicts++;
                results.add(obj("session_id", id, "rev", stored.get("rev"), "conflict", true));
                continue;
            }
            acc.rev++;
            row.put("rev", (long) acc.rev);
            if (device != null) row.put("last_device", device);
            Map<String, Object> ordered = new LinkedHashMap<>();
            for (String key : MEETING_KEYS) if (row.containsKey(key)) ordered.put(key, row.get(key));
            acc.meetings.put(id, ordered);
            results.add(obj("session_id", id, "rev", acc.rev, "conflict", false));
        }
        log("push from " + (device == null ? "?" : device) + ": " + rows.size() + " meetings, " + conflicts + " conflicts");
        return obj("results", results, "conflicts", conflicts);
    }

    /** Copies the MeetingRow fields of a pushed meeting, checking their types; nulls count as absent. */
    private static Map<String, Object> checkMeeting(Object item) {
        if (!(item instanceof Map<?, ?> in)) throw new Fail(400, "a meeting is not an object");
        Map<String, Object> row = new LinkedHashMap<>();
        for (String key : MEETING_KEYS) {
            Object v = in.get(key);
            if (v == null) {
                if (key.equals("title")) row.put(key, "");
                continue;
            }
            boolean fits = switch (key) {
                case "tags" -> v instanceof List<?> l && l.stream().allMatch(t -> t instanceof String);
                case "duration_s" -> v instanceof Number;
                case "deleted" -> v instanceof Boolean;
                case "rev", "notes_rev" -> v instanceof Long;
                default -> v instanceof String;
            };
            if (!fits) throw new Fail(400, "bad " + key);
            row.put(key, v);
        }
        if (!(row.get("session_id") instanceof String id) || id.isBlank()) throw new Fail(400, "session_id missing");
        return row;
    }

    // ---- content documents ----

    private Object manifest(Account acc) {
        List<Object> items = new ArrayList<>();
        acc.docs.forEach((id, kinds) -> kinds.forEach((kind, doc) ->
                items.add(obj("session_id", id, "kind", kind, "sha256", doc.sha256(), "bytes", doc.bytes()))));
        return obj("items", items);
    }

    private Object getDoc(Account acc, String id, String kind) {
        Doc doc = acc.docs.getOrDefault(id, new TreeMap<>()).get(kind);
        if (doc == null) throw new Fail(404, "no such document");
        return obj("body", doc.body(), "sha256", doc.sha256());
    }

    private Object putDoc(Account acc, String id, String kind, String body) {
        if (!(Json.parse(body) instanceof Map<?, ?> root) || !(root.get("body") instanceof String text)) {
            throw new Fail(400, "body missing");
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        try {
            String sha = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(bytes));
            acc.docs.computeIfAbsent(id, k -> new TreeMap<>()).put(kind, new Doc(text, sha, bytes.length));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        log("stored " + id + "/" + kind + " (" + bytes.length + " bytes) from " + root.get("device"));
        return obj("ok", true);
    }

    // ---- app updates ----

    /** The published version: versionCode|version|notes|package file, from the stub's own setting. */
    private static String[] published() {
        String setting = System.getProperty("stub.appVersion", "");
        if (setting.isBlank()) return null;
        String[] parts = setting.split("\\|", 4);
        if (parts.length < 4) throw new Fail(500, "stub.appVersion needs versionCode|version|notes|file");
        return parts;
    }

    private Object appVersion() {
        String[] p = published();
        if (p == null) return obj("android", null);
        String name = Path.of(p[3]).getFileName().toString();
        return obj("android", obj("version_code", Long.parseLong(p[0].trim()), "version", p[1], "notes", p[2],
                "url", base() + "/app/package/" + name.replace(" ", "%20")));
    }

    private Object appPackage(String name) {
        String[] p = published();
        if (p == null || !Path.of(p[3]).getFileName().toString().equals(name)) {
            throw new Fail(404, "no such package");
        }
        try {
            return Files.readAllBytes(Path.of(p[3]));
        } catch (IOException e) {
            throw new Fail(404, "package file unreadable");
        }
    }

    // ---- search ----

    private Object search(Account acc, Map<String, String> query) {
        String raw = query.getOrDefault("q", "");
        String q = raw.trim();
        int limit = intParam(query, "limit", 20);
        int offset = Math.max(0, intParam(query, "offset", 0));
        if (limit <= 0) limit = 20;
        List<Map<String, Object>> meetings = new ArrayList<>(acc.meetings.values());
        meetings.sort(Comparator.comparing((Map<String, Object> m) -> (String) m.get("started_at"),
                Comparator.nullsLast(Comparator.reverseOrder())).thenComparing(m -> (String) m.get("session_id")));
        List<Object> matches = new ArrayList<>();
        for (Map<String, Object> m : q.isEmpty() ? List.<Map<String, Object>>of() : meetings) {
            if (Boolean.TRUE.equals(m.get("deleted"))) continue;
            String id = (String) m.get("session_id");
            String title = (String) m.get("title");
            List<Object> hits = new ArrayList<>();
            acc.docs.getOrDefault(id, new TreeMap<>()).forEach((kind, doc) -> hits.addAll(docHits(kind, doc.body(), q)));
            if (hits.isEmpty() && indexOfIgnoreCase(title, q, 0) < 0) continue;
            Object startedAt = m.getOrDefault("started_at", "");
            matches.add(obj("session_id", id, "title", title, "started_at", startedAt,
                    "hits", hits.subList(0, Math.min(MAX_HITS, hits.size())), "more_hits", Math.max(0, hits.size() - MAX_HITS)));
        }
        int from = Math.min(offset, matches.size());
        int to = from + Math.min(limit, matches.size() - from);
        return obj("q", raw, "meetings", matches.subList(from, to), "has_more", to < matches.size());
    }

    /** Hits in one document; a JSON document with segments is searched segment by segment. */
    private static List<Object> docHits(String kind, String body, String q) {
        String family = kind.contains(".") ? kind.substring(0, kind.indexOf('.')) : kind;
        List<Object> hits = new ArrayList<>();
        Object parsed = null;
        if (kind.endsWith(".json")) {
            try {
                parsed = Json.parse(body);
            } catch (Fail notJson) {
                // searched as plain text below
            }
        }
        if (parsed instanceof Map<?, ?> doc && doc.get("segments") instanceof List<?> segments) {
            for (Object s : segments) {
                if (!(s instanceof Map<?, ?> seg) || !(seg.get("text") instanceof String text)) continue;
                String speaker = seg.get("speaker") instanceof String sp ? sp : "";
                Object start = seg.get("start") instanceof Number n ? n.doubleValue() : null;
                for (String snippet : snippets(text, q)) hits.add(hit(family, speaker, start, snippet));
            }
            return hits;
        }
        for (String snippet : snippets(body, q)) hits.add(hit(family, "", null, snippet));
        return hits;
    }

    private static Map<String, Object> hit(String kind, String speaker, Object start, String snippet) {
        return obj("kind", kind, "family", "", "lang", "", "speaker", speaker, "start", start, "snippet", snippet);
    }

    /** Text around each occurrence of q, with the occurrences wrapped in <mark>…</mark>. */
    private static List<String> snippets(String text, String q) {
        List<String> out = new ArrayList<>();
        int at = indexOfIgnoreCase(text, q, 0);
        while (at >= 0) {
            int from = Math.max(0, at - SNIPPET_CONTEXT);
            int end = Math.min(text.length(), at + q.length() + SNIPPET_CONTEXT);
            if (from > 0 && Character.isLowSurrogate(text.charAt(from))) from--;
            if (end < text.length() && Character.isLowSurrogate(text.charAt(end))) end++;
            StringBuilder sb = new StringBuilder(from > 0 ? "…" : "");
            int pos = from;
            while (at >= 0 && at + q.length() <= end) {
                sb.append(flat(text.substring(pos, at))).append("<mark>")
                        .append(flat(text.substring(at, at + q.length()))).append("</mark>");
                pos = at + q.length();
                at = indexOfIgnoreCase(text, q, pos);
            }
            sb.append(flat(text.substring(pos, end))).append(end < text.length() ? "…" : "");
            out.add(sb.toString().trim());
        }
        return out;
    }

    private static String flat(String s) {
        return s.replaceAll("\\s+", " ");
    }

    private static int indexOfIgnoreCase(String text, String q, int from) {
        for (int i = from; i <= text.length() - q.length(); i++) {
            if (text.regionMatches(true, i, q, 0, q.length())) return i;
        }
        return -1;
    }

    // ---- uploads and transcription ----

    /** Uploaded tracks by account id and session id: track name to the bytes received so far. */
    private final Map<String, Map<String, byte[]>> uploads = new HashMap<>();
    private static final double WINDOW_S = 0.1;
    /** A window is sound when its RMS reaches 1% of full scale (-40 dBFS). */
    private static final double SOUND_RMS = 0.01 * 32768;
    /** Quieter stretches shorter than this do not split a segment. */
    private static final int BRIDGE_WINDOWS = 3;

    /** The upload and transcription paths; null for any other path. */
    private Object routeUpload(HttpExchange ex, Account acc, String request, Map<String, String> query) {
        if (uploadsRefused && request.contains(" /upload/")) throw new Fail(403, "uploads refused");
        switch (request) {
            case "GET /upload/status": {
                Map<String, Object> received = new LinkedHashMap<>();
                uploads.getOrDefault(uploadKey(acc, required(query, "session_id")), Map.of())
                        .forEach((track, bytes) -> received.put(track, bytes.length));
                return obj("received", received);
            }
            case "POST /upload/chunk": return uploadChunk(acc, multipart(ex));
            case "POST /upload/abandon": {
                String session = required(parseForm(new String((byte[]) ex.getAttribute("raw"), StandardCharsets.UTF_8)), "session_id");
                uploads.remove(uploadKey(acc, session));
                log("abandoned upload " + session);
                return obj("ok", true);
            }
            case "POST /transcribe": return transcribe(acc, multipart(ex));
            default: return null;
        }
    }

    private static String uploadKey(Account acc, String session) {
        return acc.id + "/" + session;
    }

    private static String required(Map<String, String> form, String name) {
        String v = form.get(name);
        if (v == null || v.isBlank()) throw new Fail(400, name + " missing");
        return v;
    }

    /** Stores a chunk at its offset (dropping anything received after it) and answers the bytes held. */
    private Object uploadChunk(Account acc, Map<String, byte[]> form) {
        Map<String, String> fields = text(form);
        String session = required(fields, "session_id");
        String track = required(fields, "track");
        byte[] chunk = form.get("chunk");
        if (chunk == null) throw new Fail(400, "chunk missing");
        long offset;
        try {
            offset = Long.parseLong(required(fields, "offset").trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "bad offset");
        }
        Map<String, byte[]> tracks = uploads.computeIfAbsent(uploadKey(acc, session), k -> new TreeMap<>());
        byte[] held = tracks.getOrDefault(track, new byte[0]);
        if (offset < 0 || offset > held.length) throw new Fail(409, "offset " + offset + " but " + held.length + " received");
        byte[] now = java.util.Arrays.copyOf(held, (int) offset + chunk.length);
        System.arraycopy(chunk, 0, now, (int) offset, chunk.length);
        tracks.put(track, now);
        log("chunk " + session + " " + track + " at " + offset + " +" + chunk.length + " = " + now.length);
        return obj("received", now.length);
    }

    /** Makes the transcript of an uploaded session from its audio and stores it with the meeting. */
    private Object transcribe(Account acc, Map<String, byte[]> form) {
        Map<String, String> fields = text(form);
        String session = required(fields, "session_id");
        if (!"true".equals(fields.get("use_uploaded"))) throw new Fail(400, "only uploaded audio is transcribed here");
        Map<String, byte[]> tracks = uploads.get(uploadKey(acc, session));
        if (tracks == null || !tracks.containsKey("mic")) throw new Fail(404, "nothing uploaded for " + session);
        String me = fields.getOrDefault("me_name", "Me");
        List<Map<String, Object>> segments = new ArrayList<>();
        double duration = 0;
        for (Map.Entry<String, byte[]> track : tracks.entrySet()) {
            Wav wav = Wav.parse(track.getValue());
            duration = Math.max(duration, wav.seconds());
            String speaker = track.getKey().equals("mic") ? me : "Other side";
            for (double[] stretch : wav.soundStretches()) {
                segments.add(obj("speaker", speaker, "start", stretch[0], "end", stretch[1],
                        "text", String.format(Locale.ROOT, "(sound, %.1f s)", stretch[1] - stretch[0])));
            }
        }
        segments.sort(Comparator.comparingDouble(m -> (Double) m.get("start")));
        String retention = fields.getOrDefault("retention", "transcript_only");
        Map<String, Object> doc = obj("session_id", session, "created_at", java.time.OffsetDateTime.now().toString(),
                "language", "", "duration", duration, "segments", segments, "notes", List.of(),
                "backend", "stand-in", "model", "rms-100ms");
        String body = Json.write(doc);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        try {
            String sha = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(bytes));
            acc.docs.computeIfAbsent(session, k -> new TreeMap<>()).put("transcript.json", new Doc(body, sha, bytes.length));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        Map<String, Object> stored = acc.meetings.get(session);
        Map<String, Object> meeting = new LinkedHashMap<>();
        acc.rev++;
        for (String key : MEETING_KEYS) {
            Object v = switch (key) {
                case "session_id" -> session;
                case "title" -> stored == null ? "" : stored.get("title");
                case "retention" -> retention;
                case "started_at" -> startedAt(session);
                case "duration_s" -> duration;
                case "app" -> stored == null ? "phone" : stored.get("app");
                case "rev" -> (long) acc.rev;
                default -> stored == null ? null : stored.get(key);
            };
            if (v != null) meeting.put(key, v);
        }
        acc.meetings.put(session, meeting);
        // Only retention "all" keeps the audio once it is transcribed.
        if (!"all".equals(retention)) uploads.remove(uploadKey(acc, session));
        log("transcribed " + session + ": " + segments.size() + " segments in " + duration + " s");
        return doc;
    }

    /** The local start time that a session id begins with (yyyyMMdd-HHmmss), or null. */
    private static String startedAt(String session) {
        try {
            java.time.LocalDateTime t = java.time.LocalDateTime.parse(session.substring(0, 15),
                    java.time.format.DateTimeFormatter.ofPattern("yyyyMMdd-HHmmss"));
            return t.atZone(java.time.ZoneId.systemDefault()).toOffsetDateTime().toString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Map<String, String> text(Map<String, byte[]> form) {
        Map<String, String> out = new HashMap<>();
        form.forEach((k, v) -> out.put(k, new String(v, StandardCharsets.UTF_8)));
        return out;
    }

    /** The parts of a multipart/form-data body, by name. */
    private static Map<String, byte[]> multipart(HttpExchange ex) {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!type.startsWith("multipart/form-data") || !m.find()) throw new Fail(400, "multipart form expected");
        byte[] raw = (byte[]) ex.getAttribute("raw");
        byte[] delimiter = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new HashMap<>();
        int at = indexOf(raw, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
            int headersEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(raw, delimiter, start);
            if (headersEnd < 0 || next < 0 || headersEnd > next) throw new Fail(400, "bad multipart body");
            String headers = new String(raw, start, headersEnd - start, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) throw new Fail(400, "a part has no name");
            int bodyEnd = next - 2; // the CRLF before the delimiter
            parts.put(name.group(1), java.util.Arrays.copyOfRange(raw, headersEnd + 4, Math.max(headersEnd + 4, bodyEnd)));
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** 16-bit PCM WAV audio, mixed down to one channel. */
    private record Wav(int rate, short[] samples) {
        static Wav parse(byte[] b) {
            java.nio.ByteBuffer buf = java.nio.ByteBuffer.wrap(b).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            if (b.length < 12 || !new String(b, 0, 4, StandardCharsets.ISO_8859_1).equals("RIFF")
                    || !new String(b, 8, 4, StandardCharsets.ISO_8859_1).equals("WAVE")) {
                throw new Fail(422, "the upload is not a WAV file");
            }
            int channels = 0, rate = 0, bits = 0, pos = 12;
            while (pos + 8 <= b.length) {
                String id = new String(b, pos, 4, StandardCharsets.ISO_8859_1);
                int size = buf.getInt(pos + 4);
                int body = pos + 8;
                if (id.equals("fmt ") && body + 16 <= b.length) {
                    if (buf.getShort(body) != 1) throw new Fail(422, "only PCM audio is transcribed here");
                    channels = buf.getShort(body + 2);
                    rate = buf.getInt(body + 4);
                    bits = buf.getShort(body + 14);
                } else if (id.equals("data")) {
                    if (channels <= 0 || rate <= 0 || bits != 16) throw new Fail(422, "only 16-bit PCM audio is transcribed here");
                    int end = (int) Math.min(b.length, (long) body + Integer.toUnsignedLong(size));
                    short[] samples = new short[(end - body) / 2 / channels];
                    for (int i = 0; i < samples.length; i++) {
                        int sum = 0;
                        for (int c = 0; c < channels; c++) sum += buf.getShort(body + 2 * (i * channels + c));
                        samples[i] = (short) (sum / channels);
                    }
                    return new Wav(rate, samples);
                }
                pos = body + size + (size & 1);
            }
            throw new Fail(422, "the WAV file has no audio");
        }

        double seconds() {
            return (double) samples.length / rate;
        }

        /** [start, end] in seconds of each stretch of sound, by RMS over 100 ms windows. */
        List<double[]> soundStretches() {
            int window = (int) Math.round(rate * WINDOW_S);
            List<double[]> out = new ArrayList<>();
            int first = -1, last = -1;
            for (int w = 0; (long) w * window < samples.length; w++) {
                int from = w * window, to = Math.min(samples.length, from + window);
                double sum = 0;
                for (int i = from; i < to; i++) sum += (double) samples[i] * samples[i];
                if (Math.sqrt(sum / (to - from)) < SOUND_RMS) continue;
                if (first >= 0 && w - last > BRIDGE_WINDOWS) {
                    out.add(stretch(first, last, window));
                    first = -1;
                }
                if (first < 0) first = w;
                last = w;
            }
            if (first >= 0) out.add(stretch(first, last, window));
            return out;
        }

        private double[] stretch(int first, int last, int window) {
            return new double[] {(double) first * window / rate, Math.min(seconds(), (double) (last + 1) * window / rate)};
        }
    }

    /** Stops answering, as a server going down does; what it holds stays for {@link #restart()}. */
    public void halt() {
        stop();
        log("halted");
    }

    // ---- small helpers ----

    /** A JSON object from key/value pairs, keeping their order. */
    private static Map<String, Object> obj(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> form = new HashMap<>();
        if (raw == null || raw.isEmpty()) return form;
        try {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        } catch (IllegalArgumentException e) {
            throw new Fail(400, "bad form encoding");
        }
        return form;
    }

    private static String decodePath(String segment) {
        try {
            return URLDecoder.decode(segment.replace("+", "%2B"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new Fail(400, "bad path encoding");
        }
    }

    private static int intParam(Map<String, String> query, String name, int fallback) {
        String v = query.get(name);
        if (v == null || v.isEmpty()) return fallback;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "bad " + name);
        }
    }

    /** Minimal JSON: objects become LinkedHashMap, arrays ArrayList, integers Long, other numbers Double. */
    static final class Json {
        private static final Pattern NUMBER = Pattern.compile("-?(0|[1-9]\\d*)(\\.\\d+)?([eE][+-]?\\d+)?");
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            Json p = new Json(text);
            Object v = p.value();
            if (p.skip() != text.length()) throw bad();
            return v;
        }

        private static Fail bad() {
            return new Fail(400, "bad JSON");
        }

        private int skip() {
            while (i < s.length() && " \t\r\n".indexOf(s.charAt(i)) >= 0) i++;
            return i;
        }

        private boolean take(char c) {
            boolean found = skip() < s.length() && s.charAt(i) == c;
            if (found) i++;
            return found;
        }

        private void expect(char c) {
            if (!take(c)) throw bad();
        }

        private Object value() {
            if (take('{')) {
                Map<String, Object> m = new LinkedHashMap<>();
                if (take('}')) return m;
                do {
                    String key = string();
                    expect(':');
                    m.put(key, value());
                } while (take(','));
                expect('}');
                return m;
            }
            if (take('[')) {
                List<Object> list = new ArrayList<>();
                if (take(']')) return list;
                do list.add(value()); while (take(','));
                expect(']');
                return list;
            }
            if (skip() < s.length() && s.charAt(i) == '"') return string();
            for (String word : new String[] {"true", "false", "null"}) {
                if (s.startsWith(word, i)) {
                    i += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word.equals("true"));
                }
            }
            Matcher m = NUMBER.matcher(s).region(i, s.length());
            if (!m.lookingAt()) throw bad();
            i = m.end();
            if (m.group(2) == null && m.group(3) == null && m.group().length() < 19) return Long.parseLong(m.group());
            return Double.parseDouble(m.group());
        }

        private String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            while (i < s.length()) {
                char c = s.charAt(i++);
                if (c == '"') return sb.toString();
                if (c != '\\') {
                    sb.append(c);
                } else if (i < s.length() && "\"\\/bfnrt".indexOf(s.charAt(i)) >= 0) {
                    sb.append("\"\\/\b\f\n\r\t".charAt("\"\\/bfnrt".indexOf(s.charAt(i++))));
                } else if (i + 5 <= s.length() && s.charAt(i) == 'u' && s.substring(i + 1, i + 5).matches("[0-9a-fA-F]{4}")) {
                    sb.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
                    i += 5;
                } else {
                    throw bad();
                }
            }
            throw bad();
        }

        static String write(Object v) {
            StringBuilder sb = new StringBuilder();
            write(v, sb);
            return sb.toString();
        }

        private static void write(Object v, StringBuilder sb) {
            if (v == null || v instanceof Boolean || v instanceof Number) {
                sb.append(v);
            } else if (v instanceof String str) {
                sb.append('"');
                for (char c : str.toCharArray()) {
                    if (c == '"' || c == '\\') sb.append('\\').append(c);
                    else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
                }
                sb.append('"');
            } else if (v instanceof Map<?, ?> map) {
                sb.append('{');
                String sep = "";
                for (Map.Entry<?, ?> e : map.entrySet()) {
                    write(e.getKey(), sb.append(sep));
                    write(e.getValue(), sb.append(':'));
                    sep = ",";
                }
                sb.append('}');
            } else if (v instanceof List<?> list) {
                sb.append('[');
                String sep = "";
                for (Object item : list) {
                    write(item, sb.append(sep));
                    sep = ",";
                }
                sb.append(']');
            } else {
                throw new IllegalArgumentException("not JSON: " + v);
            }
        }
    }
}
