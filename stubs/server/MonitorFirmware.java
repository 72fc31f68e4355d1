/*
 * A stand-in for the heart-rate monitor's firmware check-in host, which can't be had here, served
 * beside the web service replacement. It answers from the firmware packages stored in the service's
 * folder, monitor-firmware/<product>/<version> (the zip the monitor's updater unpacks): a check-in
 * (POST /rest/checkin with the monitor's product and firmware_version as JSON) is offered the newest
 * stored version above the monitor's, with its download address (GET /monitor-firmware/<product>/
 * <version>), size in KB and MD5. The app is pointed here by the system property ua.hrm.fota.server.
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final class MonitorFirmware {

    private MonitorFirmware() {
    }

    static void register(HttpServer server, File folder) {
        File packages = new File(folder, "monitor-firmware");
        server.createContext("/rest/checkin", exchange -> checkin(exchange, packages));
        server.createContext("/monitor-firmware/", exchange -> {
            File file = new File(packages, exchange.getRequestURI().getPath().substring("/monitor-firmware/".length()));
            send(exchange, file.isFile() ? 200 : 404, file.isFile() ? Files.readAllBytes(file.toPath()) : null);
        });
    }

    private static void checkin(HttpExchange exchange, File packages) throws IOException {
        JsonObject monitor = JsonParser.parseString(new String(WebService.readAll(exchange.getRequestBody()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        String product = monitor.has("product") ? monitor.get("product").getAsString() : "";
        String running = monitor.has("firmware_version") ? monitor.get("firmware_version").getAsString() : "0";
        File newest = null;
        File[] stored = product.isEmpty() ? null : new File(packages, product).listFiles(File::isFile);
        for (File candidate : stored == null ? new File[0] : stored) {
            if (BandServers.compare(candidate.getName(), running) > 0
                    && (newest == null || BandServers.compare(candidate.getName(), newest.getName()) > 0)) {
                newest = candidate;
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "ok");
        reply.addProperty("checkin_interval", "86400");
        if (newest != null) {
            byte[] data = Files.readAllBytes(newest.toPath());
            JsonObject update = new JsonObject();
            update.addProperty("url", "https://" + exchange.getRequestHeaders().getFirst("Host") + "/monitor-firmware/"
                    + product + "/" + newest.getName());
            update.addProperty("version_name", newest.getName());
            update.addProperty("version_number", newest.getName());
            update.addProperty("target_version", newest.getName());
            update.addProperty("md5", md5(data));
            update.addProperty("size_kb", data.length / 1024.0);
            reply.add("update", update);
        }
        send(exchange, 200, reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private static String md5(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
