/*
 * Dispatches each call by its path: a path outside the work bench and group prefixes, or an
 * unknown route under them, gives NOT_MINE. A handler looks the group up through ImAdmin and
 * checks the caller with member (groupId from the query) or admin (groupId from the JSON body). It
 * then reads or changes that group's WorkbenchData, which bench makes on first use and
 * create-group makes already activated. Both public methods are synchronized, so the benches map
 * and the activation codes are touched only under this object's lock. The static helpers turn
 * missing or malformed values into ApiError 400 and read times in WorkbenchData.ZONE.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;

/**
 * Part of the app's API server replacement: the work bench (/api/v1/workbench/...) and the group
 * paths (/api/v1/group/...). Each group's work bench lives here in memory ({@link WorkbenchData});
 * the groups themselves are the IM service's ({@link ImAdmin}). Reads need a member of the group,
 * changes its owner or an admin.
 */
public final class WorkbenchRoutes implements Routes {
    /** The host robot's IM account, which the server puts in each group it makes. */
    static final String ROBOT = "koupai";
    static final String ROBOT_NICK = "\u6263\u6392\u52a9\u624b";
    /** The benefit seats an activated group has for each benefit. */
    static final int BENEFIT_SEATS = 5;
    static final int NOTICE_MAX_CHARS = 2048;
    /** The IM service keeps a notice up to this length; the group gets a longer one cut to it. */
    static final int IM_NOTICE_CHARS = 300;
    /** The settings a group keeps as its screens send them, by their path. */
    private static final Set<String> SETTINGS = new LinkedHashSet<>(java.util.Arrays.asList("round-statistics-settings",
            "bidding-hierarchy", "fixed-schedule", "host-schedule", "round-basic-settings", "round-other-settings"));
    /** The list each kind of settings holds, empty in a new group's settings (but see {@link #hostSlots}). */
    private static final Map<String, String> SETTINGS_LISTS = Map.of("round-statistics-settings", "reportGifts",
            "fixed-schedule", "slots", "host-schedule", "timeSlots", "round-other-settings", "constraints");
    private static final String WORKBENCH = "/api/v1/workbench/";
    private static final String GROUP = "/api/v1/group/";

    private final Map<String, WorkbenchData> benches = new HashMap<>();
    /** The activation codes issued (bought) and not yet used; each makes one work bench group. */
    private final Set<String> activationCodes = new LinkedHashSet<>();
    /** The URL of an uploaded file by its key and extension (set by the server); null: none served. */
    BiFunction<String, String, String> fileUrls;

    /**
     * Issues an activation code: a purchase, which only a test's own call makes here. The
     * replacement issues none by itself, so create-group refuses every code it was not given.
     */
    public synchronized void issueActivationCode(String code) {
        activationCodes.add(code);
    }

    @Override
    public synchronized Object handle(Call call) throws ApiError {
        String path = call.path;
        if (!path.startsWith(WORKBENCH) && !path.startsWith(GROUP)) {
            return NOT_MINE;
        }
        if (path.startsWith(GROUP)) {
            switch (path.substring(GROUP.length())) {
                case "notice":
                    return notice(member(call, call.param("groupId")));
                case "notice/update":
                    return updateNotice(call);
                case "common-groups":
                    return commonGroups(call);
                case "robot-avatar":
                    return robotAvatar(member(call, call.param("groupId")));
                default:
                    return NOT_MINE;
            }
        }
        String route = path.substring(WORKBENCH.length());
        if (route.equals("create-group")) {
            return createGroup(call);
        }
        if (!route.startsWith("group/")) {
            return NOT_MINE;
        }
        route = route.substring("group/".length());
        if (SETTINGS.contains(route)) {
            return settings(member(call, call.param("groupId")), route);
        }
        if (route.endsWith("/update") && SETTINGS.contains(route.substring(0, route.length() - 7))) {
            return updateSettings(call, route.substring(0, route.length() - 7));
        }
        switch (route) {
            case "admin-permission": {
                ImAdmin.Group g = group(call.param("groupId"));
                JsonObject role = new JsonObject();
                role.addProperty("groupAdmin", g.isAdmin(call.userId));
                role.addProperty("globalAdmin", false);
                return role;
            }
            case "round-config":
                return roundConfig(member(call, call.param("groupId")));
            case "robot-profile":
                return robotProfile(member(call, call.param("groupId")));
            case "robot-profile/update":
                return updateRobotProfile(call);
            case "member-benefits":
                return benefits(member(call, call.param("groupId")), call.param("benefitName"));
            case "member-benefits/update":
                return updateBenefits(call);
            case "clock-in-detail": {
                ImAdmin.Group g = member(call, call.param("groupId"));
                return bench(g).detail(roundNum(call.param("roundNum")));
            }
            case "clock-in-detail/update":
                return updateClockIn(call);
            case "clock-in-detail-text": {
                ImAdmin.Group g = member(call, call.param("groupId"));
                JsonObject text = new JsonObject();
                text.addProperty("clockInDetailText", bench(g).detailText(g, roundNum(call.param("roundNum"))));
                return text;
            }
            case "clock-in-records": {
                ImAdmin.Group g = member(call, call.param("groupId"));
                return bench(g).records(time(call.param("startTime")), time(call.param("endTime")));
            }
            case "claim-suggestions":
                return bench(member(call, call.param("groupId"))).claimSuggestions();
            case "gift-names":
                return bench(member(call, call.param("groupId"))).giftNames();
            case "statistics/gift-report":
            case "statistics/idle-list":
            case "statistics/mic-stats":
                return statistics(call, route.substring("statistics/".length()));
            case "statistics/gift-report-detail":
            case "statistics/mic-record-detail": {
                ImAdmin.Group g = member(call, call.param("groupId"));
                String account = required(call.param("txAccount"), "txAccount");
                WorkbenchData.Window w = new WorkbenchData.Window(time(call.param("startTime")), time(call.param("endTime")),
                        hour(call.param("filteredStartHour")), hour(call.param("filteredEndHour")));
                return route.endsWith("gift-report-detail") ? bench(g).giftDetail(account, w) : bench(g).micRecordDetail(g, account, w);
            }
            case "toptask-cards":
                return bench(member(call, call.param("groupId"))).cardTable();
            case "toptask-card-names":
                return bench(member(call, call.param("groupId"))).cardNames();
            case "toptask-card-logs": {
                ImAdmin.Group g = member(call, call.param("groupId"));
                return bench(g).cardLogs(call.param("txAccount"));
            }
            case "member-toptask-detail": {
                ImAdmin.Group g = member(call, call.param("groupId"));
                return bench(g).memberCards(required(call.param("txAccount"), "txAccount"));
            }
            case "toptask-cards/update":
            case "toptask-cards/batch-add":
            case "toptask-cards/clear":
                return changeCards(call, route.substring("toptask-cards/".length()));
            default:
                return NOT_MINE;
        }
    }

    // ---- groups

    /** The group from the IM service; 404 when it has none. */
    private ImAdmin.Group group(String groupId) throws ApiError {
        ImAdmin.Group g = ImAdmin.group(required(groupId, "groupId"));
        if (g == null) {
            throw new ApiError(404, "\u7fa4\u4e0d\u5b58\u5728");
        }
        return g;
    }

    /** The group, when the caller is one of its members. */
    private ImAdmin.Group member(Call call, String groupId) throws ApiError {
        ImAdmin.Group g = group(groupId);
        if (!g.isMember(call.userId)) {
            throw new ApiError(403, "\u4e0d\u662f\u7fa4\u6210\u5458");
        }
        return g;
    }

    /** The group of the call's body, when the caller is its owner or an admin. */
    private ImAdmin.Group admin(Call call) throws ApiError {
        ImAdmin.Group g = member(call, string(call.json(), "groupId"));
        if (!g.isAdmin(call.userId)) {
            throw new ApiError(403, "\u672c\u914d\u7f6e\u53ea\u5141\u8bb8\u7ba1\u7406\u5458\u8bbe\u7f6e");
        }
        return g;
    }

    /** The group's work bench, made empty on first use. */
    private WorkbenchData bench(ImAdmin.Group g) {
        WorkbenchData bench = benches.get(g.id);
        if (bench == null) {
            bench = new WorkbenchData();
            benches.put(g.id, bench);
        }
        return bench;
    }

    /** Makes a work bench group for an unused activation code, owned by the caller, with the robot in it. */
    private Object createGroup(Call call) throws ApiError {
        JsonObject body = call.json();
        String name = required(trim(string(body, "groupName")), "groupName");
        String code = trim(string(body, "activationCode"));
        if (code == null || !activationCodes.contains(code)) {
            throw new ApiError(400, "\u6fc0\u6d3b\u7801\u65e0\u6548\u6216\u5df2\u4f7f\u7528");
        }
        String avatar = trim(string(body, "groupAvatarUrl"));
        String groupId = ImAdmin.createGroup(call.userId, name, avatar == null || avatar.isEmpty() ? null : avatar, ROBOT, ROBOT_NICK);
        activationCodes.remove(code);
        WorkbenchData bench = new WorkbenchData();
        bench.activated = true;
        benches.put(groupId, bench);
        JsonObject result = new JsonObject();
        result.addProperty("groupId", groupId);
        result.addProperty("groupName", name);
        result.addProperty("message", "\u521b\u5efa\u6210\u529f");
        return result;
    }

    private Object commonGroups(Call call) throws ApiError {
        String peer = required(call.param("peerAccount"), "peerAccount");
        JsonArray groups = new JsonArray();
        for (ImAdmin.Group g : ImAdmin.groupsOf(call.userId)) {
            if (g.isMember(peer)) {
                JsonObject o = new JsonObject();
                o.addProperty("groupId", g.id);
                o.addProperty("groupName", g.name);
                o.addProperty("faceUrl", g.faceUrl);
                o.addProperty("groupType", g.type);
                groups.add(o);
            }
        }
        JsonObject result = new JsonObject();
        result.add("groups", groups);
        return result;
    }

    // ---- notice

    /** The group's full notice as the server keeps it, else the IM service's notice. */
    private JsonObject notice(ImAdmin.Group g) {
        WorkbenchData bench = bench(g);
        JsonObject o = new JsonObject();
        o.addProperty("groupId", g.id);
        boolean kept = bench.notice != null;
        String full = kept ? bench.notice : g.notification == null ? "" : g.notification;
        o.addProperty("fullNotice", full);
        o.addProperty("source", kept ? "server" : "im");
        o.addProperty("version", bench.noticeVersion);
        o.addProperty("updatedAt", bench.noticeUpdatedAt);
        o.addProperty("timPreviewNotice", g.notification == null ? "" : g.notification);
        o.addProperty("truncated", full.length() > IM_NOTICE_CHARS);
        return o;
    }

    /** Keeps the full notice and gives the IM group as much of it as the IM service keeps. */
    private Object updateNotice(Call call) throws ApiError {
        ImAdmin.Group g = admin(call);
        JsonObject body = call.json();
        String text = string(body, "notice");
        if (text == null) {
            text = "";
        }
        if (text.length() > NOTICE_MAX_CHARS) {
            throw new ApiError(400, "\u516c\u544a\u4e0d\u80fd\u8d85\u8fc7" + NOTICE_MAX_CHARS + "\u4e2a\u5b57\u7b26");
        }
        WorkbenchData bench = bench(g);
        JsonElement version = body.get("version");
        if (version != null && !version.isJsonNull() && version.getAsLong() != bench.noticeVersion) {
            throw new ApiError(409, "\u516c\u544a\u5df2\u88ab\u4fee\u6539\uff0c\u8bf7\u5237\u65b0\u540e\u91cd\u8bd5");
        }
        String preview = text.length() > IM_NOTICE_CHARS ? text.substring(0, IM_NOTICE_CHARS) : text;
        ImAdmin.setNotification(g.id, preview);
        g.notification = preview;
        bench.notice = text;
        bench.noticeVersion++;
        bench.noticeUpdatedAt = format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
        JsonObject o = notice(g);
        o.addProperty("timSyncSuccess", true);
        o.addProperty("timSyncMessage", "ok");
        return o;
    }

    // ---- settings

    private Object settings(ImAdmin.Group g, String kind) {
        JsonObject stored = bench(g).settings.get(kind);
        JsonObject o = stored == null ? new JsonObject() : stored.deepCopy();
        String list = SETTINGS_LISTS.get(kind);
        if (list != null && !o.has(list)) {
            o.add(list, kind.equals("fixed-schedule") ? hostSlots(g) : new JsonArray());
        }
        o.addProperty("groupId", g.id);
        return o;
    }

    /** A fixed schedule never saved has the host schedule's slots, with no members yet. */
    private JsonArray hostSlots(ImAdmin.Group g) {
        JsonArray slots = new JsonArray();
        JsonObject host = bench(g).settings.get("host-schedule");
        if (host != null) {
            for (JsonElement e : host.getAsJsonArray("timeSlots")) {
                JsonObject slot = new JsonObject();
                slot.add("startHour", e.getAsJsonObject().get("startHour"));
                slot.add("endHour", e.getAsJsonObject().get("endHour"));
                slot.add("fixedMemberIds", new JsonArray());
                slot.add("otherMemberIds", new JsonArray());
                slots.add(slot);
            }
        }
        return slots;
    }

    /** Keeps the fields sent, over those kept before. The host schedule is kept as it is read. */
    private Object updateSettings(Call call, String kind) throws ApiError {
        ImAdmin.Group g = admin(call);
        JsonObject body = call.json().deepCopy();
        body.remove("groupId");
        if (kind.equals("host-schedule")) {
            JsonArray slots = new JsonArray();
            for (JsonElement e : array(body, "schedules")) {
                JsonObject s = e.getAsJsonObject();
                JsonObject slot = new JsonObject();
                slot.add("startHour", s.get("startHour"));
                slot.add("endHour", s.get("endHour"));
                slot.add("memberIds", s.has("hostTxAccounts") ? s.get("hostTxAccounts") : new JsonArray());
                slots.add(slot);
            }
            body = new JsonObject();
            body.add("timeSlots", slots);
        }
        WorkbenchData bench = bench(g);
        JsonObject stored = bench.settings.get(kind);
        if (stored == null) {
            stored = new JsonObject();
            bench.settings.put(kind, stored);
        }
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            stored.add(e.getKey(), e.getValue());
        }
        return null;
    }

    /** What the clock-in screens need of the round rules: whether task results are kept. */
    private Object roundConfig(ImAdmin.Group g) {
        JsonObject o = new JsonObject();
        o.addProperty("groupId", g.id);
        JsonObject other = bench(g).settings.get("round-other-settings");
        if (other != null && other.has("enableTaskRound")) {
            o.add("enablePassTask", other.get("enableTaskRound"));
        }
        return o;
    }

    // ---- robot

    private Object robotProfile(ImAdmin.Group g) throws ApiError {
        if (!g.isMember(ROBOT)) {
            throw new ApiError(404, "\u7fa4\u5185\u6ca1\u6709\u673a\u5668\u4eba");
        }
        JsonObject o = new JsonObject();
        o.addProperty("userId", ROBOT);
        o.addProperty("nameCard", g.nameCards.get(ROBOT) == null ? "" : g.nameCards.get(ROBOT));
        o.addProperty("avatarExtension", bench(g).robotAvatarExtension);
        return o;
    }

    /** A null name card or extension is left as it is; an empty extension restores the default avatar. */
    private Object updateRobotProfile(Call call) throws ApiError {
        ImAdmin.Group g = admin(call);
        if (!g.isMember(ROBOT)) {
            throw new ApiError(404, "\u7fa4\u5185\u6ca1\u6709\u673a\u5668\u4eba");
        }
        JsonObject body = call.json();
        String nameCard = trim(string(body, "nameCard"));
        if (nameCard != null) {
            ImAdmin.setNameCard(g.id, ROBOT, nameCard);
        }
        String extension = trim(string(body, "avatarExtension"));
        if (extension != null) {
            bench(g).robotAvatarExtension = extension;
        }
        return null;
    }

    /** The robot's avatar in the group: the file uploaded under group_member_avatar/<group>/<robot>. */
    private Object robotAvatar(ImAdmin.Group g) {
        String extension = bench(g).robotAvatarExtension;
        JsonObject o = new JsonObject();
        o.addProperty("robotAccount", ROBOT);
        o.addProperty("avatarUrl", extension.isEmpty() || fileUrls == null ? ""
                : fileUrls.apply("group_member_avatar/" + g.id + "/" + ROBOT, extension));
        return o;
    }

    // ---- benefits

    private JsonObject benefits(ImAdmin.Group g, String benefitName) throws ApiError {
        required(benefitName, "benefitName");
        WorkbenchData bench = bench(g);
        List<String> holders = bench.benefits.getOrDefault(benefitName, new ArrayList<>());
        JsonArray members = new JsonArray();
        for (String id : holders) {
            JsonObject m = new JsonObject();
            m.addProperty("userId", id);
            m.addProperty("nickName", g.nameOf(id));
            members.add(m);
        }
        JsonObject o = new JsonObject();
        o.addProperty("groupId", g.id);
        o.addProperty("benefitName", benefitName);
        o.addProperty("groupAvailable", bench.activated);
        o.addProperty("limit", bench.activated ? BENEFIT_SEATS : 0);
        o.addProperty("assignedCount", holders.size());
        o.add("members", members);
        return o;
    }

    /** Gives the benefit to exactly the members sent, within the group's seats. */
    private Object updateBenefits(Call call) throws ApiError {
        ImAdmin.Group g = admin(call);
        JsonObject body = call.json();
        String benefitName = required(string(body, "benefitName"), "benefitName");
        WorkbenchData bench = bench(g);
        if (!bench.activated) {
            throw new ApiError(403, "\u5f53\u524d\u7fa4\u6743\u76ca\u672a\u751f\u6548");
        }
        List<String> holders = new ArrayList<>();
        for (JsonElement e : array(body, "txAccounts")) {
            String id = e.getAsString();
            if (!g.isMember(id)) {
                throw new ApiError(400, id + " \u4e0d\u662f\u7fa4\u6210\u5458");
            }
            if (!holders.contains(id)) {
                holders.add(id);
            }
        }
        if (holders.size() > BENEFIT_SEATS) {
            throw new ApiError(400, "\u8d85\u51fa\u53ef\u5206\u914d\u540d\u989d");
        }
        bench.benefits.put(benefitName, holders);
        return benefits(g, benefitName);
    }

    // ---- clock-in and statistics

    /** Replaces one part of a round (made at this hour when new): hosts, claims, absences or gifts. */
    private Object updateClockIn(Call call) throws ApiError {
        ImAdmin.Group g = admin(call);
        JsonObject body = call.json();
        JsonElement num = body.get("roundNum");
        int roundNum = roundNum(num == null || num.isJsonNull() ? null : num.getAsString());
        WorkbenchData bench = bench(g);
        String operator = g.nameOf(call.userId);
        boolean changed = false;
        for (String part : new String[]{"hostTxAccounts", "micSlotClaims", "absences", "giftNames"}) {
            JsonElement value = body.get(part);
            if (value != null && !value.isJsonNull()) {
                boolean isMap = part.equals("giftNames");
                if (isMap ? !value.isJsonObject() : !value.isJsonArray()) {
                    throw new ApiError(400, part + " \u683c\u5f0f\u9519\u8bef");
                }
                bench.updateRound(roundNum, part, value.deepCopy(), operator, System.currentTimeMillis());
                changed = true;
            }
        }
        if (!changed) {
            throw new ApiError(400, "\u6ca1\u6709\u8981\u4fee\u6539\u7684\u5185\u5bb9");
        }
        return null;
    }

    private Object statistics(Call call, String kind) throws ApiError {
        JsonObject body = call.json();
        ImAdmin.Group g = member(call, string(body, "groupId"));
        WorkbenchData.Window w = new WorkbenchData.Window(time(string(body, "startTime")), time(string(body, "endTime")),
                integer(body, "filteredStartHour"), integer(body, "filteredEndHour"));
        List<String> targets = new ArrayList<>();
        for (JsonElement e : array(body, "targetTxAccounts")) {
            targets.add(e.getAsString());
        }
        WorkbenchData bench = bench(g);
        switch (kind) {
            case "gift-report":
                return bench.giftReport(targets, w);
            case "mic-stats":
                return bench.micStats(g, targets, w);
            default:
                if (targets.isEmpty()) {
                    for (String id : g.roles.keySet()) {
                        if (!id.equals(ROBOT)) {
                            targets.add(id);
                        }
                    }
                }
                return bench.idleList(g, targets, w, System.currentTimeMillis());
        }
    }

    // ---- top-task cards

    private Object changeCards(Call call, String kind) throws ApiError {
        ImAdmin.Group g = admin(call);
        JsonObject body = call.json();
        WorkbenchData bench = bench(g);
        long now = System.currentTimeMillis();
        switch (kind) {
            case "batch-add": {
                String cardName = required(trim(string(body, "cardName")), "cardName");
                Integer count = integer(body, "count");
                if (count == null || count <= 0) {
                    throw new ApiError(400, "\u6570\u91cf\u5fc5\u987b\u5927\u4e8e0");
                }
                Long expireTime = body.has("expireTime") && !body.get("expireTime").isJsonNull() ? body.get("expireTime").getAsLong() : null;
                List<String> accounts = new ArrayList<>();
                for (JsonElement e : array(body, "txAccounts")) {
                    accounts.add(e.getAsString());
                }
                if (accounts.isEmpty()) {
                    throw new ApiError(400, "\u8bf7\u9009\u62e9\u6210\u5458");
                }
                for (String account : accounts) {
                    bench.addCards(g, account, cardName, count, expireTime, call.userId, "\u6279\u91cf\u53d1\u653e", now);
                }
                return null;
            }
            case "update": {
                String account = required(string(body, "txAccount"), "txAccount");
                for (JsonElement e : array(body, "cards")) {
                    JsonObject c = e.getAsJsonObject();
                    Long cardId = c.has("cardId") && !c.get("cardId").isJsonNull() ? c.get("cardId").getAsLong() : null;
                    Integer count = integer(c, "count");
                    Long expireTime = c.has("expireTime") && !c.get("expireTime").isJsonNull() ? c.get("expireTime").getAsLong() : null;
                    String cardName = trim(string(c, "cardName"));
                    if (cardId == null) {
                        if (cardName == null || cardName.isEmpty() || count == null || count <= 0) {
                            throw new ApiError(400, "\u7f6e\u9876\u5361\u540d\u79f0\u6216\u6570\u91cf\u65e0\u6548");
                        }
                        bench.addCards(g, account, cardName, count, expireTime, call.userId, "\u7ba1\u7406\u5458\u4fee\u6539", now);
                    } else if (!bench.setCardCount(g, account, cardId, count == null ? 0 : Math.max(count, 0), call.userId, now)) {
                        throw new ApiError(404, "\u7f6e\u9876\u5361\u4e0d\u5b58\u5728");
                    }
                }
                return null;
            }
            default: {
                JsonElement accounts = body.get("txAccounts");
                List<String> list = null;
                if (accounts != null && accounts.isJsonArray()) {
                    list = new ArrayList<>();
                    for (JsonElement e : accounts.getAsJsonArray()) {
                        list.add(e.getAsString());
                    }
                }
                bench.clearCards(g, list, call.userId, now);
                return null;
            }
        }
    }

    // ---- values of a call

    static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Integer integer(JsonObject o, String name) throws ApiError {
        JsonElement e = o.get(name);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        try {
            return e.getAsInt();
        } catch (RuntimeException ex) {
            throw new ApiError(400, name + " \u683c\u5f0f\u9519\u8bef");
        }
    }

    private static JsonArray array(JsonObject o, String name) throws ApiError {
        JsonElement e = o.get(name);
        if (e == null || e.isJsonNull()) {
            return new JsonArray();
        }
        if (!e.isJsonArray()) {
            throw new ApiError(400, name + " \u683c\u5f0f\u9519\u8bef");
        }
        return e.getAsJsonArray();
    }

    private static String required(String value, String name) throws ApiError {
        if (value == null || value.isEmpty()) {
            throw new ApiError(400, "\u7f3a\u5c11\u53c2\u6570 " + name);
        }
        return value;
    }

    private static String trim(String s) {
        return s == null ? null : s.trim();
    }

    private static int roundNum(String value) throws ApiError {
        try {
            return Integer.parseInt(required(value, "roundNum"));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "roundNum \u683c\u5f0f\u9519\u8bef");
        }
    }

    private static Integer hour(String value) throws ApiError {
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            throw new ApiError(400, "\u5c0f\u65f6\u683c\u5f0f\u9519\u8bef");
        }
    }

    /** A time as the app sends it (yyyy-MM-dd'T'HH:mm:ss.SSS, China time), in milliseconds. */
    static long time(String value) throws ApiError {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
        f.setTimeZone(WorkbenchData.ZONE);
        try {
            return f.parse(required(value, "startTime/endTime")).getTime();
        } catch (java.text.ParseException e) {
            throw new ApiError(400, "\u65f6\u95f4\u683c\u5f0f\u9519\u8bef: " + value);
        }
    }

    static String format(String pattern, long millis) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(WorkbenchData.ZONE);
        return f.format(new Date(millis));
    }
}
