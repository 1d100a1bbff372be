/*
 * Runs a loopback HTTP server whose single synchronized handler strips the upload/download and
 * drive/v3/files prefixes from the path, then routes by method (X-HTTP-Method-Override wins over
 * the request method) to listing, reading, saving or deleting files in the store folder. Creates
 * and updates all end in save, which merges the sent fields into stored metadata and stamps
 * modifiedTime. A resumable upload keeps its metadata and received bytes in the two maps under a
 * random upload ID until the last chunk arrives.
 */
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

/**
 * Local replacement of the Drive v3 REST API, for the app's sync (not the real service): it serves the calls
 * that DriveServiceHelper and SyncService make, through the Drive client pointed at it by a setting
 * (R.string.drive_api_url). files.list with a q of `and`-joined `mimeType = '..'`, `mimeType != '..'`,
 * `name = '..'`, `'ID' in parents` and `trashed = true|false`; files.create and files.update with metadata and
 * media (multipart or resumable upload); files.get, and files.get with alt=media. Each file is kept in a folder as ID.json
 * (its metadata) and ID.bin (its content), so what it is sent is returned, also to a later run.
 */
public class DriveServer {
    private static final Gson GSON = new Gson();
    private static final Pattern TERM = Pattern.compile("\\s*(?:(mimeType|name)\\s*(!?=)\\s*'([^']*)'|'([^']*)'\\s+in\\s+parents|trashed\\s*=\\s*(true|false))\\s*");

    private final File store;
    private final Map<String, JsonObject> pendingUploads = new HashMap<>();
    private final Map<String, ByteArrayOutputStream> uploadedBytes = new HashMap<>();

    public DriveServer(File store) {
        this.store = store;
    }

    public void start(int port) throws IOException {
        store.mkdirs();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestHeaders().getFirst("X-HTTP-Method-Override");
            if (method == null) method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            InputStream in = ex.getRequestBody();
            byte[] body = readAll("gzip".equals(ex.getRequestHeaders().getFirst("Content-Encoding")) ? new GZIPInputStream(in) : in);
            boolean upload = path.startsWith("/upload/");
            String rest = path.replaceFirst("^/(upload/|download/)?drive/v3/files/?", "");
            if (rest.equals(path)) {
                send(ex, 404, error("no such path"));
            } else if (query.containsKey("upload_id")) {
                resumableData(ex, query.get("upload_id"), body);
            } else if (method.equals("GET") && rest.isEmpty()) {
                // Drive pages list results with nextPageToken and by default returns only kind,
                // id, name and mimeType per file. This stub instead returns every matching file's
                // full stored metadata in one response, and ignores pageSize, pageToken and
                // fields.
                send(ex, 200, list(query.get("q")));
            } else if (method.equals("GET")) {
                JsonObject meta = read(rest);
                if (meta == null) send(ex, 404, error("file not found: " + rest));
                else if ("media".equals(query.get("alt"))) sendBytes(ex, Files.readAllBytes(content(rest).toPath()));
                else send(ex, 200, meta);
            } else if (method.equals("POST") || method.equals("PATCH")) {
                String id = rest.isEmpty() ? null : rest;
                if (id != null && read(id) == null) {
                    send(ex, 404, error("file not found: " + id));
                } else if (upload && "resumable".equals(query.get("uploadType"))) {
                    JsonObject meta = body.length > 0 ? GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class) : new JsonObject();
                    if (id != null) meta.addProperty("id", id);
                    String uploadId = UUID.randomUUID().toString();
                    pendingUploads.put(uploadId, meta);
                    uploadedBytes.put(uploadId, new ByteArrayOutputStream());
                    String host = ex.getRequestHeaders().getFirst("Host");
                    ex.getResponseHeaders().add("Location", "http://" + host + path + "?uploadType=resumable&upload_id=" + uploadId);
                    send(ex, 200, new JsonObject());
                } else if (upload && "multipart".equals(query.get("uploadType"))) {
                    String type = ex.getRequestHeaders().getFirst("Content-Type");
                    byte[][] parts = multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
                    JsonObject meta = GSON.fromJson(new String(parts[0], StandardCharsets.UTF_8), JsonObject.class);
                    send(ex, 200, save(id, meta, parts[1]));
                } else {
                    JsonObject meta = body.length > 0 ? GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class) : new JsonObject();
                    send(ex, 200, save(id, meta, upload ? body : null));
                }
            } else if (method.equals("DELETE") && !rest.isEmpty()) {
                // Drive answers 404 for an unknown file ID. This stub deletes whatever files exist
                // and answers 204 either way.
                new File(store, rest + ".json").delete();
                content(rest).delete();
                ex.sendResponseHeaders(204, -1);
                ex.close();
            } else {
                send(ex, 400, error("unsupported: " + method + " " + path));
            }
        } catch (RuntimeException e) {
            send(ex, 400, error(String.valueOf(e.getMessage())));
        }
    }

    /** A PUT of (part of) the content of a resumable upload; the last part creates or updates the file. */
    private void resumableData(HttpExchange ex, String uploadId, byte[] body) throws IOException {
        JsonObject meta = pendingUploads.get(uploadId);
        if (meta == null) {
            send(ex, 404, error("no such upload"));
            return;
        }
        ByteArrayOutputStream got = uploadedBytes.get(uploadId);
        got.write(body);
        String range = ex.getRequestHeaders().getFirst("Content-Range");
        Matcher m = range == null ? null : Pattern.compile("bytes (?:\\d+-\\d+|\\*)/(\\d+)").matcher(range);
        if (m != null && m.matches() && got.size() < Long.parseLong(m.group(1))) {
            ex.getResponseHeaders().add("Range", "bytes=0-" + (got.size() - 1));
            ex.sendResponseHeaders(308, -1);
            ex.close();
            return;
        }
        pendingUploads.remove(uploadId);
        uploadedBytes.remove(uploadId);
        String id = meta.has("id") ? meta.remove("id").getAsString() : null;
        send(ex, 200, save(id, meta, got.toByteArray()));
    }

    /** Creates (id null) or updates a file: the given metadata fields replace the stored ones. */
    private JsonObject save(String id, JsonObject changes, byte[] data) throws IOException {
        JsonObject meta = id == null ? new JsonObject() : read(id);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            meta.addProperty("id", id);
            meta.addProperty("kind", "drive#file");
            if (!changes.has("mimeType")) meta.addProperty("mimeType", "application/octet-stream");
            if (!changes.has("parents")) {
                JsonArray root = new JsonArray();
                root.add("root");
                meta.add("parents", root);
            }
        }
        for (String key : changes.keySet()) if (!key.equals("id")) meta.add(key, changes.get(key));
        meta.addProperty("modifiedTime", java.time.Instant.now().toString());
        Files.write(new File(store, id + ".json").toPath(), GSON.toJson(meta).getBytes(StandardCharsets.UTF_8));
        if (data != null) {
            Files.write(content(id).toPath(), data);
        } else if (!content(id).exists()) {
            Files.write(content(id).toPath(), new byte[0]);
        }
        return meta;
    }

    private JsonObject list(String q) throws IOException {
        JsonArray files = new JsonArray();
        File[] all = store.listFiles((dir, name) -> name.endsWith(".json"));
        if (all != null) {
            java.util.Arrays.sort(all);
            for (File f : all) {
                JsonObject meta = GSON.fromJson(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), JsonObject.class);
                if (q == null || matches(meta, q)) files.add(meta);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("kind", "drive#fileList");
        out.add("files", files);
        return out;
    }

    private static boolean matches(JsonObject meta, String q) {
        for (String term : q.split("\\s+and\\s+")) {
            Matcher m = TERM.matcher(term);
            // Drive's query language also has contains, or, not and many more fields. Here any
            // term outside the TERM pattern throws, which the handler turns into a 400.
            if (!m.matches()) throw new IllegalArgumentException("query term not understood: " + term);
            if (m.group(5) != null) {
                if ((meta.has("trashed") && meta.get("trashed").getAsBoolean()) != Boolean.parseBoolean(m.group(5))) return false;
            } else if (m.group(4) != null) {
                if (!meta.has("parents") || !meta.getAsJsonArray("parents").contains(new com.google.gson.JsonPrimitive(m.group(4)))) return false;
            } else {
                String value = meta.has(m.group(1)) ? meta.get(m.group(1)).getAsString() : "";
                if (value.equals(m.group(3)) != m.group(2).equals("=")) return false;
            }
        }
        return true;
    }

    private JsonObject read(String id) throws IOException {
        File f = new File(store, id + ".json");
        if (id.contains("/") || !f.exists()) return null;
        return GSON.fromJson(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), JsonObject.class);
    }

    private File content(String id) {
        return new File(store, id + ".bin");
    }

    /** The two parts (metadata, media) of a multipart/related body. */
    private static byte[][] multipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String[] pieces = text.split("--" + Pattern.quote(boundary));
        byte[][] parts = new byte[2][];
        int n = 0;
        for (String piece : pieces) {
            int start = piece.indexOf("\r\n\r\n");
            if (start < 0 || n == 2) continue;
            String content = piece.substring(start + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            parts[n++] = content.getBytes(StandardCharsets.ISO_8859_1);
        }
        return parts;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) out.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static JsonObject error(String message) {
        JsonObject e = new JsonObject();
        JsonObject inner = new JsonObject();
        inner.addProperty("message", message);
        e.add("error", inner);
        return e;
    }

    static void send(HttpExchange ex, int code, JsonObject json) throws IOException {
        byte[] bytes = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void sendBytes(HttpExchange ex, byte[] bytes) throws IOException {
        ex.getResponseHeaders().add("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
