// Stand-in for the app's backend server, which is not available: the request side of it (query,
// JSON and multipart parsing) and the refusal the handlers throw.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Http {
    private Http() { }

    /** A handler's refusal: the HTTP status, the message the app shows, and an optional error code. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;

        Fail(int status, String message) { this(status, message, null); }

        Fail(int status, String message, String code) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /** One multipart part; fileName is null for plain fields. */
    record Part(String fileName, byte[] data) { }

    /** One request as the handlers see it; user and token are set once the bearer token checks out. */
    static final class Req {
        final String method;
        final String path;
        final String contentType;
        final byte[] body;
        final Map<String, String> query = new HashMap<>();
        final List<String> params = new ArrayList<>();
        BackendServer.Account user;
        String token;
        private JsonObject json;

        Req(String method, String path, String rawQuery, String contentType, byte[] body) {
            this.method = method;
            this.path = path;
            this.contentType = contentType == null ? "" : contentType;
            this.body = body;
            for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8).trim());
            }
        }

        /** The JSON body; an absent body reads as {} so the field checks give the message. */
        JsonObject json() {
            if (json != null) return json;
            String text = new String(body, StandardCharsets.UTF_8).trim();
            JsonElement e;
            try {
                e = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
            } catch (RuntimeException bad) {
                throw new Fail(400, "The body is not valid JSON.");
            }
            if (!e.isJsonObject()) throw new Fail(400, "The body must be a JSON object.");
            return json = e.getAsJsonObject();
        }

        String q(String name) { return query.get(name); }

        String needQ(String name) {
            String v = q(name);
            if (v == null || v.isEmpty()) throw required(name);
            return v;
        }

        long qLong(String name, long fallback) {
            String v = q(name);
            return v == null || v.isEmpty() ? fallback : (long) number(name, v);
        }

        int qInt(String name, int fallback) { return (int) qLong(name, fallback); }

        double qDouble(String name) { return number(name, needQ(name)); }

        String param(int i) { return params.get(i); }
    }

    static Fail required(String name) { return new Fail(422, "The " + name + " field is required."); }

    static double number(String name, String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Fail(422, "The " + name + " must be a number.");
        }
    }

    /** A JSON field as trimmed text, or null when absent, null or not a primitive. */
    static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || !o.get(key).isJsonPrimitive() ? null : o.get(key).getAsString().trim();
    }

    static String need(JsonObject o, String key) {
        String v = str(o, key);
        if (v == null || v.isEmpty()) throw required(key);
        return v;
    }

    static int needInt(JsonObject o, String key) { return (int) number(key, need(o, key)); }

    /** multipart/form-data fields by name, as OkHttp's MultipartBody writes them. */
    static Map<String, Part> multipart(String contentType, byte[] body) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!contentType.startsWith("multipart/") || !m.find()) {
            throw new Fail(415, "The body must be multipart/form-data.");
        }
        // ISO-8859-1 maps each byte to one char, so the text cuts back into the very same bytes.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        Map<String, Part> parts = new HashMap<>();
        for (String chunk : text.split(Pattern.quote("--" + m.group(1)))) {
            int headEnd = chunk.indexOf("\r\n\r\n");
            if (headEnd < 0 || headEnd + 6 > chunk.length()) continue;
            String head = new String(chunk.substring(0, headEnd).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            String name = attr(head, "name");
            byte[] data = chunk.substring(headEnd + 4, chunk.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (name != null) parts.put(name, new Part(attr(head, "filename"), data));
        }
        return parts;
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }
}
