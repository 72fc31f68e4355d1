/*
 * Stand-ins for the band companion's two outside hosts, which can't be had here, served beside the
 * web service replacement: the band's firmware (FOTA) server and the host of the GPS assistance
 * (LTO) data. Both answer from what is stored in the service's folder:
 * - firmware images in firmware/<product>/<version>: a check-in (POST /fotacheckin/rest/checkin with
 *   the band's software as JSON) is offered the newest stored version above the band's, with its
 *   download address (GET /fotadownload/<product>/<version>), size in MB and MD5;
 * - assistance data in assistance/<path>: GET /2day/... gives the file at that path, with its
 *   time as Last-Modified;
 * - and, as the bug report server, keeps the reports it is sent in bugreports/<n>/: a report's
 *   details (POST /reports, JSON) start report n, its files (POST /reports/files?name=) join it.
 * The companion is pointed here by the system properties htc.fota.server, htc.lto.server and
 * htc.bugreport.server.
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

final class BandServers {

    private BandServers() {
    }

    static void register(HttpServer server, File folder) {
        File firmware = new File(folder, "firmware");
        server.createContext("/fotacheckin/", exchange -> checkin(exchange, firmware));
        server.createContext("/fotadownload/", exchange -> sendFile(exchange,
                new File(firmware, exchange.getRequestURI().getPath().substring("/fotadownload/".length())), false));
        server.createContext("/2day/", exchange -> sendFile(exchange,
                new File(new File(folder, "assistance"), exchange.getRequestURI().getPath()), true));
        server.createContext("/reports", exchange -> report(exchange, new File(folder, "bugreports")));
    }

    private static void report(HttpExchange exchange, File reports) throws IOException {
        byte[] body = WebService.readAll(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath();
        File[] existing = reports.listFiles(File::isDirectory);
        int count = existing == null ? 0 : existing.length;
        String name = WebService.parseQuery(exchange.getRequestURI().getRawQuery()).get("name");
        File target;
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, null, "text/plain");
            return;
        } else if (path.equals("/reports")) {
            target = new File(new File(reports, String.valueOf(++count)), "report.json");
        } else if (path.equals("/reports/files") && count > 0 && name != null) {
            target = new File(new File(reports, String.valueOf(count)), new File(name).getName());
        } else {
            send(exchange, 404, null, "text/plain");
            return;
        }
        target.getParentFile().mkdirs();
        Files.write(target.toPath(), body);
        send(exchange, 201, ("{\"id\":" + count + "}").getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void checkin(HttpExchange exchange, File firmware) throws IOException {
        JsonObject band = JsonParser.parseString(new String(WebService.readAll(exchange.getRequestBody()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        String product = band.has("product") && !band.get("product").isJsonNull() ? band.get("product").getAsString() : "";
        String running = band.has("firmware_version") && !band.get("firmware_version").isJsonNull()
                ? band.get("firmware_version").getAsString() : "";
        File newest = newestAbove(firmware, product, running);
        JsonObject reply = new JsonObject();
        reply.addProperty("update", newest != null);
        if (newest != null) {
            byte[] data = Files.readAllBytes(newest.toPath());
            reply.addProperty("version", newest.getName());
            reply.addProperty("url", "https://" + exchange.getRequestHeaders().getFirst("Host") + "/fotadownload/"
                    + product + "/" + newest.getName());
            reply.addProperty("size", String.format(Locale.US, "%.3f", data.length / (1024.0 * 1024.0)));
            reply.addProperty("md5", md5(data));
        }
        send(exchange, 200, reply.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    /** The newest version stored in folder/product above the running one, or null. */
    static File newestAbove(File folder, String product, String running) {
        File newest = null;
        File[] stored = product.isEmpty() ? null : new File(folder, product).listFiles(File::isFile);
        for (File candidate : stored == null ? new File[0] : stored) {
            if (compare(candidate.getName(), running) > 0 && (newest == null || compare(candidate.getName(), newest.getName()) > 0)) {
                newest = candidate;
            }
        }
        return newest;
    }

    /** Compares dotted versions part by part, numerically where both parts are numbers. */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i] : "0";
            String q = i < y.length ? y[i] : "0";
            int c = p.matches("\\d+") && q.matches("\\d+") ? Long.compare(Long.parseLong(p), Long.parseLong(q)) : p.compareTo(q);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static void sendFile(HttpExchange exchange, File file, boolean lastModified) throws IOException {
        if (!file.isFile()) {
            send(exchange, 404, null, "text/plain");
            return;
        }
        if (lastModified) {
            SimpleDateFormat http = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            http.setTimeZone(TimeZone.getTimeZone("GMT"));
            exchange.getResponseHeaders().set("Last-Modified", http.format(new Date(file.lastModified())));
        }
        send(exchange, 200, Files.readAllBytes(file.toPath()), "application/octet-stream");
    }

    static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
