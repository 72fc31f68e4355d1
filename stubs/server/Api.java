/*
 * Part of the stand-in for the app's web service (see WebService): the endpoints of
 * stubs/server/API.md over an in-memory store. OAuth2 tokens are checked on each call.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Api {
    static final class Request {
        final String method;
        final String path;
        final Map<String, String> query;
        final String token;
        final String contentType;
        final byte[] body;

        Request(String method, String path, Map<String, String> query, String token, String contentType, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.token = token;
            this.contentType = contentType;
            this.body = body;
        }

        JsonObject json() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        }

        Map<String, String> form() {
            return WebService.parseQuery(new String(body, StandardCharsets.UTF_8));
        }
    }

    static final class Response {
        final int status;
        final byte[] body;
        final String contentType;

        Response(int status, JsonElement json) {
            this(status, json == null ? null : json.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }

        Response(int status, byte[] body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }
    }

    /** A signed-in caller: the user's id, or null for the client's own token. */
    private static final class Token {
        final String userId;
        final long expiresAt;
        /** The client that the token was granted to. */
        final String clientId;

        Token(String userId, long expiresAt, String clientId) {
            this.userId = userId;
            this.expiresAt = expiresAt;
            this.clientId = clientId;
        }
    }

    private static final Pattern PATH = Pattern.compile("^(/(?:api/)?(?:v\\d+\\.\\d+|\\d+\\.\\d+)/)(.+?)/?$");
    private static final long TOKEN_SECONDS = 3600;
    private static final String SUBSCRIPTIONS = "/users/me/notificationSubscriptions";
    private static final long DAY = 24L * 3600 * 1000;
    /** Resources that belong to one user: a list with no user parameter gives the caller's own. */
    private static final Set<String> OWN = new HashSet<>(Arrays.asList("sleep", "body_mass", "data_series", "rest_day",
            "remote_connection", "remote_connection_internal", "data_source", "data_source_priority", "user_gear"));
    /** List keys that are not the resource's plain plural. */
    private static final Map<String, String> LIST_KEYS = new LinkedHashMap<>();

    static {
        LIST_KEYS.put("body_mass", "body_masses");
        LIST_KEYS.put("user_gear", "user_gear");
        LIST_KEYS.put("remote_connection_internal", "remote_connections");
    }
    /** Each resource's path prefix, as the requests give it; /v7.1/ until one is seen. */
    private final Map<String, String> prefixes = new LinkedHashMap<>();

    private final AtomicLong ids = new AtomicLong(1000);
    private final Map<String, Token> tokens = new LinkedHashMap<>();
    private final Map<String, String> refreshTokens = new LinkedHashMap<>();
    private final Map<String, String> passwords = new LinkedHashMap<>();
    private final Map<String, byte[]> photos = new LinkedHashMap<>();
    /** resource name, then id, then entity. */
    private final Map<String, Map<String, JsonObject>> store = new LinkedHashMap<>();

    Api() {
        prefixes.put("tos", "/api/0.1/");
        prefixes.put("notification_registration", "/api/0.1/");
        loadCatalogue();
    }

    synchronized Response handle(Request request) {
        if (request.path.startsWith("/media/")) {
            byte[] photo = photos.get(request.path);
            return photo == null ? error(404, "no such media") : new Response(200, photo, "image/jpeg");
        }
        if (request.path.startsWith("/web/")) {
            return new Response(200, ("<html><body>" + request.path + "</body></html>").getBytes(StandardCharsets.UTF_8),
                    "text/html; charset=utf-8");
        }
        if (request.path.equals(ForceUpgrade.PATH)) return ForceUpgrade.handle(request, table("force_upgrade"));
        String path = request.path.startsWith(SUBSCRIPTIONS)
                ? "/api/0.1/notification_subscription" + request.path.substring(SUBSCRIPTIONS.length()) : request.path;
        Matcher m = PATH.matcher(path);
        if (!m.matches()) {
            return error(404, "no such endpoint " + request.path);
        }
        String[] parts = m.group(2).split("/");
        String resource = parts[0];
        String id = parts.length > 1 ? parts[1] : null;
        prefixes.put(resource, m.group(1));

        if (resource.equals("oauth2")) {
            return accessToken(request);
        }
        Token token = request.token == null ? null : tokens.get(request.token);
        if (token == null || token.expiresAt < System.currentTimeMillis()) {
            return error(401, "invalid or expired token");
        }
        if ("self".equals(id)) {
            if (token.userId == null) {
                return error(401, "a user token is needed");
            }
            id = token.userId;
        }
        switch (resource) {
            case "internal_token_credential":
                return error(400, "the social sign-in providers are stand-ins with no account");
            case "user_password_reset":
                return findUserBy("email", string(request.json(), "email")) != null
                        ? new Response(204, (JsonElement) null) : error(404, "no user with that email");
            case "user_profile_photo":
                return profilePhoto(request, id);
            case "user":
                if (id == null && request.method.equals("POST")) {
                    return signUp(request);
                }
                if (id == null && request.method.equals("GET")) {
                    List<JsonObject> users = new ArrayList<>();
                    for (JsonObject user : userQuery(request.query, token)) {
                        users.add(withWeight(user));
                    }
                    return list("user", users, request.query);
                }
                if (id != null && !request.method.equals("GET") && !id.equals(token.userId)) {
                    return error(403, "only the user may change the user");
                }
                if (id != null && table("user").containsKey(id)) { // every answer that carries the user carries its weight
                    Response answer = request.method.equals("GET") ? new Response(200, table("user").get(id)) : generic(request, resource, id, token);
                    return answer.status == 200 ? new Response(200, withWeight(table("user").get(id))) : answer;
                }
                break;
            case "user_tos_acceptance":
                if (id != null && request.method.equals("PUT")) {
                    JsonObject acceptance = request.json();
                    setSelf(acceptance, resource, id);
                    table(resource).put(id, acceptance);
                    return new Response(200, acceptance);
                }
                break;
            case "friendship":
                Response refused = friendship(request, id, token);
                if (refused != null) {
                    return refused;
                }
                break;
            case "suggested_friends":
                return list(resource, suggestedFriends(userOf(request.query, token)), request.query);
            case "activity_story":
                return story(request, id, token);
            case "group":
                return group(request, id, token);
            case "group_invite":
                if (id == null && request.method.equals("PATCH")) {
                    return invite(request, token);
                }
                break;
            case "group_leaderboard":
                return leaderboard(request.query);
            case "sleep":
                if (id == null && request.method.equals("PUT")) {
                    return saveSleep(request, token);
                }
                break;
            case "actigraphy":
                return actigraphy(request.query, token);
            case "aggregate":
                return aggregates(request.query, token);
            case "page":
                return page(request, id, parts.length > 2 ? parts[2] : null, token);
            case "media":
                return media(request);
            case "actigraphy_settings":
                if (id == null && token.userId != null) {
                    settings(token.userId);
                }
                return generic(request, resource, id == null ? token.userId : id, token);
            case "remote_connection":
                if ("connect".equals(id) && request.method.equals("GET")) {
                    return connect(request, token);
                }
                break;
            case "page_follow":
                if (id == null && request.method.equals("POST")) { // a user follows a page once
                    JsonObject follow = request.json();
                    String user = hasLink(follow, "user") ? self(linkId(follow, "user"), token) : token.userId;
                    JsonObject existing = membership("page_follow", "page", String.valueOf(linkId(follow, "page")), user);
                    if (existing != null) {
                        return new Response(200, existing);
                    }
                }
                break;
            case "user_deactivation":
                if (id == null && request.method.equals("POST")) {
                    Response denied = deactivate(request.json(), token);
                    if (denied != null) {
                        return denied;
                    }
                }
                break;
            case "notification_subscription":
                if (id == null && request.method.equals("GET")) {
                    subscriptions(request.query.get("registration_id"), token);
                }
                break;
            default:
                break;
        }
        return generic(request, resource, id, token);
    }

    // --- OAuth2 ---

    private Response accessToken(Request request) {
        Map<String, String> form = request.form();
        if (isEmpty(form.get("client_id")) || isEmpty(form.get("client_secret"))) {
            return error(401, "invalid_client");
        }
        String grant = String.valueOf(form.get("grant_type"));
        String userId;
        switch (grant) {
            case "password":
                JsonObject user = findUserBy("username", form.get("username"));
                if (user == null) {
                    user = findUserBy("email", form.get("username"));
                }
                if (user == null || !form.get("password").equals(passwords.get(idOf(user)))) {
                    return error(400, "invalid_grant");
                }
                userId = idOf(user);
                break;
            case "refresh_token":
                userId = refreshTokens.get(form.get("refresh_token"));
                if (userId == null) {
                    return error(400, "invalid_grant");
                }
                break;
            case "client_credentials":
                userId = null;
                break;
            default:
                return error(400, "unsupported_grant_type");
        }
        String access = UUID.randomUUID().toString();
        tokens.put(access, new Token(userId, System.currentTimeMillis() + TOKEN_SECONDS * 1000, form.get("client_id")));
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", access);
        answer.addProperty("expires_in", TOKEN_SECONDS);
        answer.addProperty("token_type", "Bearer");
        if (userId != null) {
            String refresh = UUID.randomUUID().toString();
            refreshTokens.put(refresh, userId);
            answer.addProperty("refresh_token", refresh);
            answer.addProperty("user_id", userId);
        }
        return new Response(200, answer);
    }

    // --- users ---

    private Response signUp(Request request) {
        JsonObject user = request.json();
        JsonElement password = user.remove("password");
        if (password == null || isEmpty(string(user, "email"))) {
            return error(400, "email and password are required");
        }
        if (isEmpty(string(user, "username"))) {
            user.addProperty("username", string(user, "email"));
        }
        if (findUserBy("email", string(user, "email")) != null || findUserBy("username", string(user, "username")) != null) {
            return error(409, "an account with that email or username already exists");
        }
        String id = String.valueOf(ids.incrementAndGet());
        setSelf(user, "user", id);
        // Every user has a photo: the one uploaded to user_profile_photo (404 until there is one).
        JsonObject photo = new JsonObject();
        for (String size : PHOTO_SIZES) {
            photo.addProperty(size, profilePhotoMedia(id));
        }
        user.add("profile_photo", photo);
        if (isEmpty(string(user, "display_name"))) {
            user.addProperty("display_name", displayName(user));
        }
        passwords.put(id, password.getAsString());
        table("user").put(id, user);
        // Each account has its email registration for notifications, whose subscriptions its preferences list.
        JsonObject registration = new JsonObject();
        registration.addProperty("client_identifier", string(user, "email"));
        registration.addProperty("client_type", "email");
        registration.addProperty("enabled", true);
        registration.addProperty("user", href(user));
        links(registration).add("user", link(href(user), id));
        setSelf(registration, "notification_registration", String.valueOf(ids.incrementAndGet()));
        table("notification_registration").put(idOf(registration), registration);
        return new Response(201, user);
    }

    /** The user list's own filters: friends, friend requests, suggestions and search by name. */
    private List<JsonObject> userQuery(Map<String, String> query, Token token) {
        List<JsonObject> users = new ArrayList<>();
        String friendsWith = self(query.get("friends_with"), token);
        String requested = self(query.get("requested_friendship_with"), token);
        String suggestedFor = self(query.get("suggested_friends_for"), token);
        String emails = query.get("suggested_friends_emails");
        String name = query.get("name");
        for (JsonObject user : table("user").values()) {
            String id = idOf(user);
            boolean keep;
            if (friendsWith != null) {
                keep = friendship(friendsWith, id, "active") || friendship(id, friendsWith, "active");
            } else if (requested != null) {
                keep = friendship(id, requested, "pending");
            } else if (suggestedFor != null) {
                keep = !id.equals(suggestedFor) && !friendship(suggestedFor, id, null) && !friendship(id, suggestedFor, null)
                        && (emails == null || Arrays.asList(emails.toLowerCase().split(",")).contains(String.valueOf(string(user, "email")).toLowerCase()));
            } else if (name != null) {
                String lower = name.toLowerCase();
                keep = false;
                for (String field : new String[]{"username", "first_name", "last_name", "display_name"}) {
                    keep |= string(user, field) != null && string(user, field).toLowerCase().contains(lower);
                }
            } else {
                keep = true;
            }
            if (keep) {
                users.add(user);
            }
        }
        return users;
    }

    /**
     * Deactivates the caller's account (user_href, with its password): it can no longer log in, and
     * its tokens end. Answers the refusal, or null when done.
     */
    private Response deactivate(JsonObject deactivation, Token token) {
        String href = string(deactivation, "user_href");
        String[] parts = href == null ? new String[]{String.valueOf(token.userId)} : href.split("/");
        String userId = self(parts[parts.length - 1], token);
        if (!userId.equals(token.userId)) {
            return error(403, "only the user may deactivate the account");
        }
        if (!String.valueOf(string(deactivation, "password")).equals(passwords.get(userId))) {
            return error(403, "wrong password");
        }
        passwords.remove(userId);
        tokens.values().removeIf(t -> userId.equals(t.userId));
        refreshTokens.values().removeIf(userId::equals);
        return null;
    }

    /** The user with the weight of their newest body mass, where they logged one. */
    private JsonObject withWeight(JsonObject user) {
        JsonObject newest = null;
        for (JsonObject mass : table("body_mass").values()) {
            Long at = millis(string(mass, "datetime_utc"));
            if (idOf(user).equals(linkId(mass, "user")) && at != null && mass.has("mass")
                    && (newest == null || at > millis(string(newest, "datetime_utc")))) {
                newest = mass;
            }
        }
        if (newest == null) {
            return user;
        }
        JsonObject copy = user.deepCopy();
        copy.add("weight", newest.get("mass"));
        return copy;
    }

    private boolean friendship(String from, String to, String status) {
        for (JsonObject friendship : table("friendship").values()) {
            if (from.equals(linkId(friendship, "from_user")) && to.equals(linkId(friendship, "to_user"))
                    && (status == null || status.equalsIgnoreCase(string(friendship, "status")))) {
                return true;
            }
        }
        return false;
    }

    private static final String[] PHOTO_SIZES = {"small", "medium", "large"};

    /** Where a user's uploaded profile photo is kept and served. */
    private static String profilePhotoMedia(String userId) {
        return "/media/profile_photo/" + userId + ".jpg";
    }

    private Response profilePhoto(Request request, String userId) {
        if (userId == null || table("user").get(userId) == null) {
            return error(404, "no such user");
        }
        String media = profilePhotoMedia(userId);
        if (request.method.equals("PUT") || request.method.equals("POST")) {
            photos.put(media, request.body);
        }
        JsonObject photo = new JsonObject();
        JsonObject links = new JsonObject();
        links.add("self", link("/v7.1/user_profile_photo/" + userId + "/", userId));
        if (photos.containsKey(media)) {
            for (String size : PHOTO_SIZES) {
                links.add(size, link(media, null));
            }
        }
        photo.add("_links", links);
        return new Response(200, photo);
    }

    // --- any other resource: create, fetch, list, update, patch, delete ---

    private Response generic(Request request, String resource, String id, Token token) {
        Map<String, JsonObject> table = table(resource);
        switch (request.method) {
            case "GET":
                if (id == null) {
                    Map<String, String> query = new LinkedHashMap<>(request.query);
                    if (OWN.contains(resource) && token.userId != null && !query.containsKey("user") && !query.containsKey("user_id")) {
                        query.put("user", token.userId);
                    }
                    List<JsonObject> kept = filter(table.values(), query, token);
                    if (resource.equals("data_source_priority")) {
                        Collections.reverse(kept);
                    }
                    return list(resource, kept, request.query);
                }
                JsonObject entity = table.get(id);
                return entity == null ? error(404, "no " + resource + " " + id) : new Response(200, entity);
            case "POST":
                if (id != null) {
                    return error(405, "POST to an entity");
                }
                JsonObject created = request.json();
                String newId = String.valueOf(ids.incrementAndGet());
                setSelf(created, resource, newId);
                if (token.userId != null && !hasLink(created, "user")) {
                    links(created).add("user", link("/v7.1/user/" + token.userId + "/", token.userId));
                }
                if (resource.equals("data_series") || resource.endsWith("time_series") || resource.endsWith("timeseries")) {
                    supersede(table, created);
                }
                table.put(newId, created);
                if (resource.startsWith("remote_connection")) { // synced as it is made; a service connected on its site ranks last
                    created.addProperty("last_sync_time", iso(System.currentTimeMillis()));
                    rank(token.userId, resource.equals("remote_connection") ? string(created, "type") : null, true);
                } else if (resource.equals("data_source") && !hasLink(created, "device") && created.has("device")) {
                    JsonObject device = created.getAsJsonObject("device").deepCopy(); // its device, by maker and model
                    String deviceId = string(device, "manufacturer") + "_" + string(device, "model");
                    setSelf(device, "device", deviceId);
                    table("device").putIfAbsent(deviceId, device);
                    links(created).add("device", link(href(device), deviceId));
                } else if (resource.equals("data_source_priority")) { // names its data source's device
                    JsonObject source = table("data_source").get(String.valueOf(linkId(created, "data_source")));
                    if (source != null && hasLink(source, "device")) {
                        links(created).add("device", source.getAsJsonObject("_links").get("device"));
                    }
                }
                if (resource.equals("workout")) { // a new workout is told in its owner's stream
                    workOutAggregates(created);
                    if (!created.has("source")) { // and names the client that sent it
                        created.addProperty("source", token.clientId);
                    }
                    JsonObject object = new JsonObject(), story = new JsonObject();
                    object.addProperty("type", "workout");
                    object.addProperty("workout_id", newId);
                    object.addProperty("title", string(created, "name"));
                    object.addProperty("activity_type_id", linkId(created, "activity_type"));
                    object.add("privacy", created.get("privacy"));
                    JsonArray highlights = new JsonArray(); // its totals, each also a highlight
                    JsonObject totals = created.has("aggregates") ? created.getAsJsonObject("aggregates") : new JsonObject();
                    for (String[] total : new String[][]{{"distance", "distance_total", "1"}, {"duration", "active_time_total", "1"},
                            {"energy_burned", "metabolic_energy_total", "4184"}, {"steps", "steps_total", "1"}}) { // joules to kcal
                        if (totals.has(total[1]) && !totals.get(total[1]).isJsonNull()) {
                            long value = Math.round(totals.get(total[1]).getAsDouble() / Double.parseDouble(total[2]));
                            object.addProperty(total[0], value);
                            JsonObject highlight = new JsonObject();
                            highlight.addProperty("key", total[0]);
                            highlight.addProperty("value", value);
                            highlights.add(highlight);
                        }
                    }
                    object.add("highlights", highlights);
                    story.add("object", object);
                    story(new Request("POST", request.path, new LinkedHashMap<String, String>(), request.token,
                            "application/json", story.toString().getBytes(StandardCharsets.UTF_8)), null, token);
                }
                return new Response(201, created);
            case "PUT":
            case "PATCH":
                JsonObject old = table.get(id);
                if (old == null) {
                    return error(404, "no " + resource + " " + id);
                }
                JsonObject changes = request.json();
                for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
                    if (e.getKey().equals("password") || e.getKey().equals("id")) {
                        continue;
                    } else if (!e.getKey().equals("_links")) {
                        old.add(e.getKey(), e.getValue());
                    } else {
                        for (Map.Entry<String, JsonElement> l : e.getValue().getAsJsonObject().entrySet()) {
                            if (!l.getKey().equals("self")) {
                                links(old).add(l.getKey(), l.getValue());
                            }
                        }
                    }
                }
                if (resource.equals("workout")) {
                    workOutAggregates(old);
                }
                return new Response(200, old);
            case "DELETE":
                JsonObject removed = table.remove(id);
                if (removed != null && resource.equals("remote_connection")) {
                    rank(token.userId, string(removed, "type"), false);
                }
                return removed == null ? error(404, "no " + resource + " " + id) : new Response(204, (JsonElement) null);
            default:
                return error(405, request.method);
        }
    }

    /**
     * The aggregates of a workout that the app sent none of, worked out from what it gave: each
     * time total from the other, the average speed from the distance and the active time.
     */
    private static void workOutAggregates(JsonObject workout) {
        if (!workout.has("aggregates") || !workout.get("aggregates").isJsonObject()) {
            return;
        }
        JsonObject aggregates = workout.getAsJsonObject("aggregates");
        fill(aggregates, "active_time_total", aggregates.get("elapsed_time_total"));
        fill(aggregates, "elapsed_time_total", aggregates.get("active_time_total"));
        double time = number(aggregates, "active_time_total");
        if (time > 0 && aggregates.has("distance_total")) {
            fill(aggregates, "speed_avg", new JsonPrimitive(number(aggregates, "distance_total") / time));
        }
    }

    /** Sets the field to the value where it has none. */
    private static void fill(JsonObject entity, String field, JsonElement value) {
        if ((!entity.has(field) || entity.get(field).isJsonNull()) && value != null && !value.isJsonNull()) {
            entity.add(field, value);
        }
    }

    /**
     * One value per time: what a user's device or app sends again for the same type, source and
     * time replaces what its earlier series held there (the points go from those series, and a
     * series left with none goes).
     */
    private static void supersede(Map<String, JsonObject> table, JsonObject sent) {
        Map<String, Set<String>> given = new LinkedHashMap<>(); // the times sent, by kind
        for (Map.Entry<String, JsonArray> kind : points(sent).entrySet()) {
            Set<String> times = new HashSet<>();
            for (JsonElement point : kind.getValue()) {
                times.add(pointTime(point));
            }
            given.put(kind.getKey(), times);
        }
        for (Iterator<JsonObject> it = table.values().iterator(); it.hasNext(); ) {
            JsonObject old = it.next();
            if (!String.valueOf(linkId(old, "user")).equals(linkId(sent, "user")) || !String.valueOf(sourceOf(old)).equals(String.valueOf(sourceOf(sent)))) {
                continue;
            }
            boolean replaced = false;
            boolean left = false;
            for (Map.Entry<String, JsonArray> kind : points(old).entrySet()) {
                Set<String> times = given.containsKey(kind.getKey()) ? given.get(kind.getKey()) : Collections.<String>emptySet();
                for (Iterator<JsonElement> point = kind.getValue().iterator(); point.hasNext(); ) {
                    if (times.contains(pointTime(point.next()))) {
                        point.remove();
                        replaced = true;
                    }
                }
                left |= kind.getValue().size() > 0;
            }
            if (replaced && !left) {
                it.remove();
            }
        }
    }

    /** A series' points by kind: a data series' by its type, a time series' by metric. */
    private static Map<String, JsonArray> points(JsonObject series) {
        Map<String, JsonArray> points = new LinkedHashMap<>();
        if (series.has("data_points")) {
            String type = string(series, "data_type_id");
            points.put(String.valueOf(type != null ? type : linkId(series, "data_type")), series.getAsJsonArray("data_points"));
        }
        for (Map.Entry<String, JsonElement> metric : series.has("time_series") ? series.getAsJsonObject("time_series").entrySet()
                : Collections.<Map.Entry<String, JsonElement>>emptySet()) {
            JsonArray values = metric.getValue().isJsonArray() ? metric.getValue().getAsJsonArray()
                    : metric.getValue().getAsJsonObject().getAsJsonArray("values");
            if (values != null) {
                points.put(metric.getKey(), values);
            }
        }
        return points;
    }

    /** A data point's datetime (epoch ms), or a time series value's epoch second. */
    private static String pointTime(JsonElement point) {
        return point.isJsonArray() ? point.getAsJsonArray().get(0).getAsString() : String.valueOf(millis(string(point.getAsJsonObject(), "datetime")));
    }

    /** What sent a series: its data source (a data series' path id), or an activity time series' recorder. */
    private static String sourceOf(JsonObject series) {
        for (String field : new String[]{"data_path_id", "recorder_identifier"}) {
            if (string(series, field) != null) {
                return string(series, field);
            }
        }
        return linkId(series, "data_source");
    }

    /**
     * Keeps the entities whose field, or whose link's id, equals each query value ("self" is the
     * caller). A parameter that names neither a field nor a link of an entity does not filter it.
     */
    private List<JsonObject> filter(Iterable<JsonObject> entities, Map<String, String> query, Token token) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject entity : entities) {
            boolean keep = true;
            for (Map.Entry<String, String> q : query.entrySet()) {
                String key = q.getKey();
                if (key.equals("limit") || key.equals("offset") || key.equals("order_by")) {
                    continue;
                }
                String value = self(q.getValue(), token);
                if (key.equals("data_types") || key.equals("location_coords")) {
                    keep &= key.equals("data_types") ? Arrays.asList(value.split(",")).contains(string(entity, "data_type_id"))
                            || Arrays.asList(value.split(",")).contains(linkId(entity, "data_type")) : near(entity, value, query.get("distance"));
                    continue;
                }
                Long bound = key.matches(".*(start|end|after|before|target_date).*") ? millis(value) : null;
                Long start = time(entity);
                if (bound != null && start != null) {
                    Long end = millis(string(entity, "end_datetime"));
                    long upper = value.length() == 10 ? bound + DAY : bound + 1;
                    boolean upperBound = key.contains("before") || (key.contains("end") && !key.contains("after"));
                    if (upperBound || key.equals("target_date")) {
                        keep &= start < upper;
                    }
                    if (!upperBound) {
                        keep &= (end == null ? start : end) >= bound;
                    }
                } else if (entity.has(key) && entity.get(key).isJsonPrimitive()) {
                    String field = entity.get(key).getAsString();
                    keep &= field.equalsIgnoreCase(value) || field.endsWith("/" + value + "/");
                } else if (hasLink(entity, key)) {
                    keep &= value.equals(linkId(entity, key));
                } else if (key.endsWith("_id") && hasLink(entity, key.substring(0, key.length() - 3))) {
                    keep &= value.equals(linkId(entity, key.substring(0, key.length() - 3)));
                }
            }
            if (keep) {
                kept.add(entity);
            }
        }
        return kept;
    }

    /** Whether a place lies within distance metres (default 5000) of "lat,lng", on a sphere of the earth's radius. */
    private static boolean near(JsonObject place, String coords, String distance) {
        String[] at = coords.split(",");
        double lat1 = Math.toRadians(Double.parseDouble(at[0]));
        double lat2 = Math.toRadians(number(place, "latitude"));
        double dLng = Math.toRadians(number(place, "longitude") - Double.parseDouble(at[1]));
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a)) <= (distance == null ? 5000 : Double.parseDouble(distance));
    }

    /** A page of entities: offset and limit from the query, a next link while more remain. */
    private Response list(String resource, List<JsonObject> entities, Map<String, String> query) {
        return new Response(200, listJson(resource, entities, query));
    }

    private JsonObject listJson(String resource, List<JsonObject> entities, Map<String, String> query) {
        int offset = query.containsKey("offset") ? Integer.parseInt(query.get("offset")) : 0;
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : 20;
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(entities.size(), offset + limit); i++) {
            page.add(entities.get(i));
        }
        JsonObject answer = new JsonObject();
        JsonObject links = new JsonObject();
        links.add("self", link(href(resource, query, offset, limit), null));
        if (offset + limit < entities.size()) {
            links.add("next", link(href(resource, query, offset + limit, limit), null));
        }
        if (offset > 0) {
            links.add("prev", link(href(resource, query, Math.max(0, offset - limit), limit), null));
        }
        answer.add("_links", links);
        JsonObject embedded = new JsonObject();
        embedded.add(listKey(resource), page);
        answer.add("_embedded", embedded);
        answer.addProperty("total_count", entities.size());
        return answer;
    }

    private String href(String resource, Map<String, String> query, int offset, int limit) {
        StringBuilder href = new StringBuilder(prefix(resource)).append(resource).append("/?");
        for (Map.Entry<String, String> q : query.entrySet()) {
            if (!q.getKey().equals("offset") && !q.getKey().equals("limit")) {
                href.append(q.getKey()).append('=').append(q.getValue()).append('&');
            }
        }
        return href.append("offset=").append(offset).append("&limit=").append(limit).toString();
    }

    /** The list key under _embedded: the resource's plural (actigraphy, actigraphies; tos, tos). */
    static String listKey(String resource) {
        if (LIST_KEYS.containsKey(resource)) {
            return LIST_KEYS.get(resource);
        }
        if (resource.endsWith("s")) {
            return resource;
        }
        if (resource.endsWith("y") && !resource.endsWith("ay") && !resource.endsWith("ey")) {
            return resource.substring(0, resource.length() - 1) + "ies";
        }
        return resource + "s";
    }

    // --- friendships and suggestions ---

    /**
     * A request is made by the caller and starts pending; only its receiver approves it, and then it
     * holds both ways (from each side to the other); either side ends it, on both sides.
     */
    private Response friendship(Request request, String id, Token token) {
        if (id == null && request.method.equals("POST")) {
            JsonObject friendship = request.json();
            String to = linkId(friendship, "to_user");
            if (to == null || table("user").get(to) == null) {
                return error(404, "no such user");
            }
            if (to.equals(token.userId) || friendship(token.userId, to, null) || friendship(to, token.userId, null)) {
                return error(409, "a friendship between these users already exists");
            }
            friendship.addProperty("status", "PENDING");
            links(friendship).add("from_user", link("/v7.1/user/" + token.userId + "/", token.userId));
            setSelf(friendship, "friendship", token.userId + "_" + to);
            table("friendship").put(idOf(friendship), friendship);
            return new Response(201, friendship);
        }
        JsonObject friendship = id == null ? null : table("friendship").get(id);
        if (friendship != null && request.method.equals("PATCH") && !String.valueOf(token.userId).equals(linkId(friendship, "to_user"))) {
            return error(403, "only the user asked may approve a friend request");
        }
        if (friendship != null && request.method.equals("DELETE") && !String.valueOf(token.userId).equals(linkId(friendship, "to_user"))
                && !String.valueOf(token.userId).equals(linkId(friendship, "from_user"))) {
            return error(403, "only the two users may end a friendship");
        }
        String from = friendship == null ? null : linkId(friendship, "from_user");
        String to = friendship == null ? null : linkId(friendship, "to_user");
        if (friendship != null && request.method.equals("DELETE")) { // ended on either side, it ends on both
            table("friendship").remove(to + "_" + from);
        } else if (friendship != null && request.method.equals("PATCH")) {
            Response patched = generic(request, "friendship", id, token);
            if ("ACTIVE".equalsIgnoreCase(string(friendship, "status"))) { // an approved friendship holds both ways
                JsonObject mirror = friendship.deepCopy();
                links(mirror).add("from_user", link("/v7.1/user/" + to + "/", to));
                links(mirror).add("to_user", link("/v7.1/user/" + from + "/", from));
                setSelf(mirror, "friendship", to + "_" + from);
                table("friendship").put(idOf(mirror), mirror);
            }
            return patched;
        }
        return null;
    }

    private Set<String> friendsOf(String userId) {
        Set<String> friends = new LinkedHashSet<>();
        for (JsonObject friendship : table("friendship").values()) {
            if ("ACTIVE".equalsIgnoreCase(string(friendship, "status"))) {
                String from = linkId(friendship, "from_user");
                String to = linkId(friendship, "to_user");
                if (userId.equals(from)) {
                    friends.add(to);
                } else if (userId.equals(to)) {
                    friends.add(from);
                }
            }
        }
        return friends;
    }

    /** Friends of the user's friends who are not yet linked to the user, most mutual friends first. */
    private List<JsonObject> suggestedFriends(String userId) {
        Set<String> friends = friendsOf(userId);
        final Map<String, Integer> mutual = new LinkedHashMap<>();
        for (String friend : friends) {
            for (String candidate : friendsOf(friend)) {
                if (!candidate.equals(userId) && !friends.contains(candidate)
                        && !friendship(userId, candidate, null) && !friendship(candidate, userId, null)) {
                    mutual.put(candidate, mutual.containsKey(candidate) ? mutual.get(candidate) + 1 : 1);
                }
            }
        }
        List<String> ids = new ArrayList<>(mutual.keySet());
        Collections.sort(ids, (a, b) -> mutual.get(b) - mutual.get(a));
        List<JsonObject> suggestions = new ArrayList<>();
        for (String candidate : ids) {
            JsonObject suggestion = new JsonObject();
            suggestion.addProperty("display_name", displayName(table("user").get(candidate)));
            suggestion.addProperty("mutual_friend_count", mutual.get(candidate));
            links(suggestion).add("user", link("/v7.1/user/" + candidate + "/", candidate));
            suggestions.add(suggestion);
        }
        return suggestions;
    }

    // --- activity stories: posts, and the likes, comments and reposts that answer them ---

    private Response story(Request request, String id, Token token) {
        Map<String, JsonObject> table = table("activity_story");
        JsonObject story = id == null ? null : table.get(id);
        if (id != null && story == null) {
            return error(404, "no activity_story " + id);
        }
        switch (request.method) {
            case "GET":
                if (story != null) {
                    return new Response(200, decorateStory(story, token));
                }
                List<JsonObject> stories = new ArrayList<>();
                for (JsonObject s : stories(request.query, token)) {
                    stories.add(decorateStory(s, token));
                }
                return list("activity_story", stories, request.query);
            case "POST":
                story = request.json();
                String target = linkId(story, "target");
                JsonObject object = story.getAsJsonObject("object");
                String original = object == null ? null : string(object, "original_id");
                if ((target != null && !table.containsKey(target)) || (original != null && !table.containsKey(original))) {
                    return error(404, "no such story to answer");
                }
                setSelf(story, "activity_story", String.valueOf(ids.incrementAndGet()));
                story.addProperty("published", iso(System.currentTimeMillis()));
                if (!story.has("verb")) {
                    story.addProperty("verb", "POST");
                }
                JsonObject user = table("user").get(token.userId);
                JsonObject actor = new JsonObject();
                actor.addProperty("type", "user");
                actor.addProperty("id", token.userId);
                actor.addProperty("first_name", user == null ? null : string(user, "first_name"));
                actor.addProperty("last_name", user == null ? null : string(user, "last_name"));
                actor.addProperty("title", displayName(user));
                story.add("actor", actor);
                table.put(idOf(story), story);
                return new Response(201, decorateStory(story, token));
            default:
                if (!String.valueOf(token.userId).equals(actorId(story))) {
                    return error(403, "only the story's author may change it");
                }
                if (request.method.equals("DELETE")) {
                    table.values().removeIf(s -> id.equals(linkId(s, "target")));
                }
                return generic(request, "activity_story", id, token);
        }
    }

    /** The stories of a list: its type's feed (the caller's and their friends' posts when none), newest first, published between since and until. */
    private List<JsonObject> stories(Map<String, String> query, Token token) {
        String type = String.valueOf(query.get("type"));
        String of = self(query.get("id"), token);
        Long since = millis(query.get("since"));
        Long until = millis(query.get("until"));
        Set<String> feed = friendsOf(String.valueOf(token.userId));
        feed.add(token.userId);
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject s : table("activity_story").values()) {
            boolean reply = hasLink(s, "target");
            String verb = String.valueOf(string(s, "verb"));
            JsonObject object = s.has("object") ? s.getAsJsonObject("object") : new JsonObject();
            JsonObject actor = s.has("actor") ? s.getAsJsonObject("actor") : new JsonObject();
            boolean keep;
            switch (type) {
                case "comments":
                case "likes":
                    keep = reply && String.valueOf(of).equals(linkId(s, "target"))
                            && verb.equalsIgnoreCase(type.equals("likes") ? "LIKE" : "COMMENT");
                    break;
                case "reposts":
                    keep = verb.equalsIgnoreCase("REPOST") && String.valueOf(of).equals(string(object, "original_id"));
                    break;
                case "user":
                case "page":
                    keep = !reply && type.equals(string(actor, "type")) && String.valueOf(of).equals(string(actor, "id"));
                    break;
                case "workout":
                    keep = !reply && String.valueOf(of).equals(string(object, "workout_id"));
                    break;
                case "group":
                    JsonObject target = s.has("target") ? s.getAsJsonObject("target") : new JsonObject();
                    keep = !reply && String.valueOf(of).equals(string(target, "id"));
                    break;
                case "public":
                    keep = !reply;
                    break;
                default:
                    keep = !reply && feed.contains(actorId(s));
            }
            if (hasLink(s, "to_user")) { // a story told to one user (a challenge invite) is in their own feed alone
                keep = String.valueOf(token.userId).equals(linkId(s, "to_user")) && (type.equals("null")
                        || type.equals("user") && String.valueOf(of).equals(token.userId) && !"user_me".equals(query.get("view")));
            }
            Long published = millis(string(s, "published"));
            if (keep && (since == null || (published != null && published > since))
                    && (until == null || (published != null && published < until))) {
                kept.add(s);
            }
        }
        Collections.reverse(kept);
        return kept;
    }

    /** The story with its replies counted and whether the caller is among them; a repost with its original. */
    private JsonObject decorateStory(JsonObject story, Token token) {
        JsonObject copy = story.deepCopy();
        int comments = 0;
        int likes = 0;
        int reposts = 0;
        boolean commented = false;
        boolean liked = false;
        boolean reposted = false;
        JsonArray commenters = new JsonArray();
        JsonArray likers = new JsonArray();
        JsonArray reposters = new JsonArray();
        for (JsonObject s : table("activity_story").values()) {
            boolean mine = String.valueOf(token.userId).equals(actorId(s));
            JsonObject object = s.getAsJsonObject("object");
            if (idOf(story).equals(linkId(s, "target")) && "COMMENT".equalsIgnoreCase(string(s, "verb"))) {
                comments++;
                commented |= mine;
                latest(commenters, s);
            } else if (idOf(story).equals(linkId(s, "target")) && "LIKE".equalsIgnoreCase(string(s, "verb"))) {
                likes++;
                liked |= mine;
                latest(likers, s);
            } else if (object != null && idOf(story).equals(string(object, "original_id"))) {
                reposts++;
                reposted |= mine;
                latest(reposters, s);
            }
        }
        copy.add("comments", summary(comments, "replied", commented));
        copy.getAsJsonObject("comments").add("items", commenters);
        copy.add("likes", summary(likes, "replied", liked));
        copy.getAsJsonObject("likes").add("items", likers);
        copy.add("reposts", summary(reposts, "reposted", reposted));
        copy.getAsJsonObject("reposts").add("items", reposters);
        JsonObject object = copy.getAsJsonObject("object");
        String original = object == null ? null : string(object, "original_id");
        if (original != null && table("activity_story").containsKey(original)) {
            object.add("original", table("activity_story").get(original).deepCopy());
        }
        if (object != null && "group".equals(string(object, "type")) && object.has("group")) {
            object.add("group", groupSummary(string(object.getAsJsonObject("group"), "id"), token));
        }
        return copy;
    }

    /** A story's group as the caller sees it now: its objective, its members and invites, and whether the caller joined. */
    private JsonObject groupSummary(String id, Token token) {
        JsonObject group = table("group").get(String.valueOf(id));
        JsonObject summary = new JsonObject();
        summary.addProperty("id", id);
        if (group == null) {
            return summary;
        }
        JsonObject objective = group.has("objective") ? group.getAsJsonObject("objective") : new JsonObject();
        summary.addProperty("name", string(group, "name"));
        summary.addProperty("owner_id", linkId(group, "group_owner"));
        JsonObject member = membership("group_user", "group", id, token.userId);
        summary.addProperty("group_user_id", member == null ? null : idOf(member));
        summary.addProperty("member_count", linkCount("group_user", "group", id));
        int invited = 0;
        for (JsonObject invite : table("group_invite").values()) { // invites not yet taken up
            invited += id.equals(linkId(invite, "group")) && membership("group_user", "group", id, linkId(invite, "user")) == null ? 1 : 0;
        }
        summary.addProperty("invite_count", invited);
        summary.addProperty("invite_accepted", member != null);
        for (String field : new String[]{"data_field", "criteria", "period", "start_datetime", "end_datetime"}) {
            if (objective.has(field)) {
                summary.add(field, objective.get(field));
            }
        }
        return summary;
    }

    /** Keeps the five newest of the replies seen so far (stories come oldest first), newest first. */
    private static void latest(JsonArray items, JsonObject story) {
        JsonArray newer = new JsonArray();
        newer.add(story);
        for (int i = 0; i < items.size() && newer.size() < 5; i++) {
            newer.add(items.get(i));
        }
        while (items.size() > 0) {
            items.remove(0);
        }
        items.addAll(newer);
    }

    private static JsonObject summary(int count, String flag, boolean value) {
        JsonObject summary = new JsonObject();
        summary.addProperty("count", count);
        summary.addProperty(flag, value);
        return summary;
    }

    private static String actorId(JsonObject story) {
        return story.has("actor") ? string(story.getAsJsonObject("actor"), "id") : null;
    }

    // --- groups (challenges): members, invitations and leaderboards ---

    private Response group(Request request, String id, Token token) {
        Map<String, JsonObject> table = table("group");
        if (id != null && !table.containsKey(id)) {
            return error(404, "no group " + id);
        }
        if (request.method.equals("GET")) {
            if (id != null) {
                return new Response(200, decorateGroup(table.get(id), token));
            }
            String user = userOf(request.query, token);
            String view = request.query.get("view");
            long now = System.currentTimeMillis();
            List<JsonObject> groups = new ArrayList<>();
            for (JsonObject group : table.values()) {
                boolean member = membership("group_user", "group", idOf(group), user) != null;
                JsonObject objective = group.has("objective") ? group.getAsJsonObject("objective") : new JsonObject();
                Long start = millis(string(objective, "start_datetime"));
                Long end = millis(string(objective, "end_datetime"));
                boolean keep;
                if ("invited".equals(view)) {
                    keep = !member && membership("group_invite", "group", idOf(group), user) != null;
                } else if ("upcoming".equals(view)) {
                    keep = member && start != null && start > now;
                } else if ("completed".equals(view)) {
                    keep = member && end != null && end <= now;
                } else if ("in_progress".equals(view)) {
                    keep = member && (start == null || start <= now) && (end == null || end > now);
                } else {
                    keep = member;
                }
                if (keep) {
                    groups.add(decorateGroup(group, token));
                }
            }
            return list("group", groups, request.query);
        }
        if (id == null && request.method.equals("POST")) {
            JsonObject group = request.json();
            setSelf(group, "group", String.valueOf(ids.incrementAndGet()));
            links(group).add("group_owner", link("/v7.1/user/" + token.userId + "/", token.userId));
            table.put(idOf(group), group);
            JsonObject owner = new JsonObject();
            links(owner).add("user", link("/v7.1/user/" + token.userId + "/", token.userId));
            links(owner).add("group", link(href(group), idOf(group)));
            setSelf(owner, "group_user", String.valueOf(ids.incrementAndGet()));
            table("group_user").put(idOf(owner), owner);
            return new Response(201, decorateGroup(group, token));
        }
        if (!String.valueOf(token.userId).equals(linkId(table.get(id), "group_owner"))) {
            return error(403, "only the group's owner may change it");
        }
        return generic(request, "group", id, token);
    }

    /** The user's entity of the resource that links to id (a group's group_user, a page's page_follow), if any. */
    private JsonObject membership(String resource, String link, String id, String userId) {
        for (JsonObject entity : table(resource).values()) {
            if (id.equals(linkId(entity, link)) && String.valueOf(userId).equals(linkId(entity, "user"))) {
                return entity;
            }
        }
        return null;
    }

    private JsonObject decorateGroup(JsonObject group, Token token) {
        JsonObject copy = group.deepCopy();
        copy.addProperty("member_count", linkCount("group_user", "group", idOf(group)));
        for (String relation : new String[]{"group_user", "group_invite"}) {
            JsonObject mine = membership(relation, "group", idOf(group), token.userId);
            if (mine != null) {
                links(copy).add(relation, link(href(mine), idOf(mine)));
            }
        }
        return copy;
    }

    /** A batch of invitations, patched onto the collection: each is stored, the caller as its inviter. */
    private Response invite(Request request, Token token) {
        JsonArray created = new JsonArray();
        JsonArray invites = request.json().getAsJsonArray("invites");
        for (JsonElement element : invites == null ? new JsonArray() : invites) {
            JsonObject invite = element.getAsJsonObject();
            if (!table("group").containsKey(String.valueOf(linkId(invite, "group")))) {
                return error(404, "no such group");
            }
            setSelf(invite, "group_invite", String.valueOf(ids.incrementAndGet()));
            links(invite).add("inviter", link("/v7.1/user/" + token.userId + "/", token.userId));
            table("group_invite").put(idOf(invite), invite);
            created.add(invite);
            JsonObject invitee = hasLink(invite, "user") ? table("user").get(linkId(invite, "user")) : findUserBy("email", string(invite, "email"));
            if (invitee != null) { // the invitee's feed tells of it: a story whose object is the group
                JsonObject story = new JsonObject();
                JsonObject object = new JsonObject();
                JsonObject group = new JsonObject();
                group.addProperty("id", linkId(invite, "group"));
                object.addProperty("type", "group");
                object.add("group", group);
                story.add("object", object);
                links(story).add("to_user", link(href(invitee), idOf(invitee)));
                story(new Request("POST", request.path, new LinkedHashMap<String, String>(), request.token, "application/json",
                        story.toString().getBytes(StandardCharsets.UTF_8)), null, token);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("invites", created);
        return new Response(200, answer);
    }

    /**
     * A group's ranking for one iteration of its objective's period: each member's total of the
     * objective's field over their workouts of the criteria's activity types, highest first unless
     * the criteria sort ascending; equal totals share a rank.
     */
    private Response leaderboard(Map<String, String> query) {
        String groupId = query.get("group_id");
        JsonObject group = groupId == null ? null : table("group").get(groupId);
        if (group == null || !group.has("objective")) {
            return error(404, "no group with an objective " + groupId);
        }
        JsonObject objective = group.getAsJsonObject("objective");
        Long start = millis(string(objective, "start_datetime"));
        Long end = millis(string(objective, "end_datetime"));
        if (start == null) {
            return error(400, "the group's objective has no start");
        }
        String period = string(objective, "period");
        int last = Integer.MAX_VALUE;
        if (end != null && period != null) {
            last = 0;
            while (advance(start, period, last + 1) < end) {
                last++;
            }
        }
        Long at = millis(query.get("start_datetime"));
        int iteration;
        if (query.containsKey("iteration")) {
            iteration = Integer.parseInt(query.get("iteration"));
        } else {
            long t = at != null ? at : System.currentTimeMillis();
            iteration = 0;
            while (period != null && iteration < last && advance(start, period, iteration + 1) <= t) {
                iteration++;
            }
        }
        long from = period == null ? start : advance(start, period, iteration);
        long to = period == null ? (end == null ? Long.MAX_VALUE : end) : advance(start, period, iteration + 1);
        to = end == null ? to : Math.min(to, end);

        String field = objective.has("data_field") ? string(objective.getAsJsonObject("data_field"), "id") : null;
        JsonObject criteria = objective.has("criteria") ? objective.getAsJsonObject("criteria") : new JsonObject();
        Set<String> types = new HashSet<>();
        if (string(criteria, "activity_type_id") != null) {
            types.add(string(criteria, "activity_type_id"));
        }
        if (criteria.has("activity_type_ids")) {
            for (JsonElement type : criteria.getAsJsonArray("activity_type_ids")) {
                types.add(type.getAsString());
            }
        }
        final boolean ascending = "ASC".equalsIgnoreCase(string(criteria, "sort"));
        final Map<String, Double> values = new LinkedHashMap<>();
        for (JsonObject member : table("group_user").values()) {
            if (groupId.equals(linkId(member, "group"))) {
                Totals totals = totals(linkId(member, "user"), from, to, ZoneOffset.UTC, types, true);
                values.put(linkId(member, "user"), totals.field(String.valueOf(field)));
            }
        }
        List<String> users = new ArrayList<>(values.keySet());
        Collections.sort(users, (a, b) -> ascending ? Double.compare(values.get(a), values.get(b)) : Double.compare(values.get(b), values.get(a)));
        List<JsonObject> entries = new ArrayList<>();
        for (int i = 0; i < users.size(); i++) {
            String user = users.get(i);
            int rank = i > 0 && values.get(user).equals(values.get(users.get(i - 1))) ? entries.get(i - 1).get("rank").getAsInt() : i + 1;
            JsonObject entry = new JsonObject();
            entry.addProperty("rank", rank);
            JsonObject summary = new JsonObject();
            summary.addProperty("datetime", iso(to == Long.MAX_VALUE ? System.currentTimeMillis() : to));
            summary.addProperty("start_datetime", iso(from));
            JsonObject fields = new JsonObject();
            fields.addProperty(String.valueOf(field), values.get(user));
            summary.add("values", fields);
            entry.add("summary", summary);
            links(entry).add("self", link("/v7.1/group_leaderboard/" + groupId + "_" + user + "_" + iteration + "/", null));
            links(entry).add("user", link("/v7.1/user/" + user + "/", user));
            entries.add(entry);
        }
        Map<String, String> page = new LinkedHashMap<>();
        page.put("group_id", groupId);
        page.put("iteration", String.valueOf(iteration));
        JsonObject answer = listJson("group_leaderboard", entries, page);
        if (iteration > 0) {
            page.put("iteration", String.valueOf(iteration - 1));
            links(answer).add("previous_iteration", link(href("group_leaderboard", page, 0, 20), null));
        }
        if (iteration < last && period != null && advance(start, period, iteration + 1) <= System.currentTimeMillis()) {
            page.put("iteration", String.valueOf(iteration + 1));
            links(answer).add("next_iteration", link(href("group_leaderboard", page, 0, 20), null));
        }
        return new Response(200, answer);
    }

    /** The start of iteration n of an ISO period (P1D, P1W, P1M, ...) from start, in UTC. */
    private static long advance(long start, String period, int n) {
        java.time.Period p = java.time.Period.parse(period);
        return Instant.ofEpochMilli(start).atZone(ZoneOffset.UTC).plus(p.multipliedBy(n)).toInstant().toEpochMilli();
    }

    // --- sleep, actigraphy and aggregates: worked out from what the user stored ---

    /** PUT /sleep/?external_id=: replaces the caller's sleep of that external id, or creates it. */
    private Response saveSleep(Request request, Token token) {
        String externalId = request.query.get("external_id");
        if (isEmpty(externalId)) {
            return error(400, "external_id is required");
        }
        JsonObject sleep = request.json();
        sleep.addProperty("external_id", externalId);
        links(sleep).add("user", link("/v7.1/user/" + token.userId + "/", token.userId));
        for (JsonObject old : table("sleep").values()) {
            if (externalId.equals(string(old, "external_id")) && String.valueOf(token.userId).equals(linkId(old, "user"))) {
                setSelf(sleep, "sleep", idOf(old));
                table("sleep").put(idOf(old), sleep);
                return new Response(200, sleep);
            }
        }
        setSelf(sleep, "sleep", String.valueOf(ids.incrementAndGet()));
        table("sleep").put(idOf(sleep), sleep);
        return new Response(201, sleep);
    }

    /** What a user did in [from, to). */
    private final class Totals {
        /** metric (steps, distance, energy_burned, sleep) to epoch second to value. */
        final Map<String, TreeMap<Long, Double>> samples = new LinkedHashMap<>();
        final List<JsonObject> workouts = new ArrayList<>();
        /** Each body mass: epoch ms, kg, fat percent (NaN when not measured). */
        final List<double[]> masses = new ArrayList<>();
        /** Each sleep: its start and end, epoch ms. */
        final List<long[]> nights = new ArrayList<>();
        double activeTime;
        double duration;
        double sleep;
        double deepSleep;
        double lightSleep;
        double awake;
        double timeToSleep;
        double awakenings;
        /** The sum of the nights' first sleeps and of their final awakenings, each as a goal time (see goalTime). */
        double sleepOnset;
        double finalAwakening;
        int sleeps;
        int restDays;

        double sum(String metric) {
            double sum = 0;
            for (double value : series(metric).values()) {
                sum += value;
            }
            return sum;
        }

        TreeMap<Long, Double> series(String metric) {
            return samples.computeIfAbsent(metric, k -> new TreeMap<>());
        }

        void add(String metric, long epoch, double value) {
            TreeMap<Long, Double> series = series(metric);
            series.put(epoch, value + (series.containsKey(epoch) ? series.get(epoch) : 0));
        }

        /** The value of an aggregate field (BaseDataTypes' field ids). */
        double field(String id) {
            switch (id) {
                case "steps_sum":
                    return sum("steps");
                case "distance_sum":
                case "sessions_distance_sum":
                    return id.startsWith("sessions") ? workoutSum("distance_total") : sum("distance");
                case "energy_expended_sum":
                case "sessions_energy_expended_sum":
                    return id.startsWith("sessions") ? workoutSum("metabolic_energy_total") : sum("energy_burned");
                case "sessions_sum":
                    return workouts.size();
                case "sessions_active_time_sum":
                    return activeTime;
                case "sessions_duration_sum":
                    return duration;
                case "sleep_time_sum":
                case "primary_sleep_total_sleep_time_sum":
                    return sleep;
                case "sleep_time_avg":
                    return sleeps == 0 ? 0 : sleep / sleeps;
                case "primary_sleep_number_of_awakenings_sum":
                    return awakenings;
                case "primary_sleep_total_wake_time_avg":
                    return sleeps == 0 ? 0 : awake / sleeps;
                case "primary_sleep_initial_sleep_onset_avg":
                    return sleepOnset / sleeps;
                case "primary_sleep_final_awakening_avg":
                    return finalAwakening / sleeps;
                case "rest_day_sum":
                    return restDays;
                default:
                    return id.startsWith("mass") ? massField(id) : seriesField(id);
            }
        }

        /** A summary field of a data series' values (heart_rate_resting_avg, feeling_max, ...): its _avg, _min, _max, _start or _end. */
        double seriesField(String id) {
            int cut = id.lastIndexOf('_');
            String value = id.substring(0, cut);
            switch (id.substring(cut + 1)) {
                case "avg":
                    return sum(value) / series(value).size();
                case "min":
                    return Collections.min(series(value).values());
                case "max":
                    return Collections.max(series(value).values());
                case "start":
                    return series(value).firstEntry().getValue();
                default:
                    return series(value).lastEntry().getValue();
            }
        }

        double workoutSum(String field) {
            double sum = 0;
            for (JsonObject workout : workouts) {
                sum += number(workout.getAsJsonObject("aggregates"), field);
            }
            return sum;
        }

        double massField(String id) {
            if (masses.isEmpty()) {
                return 0;
            }
            double first = masses.get(0)[1];
            double last = masses.get(masses.size() - 1)[1];
            double min = Double.MAX_VALUE;
            double max = -Double.MAX_VALUE;
            double sum = 0;
            for (double[] mass : masses) {
                min = Math.min(min, mass[1]);
                max = Math.max(max, mass[1]);
                sum += mass[1];
            }
            switch (id) {
                case "mass_start":
                    return first;
                case "mass_end":
                    return last;
                case "mass_min":
                    return min;
                case "mass_max":
                    return max;
                case "mass_avg":
                    return sum / masses.size();
                case "mass_change":
                    return last - first;
                case "mass_percent_change":
                    return first == 0 ? 0 : (last - first) * 100 / first;
                default:
                    return 0;
            }
        }
    }

    /**
     * Works out what a user did in [from, to). Steps, distance and energy come from the device's
     * time series (activity and all-day); a day (in zone) with none takes them from the logged workouts (as
     * does workoutsOnly, and then only workouts of the given activity types count, when any are
     * given). A sleep counts where it ends; sleep states become the sleep metric (1 awake, 2 light, 3 deep).
     */
    private Totals totals(String userId, long from, long to, ZoneId zone, Set<String> types, boolean workoutsOnly) {
        Totals totals = new Totals();
        if (!workoutsOnly) {
            for (String resource : new String[]{"activity_time_series", "allday_activity_timeseries"}) {
                for (JsonObject series : table(resource).values()) {
                    if (!String.valueOf(userId).equals(linkId(series, "user")) || !series.has("time_series")) {
                        continue;
                    }
                    for (Map.Entry<String, JsonElement> e : series.getAsJsonObject("time_series").entrySet()) {
                        String metric = e.getKey().equals("steps") || e.getKey().equals("distance") ? e.getKey() : "energy_burned";
                        JsonArray values = e.getValue().isJsonArray() ? e.getValue().getAsJsonArray()
                                : e.getValue().getAsJsonObject().getAsJsonArray("values");
                        for (JsonElement value : values == null ? new JsonArray() : values) {
                            long epoch = value.getAsJsonArray().get(0).getAsLong();
                            if (epoch * 1000 >= from && epoch * 1000 < to) {
                                totals.add(metric, epoch, value.getAsJsonArray().get(1).getAsDouble());
                            }
                        }
                    }
                }
            }
        }
        Totals fromWorkouts = new Totals();
        for (JsonObject workout : table("workout").values()) {
            Long start = millis(string(workout, "start_datetime"));
            String type = linkId(workout, "activity_type");
            if (!String.valueOf(userId).equals(linkId(workout, "user")) || start == null || start < from || start >= to
                    || (workoutsOnly && !types.isEmpty() && !types.contains(type))) {
                continue;
            }
            JsonObject aggregates = workout.has("aggregates") ? workout.getAsJsonObject("aggregates") : new JsonObject();
            totals.workouts.add(workout);
            totals.activeTime += number(aggregates, "active_time_total");
            totals.duration += number(aggregates, "elapsed_time_total");
            fromWorkouts.add("steps", start / 1000, number(aggregates, "steps_total"));
            fromWorkouts.add("distance", start / 1000, number(aggregates, "distance_total"));
            fromWorkouts.add("energy_burned", start / 1000, number(aggregates, "metabolic_energy_total"));
        }
        for (String metric : new String[]{"steps", "distance", "energy_burned"}) {
            Set<LocalDate> deviceDays = new HashSet<>();
            for (long epoch : totals.series(metric).keySet()) {
                deviceDays.add(Instant.ofEpochSecond(epoch).atZone(zone).toLocalDate());
            }
            for (Map.Entry<Long, Double> sample : fromWorkouts.series(metric).entrySet()) {
                if (!deviceDays.contains(Instant.ofEpochSecond(sample.getKey()).atZone(zone).toLocalDate())) {
                    totals.add(metric, sample.getKey(), sample.getValue());
                }
            }
        }
        for (JsonObject sleep : table("sleep").values()) {
            Long end = millis(string(sleep, "end_datetime"));
            if (!String.valueOf(userId).equals(linkId(sleep, "user")) || end == null || end < from || end >= to) {
                continue;
            }
            JsonObject aggregates = sleep.has("aggregates") ? sleep.getAsJsonObject("aggregates") : new JsonObject();
            Long start = millis(string(sleep, "start_datetime"));
            totals.sleeps++;
            totals.nights.add(new long[]{start == null ? end : start, end});
            totals.sleep += number(aggregates, "total_sleep");
            totals.deepSleep += number(aggregates, "deep_sleep");
            totals.lightSleep += number(aggregates, "light_sleep");
            totals.awake += number(aggregates, "time_awake");
            totals.timeToSleep += number(aggregates, "time_to_sleep");
            totals.awakenings += number(aggregates, "times_awakened");
            JsonObject series = sleep.getAsJsonObject("time_series");
            JsonArray events = series == null || !series.has("events") ? new JsonArray() : series.getAsJsonArray("events");
            TreeMap<Long, Double> states = new TreeMap<>();
            if (events.size() == 0) {
                states.put((start == null ? end : start) / 1000, 2.0); // no events: light sleep throughout, as the SDK counts it
            }
            for (JsonElement event : events) {
                String state = string(event.getAsJsonObject(), "state");
                states.put(event.getAsJsonObject().get("epoch").getAsLong(),
                        "DEEP_SLEEP".equals(state) ? 3.0 : "LIGHT_SLEEP".equals(state) ? 2.0 : 1.0);
            }
            totals.series("sleep").putAll(states);
            // The night's first sleep (without events, its start and time to sleep) and final awakening (the awake
            // event after its last sleep, else its end), as the sleep goals hold times.
            Long firstSleep = null;
            Long lastSleep = null;
            for (Map.Entry<Long, Double> state : states.entrySet()) {
                if (state.getValue() > 1) {
                    firstSleep = firstSleep == null ? state.getKey() : firstSleep;
                    lastSleep = state.getKey();
                }
            }
            Long woke = lastSleep == null ? null : states.higherKey(lastSleep);
            totals.sleepOnset += goalTime(events.size() > 0 && firstSleep != null ? firstSleep * 1000
                    : (start == null ? end : start) + (long) (number(aggregates, "time_to_sleep") * 1000), zone);
            totals.finalAwakening += goalTime(woke == null ? end : woke * 1000, zone);
        }
        for (JsonObject mass : table("body_mass").values()) {
            Long at = millis(string(mass, "datetime_utc"));
            if (String.valueOf(userId).equals(linkId(mass, "user")) && at != null && at >= from && at < to && mass.has("mass")) {
                totals.masses.add(new double[]{at, mass.get("mass").getAsDouble(), mass.has("fat_percent") && !mass.get("fat_percent").isJsonNull()
                        ? mass.get("fat_percent").getAsDouble() : Double.NaN});
            }
        }
        Collections.sort(totals.masses, (a, b) -> Double.compare(a[0], b[0]));
        for (JsonObject series : table("data_series").values()) { // what a summary sums up: resting heart rates the band sent, ratings
            JsonObject summary = table("data_type").get(string(series, "data_type_id") + "_summary");
            if (String.valueOf(userId).equals(linkId(series, "user")) && summary != null && summary.has("series") && series.has("data_points")) {
                for (JsonElement point : series.getAsJsonArray("data_points")) {
                    Long at = millis(string(point.getAsJsonObject(), "datetime"));
                    JsonObject values = point.getAsJsonObject().getAsJsonObject("values");
                    for (Map.Entry<String, JsonElement> value : values == null || at == null || at < from || at >= to
                            ? Collections.<Map.Entry<String, JsonElement>>emptySet() : values.entrySet()) {
                        if (value.getValue().isJsonPrimitive() && value.getValue().getAsJsonPrimitive().isNumber()) {
                            totals.series(value.getKey()).put(at / 1000, value.getValue().getAsDouble());
                        }
                    }
                }
            }
        }
        for (JsonObject restDay : table("rest_day").values()) {
            Long at = millis(string(restDay, "date"));
            totals.restDays += String.valueOf(userId).equals(linkId(restDay, "user")) && at != null && at >= from && at < to ? 1 : 0;
        }
        return totals;
    }

    /** One actigraphy a day from start_date to end_date in the given zone; empty days too unless fill_empty_dates=false. */
    private Response actigraphy(Map<String, String> query, Token token) {
        String userId = userOf(query, token);
        ZoneId zone = zone(query.get("timezone"), userId);
        LocalDate first = LocalDate.parse(query.containsKey("start_date") ? query.get("start_date") : LocalDate.now(zone).toString());
        LocalDate last = query.containsKey("end_date") ? LocalDate.parse(query.get("end_date")) : first;
        long interval = query.containsKey("interval") ? Long.parseLong(query.get("interval")) : 0;
        List<JsonObject> days = new ArrayList<>();
        for (LocalDate day = first; !day.isAfter(last); day = day.plusDays(1)) {
            long from = day.atStartOfDay(zone).toInstant().toEpochMilli();
            long to = day.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli();
            Totals t = totals(userId, from, to, zone, Collections.<String>emptySet(), false);
            boolean empty = t.workouts.isEmpty() && t.sleeps == 0 && t.masses.isEmpty() && t.restDays == 0
                    && t.sum("steps") == 0 && t.sum("distance") == 0 && t.sum("energy_burned") == 0;
            if (empty && "false".equals(query.get("fill_empty_dates"))) {
                continue;
            }
            JsonObject actigraphy = new JsonObject();
            actigraphy.addProperty("date", day.toString());
            actigraphy.addProperty("start_datetime_utc", iso(from));
            actigraphy.addProperty("end_datetime_utc", iso(to));
            actigraphy.addProperty("start_datetime_timezone", zone.getId());
            JsonObject timezones = new JsonObject(); // epoch second from which each zone of the day holds
            timezones.addProperty(String.valueOf(from / 1000), zone.getId());
            actigraphy.add("timezones", timezones);
            JsonObject aggregates = new JsonObject();
            aggregates.add("steps", value("sum", t.sum("steps")));
            aggregates.add("distance", value("sum", t.sum("distance")));
            aggregates.add("energy_burned", value("sum", t.sum("energy_burned")));
            aggregates.add("active_time", value("sum", t.activeTime));
            aggregates.add("workouts", value("sum", t.workouts.size()));
            JsonObject sleep = value("sum", t.sleep);
            JsonObject details = new JsonObject();
            details.addProperty("type", "sleep");
            details.addProperty("deep_sleep", t.deepSleep);
            details.addProperty("light_sleep", t.lightSleep);
            details.addProperty("awake", t.awake);
            details.addProperty("time_to_sleep", t.timeToSleep);
            details.addProperty("times_awakened", (int) t.awakenings);
            if (t.sleeps > 0) { // a day without a sleep has no sleep details
                sleep.add("details", details);
            }
            aggregates.add("sleep", sleep);
            if (!t.masses.isEmpty()) {
                JsonObject mass = value("latest", t.massField("mass_end"));
                mass.addProperty("latest_datetime_utc", iso((long) t.masses.get(t.masses.size() - 1)[0]));
                aggregates.add("bodymass", mass);
                for (double[] weighing : t.masses) { // the day's latest fat percent
                    if (!Double.isNaN(weighing[2])) {
                        JsonObject fat = value("latest", weighing[2]);
                        fat.addProperty("latest_datetime_utc", iso((long) weighing[0]));
                        aggregates.add("fat_mass_percent", fat);
                    }
                }
            }
            TreeMap<Long, Double> resting = t.series("heart_rate_resting");
            JsonObject heartRate = value("count", resting.size());
            if (!resting.isEmpty()) {
                heartRate.addProperty("latest", resting.lastEntry().getValue());
                heartRate.addProperty("latest_datetime_utc", iso(resting.lastKey() * 1000));
            }
            aggregates.add("heart_rate_resting", heartRate);
            JsonObject restDay = value("sum", t.restDays);
            JsonObject indicator = new JsonObject();
            indicator.addProperty("type", "rest_day");
            indicator.addProperty("indicator", t.restDays > 0 ? 1 : 0);
            restDay.add("details", indicator);
            aggregates.add("rest_day", restDay);
            actigraphy.add("aggregates", aggregates);
            JsonObject metrics = new JsonObject();
            for (String metric : new String[]{"steps", "distance", "energy_burned"}) {
                metrics.add(metric, metric(t.series(metric), from, to, interval));
            }
            JsonArray nights = new JsonArray(); // one sleep metric a night, over the night's bounds
            for (long[] night : t.nights) {
                nights.addAll(metric(new TreeMap<>(t.series("sleep").subMap(night[0] / 1000, true, night[1] / 1000, true)), night[0], night[1], 0));
            }
            if (nights.size() > 0) { // a day with no night has no sleep metric
                metrics.add("sleep", nights);
            }
            actigraphy.add("metrics", metrics);
            JsonArray workouts = new JsonArray();
            for (JsonObject workout : t.workouts) {
                JsonObject summary = new JsonObject();
                String type = linkId(workout, "activity_type");
                if (type != null && type.matches("\\d+")) {
                    summary.addProperty("activity_type_id", Integer.parseInt(type));
                }
                summary.addProperty("name", string(workout, "name"));
                JsonObject w = workout.has("aggregates") ? workout.getAsJsonObject("aggregates") : new JsonObject();
                JsonObject sums = new JsonObject();
                sums.add("distance", value("sum", number(w, "distance_total")));
                sums.add("energy_burned", value("sum", number(w, "metabolic_energy_total")));
                sums.add("active_time", value("sum", number(w, "active_time_total")));
                sums.add("steps", value("sum", number(w, "steps_total")));
                summary.add("aggregates", sums);
                long start = millis(string(workout, "start_datetime"));
                summary.addProperty("start_datetime_utc", iso(start));
                summary.addProperty("end_datetime_utc", iso(start + (long) (number(w, "elapsed_time_total") * 1000)));
                workouts.add(summary);
            }
            actigraphy.add("workouts", workouts);
            links(actigraphy).add("user", link("/v7.1/user/" + userId + "/", userId));
            days.add(actigraphy);
        }
        return list("actigraphy", days, query);
    }

    /** The samples (epoch s) of [from, to) summed into intervals of the given seconds (0: as they are), their times in epoch ms. */
    private static JsonArray metric(TreeMap<Long, Double> samples, long from, long to, long interval) {
        JsonArray metrics = new JsonArray();
        TreeMap<Long, Double> buckets = new TreeMap<>();
        for (Map.Entry<Long, Double> sample : samples.entrySet()) {
            long epoch = interval > 0 ? from / 1000 + (sample.getKey() - from / 1000) / interval * interval : sample.getKey();
            buckets.put(epoch, sample.getValue() + (buckets.containsKey(epoch) ? buckets.get(epoch) : 0));
        }
        if (buckets.isEmpty()) {
            return metrics;
        }
        JsonObject metric = new JsonObject();
        metric.addProperty("start_datetime_utc", iso(from));
        metric.addProperty("end_datetime_utc", iso(to));
        double sum = 0;
        JsonArray epochs = new JsonArray();
        JsonArray values = new JsonArray();
        for (Map.Entry<Long, Double> bucket : buckets.entrySet()) {
            epochs.add(bucket.getKey() * 1000); // epoch ms, as the app puts them beside the metric's own times
            values.add(bucket.getValue());
            sum += bucket.getValue();
        }
        metric.add("aggregates", value("sum", sum));
        metric.add("epoch_times", epochs);
        metric.add("values", values);
        metrics.add(metric);
        return metrics;
    }

    /** One aggregate per data type: a summary for each period from start_date to end_date. */
    private Response aggregates(Map<String, String> query, Token token) {
        String userId = userOf(query, token);
        ZoneId zone = zone(null, userId);
        if (!query.containsKey("data_types") || !query.containsKey("start_date")) {
            return error(400, "data_types and start_date are required");
        }
        LocalDate first = LocalDate.parse(query.get("start_date"));
        LocalDate last = query.containsKey("end_date") ? LocalDate.parse(query.get("end_date")) : first;
        String period = query.containsKey("period") ? query.get("period") : "P1D";
        List<JsonObject> aggregates = new ArrayList<>();
        for (String type : query.get("data_types").split(",")) {
            JsonArray fields = catalogueFields(type);
            if (fields == null) {
                return error(400, "unknown data type " + type);
            }
            boolean ofSeries = table("data_type").get(type).has("series");
            JsonArray summaries = new JsonArray();
            for (LocalDate day = first; !day.isAfter(last); day = day.plus(java.time.Period.parse(period))) {
                LocalDate next = day.plus(java.time.Period.parse(period));
                long from = day.atStartOfDay(zone).toInstant().toEpochMilli();
                long to = (next.isAfter(last) ? last.plusDays(1) : next).atStartOfDay(zone).toInstant().toEpochMilli();
                Totals t = totals(userId, from, to, zone, Collections.<String>emptySet(), false);
                JsonObject values = new JsonObject();
                for (JsonElement field : fields) {
                    if (!field.getAsString().startsWith("mass") || !t.masses.isEmpty()) {
                        String name = field.getAsString();
                        if (ofSeries && t.series(name.substring(0, name.lastIndexOf('_'))).isEmpty()) {
                            continue; // a day without values of its data series has no summary of them
                        }
                        if (t.sleeps == 0 && (name.endsWith("onset_avg") || name.endsWith("awakening_avg"))) {
                            continue; // a period without a night has no bed or wake time
                        }
                        values.addProperty(field.getAsString(), t.field(field.getAsString()));
                    }
                }
                JsonObject summary = new JsonObject();
                summary.addProperty("datetime", iso(to));
                summary.addProperty("start_datetime", iso(from));
                summary.addProperty("user_date", day.toString());
                summary.add("values", values);
                summaries.add(summary);
            }
            JsonObject aggregate = new JsonObject();
            aggregate.addProperty("period", period);
            aggregate.add("summaries", summaries);
            links(aggregate).add("data_type", link("/v7.1/data_type/" + type + "/", type));
            aggregates.add(aggregate);
        }
        return list("aggregate", aggregates, query);
    }

    /** The fields of a summary data type, from the catalogue's data types. */
    private JsonArray catalogueFields(String type) {
        JsonObject dataType = table("data_type").get(type);
        return dataType == null ? null : dataType.getAsJsonArray("fields");
    }

    private ZoneId zone(String given, String userId) {
        JsonObject user = table("user").get(String.valueOf(userId));
        String id = given != null ? given : user == null ? null : string(user, "time_zone");
        return id == null ? ZoneOffset.UTC : ZoneId.of(id);
    }

    /** A time of day as the sleep goals hold it: seconds from midnight in the zone, negative from noon on (23:00 is -3600). */
    private static double goalTime(long at, ZoneId zone) {
        int seconds = Instant.ofEpochMilli(at).atZone(zone).toLocalTime().toSecondOfDay();
        return seconds >= 43200 ? seconds - 86400 : seconds;
    }

    private static JsonObject value(String key, double value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    // --- media ---

    /** Keeps the bytes under /media/ and attaches them to the target entity; a story lists them as attachments. */
    private Response media(Request request) {
        Matcher target = PATH.matcher(String.valueOf(request.query.get("target")).split("\\?")[0]);
        String[] parts = target.matches() ? target.group(2).split("/") : new String[0];
        JsonObject entity = parts.length > 1 ? table(parts[0]).get(parts[1]) : null;
        if (entity == null || !request.method.equals("POST")) {
            return error(404, "no entity to attach the media to");
        }
        boolean video = String.valueOf(request.contentType).startsWith("video");
        String uri = "/media/" + ids.incrementAndGet() + (video ? ".mp4" : ".jpg");
        photos.put(uri, request.body);
        if (parts[0].equals("activity_story")) {
            if (!entity.has("attachments")) {
                JsonObject attachments = new JsonObject();
                attachments.add("items", new JsonArray());
                entity.add("attachments", attachments);
            }
            // The story made for this media holds a pending attachment of its kind: the media fills it.
            JsonObject item = null;
            for (JsonElement pending : entity.getAsJsonObject("attachments").getAsJsonArray("items")) {
                if (item == null && "PENDING".equals(string(pending.getAsJsonObject(), "status"))
                        && (video ? "video" : "photo").equals(string(pending.getAsJsonObject(), "type"))) {
                    item = pending.getAsJsonObject();
                }
            }
            if (item == null) {
                item = new JsonObject();
                entity.getAsJsonObject("attachments").getAsJsonArray("items").add(item);
            }
            item.addProperty("type", video ? "video" : "photo");
            item.addProperty("uri", uri);
            item.addProperty("status", "READY");
            item.addProperty("published", iso(System.currentTimeMillis()));
            // A photo's sizes are its media; a video's thumbnail names the video's media (no frame is drawn).
            JsonObject image = new JsonObject();
            for (String size : PHOTO_SIZES) {
                image.addProperty(size, uri);
            }
            if (video) {
                item.addProperty("provider_id", uri);
                item.add("thumbnail_url", image);
            } else {
                item.add("image_url", image);
            }
        }
        JsonObject media = new JsonObject();
        media.addProperty("uri", uri);
        links(media).add("self", link(uri, null));
        return new Response(201, media);
    }

    // --- pages and notification subscriptions ---

    /** A user's own page (made on first ask), the pages the caller follows or is offered, follower counts. */
    private Response page(Request request, String id, String userId, Token token) {
        Map<String, JsonObject> table = table("page");
        if ("user".equals(id)) {
            JsonObject user = table("user").get(String.valueOf(self(userId, token)));
            if (user == null) {
                return error(404, "no such user");
            }
            id = "user_" + idOf(user);
            if (!table.containsKey(id)) {
                JsonObject page = new JsonObject();
                page.addProperty("title", displayName(user));
                page.addProperty("alias", string(user, "username"));
                page.addProperty("page_type", "personal");
                links(page).add("user", link(href(user), idOf(user)));
                // A personal page belongs to a user whose day is tracked: it links to the user's actigraphy.
                links(page).add("actigraphy", link("/v7.1/actigraphy/?user=" + idOf(user), null));
                setSelf(page, "page", id);
                table.put(id, page);
            }
        }
        if (!request.method.equals("GET")) {
            return generic(request, "page", id, token);
        }
        if (id != null) {
            return table.containsKey(id) ? new Response(200, decoratePage(table.get(id), token)) : error(404, "no page " + id);
        }
        String view = request.query.get("view");
        List<JsonObject> pages = new ArrayList<>();
        for (JsonObject page : filter(table.values(), request.query, token)) {
            boolean following = membership("page_follow", "page", idOf(page), token.userId) != null;
            boolean offered = !following && !"personal".equals(string(page, "page_type"));
            if ("following".equals(view) ? following : !"suggested".equals(view) || offered) {
                pages.add(decoratePage(page, token));
            }
        }
        return list("page", pages, request.query);
    }

    /** How many entities of the resource link to id under the link's name (a group's members, a page's followers). */
    private int linkCount(String resource, String linkName, String id) {
        int count = 0;
        for (JsonObject entity : table(resource).values()) {
            count += id.equals(linkId(entity, linkName)) ? 1 : 0;
        }
        return count;
    }

    private JsonObject decoratePage(JsonObject page, Token token) {
        JsonObject copy = page.deepCopy();
        copy.addProperty("follower_count", linkCount("page_follow", "page", idOf(page)));
        copy.addProperty("to_page_association_count", linkCount("page_association", "to_page", idOf(page)));
        copy.addProperty("from_page_association_count", linkCount("page_association", "from_page", idOf(page)));
        JsonObject mine = membership("page_follow", "page", idOf(page), token.userId);
        if (mine != null) {
            links(copy).add("page_follow", link(href(mine), idOf(mine)));
        }
        return copy;
    }

    /** The user's actigraphy settings, made with empty priorities on first use. */
    private JsonObject settings(String userId) {
        JsonObject settings = table("actigraphy_settings").get(userId);
        if (settings == null) {
            settings = new JsonObject();
            settings.add("activity_priority", new JsonArray());
            settings.add("sleep_priority", new JsonArray());
            setSelf(settings, "actigraphy_settings", userId);
            table("actigraphy_settings").put(userId, settings);
        }
        return settings;
    }

    /** Ranks a connected service last in the user's activity and sleep priorities, or takes it out of them. */
    private void rank(String userId, String type, boolean add) {
        if (userId == null || type == null) {
            return;
        }
        JsonObject settings = settings(userId);
        for (String priority : new String[]{"activity_priority", "sleep_priority"}) {
            JsonArray ranked = settings.getAsJsonArray(priority);
            for (Iterator<JsonElement> it = ranked.iterator(); it.hasNext(); ) {
                if (it.next().getAsString().equalsIgnoreCase(type)) {
                    it.remove();
                }
            }
            if (add) {
                ranked.add(type);
            }
        }
    }

    /**
     * A service's web sign-in page (its type's oauth_connect link): the service stands in for the
     * other site's sign-in, connects it for the caller and sends the page on to redirect_url.
     */
    private Response connect(Request request, Token token) {
        String type = request.query.get("type");
        if (token.userId == null || type == null || !table("remote_connection_type").containsKey(type)) {
            return error(404, "no such service to connect");
        }
        JsonObject connection = new JsonObject();
        connection.addProperty("type", type);
        generic(new Request("POST", request.path, new LinkedHashMap<String, String>(), request.token, "application/json",
                connection.toString().getBytes(StandardCharsets.UTF_8)), "remote_connection", null, token);
        String next = String.valueOf(request.query.get("redirect_url"));
        return new Response(200, ("<html><head><meta http-equiv=\"refresh\" content=\"0;url=" + next + "\"></head></html>")
                .getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    /**
     * The service's own address: the services' icon links name it without a scheme (the app puts
     * one in front).
     */
    void setBaseUrl(String baseUrl) {
        String host = baseUrl.substring(baseUrl.indexOf("//"));
        for (JsonObject type : table("remote_connection_type").values()) {
            links(type).add("icon_url", link(host + "/media/remote_connection_type/" + idOf(type) + ".png", null));
            links(type).add("icon_url_light", link(host + "/media/remote_connection_type/" + idOf(type) + "_light.png", null));
        }
    }

    /** A registration's subscriptions: one per notification category of the catalogue, subscribed until patched. */
    private void subscriptions(String registrationId, Token token) {
        if (registrationId == null || !table("notification_registration").containsKey(registrationId)) {
            return;
        }
        for (JsonObject subscription : table("notification_subscription").values()) {
            if (registrationId.equals(linkId(subscription, "registration"))) {
                return;
            }
        }
        for (JsonObject category : table("notification_category").values()) {
            JsonObject subscription = new JsonObject();
            subscription.addProperty("name", string(category, "name"));
            subscription.addProperty("category", idOf(category));
            subscription.addProperty("subscribed", true);
            links(subscription).add("registration", link("/api/0.1/notification_registration/" + registrationId + "/", registrationId));
            setSelf(subscription, "notification_subscription", String.valueOf(ids.incrementAndGet()));
            table("notification_subscription").put(idOf(subscription), subscription);
        }
    }

    // --- the catalogue that the service holds (stubs/server/catalogue.json) ---

    private void loadCatalogue() {
        InputStream in = Api.class.getResourceAsStream("catalogue.json");
        if (in == null) {
            return;
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject catalogue = new Gson().fromJson(reader, JsonObject.class);
            for (Map.Entry<String, JsonElement> resource : catalogue.entrySet()) {
                for (JsonElement element : resource.getValue().getAsJsonArray()) {
                    JsonObject entity = element.getAsJsonObject();
                    String id = entity.has("id") ? entity.get("id").getAsString() : String.valueOf(ids.incrementAndGet());
                    setSelf(entity, resource.getKey(), id);
                    table(resource.getKey()).put(id, entity);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // --- helpers ---

    private Map<String, JsonObject> table(String resource) {
        return store.computeIfAbsent(resource, k -> new LinkedHashMap<>());
    }

    private JsonObject findUserBy(String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject user : table("user").values()) {
            if (value.equalsIgnoreCase(string(user, field))) {
                return user;
            }
        }
        return null;
    }

    private static String self(String value, Token token) {
        return "self".equals(value) && token.userId != null ? token.userId : value;
    }

    private void setSelf(JsonObject entity, String resource, String id) {
        entity.addProperty("id", id);
        links(entity).add("self", link(prefix(resource) + resource + "/" + id + "/", id));
    }

    private String prefix(String resource) {
        String prefix = prefixes.get(resource);
        return prefix == null ? "/v7.1/" : prefix;
    }

    private static JsonObject links(JsonObject entity) {
        if (!entity.has("_links")) {
            entity.add("_links", new JsonObject());
        }
        return entity.getAsJsonObject("_links");
    }

    private static boolean hasLink(JsonObject entity, String relation) {
        return entity.has("_links") && entity.getAsJsonObject("_links").has(relation);
    }

    private static String linkId(JsonObject entity, String relation) {
        if (!hasLink(entity, relation)) {
            return null;
        }
        Iterator<JsonElement> it = entity.getAsJsonObject("_links").getAsJsonArray(relation).iterator();
        if (!it.hasNext()) {
            return null;
        }
        JsonObject link = it.next().getAsJsonObject();
        if (link.has("id")) {
            return link.get("id").getAsString();
        }
        String[] parts = link.get("href").getAsString().split("\\?")[0].split("/");
        return parts[parts.length - 1];
    }

    private static JsonArray link(String href, String id) {
        JsonObject link = new JsonObject();
        link.addProperty("href", href);
        if (id != null) {
            link.addProperty("id", id);
        }
        JsonArray array = new JsonArray();
        array.add(link);
        return array;
    }

    /** The user a list is about: its user parameter ("self" the caller), else the caller. */
    private static String userOf(Map<String, String> query, Token token) {
        String user = query.containsKey("user") ? query.get("user") : query.get("user_id");
        return user == null ? token.userId : self(user, token);
    }

    private static String displayName(JsonObject user) {
        if (user == null) {
            return null;
        }
        if (string(user, "display_name") != null) {
            return string(user, "display_name");
        }
        String name = ((isEmpty(string(user, "first_name")) ? "" : string(user, "first_name")) + " "
                + (isEmpty(string(user, "last_name")) ? "" : string(user, "last_name"))).trim();
        return name.isEmpty() ? string(user, "username") : name;
    }

    private static String href(JsonObject entity) {
        return entity.getAsJsonObject("_links").getAsJsonArray("self").get(0).getAsJsonObject().get("href").getAsString();
    }

    /** An entity's time: its start, else its datetime or date. */
    private static Long time(JsonObject entity) {
        for (String field : new String[]{"start_datetime", "datetime_utc", "date", "published", "datetime"}) {
            Long time = millis(string(entity, field));
            if (time != null) {
                return time;
            }
        }
        return null;
    }

    /** ISO 8601 (with Z, an offset, or none for UTC) or a plain date, as epoch milliseconds; null if neither. */
    static Long millis(String text) {
        if (isEmpty(text)) {
            return null;
        }
        try {
            return OffsetDateTime.parse(text).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            // not with an offset
        }
        try {
            return LocalDateTime.parse(text).toInstant(ZoneOffset.UTC).toEpochMilli();
        } catch (DateTimeParseException e) {
            // not a local date-time
        }
        try {
            return LocalDate.parse(text).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    static String iso(long millis) {
        return Instant.ofEpochMilli(millis).truncatedTo(ChronoUnit.SECONDS).toString();
    }

    private static double number(JsonObject o, String field) {
        return o != null && o.has(field) && o.get(field).isJsonPrimitive() ? o.get(field).getAsDouble() : 0;
    }

    private static String idOf(JsonObject entity) {
        return entity.get("id").getAsString();
    }

    private static String string(JsonObject o, String field) {
        return o.has(field) && o.get(field).isJsonPrimitive() ? o.get(field).getAsString() : null;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static Response error(int status, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return new Response(status, error);
    }
}
