/*
 * Part of the stand-in for the app's web service (see WebService): the upgrade config that the app's
 * force-upgrade check reads (AppConfig.getForceUpgradeUrl), published per platform. It answers from
 * what is stored: the catalogue's "force_upgrade" entries, replaced by a PUT of a new config.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class ForceUpgrade {
    static final String PATH = "/force_upgrade.json";

    private ForceUpgrade() {
    }

    /** GET: {platform: {minimum_version, blacklisted_versions, upgrade_redirect_url}}; PUT stores that form. */
    static Api.Response handle(Api.Request request, Map<String, JsonObject> stored) {
        if (request.method.equals("PUT")) {
            for (Map.Entry<String, JsonElement> platform : request.json().entrySet()) {
                JsonObject config = platform.getValue().getAsJsonObject();
                config.addProperty("id", platform.getKey());
                stored.put(platform.getKey(), config);
            }
        } else if (!request.method.equals("GET")) {
            return new Api.Response(405, (JsonElement) null);
        }
        JsonObject configs = new JsonObject();
        for (Map.Entry<String, JsonObject> platform : stored.entrySet()) {
            JsonObject config = platform.getValue().deepCopy();
            config.remove("id");
            config.remove("_links");
            configs.add(platform.getKey(), config);
        }
        return new Api.Response(200, configs);
    }
}
