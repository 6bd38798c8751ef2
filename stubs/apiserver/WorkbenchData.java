package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;

/**
 * Part of the app's API server replacement: one group's work bench as the server holds it (its
 * settings, clock-in rounds, top-task cards and their log, benefits, robot avatar and full notice),
 * and the records and statistics computed from its rounds. Times are China time, as the app's.
 */
final class WorkbenchData {
    static final TimeZone ZONE = TimeZone.getTimeZone("GMT+8");
    private static final String MOCK = "[[mock]]";
    private static final long HOUR = 3_600_000L;
    private static final Set<String> BUY_CLAIMS = new HashSet<>(java.util.Arrays.asList("\u4e708", "\u4e70\u5927\u5934"));
    private static final Set<String> TASK_CLAIMS = new HashSet<>(java.util.Arrays.asList("\u4efb\u52a1", "\u7f6e\u9876",
            "\u8865\u4f4d\u540e\u4efb\u52a1\u6392"));

    /** One clock-in round: the hour it started and its hosts, mic-slot claims, absences and gifts by sender. */
    static final class Round {
        final int num;
        final long start;
        JsonArray hosts = new JsonArray();
        JsonArray claims = new JsonArray();
        JsonArray absences = new JsonArray();
        JsonObject gifts = new JsonObject();

        Round(int num, long start) {
            this.num = num;
            this.start = start;
        }

        int startHour() {
            Calendar c = Calendar.getInstance(ZONE);
            c.setTimeInMillis(start);
            return c.get(Calendar.HOUR_OF_DAY);
        }

        boolean hosted(String account) {
            return contains(hosts, account);
        }

        List<JsonObject> claimsOf(String account) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : claims) {
                if (account.equals(WorkbenchRoutes.string(e.getAsJsonObject(), "targetTxAccount"))) {
                    list.add(e.getAsJsonObject());
                }
            }
            return list;
        }
    }

    /** Some top-task cards of one name and expiry held by a member. */
    static final class Card {
        long id;
        String account;
        String name;
        int count;
        Long expireTime;
    }

    /** A change an admin made by hand to a member's hosting or mic-slot claims in a round. */
    static final class ManualChange {
        String account;
        boolean host;
        int count;
        String operator;
        long time;
    }

    /** The rounds a statistics call asks for: started in [from, to), and in the hours [fromHour, toHour) when given. */
    static final class Window {
        final long from;
        final long to;
        final Integer fromHour;
        final Integer toHour;

        Window(long from, long to, Integer fromHour, Integer toHour) {
            this.from = from;
            this.to = to;
            this.fromHour = fromHour;
            this.toHour = toHour;
        }

        boolean holds(Round r) {
            if (r.start < from || r.start >= to) {
                return false;
            }
            int h = r.startHour();
            boolean afterStart = fromHour == null || h >= fromHour;
            boolean beforeEnd = toHour == null || h < toHour;
            return fromHour != null && toHour != null && fromHour >= toHour ? afterStart || beforeEnd : afterStart && beforeEnd;
        }
    }

    /** Made by create-group with an activation code: its benefits are in force. */
    boolean activated;
    /** The settings by their path (round-basic-settings, host-schedule, ...), as read back. */
    final Map<String, JsonObject> settings = new HashMap<>();
    /** The members holding each benefit. */
    final Map<String, List<String>> benefits = new HashMap<>();
    String robotAvatarExtension = "";
    String notice;
    long noticeVersion;
    String noticeUpdatedAt;
    final TreeMap<Integer, Round> rounds = new TreeMap<>();
    final List<Card> cards = new ArrayList<>();
    final List<JsonObject> cardLogs = new ArrayList<>();
    final List<ManualChange> manualChanges = new ArrayList<>();
    private long nextId = 1;

    // ---- clock-in rounds

    /** A round's detail; a round never saved has no hours and empty parts. */
    JsonObject detail(int roundNum) {
        Round r = rounds.get(roundNum);
        JsonObject o = new JsonObject();
        o.addProperty("roundNum", roundNum);
        if (r != null) {
            o.addProperty("startHour", r.startHour());
            o.addProperty("endHour", r.startHour() + 1);
        }
        o.add("hostTxAccounts", r == null ? new JsonArray() : r.hosts.deepCopy());
        o.add("micSlotClaims", r == null ? new JsonArray() : r.claims.deepCopy());
        o.add("absences", r == null ? new JsonArray() : r.absences.deepCopy());
        o.add("giftNames", r == null ? new JsonObject() : r.gifts.deepCopy());
        return o;
    }

    /**
     * Replaces one part of a round, making the round (started this hour) when new. Changes to a
     * member's hosting or claims are kept as manual changes by operator.
     */
    void updateRound(int roundNum, String part, JsonElement value, String operator, long now) {
        Round r = rounds.get(roundNum);
        if (r == null) {
            r = new Round(roundNum, now - now % HOUR);
            rounds.put(roundNum, r);
        }
        switch (part) {
            case "hostTxAccounts": {
                JsonArray hosts = value.getAsJsonArray();
                Set<String> accounts = new LinkedHashSet<>();
                for (JsonElement e : r.hosts) {
                    accounts.add(e.getAsString());
                }
                for (JsonElement e : hosts) {
                    accounts.add(e.getAsString());
                }
                JsonArray before = r.hosts;
                r.hosts = hosts;
                for (String account : accounts) {
                    recordChange(account, true, (contains(hosts, account) ? 1 : 0) - (contains(before, account) ? 1 : 0), operator, now);
                }
                break;
            }
            case "micSlotClaims": {
                Map<String, Integer> counts = new LinkedHashMap<>();
                for (JsonElement e : r.claims) {
                    counts.merge(WorkbenchRoutes.string(e.getAsJsonObject(), "targetTxAccount"), -1, Integer::sum);
                }
                for (JsonElement e : value.getAsJsonArray()) {
                    counts.merge(WorkbenchRoutes.string(e.getAsJsonObject(), "targetTxAccount"), 1, Integer::sum);
                }
                r.claims = value.getAsJsonArray();
                for (Map.Entry<String, Integer> e : counts.entrySet()) {
                    recordChange(e.getKey(), false, e.getValue(), operator, now);
                }
                break;
            }
            case "absences":
                for (JsonElement e : value.getAsJsonArray()) {
                    if (!e.getAsJsonObject().has("id")) {
                        e.getAsJsonObject().addProperty("id", nextId++);
                    }
                }
                r.absences = value.getAsJsonArray();
                break;
            default:
                for (Map.Entry<String, JsonElement> sender : value.getAsJsonObject().entrySet()) {
                    for (JsonElement e : sender.getValue().getAsJsonArray()) {
                        JsonObject gift = e.getAsJsonObject();
                        if (!gift.has("recordId") || gift.get("recordId").isJsonNull()) {
                            gift.addProperty("recordId", nextId++);
                        }
                    }
                }
                r.gifts = value.getAsJsonObject();
        }
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private void recordChange(String account, boolean host, int delta, String operator, long now) {
        if (account != null && delta != 0) {
            ManualChange c = new ManualChange();
            c.account = account;
            c.host = host;
            c.count = delta;
            c.operator = operator;
            c.time = now;
            manualChanges.add(c);
        }
    }

    /** The rounds that started in [from, to), oldest first, with their hosts and claims. */
    JsonObject records(long from, long to) {
        JsonArray list = new JsonArray();
        for (Round r : inOrder(new Window(from, to, null, null))) {
            JsonObject o = new JsonObject();
            o.addProperty("roundNum", r.num);
            o.addProperty("startHour", r.startHour());
            o.addProperty("endHour", r.startHour() + 1);
            o.add("hostTxAccounts", r.hosts.deepCopy());
            o.add("micSlotClaims", r.claims.deepCopy());
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("clockInRecords", list);
        return o;
    }

    private List<Round> inOrder(Window w) {
        List<Round> list = new ArrayList<>();
        for (Round r : rounds.values()) {
            if (w.holds(r)) {
                list.add(r);
            }
        }
        list.sort(Comparator.comparingLong((Round r) -> r.start).thenComparingInt(r -> r.num));
        return list;
    }

    /** A round's detail as text to copy: its time, hosts, mic order, absences and gifts. */
    String detailText(ImAdmin.Group g, int roundNum) {
        Round r = rounds.get(roundNum);
        StringBuilder s = new StringBuilder();
        s.append("\u7b2c").append(roundNum).append("\u8f6e");
        if (r == null) {
            return s.append("\n\u6682\u65e0\u8bb0\u5f55").toString();
        }
        s.append(' ').append(WorkbenchRoutes.format("yyyy-MM-dd HH:00", r.start)).append('-').append(r.startHour() + 1).append(":00");
        List<String> hosts = new ArrayList<>();
        for (JsonElement e : r.hosts) {
            hosts.add(name(g, e.getAsString()));
        }
        s.append("\n\u4e3b\u6301\uff1a").append(hosts.isEmpty() ? "\u65e0" : String.join("\u3001", hosts));
        s.append("\n\u9ea6\u5e8f\uff1a");
        if (r.claims.size() == 0) {
            s.append("\u65e0");
        }
        int i = 0;
        for (JsonElement e : r.claims) {
            JsonObject c = e.getAsJsonObject();
            s.append('\n').append(++i).append(". ").append(name(g, WorkbenchRoutes.string(c, "targetTxAccount")));
            String claim = claimText(c);
            if (claim != null && !claim.isEmpty()) {
                s.append(' ').append(claim);
            }
            if (flag(c, "takeOutFlag")) {
                s.append(" (\u63a5\u8d70)");
            }
            if (flag(c, "taskPassedFlag")) {
                s.append(" (\u4efb\u52a1\u5df2\u8fc7)");
            }
        }
        List<String> absent = new ArrayList<>();
        for (JsonElement e : r.absences) {
            absent.add(name(g, WorkbenchRoutes.string(e.getAsJsonObject(), "txAccount")));
        }
        s.append("\n\u7f3a\u5e2d\uff1a").append(absent.isEmpty() ? "\u65e0" : String.join("\u3001", absent));
        if (r.gifts.size() > 0) {
            s.append("\n\u793c\u7269\uff1a");
            for (Map.Entry<String, JsonElement> sender : r.gifts.entrySet()) {
                List<String> gifts = new ArrayList<>();
                for (JsonElement e : sender.getValue().getAsJsonArray()) {
                    JsonObject gift = e.getAsJsonObject();
                    gifts.add(WorkbenchRoutes.string(gift, "giftName") + "\u00d7" + plain(number(gift, "count")));
                }
                s.append('\n').append(name(g, sender.getKey())).append('\uff1a').append(String.join("\u3001", gifts));
            }
        }
        return s.toString();
    }

    /** The claim texts the group has used, each with how often, split as the claim editor offers them. */
    JsonObject claimSuggestions() {
        Map<String, Map<String, Integer>> groups = new LinkedHashMap<>();
        groups.put("commonItems", new LinkedHashMap<>());
        groups.put("buyItems", new LinkedHashMap<>());
        groups.put("taskItems", new LinkedHashMap<>());
        for (Round r : rounds.values()) {
            for (JsonElement e : r.claims) {
                JsonObject c = e.getAsJsonObject();
                String claim = WorkbenchRoutes.string(c, "claim");
                if (claim == null || claim.trim().isEmpty()) {
                    continue;
                }
                String type = WorkbenchRoutes.string(c, "claimType");
                String key = BUY_CLAIMS.contains(type) ? "buyItems" : TASK_CLAIMS.contains(type) ? "taskItems" : "commonItems";
                groups.get(key).merge(claim.trim(), 1, Integer::sum);
            }
        }
        JsonObject o = new JsonObject();
        for (Map.Entry<String, Map<String, Integer>> group : groups.entrySet()) {
            List<Map.Entry<String, Integer>> items = new ArrayList<>(group.getValue().entrySet());
            items.sort((a, b) -> b.getValue() - a.getValue());
            JsonObject map = new JsonObject();
            for (Map.Entry<String, Integer> item : items) {
                map.addProperty(item.getKey(), item.getValue());
            }
            o.add(group.getKey(), map);
        }
        return o;
    }

    /** The gifts the group reports (its statistics settings), then those its rounds recorded. */
    JsonArray giftNames() {
        Set<String> names = new LinkedHashSet<>();
        JsonObject stats = settings.get("round-statistics-settings");
        if (stats != null && stats.has("reportGifts") && stats.get("reportGifts").isJsonArray()) {
            for (JsonElement e : stats.getAsJsonArray("reportGifts")) {
                names.add(e.getAsString());
            }
        }
        for (Round r : rounds.values()) {
            for (Map.Entry<String, JsonElement> sender : r.gifts.entrySet()) {
                for (JsonElement e : sender.getValue().getAsJsonArray()) {
                    String name = WorkbenchRoutes.string(e.getAsJsonObject(), "giftName");
                    if (name != null && !name.isEmpty()) {
                        names.add(name);
                    }
                }
            }
        }
        JsonArray list = new JsonArray();
        for (String name : names) {
            list.add(name);
        }
        return list;
    }

    // ---- statistics

    /** Each sender's gift totals by gift name in the window (only the targets when given). */
    JsonObject giftReport(List<String> targets, Window w) {
        Map<String, Map<String, Double>> totals = new LinkedHashMap<>();
        for (String account : targets) {
            totals.put(account, new LinkedHashMap<>());
        }
        for (Round r : inOrder(w)) {
            for (Map.Entry<String, JsonElement> sender : r.gifts.entrySet()) {
                if (!targets.isEmpty() && !targets.contains(sender.getKey())) {
                    continue;
                }
                Map<String, Double> counts = totals.computeIfAbsent(sender.getKey(), k -> new LinkedHashMap<>());
                for (JsonElement e : sender.getValue().getAsJsonArray()) {
                    JsonObject gift = e.getAsJsonObject();
                    counts.merge(String.valueOf(WorkbenchRoutes.string(gift, "giftName")), number(gift, "count"), Double::sum);
                }
            }
        }
        JsonArray summaries = new JsonArray();
        for (Map.Entry<String, Map<String, Double>> account : totals.entrySet()) {
            JsonObject counts = new JsonObject();
            JsonObject texts = new JsonObject();
            for (Map.Entry<String, Double> gift : account.getValue().entrySet()) {
                counts.addProperty(gift.getKey(), gift.getValue());
                texts.addProperty(gift.getKey(), plain(gift.getValue()));
            }
            JsonObject s = new JsonObject();
            s.addProperty("txAccount", account.getKey());
            s.add("giftCounts", counts);
            s.add("giftCountTexts", texts);
            summaries.add(s);
        }
        JsonObject o = new JsonObject();
        o.add("summaries", summaries);
        return o;
    }

    /** One sender's gifts in the window, by gift name, one record a round's gift, with the totals. */
    JsonObject giftDetail(String account, Window w) {
        JsonObject records = new JsonObject();
        Map<String, Double> totals = new LinkedHashMap<>();
        for (Round r : inOrder(w)) {
            JsonElement gifts = r.gifts.get(account);
            if (gifts == null || !gifts.isJsonArray()) {
                continue;
            }
            for (JsonElement e : gifts.getAsJsonArray()) {
                JsonObject gift = e.getAsJsonObject();
                String name = String.valueOf(WorkbenchRoutes.string(gift, "giftName"));
                double count = number(gift, "count");
                JsonObject entry = new JsonObject();
                entry.addProperty("name", WorkbenchRoutes.format("yyyy-MM-dd HH", r.start) + "\u70b9\u6863");
                entry.addProperty("value", count);
                entry.addProperty("displayValue", plain(count));
                entry.addProperty("title", WorkbenchRoutes.format("yyyy-MM-dd HH:mm:ss", r.start));
                entry.addProperty("description", name + "\u00d7" + plain(count));
                if (!records.has(name)) {
                    records.add(name, new JsonArray());
                }
                records.getAsJsonArray(name).add(entry);
                totals.merge(name, count, Double::sum);
            }
        }
        JsonObject totalTexts = new JsonObject();
        for (Map.Entry<String, Double> t : totals.entrySet()) {
            JsonObject text = new JsonObject();
            text.addProperty("totalText", plain(t.getValue()));
            totalTexts.add(t.getKey(), text);
        }
        JsonObject o = new JsonObject();
        o.addProperty("txAccount", account);
        o.add("giftRecords", records);
        o.add("giftTotals", totalTexts);
        return o;
    }

    /**
     * Each member's mic-slot claims and hosted rounds in the window (the targets, else everyone
     * with either), most first. The app reads the sum as detail, the claims as count and the
     * hosted rounds as total.
     */
    JsonObject micStats(ImAdmin.Group g, List<String> targets, Window w) {
        Map<String, int[]> counts = new LinkedHashMap<>();
        for (String account : targets) {
            counts.put(account, new int[2]);
        }
        for (Round r : inOrder(w)) {
            for (JsonElement e : r.claims) {
                String account = WorkbenchRoutes.string(e.getAsJsonObject(), "targetTxAccount");
                if (account != null && (targets.isEmpty() || targets.contains(account))) {
                    counts.computeIfAbsent(account, k -> new int[2])[0]++;
                }
            }
            for (JsonElement e : r.hosts) {
                String account = e.getAsString();
                if (targets.isEmpty() || targets.contains(account)) {
                    counts.computeIfAbsent(account, k -> new int[2])[1]++;
                }
            }
        }
        List<Map.Entry<String, int[]>> rows = new ArrayList<>(counts.entrySet());
        rows.sort((a, b) -> (b.getValue()[0] + b.getValue()[1]) - (a.getValue()[0] + a.getValue()[1]));
        JsonArray items = new JsonArray();
        for (Map.Entry<String, int[]> row : rows) {
            JsonObject item = new JsonObject();
            item.addProperty("txAccount", row.getKey());
            item.addProperty("name", row.getKey().startsWith(MOCK) ? row.getKey() : g.nameOf(row.getKey()));
            item.addProperty("detail", row.getValue()[0] + row.getValue()[1]);
            item.addProperty("count", row.getValue()[0]);
            item.addProperty("total", row.getValue()[1]);
            items.add(item);
        }
        JsonObject o = new JsonObject();
        o.add("items", items);
        return o;
    }

    /** For each account, the days of the window (up to today) on which it neither claimed a slot nor hosted; most idle first. */
    JsonObject idleList(ImAdmin.Group g, List<String> accounts, Window w, long now) {
        Map<String, Set<String>> activeDays = new HashMap<>();
        for (Round r : inOrder(w)) {
            String day = WorkbenchRoutes.format("yyyy-MM-dd", r.start);
            for (JsonElement e : r.hosts) {
                activeDays.computeIfAbsent(e.getAsString(), k -> new HashSet<>()).add(day);
            }
            for (JsonElement e : r.claims) {
                activeDays.computeIfAbsent(WorkbenchRoutes.string(e.getAsJsonObject(), "targetTxAccount"), k -> new HashSet<>()).add(day);
            }
        }
        List<String> days = new ArrayList<>();
        Calendar c = Calendar.getInstance(ZONE);
        c.setTimeInMillis(w.from);
        long last = Math.min(w.to - 1, now);
        while (c.getTimeInMillis() <= last) {
            days.add(WorkbenchRoutes.format("yyyy-MM-dd", c.getTimeInMillis()));
            c.add(Calendar.DAY_OF_MONTH, 1);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        List<JsonObject> items = new ArrayList<>();
        for (String account : accounts) {
            Set<String> active = activeDays.getOrDefault(account, new HashSet<>());
            int idle = 0;
            for (String day : days) {
                if (!active.contains(day)) {
                    idle++;
                }
            }
            if (idle > 0) {
                JsonObject item = new JsonObject();
                item.addProperty("txAccount", account);
                item.addProperty("name", account.startsWith(MOCK) ? account : g.nameOf(account));
                item.addProperty("count", idle);
                items.add(item);
            }
        }
        items.sort((a, b) -> b.get("count").getAsInt() - a.get("count").getAsInt());
        JsonArray list = new JsonArray();
        items.forEach(list::add);
        JsonObject o = new JsonObject();
        o.add("items", list);
        return o;
    }

    /** One member's claims, hosted rounds and the hand changes to them in the window, with the counts. */
    JsonObject micRecordDetail(ImAdmin.Group g, String account, Window w) {
        JsonArray micRecords = new JsonArray();
        JsonArray hostRecords = new JsonArray();
        Set<String> days = new HashSet<>();
        for (Round r : inOrder(w)) {
            String start = WorkbenchRoutes.format("yyyy-MM-dd HH:mm:ss", r.start);
            for (JsonObject claim : r.claimsOf(account)) {
                JsonObject o = new JsonObject();
                o.addProperty("displayClaim", claimText(claim));
                o.addProperty("roundStartTime", start);
                micRecords.add(o);
                days.add(start.substring(0, 10));
            }
            if (r.hosted(account)) {
                List<String> order = new ArrayList<>();
                for (JsonElement e : r.claims) {
                    order.add(name(g, WorkbenchRoutes.string(e.getAsJsonObject(), "targetTxAccount")));
                }
                JsonObject o = new JsonObject();
                o.addProperty("slotStartTime", start);
                o.addProperty("micOrder", order.isEmpty() ? "\u65e0\u9ea6\u5e8f" : String.join("\u3001", order));
                hostRecords.add(o);
                days.add(start.substring(0, 10));
            }
        }
        JsonArray manualMics = new JsonArray();
        JsonArray manualHosts = new JsonArray();
        for (ManualChange c : manualChanges) {
            if (c.account.equals(account) && c.time >= w.from && c.time < w.to) {
                JsonObject o = new JsonObject();
                o.addProperty("operationTime", WorkbenchRoutes.format("yyyy-MM-dd HH:mm", c.time));
                o.addProperty("operatorNickname", c.operator);
                o.addProperty("count", c.count);
                (c.host ? manualHosts : manualMics).add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("txAccount", account);
        o.addProperty("micClaimCount", micRecords.size());
        o.addProperty("hostCount", hostRecords.size());
        o.addProperty("totalCount", micRecords.size() + hostRecords.size());
        o.addProperty("attendanceDays", days.size());
        o.add("micRecords", micRecords);
        o.add("hostRecords", hostRecords);
        o.add("manualMicOrders", manualMics);
        o.add("manualHosts", manualHosts);
        return o;
    }

    // ---- top-task cards

    private boolean alive(Card c, long now) {
        return c.count > 0 && (c.expireTime == null || c.expireTime > now);
    }

    private static JsonObject cardJson(Card c) {
        JsonObject o = new JsonObject();
        o.addProperty("cardId", c.id);
        o.addProperty("cardName", c.name);
        o.addProperty("count", c.count);
        o.addProperty("expireTime", c.expireTime);
        return o;
    }

    /** Each member holding cards, with them. */
    JsonObject cardTable() {
        long now = System.currentTimeMillis();
        Map<String, JsonArray> byMember = new LinkedHashMap<>();
        for (Card c : cards) {
            if (alive(c, now)) {
                byMember.computeIfAbsent(c.account, k -> new JsonArray()).add(cardJson(c));
            }
        }
        JsonArray members = new JsonArray();
        for (Map.Entry<String, JsonArray> m : byMember.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("txAccount", m.getKey());
            o.add("cards", m.getValue());
            members.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("members", members);
        return o;
    }

    /** A member's cards in force. */
    JsonObject memberCards(String account) {
        long now = System.currentTimeMillis();
        JsonArray list = new JsonArray();
        for (Card c : cards) {
            if (c.account.equals(account) && alive(c, now)) {
                list.add(cardJson(c));
            }
        }
        JsonObject o = new JsonObject();
        o.add("cards", list);
        return o;
    }

    /** The card names the group has given out or limits in its round rules, first seen first. */
    JsonObject cardNames() {
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject log : cardLogs) {
            names.add(log.get("toptaskName").getAsString());
        }
        JsonObject other = settings.get("round-other-settings");
        if (other != null && other.has("constraints") && other.get("constraints").isJsonArray()) {
            for (JsonElement e : other.getAsJsonArray("constraints")) {
                String name = WorkbenchRoutes.string(e.getAsJsonObject(), "cardName");
                if (name != null && !name.isEmpty()) {
                    names.add(name);
                }
            }
        }
        JsonArray list = new JsonArray();
        names.forEach(list::add);
        JsonObject o = new JsonObject();
        o.add("names", list);
        return o;
    }

    /** The card changes of a member (of everyone when account is null), newest first. */
    JsonObject cardLogs(String account) {
        JsonArray logs = new JsonArray();
        for (int i = cardLogs.size() - 1; i >= 0; i--) {
            JsonObject log = cardLogs.get(i);
            if (account == null || account.equals(log.get("txAccount").getAsString())) {
                logs.add(log.deepCopy());
            }
        }
        JsonObject o = new JsonObject();
        o.add("logs", logs);
        return o;
    }

    /** Gives a member count cards of a name and expiry, added to those of the same name and expiry held. */
    void addCards(ImAdmin.Group g, String account, String name, int count, Long expireTime, String operator, String reason, long now) {
        Card card = null;
        for (Card c : cards) {
            if (c.account.equals(account) && c.name.equals(name) && java.util.Objects.equals(c.expireTime, expireTime) && alive(c, now)) {
                card = c;
            }
        }
        if (card == null) {
            card = new Card();
            card.id = nextId++;
            card.account = account;
            card.name = name;
            card.expireTime = expireTime;
            cards.add(card);
        }
        card.count += count;
        log(g, card, count, operator, reason, now);
    }

    /** Sets how many of a card a member holds (none removes it); false when the member holds no such card. */
    boolean setCardCount(ImAdmin.Group g, String account, long cardId, int count, String operator, long now) {
        for (Card c : cards) {
            if (c.id == cardId && c.account.equals(account)) {
                int delta = count - c.count;
                c.count = count;
                if (count == 0) {
                    cards.remove(c);
                }
                if (delta != 0) {
                    log(g, c, delta, operator, "\u7ba1\u7406\u5458\u4fee\u6539", now);
                }
                return true;
            }
        }
        return false;
    }

    /** Takes all cards from these members (from everyone when accounts is null). */
    void clearCards(ImAdmin.Group g, List<String> accounts, String operator, long now) {
        for (Card c : new ArrayList<>(cards)) {
            if (accounts == null || accounts.contains(c.account)) {
                cards.remove(c);
                if (alive(c, now)) {
                    log(g, c, -c.count, operator, "\u6e05\u7a7a\u7f6e\u9876\u5361", now);
                }
            }
        }
    }

    private void log(ImAdmin.Group g, Card c, int delta, String operator, String reason, long now) {
        JsonObject o = new JsonObject();
        o.addProperty("id", nextId++);
        o.addProperty("cardId", c.id);
        o.addProperty("createdAt", now);
        o.addProperty("deltaQuantity", delta);
        o.addProperty("txAccount", c.account);
        o.addProperty("displayName", name(g, c.account));
        o.addProperty("fromTxAccount", operator);
        o.addProperty("fromDisplayName", g.nameOf(operator));
        o.addProperty("toptaskName", c.name);
        o.addProperty("reason", reason);
        cardLogs.add(o);
    }

    // ---- helpers

    /** The name to show for an account: a mock account's own name, else the group's name for it. */
    private static String name(ImAdmin.Group g, String account) {
        if (account == null) {
            return "";
        }
        return account.startsWith(MOCK) ? account.substring(MOCK.length()) : g.nameOf(account);
    }

    private static String claimText(JsonObject claim) {
        String shown = WorkbenchRoutes.string(claim, "displayClaim");
        return shown != null && !shown.isEmpty() ? shown : WorkbenchRoutes.string(claim, "claim");
    }

    private static boolean flag(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static double number(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private static String plain(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }
}
