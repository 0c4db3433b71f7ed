// Stand-in for the KK Members app's REST backend: a small in-memory server (JDK HttpServer + Gson)
// that serves every endpoint of cn.britenor.kkmembers.api under /api/, seeded from /kkserver/seed.json.
// SMS codes are printed on the console ("SMS to <mobile>: <code>") instead of being sent.
package kkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Serves the /api/ routes on the loopback address; handle routes each request, and every JSON call
 * runs through the shared KkData under its lock.
 */
public class KkServer {
    private final HttpServer http;
    private final KkData data;
    /**
     * Read on each request and written by setOffline, possibly from another thread; volatile lets
     * the next request see the change.
     */
    private volatile boolean offline;

    private KkServer(int port) throws IOException {
        // With port 0 the bound port is only known after this call, so KkData's base URL is built
        // afterwards from getAddress().
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        data = new KkData("http://127.0.0.1:" + http.getAddress().getPort() + "/api/");
        http.createContext("/api/", this::handle);
        // Started before the constructor returns, so start() hands back a server that already
        // accepts requests.
        http.start();
    }

    public static void main(String[] args) throws IOException {
        // Without an argument port 8080 is used; a non-numeric argument makes parseInt throw.
        KkServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("KK server listening at " + server.baseUrl());
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free one. */
    public static KkServer start(int port) throws IOException {
        return new KkServer(port);
    }

    public int port() {
        // The bound port, which differs from the requested one when start was given 0.
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return data.base;
    }

    public void stop() {
        http.stop(0);
    }

    /** While set, every request is cut off unanswered, as on a network failure. */
    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    /** The last SMS code sent to this mobile by any running server (for tests), or null. */
    public static String lastCode(String mobile) {
        return KkData.LAST_CODES.get(mobile);
    }

    private void handle(HttpExchange ex) throws IOException {
        if (offline) {
            // Closing without sending headers drops the connection, so the client sees a failed
            // call rather than an error reply.
            ex.close();
            return;
        }
        try {
            // Path relative to /api/, e.g. /api/user/login gives user/login.
            String path = ex.getRequestURI().getPath().substring("/api/".length());
            if (path.startsWith("static/")) {
                send(ex, 200, "image/png", png(path));
                return;
            }
            if (path.startsWith("page/") || path.equals("littleStar/html")) {
                // substring(5) strips "page/", so page/about asks for "about"; littleStar/html
                // maps to "star". An unknown page gives 404 with no body.
                String html = data.page(path.equals("littleStar/html") ? "star" : path.substring(5));
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8", html == null ? new byte[0] : html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("files/")) {
                KkData.Upload file;
                // Uploads are looked up under the same lock on data that guards data.call;
                // substring(6) strips "files/".
                synchronized (data) {
                    file = data.files.get(path.substring(6));
                }
                if (file == null) send(ex, 404, "text/plain", new byte[0]);
                else send(ex, 200, file.type, file.bytes);
                return;
            }
            Map<String, String> params = new HashMap<>();
            KkData.Upload upload = null;
            // Query parameters go in first, so a form body field with the same name replaces the
            // query value.
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            } else if (type != null && type.startsWith("multipart/")) {
                // The boundary is what follows "boundary=" (9 characters), with quotes removed, so
                // boundary="xY" gives xY.
                upload = parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), params);
            }
            String json;
            synchronized (data) {
                json = data.call(path, params, upload);
            }
            // API calls always answer HTTP 200; success or failure travels inside the JSON.
            send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as a filename with no closing quote, becomes a JSON reply with
            // code 500, still under HTTP 200.
            send(ex, 200, "application/json; charset=utf-8", "{\"code\":500,\"msg\":\"服务器错误\"}".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // Length -1 tells HttpServer there is no body; 0 would mean chunked encoding.
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> params) {
        if (s == null || s.isEmpty()) return;
        // A pair without '=' gets an empty value (a=1&b gives b=""), and a repeated key keeps its
        // last value.
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Text parts go into params; the first file part is returned. */
    private static KkData.Upload parseMultipart(byte[] body, String boundary, Map<String, String> params) {
        KkData.Upload upload = null;
        // ISO-8859-1 maps each byte to one char and back unchanged, so binary file content
        // survives the string splitting.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        // The piece before the first delimiter and the closing "--" piece have no blank line and
        // are skipped below.
        for (String part : all.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            // Headers are re-decoded as UTF-8 so non-ASCII field and file names come out right.
            String head = new String(part.substring(0, split).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            // Drops the CRLF before the next delimiter; Math.max keeps a shorter part from giving
            // a negative range.
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            String name = attr(head, "name"), filename = attr(head, "filename");
            if (filename == null) {
                params.put(name, new String(bytes, StandardCharsets.UTF_8));
            } else if (upload == null) {
                upload = new KkData.Upload();
                upload.name = filename;
                int ct = head.toLowerCase().indexOf("content-type:");
                // 13 is the length of "content-type:"; only the rest of that header line is kept.
                upload.type = ct < 0 ? "application/octet-stream" : head.substring(ct + 13).trim().split("\r\n")[0];
                upload.bytes = bytes;
            }
        }
        return upload;
    }

    private static String attr(String head, String name) {
        int i = head.indexOf("; " + name + "=\"");
        if (i < 0) return null;
        // Skips "; ", the name and '="', e.g. form-data; name="avatar" gives avatar. The leading
        // "; " keeps "name" from matching inside filename.
        int start = i + name.length() + 4;
        return head.substring(start, head.indexOf('"', start));
    }

    /** A 16x16 single-colour PNG whose colour depends on the path. */
    private static byte[] png(String path) throws IOException {
        // Low 24 bits of the hash with 0x40 forced into each channel, so no channel is below 64; a
        // hash of 0 gives 0x404040.
        int rgb = path.hashCode() & 0xffffff | 0x404040;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 16; y++) {
            // Each scanline starts with filter type 0 (none) and then 16 RGB triples: 49 bytes per
            // row, 784 in all.
            raw.write(0);
            for (int x = 0; x < 16; x++) {
                // write(int) keeps only the low 8 bits, so the shifts pick out red, green and
                // blue.
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        // DeflaterOutputStream writes the zlib format PNG needs; closing it finishes the stream
        // before idat is read.
        try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
            raw.writeTo(z);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        // 16x16, bit depth 8, colour type 2 (RGB); the last three bytes stay 0: deflate
        // compression, standard filtering, no interlace.
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(16).putInt(16).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        // The CRC covers type and data but not the length; ByteBuffer's default big-endian order
        // matches PNG's length and CRC fields.
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(StandardCharsets.US_ASCII));
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
