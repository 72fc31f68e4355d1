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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

final class MonitorFirmware {

    private MonitorFirmware() {
    }

    static void register(HttpServer server, File folder) {
        File packages = new File(folder, "monitor-firmware");
        server.createContext("/rest/checkin", exchange -> checkin(exchange, packages));
        server.createContext("/monitor-firmware/", exchange -> {
            File file = new File(packages, exchange.getRequestURI().getPath().substring("/monitor-firmware/".length()));
            BandServers.send(exchange, file.isFile() ? 200 : 404, file.isFile() ? Files.readAllBytes(file.toPath()) : null,
                    "application/octet-stream");
        });
    }

    private static void checkin(HttpExchange exchange, File packages) throws IOException {
        JsonObject monitor = JsonParser.parseString(new String(WebService.readAll(exchange.getRequestBody()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        String product = monitor.has("product") ? monitor.get("product").getAsString() : "";
        String running = monitor.has("firmware_version") ? monitor.get("firmware_version").getAsString() : "0";
        File newest = BandServers.newestAbove(packages, product, running);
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
            update.addProperty("md5", BandServers.md5(data));
            update.addProperty("size_kb", data.length / 1024.0);
            reply.add("update", update);
        }
        BandServers.send(exchange, 200, reply.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }
}
