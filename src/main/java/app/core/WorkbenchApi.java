/*
 * Builds the workbench group HTTP calls and hands results to callbacks. The older methods append
 * encoded query values to env.tertiary, send through the client in env.secondary and enqueue a
 * WorkbenchCallback or ApiCallback with a numeric tag. The newer ones (loadRound, loadRoundClaims,
 * updateClockInDetail) go through getParsed and postJson, which use env.baseUrl and env.httpClient
 * and send IO failures to dispatchError with code -1 and responses to handleResponse or
 * handleVoidResponse. Every query value passes through encodeParam, which must get non-null input.
 */
package app.core;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class WorkbenchApi extends BaseApi {
   /** The HTTP environment (base URL and client), under the names the screens read it by. */
   public final ServiceBundle services;
   public final ServiceBundle service;
   public final ServiceBundle serviceBundle;
   public final ServiceBundle endpoint;
   public final ServiceBundle environment;

   public WorkbenchApi(Context context) {
      super(context);
      // All five fields point at the one env object from BaseApi, set once here, so a change to
      // that object shows through each of them.
      this.services = this.env;
      this.service = this.env;
      this.serviceBundle = this.env;
      this.endpoint = this.env;
      this.environment = this.env;
   }

   /**
    * Example: groupId "a b" yields ".../admin-permission?groupId=a+b" on the env.tertiary base.
    */
   public final void getGroupAdminPermission(String groupId, ApiCallback3 callback) {
      StringBuilder url = new StringBuilder();
      url.append((String) this.env.tertiary);
      url.append("/api/v1/workbench/group/admin-permission?groupId=");
      url.append(this.encodeParam(groupId));
      HttpRequest request = HttpUtils.newGetRequest(url.toString());
      HttpClient client = (HttpClient) this.env.secondary;
      HttpUtils.newCall(client, client, request, false).enqueue(new WorkbenchCallback(this, callback, 10));
   }

   /**
    * The whole group is serialized by gson and posted as the JSON body.
    */
   public final void clearTopTaskCards(TxGroup group, ApiCallback3 callback) {
      StringBuilder url = new StringBuilder();
      HttpRequest request = HttpUtils.buildPostRequest(
            HttpUtils.concat(url, (String) this.env.tertiary, "/api/v1/workbench/group/toptask-cards/clear"),
            RequestBodies.create(this.gson.toJson(group), JSON_MEDIA_TYPE));
      HttpClient client = (HttpClient) this.env.secondary;
      HttpUtils.newCall(client, client, request, false).enqueue(new WorkbenchCallback(this, callback, 19));
   }

   public final void getClockInDetail(String groupId, Integer roundNum, ApiCallback3 callback) {
      StringBuilder url = new StringBuilder();
      url.append((String) this.env.tertiary);
      url.append("/api/v1/workbench/group/clock-in-detail?groupId=");
      url.append(this.encodeParam(groupId));
      url.append("&roundNum=");
      // roundNum is appended unencoded through append(Object), so a null round becomes the text
      // "null" in the query.
      url.append(roundNum);
      HttpRequest request = HttpUtils.newGetRequest(url.toString());
      HttpClient client = (HttpClient) this.env.secondary;
      HttpUtils.newCall(client, client, request, false).enqueue(new WorkbenchCallback(this, callback, 9));
   }

   public final void getGiftReportDetail(String groupId, String txAccount, String startTime, String endTime, Integer filteredStartHour, Integer filteredEndHour, ApiCallback3 callback) {
      StringBuilder base = new StringBuilder();
      base.append((String) this.env.tertiary);
      base.append("/api/v1/workbench/group/statistics/gift-report-detail?groupId=");
      base.append(this.encodeParam(groupId));
      base.append("&txAccount=");
      base.append(this.encodeParam(txAccount));
      base.append("&startTime=");
      base.append(this.encodeParam(startTime));
      base.append("&endTime=");
      base.append(this.encodeParam(endTime));
      // The hour filters are optional: startHour 8 with endHour null adds only
      // "&filteredStartHour=8".
      StringBuilder url = new StringBuilder(base.toString());
      if (filteredStartHour != null) {
         url.append("&filteredStartHour=");
         url.append(filteredStartHour);
      }

      if (filteredEndHour != null) {
         url.append("&filteredEndHour=");
         url.append(filteredEndHour);
      }

      HttpRequest request = HttpUtils.newGetRequest(url.toString());
      HttpClient client = (HttpClient) this.env.secondary;
      HttpUtils.newCall(client, client, request, false).enqueue(new WorkbenchCallback(this, callback, 14));
   }

   public final void getMemberBenefits(String groupId, String benefitName, ApiCallback3 callback) {
      String baseUrl = (String) this.env.tertiary;
      StringBuilder url = new StringBuilder();
      url.append(baseUrl);
      url.append("/api/v1/workbench/group/member-benefits?groupId=");
      url.append(this.encodeParam(groupId));
      url.append("&benefitName=");
      url.append(this.encodeParam(benefitName));
      HttpRequest request = HttpUtils.newGetRequest(url.toString());
      HttpClient client = (HttpClient) this.env.secondary;
      HttpUtils.newCall(client, client, request, false).enqueue(new WorkbenchCallback(this, callback, 21));
   }

   public final void getRoundConfig(String groupId, ApiCallback3 callback) {
      StringBuilder url = new StringBuilder();
      url.append((String) this.env.tertiary);
      url.append("/api/v1/workbench/group/round-config?groupId=");
      url.append(this.encodeParam(groupId));
      HttpRequest request = HttpUtils.newGetRequest(url.toString());
      HttpClient client = (HttpClient) this.env.secondary;
      // Unlike its neighbours, this call hands its result to ApiCallback instead of
      // WorkbenchCallback.
      HttpUtils.newCall(client, client, request, false).enqueue(new ApiCallback(this, callback, 4));
   }

   public final void getTopTaskCardNames(String groupId, ApiCallback3 callback) {
      StringBuilder url = new StringBuilder();
      url.append((String) this.env.tertiary);
      url.append("/api/v1/workbench/group/toptask-card-names?groupId=");
      url.append(this.encodeParam(groupId));
      HttpRequest request = HttpUtils.newGetRequest(url.toString());
      HttpClient client = (HttpClient) this.env.secondary;
      HttpUtils.newCall(client, client, request, false).enqueue(new WorkbenchCallback(this, callback, 17));
   }

   public final void updateRobotProfile(RobotProfile2 profile, UpdateCallback callback) {
      StringBuilder url = new StringBuilder();
      // Same pattern as clearTopTaskCards: the gson JSON of the profile is posted, and the result
      // goes to an UpdateCallback.
      HttpRequest request = HttpUtils.buildPostRequest(
            HttpUtils.concat(url, (String) this.env.tertiary, "/api/v1/workbench/group/robot-profile/update"),
            RequestBodies.create(this.gson.toJson(profile), JSON_MEDIA_TYPE));
      HttpClient client = (HttpClient) this.env.secondary;
      HttpUtils.newCall(client, client, request, false).enqueue(new WorkbenchCallback(this, callback, 28));
   }

   /**
    * Form-encodes in UTF-8, so "a&b c" becomes "a%26b+c" and cannot split the query. Java always
    * supports UTF-8, so the fallback to the raw value is not expected to run; a null value makes
    * URLEncoder throw NullPointerException, which is not caught here.
    */
   public final String encodeParam(String value) {
      try {
         return URLEncoder.encode(value, "UTF-8");
      } catch (UnsupportedEncodingException e) {
         Logger2.e("WorkbenchApi", "URL encode failed: " + e.getMessage());
         return value;
      }
   }

   /** The same encoding as encodeParam, under the names the screens call it by. */
   public final String encodeQuery(String value) {
      return this.encodeParam(value);
   }

   /** One round's clock-in detail (hosts, absences, gifts, hours), parsed for the edit screens. */
   public final void loadRound(String groupId, Integer roundNum, ApiCallback3 callback) {
      // Hits the same endpoint as getClockInDetail, but through env.baseUrl and with the body
      // handled as ClockInRound.
      this.getParsed("/api/v1/workbench/group/clock-in-detail?groupId=" + this.encodeParam(groupId) + "&roundNum=" + roundNum, ClockInRound.class, callback);
   }

   /** One round's mic-slot claims, from the same clock-in detail. */
   public final void loadRoundClaims(String groupId, Integer roundNum, ApiCallback3 callback) {
      // Fetches the same clock-in detail again, handled as ClaimListResult instead.
      this.getParsed("/api/v1/workbench/group/clock-in-detail?groupId=" + this.encodeParam(groupId) + "&roundNum=" + roundNum, ClaimListResult.class, callback);
   }

   /** Replaces one part (field) of a round's clock-in detail with value. */
   public final void updateClockInDetail(String groupId, Integer roundNum, String field, Object value, ApiCallback3 callback) {
      java.util.Map<String, Object> body = new java.util.HashMap<>();
      body.put("groupId", groupId);
      body.put("roundNum", roundNum);
      // The field key is chosen by the caller; a field named "groupId" or "roundNum" overwrites
      // the value put just above.
      body.put(field, value);
      this.postJson("/api/v1/workbench/group/clock-in-detail/update", body, callback);
   }

   /** Posts body as JSON to path under the base URL; the response carries no data. */
   public final void postJson(String path, Object body, ApiCallback3 callback) {
      // The URL is plain concatenation, so path must begin with "/".
      HttpRequest request = HttpUtils.postRequest((String) this.env.baseUrl + path, HttpBody.of(this.gson.toJson(body), JSON_MEDIA_TYPE));
      HttpClient client = (HttpClient) this.env.httpClient;
      HttpUtils.newCall(client, client, request, false).enqueue(new Callback2() {
         @Override
         public void onFailure(CopyableMarker call, java.io.IOException e) {
            // Network failures reach the caller with code -1 and a fixed failure prefix before the
            // exception message.
            WorkbenchApi.this.dispatchError(-1, callback, "网络请求失败: " + e.getMessage());
         }

         @Override
         public void onResponse(CopyableMarker call, HttpResponse response) {
            // Any HTTP response, success or not, is left to handleVoidResponse to judge.
            WorkbenchApi.this.handleVoidResponse(response, callback);
         }
      });
   }

   /**
    * type is handed on with the response to handleResponse, so callers choose the result class per
    * call.
    */
   public final void getParsed(String path, java.lang.reflect.Type type, ApiCallback3 callback) {
      HttpRequest request = HttpUtils.newGetRequest((String) this.env.baseUrl + path);
      HttpClient client = (HttpClient) this.env.httpClient;
      HttpUtils.newCall(client, client, request, false).enqueue(new Callback2() {
         @Override
         public void onFailure(CopyableMarker call, java.io.IOException e) {
            WorkbenchApi.this.dispatchError(-1, callback, "网络请求失败: " + e.getMessage());
         }

         @Override
         public void onResponse(CopyableMarker call, HttpResponse response) {
            WorkbenchApi.this.handleResponse(response, type, callback);
         }
      });
   }
}
