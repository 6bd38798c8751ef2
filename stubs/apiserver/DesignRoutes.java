package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the app's API server replacement (see README.md here): the design service, from the
 * data folder's design/fonts.json and design/songlist.json. Fonts are offered when their file is
 * under files/ (by family too); song-list categories, templates (queried by keyword, filters and
 * sorts, in pages) and a template's detail; a launch opens a short download session for the
 * template's PSD, and a VIP template needs an active membership. Each user's membership starts as
 * the settings' default tier.
 */
final class DesignRoutes implements Routes {
    private static final Pattern TEMPLATE = Pattern.compile("/api/v1/design/songlist/templates/(\\d+)(/launch)?");

    private static final class Download {
        final Path file;
        final long until;

        Download(Path file, long until) {
            this.file = file;
            this.until = until;
        }
    }

    private final ApiServer server;
    private final JsonArray fonts;
    private final JsonObject songlist;
    private final Map<String, JsonObject> memberships = new HashMap<>();
    private final Map<String, Download> downloads = new HashMap<>();

    DesignRoutes(ApiServer server) {
        this.server = server;
        try {
            fonts = server.settings.json("design/fonts.json").getAsJsonArray();
            songlist = server.settings.json("design/songlist.json").getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public synchronized Object handle(Call call) throws ApiError {
        switch (call.method + " " + call.path) {
            case "GET /api/v1/design/fonts":
                return fonts(null);
            case "GET /api/v1/design/fonts/resolve":
                return fonts(call.query.getOrDefault("families", new ArrayList<>()));
            case "GET /api/v1/design/songlist/categories":
                return songlist.get("categories");
            case "POST /api/v1/design/songlist/templates/query":
                return query(call.json());
            case "GET /api/v1/design/vip/me":
                return membership(call.userId);
            default:
                break;
        }
        Matcher template = TEMPLATE.matcher(call.path);
        if (template.matches()) {
            JsonObject found = template(Long.parseLong(template.group(1)));
            if (template.group(2) == null && call.method.equals("GET")) {
                return detail(found);
            }
            if (template.group(2) != null && call.method.equals("POST")) {
                return launch(found, call.userId);
            }
        }
        if (call.method.equals("GET") && call.path.startsWith("/downloads/")) {
            Download download = downloads.get(call.path.substring("/downloads/".length()));
            if (download == null || System.currentTimeMillis() > download.until) {
                throw new ApiError(404, 404, "download session expired");
            }
            try {
                return new Raw(200, "application/octet-stream", Files.readAllBytes(download.file));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return NOT_MINE;
    }

    private String url(String file) {
        return server.baseUrl + "/files/" + file;
    }

    private JsonArray fonts(List<String> families) {
        JsonArray answer = new JsonArray();
        for (JsonElement element : fonts) {
            JsonObject font = element.getAsJsonObject().deepCopy();
            Path file = server.settings.file("files/" + font.remove("file").getAsString());
            boolean wanted = families == null || families.stream().anyMatch(f -> f.equalsIgnoreCase(ApiServer.text(font, "fontFamily")));
            if (file != null && wanted) {
                font.addProperty("fontUrl", url(server.settings.dataDir.resolve("files").relativize(file).toString()));
                font.addProperty("fileSize", file.toFile().length());
                answer.add(font);
            }
        }
        return answer;
    }

    private JsonObject template(long id) throws ApiError {
        for (JsonElement element : songlist.getAsJsonArray("templates")) {
            if (element.getAsJsonObject().get("templateId").getAsLong() == id) {
                return element.getAsJsonObject();
            }
        }
        throw new ApiError(404, "no template " + id);
    }

    private static Set<String> values(JsonObject object, String name) {
        Set<String> values = new HashSet<>();
        JsonElement list = object.get(name);
        if (list != null && list.isJsonArray()) {
            list.getAsJsonArray().forEach(v -> values.add(v.getAsString()));
        }
        return values;
    }

    /** Passes when the filter names none of the list, or the template has one of them. */
    private static boolean any(JsonObject filters, JsonObject template, String filter, String field) {
        Set<String> wanted = values(filters, filter);
        if (wanted.isEmpty()) {
            return true;
        }
        wanted.retainAll(values(template, field));
        return !wanted.isEmpty();
    }

    private static boolean isTrue(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value != null && value.isJsonPrimitive() && value.getAsBoolean();
    }

    private boolean matches(JsonObject t, String keyword, JsonObject filters) {
        if (keyword != null && !(t.get("title").getAsString() + " " + ApiServer.text(t, "subtitle")).toLowerCase()
                .contains(keyword.toLowerCase())) {
            return false;
        }
        // Nothing sells templates here, so no template is a purchased one.
        return any(filters, t, "categoryIds", "categoryIds") && any(filters, t, "styleCodes", "styleCodes")
                && any(filters, t, "sceneCodes", "sceneCodes") && any(filters, t, "tagCodes", "tagCodes")
                && any(filters, t, "badgeCodes", "badgeCodes") && (!isTrue(filters, "vipOnly") || isTrue(t, "vip"))
                && !isTrue(filters, "purchasedOnly");
    }

    private static int compare(JsonElement a, JsonElement b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        boolean numbers = a.getAsJsonPrimitive().isNumber() && b.getAsJsonPrimitive().isNumber();
        return numbers ? Double.compare(a.getAsDouble(), b.getAsDouble()) : a.getAsString().compareTo(b.getAsString());
    }

    private Object query(JsonObject q) {
        int pageNum = Math.max(1, q.has("pageNum") ? q.get("pageNum").getAsInt() : 1);
        int pageSize = Math.max(1, q.has("pageSize") ? q.get("pageSize").getAsInt() : 12);
        JsonObject filters = q.has("filters") && q.get("filters").isJsonObject() ? q.getAsJsonObject("filters") : new JsonObject();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : songlist.getAsJsonArray("templates")) {
            if (matches(element.getAsJsonObject(), ApiServer.text(q, "keyword"), filters)) {
                found.add(element.getAsJsonObject());
            }
        }
        Comparator<JsonObject> order = (a, b) -> 0;
        if (q.has("sorts") && q.get("sorts").isJsonArray()) {
            for (JsonElement element : q.getAsJsonArray("sorts")) {
                String field = ApiServer.text(element.getAsJsonObject(), "field");
                boolean descending = "desc".equalsIgnoreCase(ApiServer.text(element.getAsJsonObject(), "direction"));
                Comparator<JsonObject> byField = (a, b) -> compare(a.get(field), b.get(field));
                order = order.thenComparing(descending ? byField.reversed() : byField);
            }
        }
        found.sort(order);
        JsonArray page = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(found.size(), pageNum * pageSize); i++) {
            page.add(info(found.get(i)));
        }
        JsonObject answer = new JsonObject();
        answer.add("templates", page);
        answer.addProperty("total", found.size());
        answer.addProperty("pageNum", pageNum);
        answer.addProperty("pageSize", pageSize);
        return answer;
    }

    private JsonObject info(JsonObject t) {
        JsonObject info = new JsonObject();
        info.add("templateId", t.get("templateId"));
        info.add("title", t.get("title"));
        info.add("subtitle", t.get("subtitle"));
        info.addProperty("previewCoverUrl", url(t.get("cover").getAsString()));
        JsonArray ids = t.getAsJsonArray("categoryIds");
        JsonArray names = new JsonArray();
        for (JsonElement category : songlist.getAsJsonArray("categories")) {
            if (ids.contains(category.getAsJsonObject().get("id"))) {
                names.add(category.getAsJsonObject().get("name"));
            }
        }
        info.add("categoryIds", ids);
        info.add("categoryNames", names);
        if (!ids.isEmpty()) {
            info.add("categoryId", ids.get(0));
            info.add("categoryName", names.isEmpty() ? null : names.get(0));
        }
        info.add("canvasWidth", t.get("canvasWidth"));
        info.add("canvasHeight", t.get("canvasHeight"));
        return info;
    }

    /** The names of the template's codes from the data's table of them. */
    private JsonArray names(JsonObject t, String codes, String table) {
        JsonArray names = new JsonArray();
        for (String code : values(t, codes)) {
            JsonElement name = songlist.getAsJsonObject(table).get(code);
            names.add(name != null ? name.getAsString() : code);
        }
        return names;
    }

    private Object detail(JsonObject t) {
        JsonObject detail = info(t);
        detail.add("styleTags", names(t, "styleCodes", "styles"));
        detail.add("sceneTags", names(t, "sceneCodes", "scenes"));
        return detail;
    }

    private Object launch(JsonObject t, String userId) throws ApiError {
        if (isTrue(t, "vip") && !membership(userId).get("active").getAsBoolean()) {
            throw new ApiError(403, "this template needs a VIP membership");
        }
        Path psd = server.settings.file("files/" + t.get("psd").getAsString());
        if (psd == null) {
            throw new ApiError(404, "the template's file is missing");
        }
        String token = server.token();
        downloads.put(token, new Download(psd, System.currentTimeMillis() + server.settings.number("download_link_seconds", 600) * 1000));
        JsonObject answer = new JsonObject();
        answer.addProperty("psdUrl", server.baseUrl + "/downloads/" + token);
        return answer;
    }

    private JsonObject membership(String userId) {
        return memberships.computeIfAbsent(userId, id -> {
            Settings settings = server.settings;
            JsonObject m = new JsonObject();
            m.addProperty("active", false);
            m.addProperty("trial", false);
            m.addProperty("tier", settings.get("vip.tier", "FREE"));
            m.addProperty("tierCode", settings.get("vip.tier", "FREE"));
            m.addProperty("tierLabel", settings.get("vip.tier_label", "FREE"));
            m.addProperty("rank", 0);
            m.addProperty("autoRenew", false);
            m.addProperty("banned", false);
            return m;
        });
    }
}
