/*
 * Answers one request at a time (handle is synchronized) by switching on the method and path
 * joined by a space, and returns NOT_MINE for anything else so that the server tries the next
 * route group. Security events and reports live only in in-memory lists for the life of the
 * process. Each report id is the list size after adding, so the first is 1. The URL filter answer
 * skips the envelope by returning a Raw body.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.ImService;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the app's API server replacement (see README.md here): the app's configuration and
 * maintenance state from the settings, the official accounts of the settings (known to the IM
 * service from the start), security events and reports (kept, each report with an id), and the
 * network monitor's URL filter rules.
 */
final class AppRoutes implements Routes {
    private final ApiServer server;
    private final List<JsonObject> securityEvents = new ArrayList<>();
    private final List<JsonObject> reports = new ArrayList<>();

    AppRoutes(ApiServer server) {
        this.server = server;
        for (String key : server.settings.list("official_accounts")) {
            String account = server.settings.get("official_account." + key, null);
            ImService.importAccount(account, server.settings.get("official_account." + key + ".nickname", account), null);
        }
    }

    @Override
    public synchronized Object handle(Call call) throws ApiError {
        Settings settings = server.settings;
        switch (call.method + " " + call.path) {
            case "GET /api/v1/config/app": {
                JsonObject config = new JsonObject();
                config.addProperty("sdkAppId", settings.number("sdk_app_id", 0));
                return config;
            }
            case "GET /api/v1/config/maintenance": {
                JsonObject maintenance = new JsonObject();
                maintenance.addProperty("underMaintenance", settings.flag("under_maintenance"));
                return maintenance;
            }
            case "POST /api/v1/security/logs": {
                JsonObject event = call.json();
                if (ApiServer.text(event, "type") == null) {
                    throw new ApiError(400, "event type missing");
                }
                event.addProperty("reportedBy", call.userId);
                securityEvents.add(event);
                server.log("security event " + ApiServer.text(event, "type") + ": " + ApiServer.text(event, "message"));
                return null;
            }
            case "POST /api/v1/report/user":
                return report(call, "user", "reportedTxAccount");
            case "POST /api/v1/report/group":
                return report(call, "group", "groupId");
            case "POST /api/v1/report/message":
                return report(call, "message", "groupId");
            case "GET /api/v1/official-account": {
                String key = call.param("key");
                String account = key == null ? null : settings.get("official_account." + key, null);
                JsonObject result = new JsonObject();
                result.addProperty("accountId", account);
                result.addProperty("message", account == null ? "no official account for " + key : null);
                return result;
            }
            case "POST /api/v1/rule/urlfilter":
                return urlFilter(new String(call.raw, StandardCharsets.UTF_8));
            default:
                return NOT_MINE;
        }
    }

    /** Keeps the report; the app reads only the HTTP status, so a refusal is a 400. */
    private Object report(Call call, String kind, String target) throws ApiError {
        JsonObject report = call.json();
        if (ApiServer.text(report, target) == null || ApiServer.text(report, "reasons") == null) {
            throw new ApiError(400, 400, target + " and reasons are required");
        }
        report.addProperty("reportId", reports.size() + 1);
        report.addProperty("kind", kind);
        report.addProperty("reporter", call.userId);
        report.addProperty("time", System.currentTimeMillis());
        reports.add(report);
        server.log("report " + reports.size() + " on " + kind + " " + ApiServer.text(report, target) + ": "
                + ApiServer.text(report, "reasons"));
        JsonObject result = new JsonObject();
        result.addProperty("reportId", reports.size());
        return result;
    }

    /**
     * The monitor's own form (appId, timestamp, sign) and answer ({"success":...,"data":{...}}),
     * the rules coming from the settings.
     */
    private Object urlFilter(String form) {
        JsonObject answer = new JsonObject();
        if (!form.matches("appId=[^&]+&timestamp=\\d+&sign=[0-9a-fA-F]+")) {
            answer.addProperty("success", false);
            answer.addProperty("errorCode", "InvalidParameter");
            answer.addProperty("errorMsg", "appId, timestamp and sign are required");
        } else {
            JsonObject rules = new JsonObject();
            JsonArray whiteList = new JsonArray();
            server.settings.list("url_filter.white_list").forEach(whiteList::add);
            JsonArray traceIdList = new JsonArray();
            server.settings.list("url_filter.trace_id_list").forEach(traceIdList::add);
            rules.add("whiteList", whiteList);
            rules.add("traceIdList", traceIdList);
            answer.addProperty("success", true);
            answer.add("data", rules);
        }
        return new Raw(200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }
}
