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

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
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

        Token(String userId, long expiresAt) {
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    private static final Pattern PATH = Pattern.compile("^(/(?:api/)?(?:v\\d+\\.\\d+|\\d+\\.\\d+)/)(.+?)/?$");
    private static final long TOKEN_SECONDS = 3600;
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
        Matcher m = PATH.matcher(request.path);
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
                    return list("user", userQuery(request.query, token), request.query);
                }
                if (id != null && !request.method.equals("GET") && !id.equals(token.userId)) {
                    return error(403, "only the user may change the user");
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
                    return error(401, "invalid_grant");
                }
                userId = idOf(user);
                break;
            case "refresh_token":
                userId = refreshTokens.get(form.get("refresh_token"));
                if (userId == null) {
                    return error(401, "invalid_grant");
                }
                break;
            case "client_credentials":
                userId = null;
                break;
            default:
                return error(400, "unsupported_grant_type");
        }
        String access = UUID.randomUUID().toString();
        tokens.put(access, new Token(userId, System.currentTimeMillis() + TOKEN_SECONDS * 1000));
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
        passwords.put(id, password.getAsString());
        table("user").put(id, user);
        return new Response(201, user);
    }

    /** The user list's own filters: friends, friend requests, suggestions and search by name. */
    private List<JsonObject> userQuery(Map<String, String> query, Token token) {
        List<JsonObject> users = new ArrayList<>();
        String friendsWith = self(query.get("friends_with"), token);
        String requested = self(query.get("requested_friendship_with"), token);
        String suggestedFor = self(query.get("suggested_friends_for"), token);
        String name = query.get("name");
        for (JsonObject user : table("user").values()) {
            String id = idOf(user);
            boolean keep;
            if (friendsWith != null) {
                keep = friendship(friendsWith, id, "active") || friendship(id, friendsWith, "active");
            } else if (requested != null) {
                keep = friendship(id, requested, "pending");
            } else if (suggestedFor != null) {
                keep = !id.equals(suggestedFor) && !friendship(suggestedFor, id, null) && !friendship(id, suggestedFor, null);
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

    private boolean friendship(String from, String to, String status) {
        for (JsonObject friendship : table("friendship").values()) {
            if (from.equals(linkId(friendship, "from_user")) && to.equals(linkId(friendship, "to_user"))
                    && (status == null || status.equals(string(friendship, "status")))) {
                return true;
            }
        }
        return false;
    }

    private Response profilePhoto(Request request, String userId) {
        if (userId == null || table("user").get(userId) == null) {
            return error(404, "no such user");
        }
        String media = "/media/profile_photo/" + userId + ".jpg";
        if (request.method.equals("PUT") || request.method.equals("POST")) {
            photos.put(media, request.body);
        }
        JsonObject photo = new JsonObject();
        JsonObject links = new JsonObject();
        links.add("self", link("/v7.1/user_profile_photo/" + userId + "/", userId));
        if (photos.containsKey(media)) {
            for (String size : new String[]{"small", "medium", "large"}) {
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
                    return list(resource, filter(table.values(), request.query, token), request.query);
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
                table.put(newId, created);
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
                return new Response(200, old);
            case "DELETE":
                return table.remove(id) == null ? error(404, "no " + resource + " " + id) : new Response(204, (JsonElement) null);
            default:
                return error(405, request.method);
        }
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
                if (entity.has(key) && entity.get(key).isJsonPrimitive()) {
                    keep &= entity.get(key).getAsString().equals(value);
                } else if (hasLink(entity, key)) {
                    keep &= value.equals(linkId(entity, key));
                }
            }
            if (keep) {
                kept.add(entity);
            }
        }
        return kept;
    }

    /** A page of entities: offset and limit from the query, a next link while more remain. */
    private Response list(String resource, List<JsonObject> entities, Map<String, String> query) {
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
        return new Response(200, answer);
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
        if (resource.endsWith("s")) {
            return resource;
        }
        if (resource.endsWith("y") && !resource.endsWith("ay") && !resource.endsWith("ey")) {
            return resource.substring(0, resource.length() - 1) + "ies";
        }
        return resource + "s";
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
