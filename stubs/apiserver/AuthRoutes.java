/*
 * Keeps every account, session and code in hash maps for the life of the process, and handle is
 * synchronized so that one request at a time touches them; routes match on the method plus the
 * path, and NOT_MINE is returned otherwise. A user is found by country code plus phone (the
 * country code defaults to +86) or by an id made of u and a counter that starts at
 * first_user_number. Each login or refresh adds a session indexed under both its access token and
 * its refresh token, and a refresh ends the old session first. A pending deletion takes effect
 * only at the next login after the cooling-off period, which forgets the user and makes a new one.
 * The IM signature is the URL-safe Base64 of the user id, the app id and the refresh expiry in
 * seconds, then a dot, then the server's HMAC of that same text.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the app's API server replacement (see README.md here): the accounts. A login code is
 * texted (written to the server's log) for a phone and logs in once within its lifetime; the first
 * login makes the user. A login or refresh hands out an access token and a refresh token with
 * their lifetimes, the IM user's signature and the IM app id. Also the account's phone, its
 * deletion (a code texted to its phone, one pending request with a cooling-off period, revoked on
 * request) and each user's consent to the policies of the settings.
 */
final class AuthRoutes implements Routes {
    private static final long DAY = 86_400_000L;

    private static final class User {
        final String id;
        final String countryCode;
        final String phone;
        final String msgSignSecret;
        /** Policy type to the version agreed to. */
        final Map<String, String> consents = new HashMap<>();
        Long deletionRequestId;
        long deletionAt;

        User(String id, String countryCode, String phone, String msgSignSecret) {
            this.id = id;
            this.countryCode = countryCode;
            this.phone = phone;
            this.msgSignSecret = msgSignSecret;
        }
    }

    private static final class Session {
        final User user;
        final String access;
        final String refresh;
        final long accessUntil;
        final long refreshUntil;

        Session(User user, String access, String refresh, long accessUntil, long refreshUntil) {
            this.user = user;
            this.access = access;
            this.refresh = refresh;
            this.accessUntil = accessUntil;
            this.refreshUntil = refreshUntil;
        }
    }

    private static final class Code {
        final String code;
        final long until;

        Code(String code, long until) {
            this.code = code;
            this.until = until;
        }
    }

    private final ApiServer server;
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, User> usersById = new HashMap<>();
    private final Map<String, Session> byAccess = new HashMap<>();
    private final Map<String, Session> byRefresh = new HashMap<>();
    /** Login codes by country code + phone, deletion codes by user id. */
    private final Map<String, Code> loginCodes = new HashMap<>();
    private final Map<String, Code> deletionCodes = new HashMap<>();
    private long nextUser;
    private long nextRequest = 1;

    AuthRoutes(ApiServer server) {
        this.server = server;
        this.nextUser = server.settings.number("first_user_number", 100001);
    }

    /** The user of a valid access token, else null. */
    synchronized String userOf(String token) {
        Session session = token == null ? null : byAccess.get(token);
        return session != null && System.currentTimeMillis() < session.accessUntil ? session.user.id : null;
    }

    @Override
    public synchronized Object handle(Call call) throws ApiError {
        JsonObject body = call.json();
        switch (call.method + " " + call.path) {
            case "POST /api/v1/auth/send-sms-code":
                return sendLoginCode(body);
            case "POST /api/v1/auth/sms-login":
                return login(body);
            case "POST /api/v1/auth/refresh-token":
                return refresh(body);
            case "POST /api/v1/auth/logout":
                end(byAccess.get(String.valueOf(call.token)));
                return null;
            case "GET /api/v1/auth/phone":
                return phone(usersById.get(call.userId));
            case "POST /api/v1/auth/send-deletion-code":
                return sendDeletionCode(usersById.get(call.userId));
            case "POST /api/v1/auth/request-deletion":
                return requestDeletion(usersById.get(call.userId), body, call.token);
            case "GET /api/v1/auth/deletion-status":
                return deletionStatus(usersById.get(call.userId));
            case "POST /api/v1/auth/cancel-deletion":
                return cancelDeletion(usersById.get(call.userId), ApiServer.text(body, "requestId"));
            case "GET /api/v1/policy/check":
                return checkPolicy(usersById.get(call.userId), call.param("policyType"), call.param("version"));
            case "POST /api/v1/policy/consent":
                return consent(usersById.get(call.userId), ApiServer.text(body, "policyType"), ApiServer.text(body, "version"));
            default:
                return NOT_MINE;
        }
    }

    private Code newCode(String to, String what) {
        String code = String.format("%06d", server.random.nextInt(1_000_000));
        long minutes = server.settings.number("sms_code_minutes", 5);
        server.log("SMS to " + to + ": your " + what + " code is " + code + " (valid " + minutes + " min)");
        return new Code(code, System.currentTimeMillis() + minutes * 60_000L);
    }

    private static boolean matches(Code sent, String code) {
        return sent != null && System.currentTimeMillis() < sent.until && sent.code.equals(code);
    }

    private static String countryCode(JsonObject body) {
        String countryCode = ApiServer.text(body, "countryCode");
        return countryCode == null ? "+86" : countryCode;
    }

    private Object sendLoginCode(JsonObject body) throws ApiError {
        String phone = ApiServer.text(body, "phone");
        if (phone == null || !phone.matches("\\d{6,15}")) {
            throw new ApiError(400, "invalid phone number");
        }
        String countryCode = countryCode(body);
        loginCodes.put(countryCode + phone, newCode(countryCode + " " + phone, "login"));
        return null;
    }

    private Object login(JsonObject body) throws ApiError {
        String phone = ApiServer.text(body, "phone");
        String key = countryCode(body) + phone;
        if (phone == null || !matches(loginCodes.get(key), ApiServer.text(body, "code"))) {
            throw new ApiError(400, "wrong or expired code");
        }
        loginCodes.remove(key);
        User user = usersByPhone.get(key);
        if (user != null && user.deletionRequestId != null && System.currentTimeMillis() >= user.deletionAt) {
            // The cooling-off period is over: the account is gone, and this number makes a new one.
            forget(user);
            user = null;
        }
        boolean created = user == null;
        if (created) {
            user = new User("u" + nextUser++, countryCode(body), phone, server.token());
            usersByPhone.put(key, user);
            usersById.put(user.id, user);
            server.log("new user " + user.id + " for " + user.countryCode + " " + phone);
        }
        JsonObject tokens = issue(user);
        tokens.addProperty("newUser", created);
        return tokens;
    }

    private Object refresh(JsonObject body) throws ApiError {
        Session session = byRefresh.get(String.valueOf(ApiServer.text(body, "refreshToken")));
        if (session == null || System.currentTimeMillis() >= session.refreshUntil) {
            throw new ApiError(401, "refresh token invalid or expired");
        }
        end(session);
        JsonObject tokens = issue(session.user);
        tokens.addProperty("newUser", false);
        return tokens;
    }

    /** A new session of the user, answered as the app's TokenInfo. */
    private JsonObject issue(User user) {
        long now = System.currentTimeMillis();
        long accessSeconds = server.settings.number("access_token_seconds", 7200);
        long refreshSeconds = server.settings.number("refresh_token_seconds", 30 * 86400L);
        Session session = new Session(user, server.token(), server.token(), now + accessSeconds * 1000,
                now + refreshSeconds * 1000);
        byAccess.put(session.access, session);
        byRefresh.put(session.refresh, session);
        long sdkAppId = server.settings.number("sdk_app_id", 0);
        String sigBody = user.id + ":" + sdkAppId + ":" + (now / 1000 + refreshSeconds);
        JsonObject tokens = new JsonObject();
        tokens.addProperty("accessToken", session.access);
        tokens.addProperty("refreshToken", session.refresh);
        tokens.addProperty("expiresIn", accessSeconds);
        tokens.addProperty("refreshExpiresIn", refreshSeconds);
        tokens.addProperty("userId", user.id);
        tokens.addProperty("userSig", Base64.getUrlEncoder().withoutPadding()
                .encodeToString(sigBody.getBytes(StandardCharsets.UTF_8)) + "." + server.sign(sigBody));
        tokens.addProperty("msgSignSecret", user.msgSignSecret);
        tokens.addProperty("sdkAppId", sdkAppId);
        return tokens;
    }

    private void end(Session session) {
        if (session != null) {
            byAccess.remove(session.access);
            byRefresh.remove(session.refresh);
        }
    }

    private void forget(User user) {
        byAccess.values().removeIf(s -> s.user == user);
        byRefresh.values().removeIf(s -> s.user == user);
        usersByPhone.remove(user.countryCode + user.phone);
        usersById.remove(user.id);
        server.log("user " + user.id + " deleted");
    }

    private static String masked(String phone) {
        return phone.length() < 7 ? phone : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    private Object phone(User user) {
        JsonObject phone = new JsonObject();
        phone.addProperty("countryCode", user.countryCode);
        phone.addProperty("displayPhone", user.countryCode + " " + masked(user.phone));
        phone.addProperty("maskedPhone", masked(user.phone));
        return phone;
    }

    private Object sendDeletionCode(User user) {
        deletionCodes.put(user.id, newCode(user.countryCode + " " + user.phone, "account deletion"));
        return null;
    }

    private String time(long millis) {
        ZoneId zone = ZoneId.of(server.settings.get("time_zone", "Asia/Shanghai"));
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), zone).truncatedTo(ChronoUnit.SECONDS)
                .format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
    }

    /** Files the request and signs the account out everywhere but on the device that asked. */
    private Object requestDeletion(User user, JsonObject body, String token) throws ApiError {
        if (user.deletionRequestId != null) {
            throw new ApiError(409, "a deletion request is already pending");
        }
        if (!matches(deletionCodes.get(user.id), ApiServer.text(body, "code"))) {
            throw new ApiError(400, "wrong or expired code");
        }
        deletionCodes.remove(user.id);
        long days = server.settings.number("deletion_cooling_off_days", 15);
        user.deletionRequestId = nextRequest++;
        user.deletionAt = System.currentTimeMillis() + days * DAY;
        byAccess.values().removeIf(s -> s.user == user && !s.access.equals(token));
        byRefresh.values().removeIf(s -> s.user == user && !s.access.equals(token));
        server.log("user " + user.id + " asked for deletion (" + ApiServer.text(body, "reason") + ")");
        JsonObject result = new JsonObject();
        result.addProperty("scheduledDeleteTime", time(user.deletionAt));
        result.addProperty("coolingOffDays", days);
        return result;
    }

    private Object deletionStatus(User user) {
        JsonObject status = new JsonObject();
        status.addProperty("pending", user.deletionRequestId != null);
        if (user.deletionRequestId != null) {
            status.addProperty("requestId", user.deletionRequestId);
            status.addProperty("scheduledDeleteTime", time(user.deletionAt));
            status.addProperty("remainingDays", (user.deletionAt - System.currentTimeMillis() + DAY - 1) / DAY);
        }
        return status;
    }

    private Object cancelDeletion(User user, String requestId) throws ApiError {
        if (user.deletionRequestId == null || !user.deletionRequestId.toString().equals(requestId)) {
            throw new ApiError(404, "no such pending deletion request");
        }
        user.deletionRequestId = null;
        return null;
    }

    /** Whether the user must agree to the policy's current version (the one given, else the one agreed to here). */
    private Object checkPolicy(User user, String type, String version) throws ApiError {
        String current = server.settings.get("policy." + type + ".version", null);
        if (current == null) {
            throw new ApiError(404, "unknown policy " + type);
        }
        String agreed = version != null ? version : user.consents.get(type);
        JsonObject status = new JsonObject();
        status.addProperty("version", current);
        status.addProperty("updated", !current.equals(agreed));
        JsonArray changes = new JsonArray();
        server.settings.list("policy." + type + ".changes").forEach(changes::add);
        status.add("changeLog", changes);
        status.addProperty("available", true);
        return status;
    }

    private Object consent(User user, String type, String version) throws ApiError {
        if (server.settings.get("policy." + type + ".version", null) == null) {
            throw new ApiError(404, "unknown policy " + type);
        }
        if (version == null) {
            throw new ApiError(400, "version missing");
        }
        user.consents.put(type, version);
        return null;
    }
}
