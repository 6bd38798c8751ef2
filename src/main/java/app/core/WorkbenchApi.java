package app.core;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Every call appends a path to the base URL in env.tertiary and sends it asynchronously on the
 * client in env.secondary. The number given to the callback differs per endpoint, so keep it
 * paired with its URL.
 */
public final class WorkbenchApi extends BaseApi {
   public WorkbenchApi(Context context) {
      super(context);
   }

   public final void getGroupAdminPermission(String groupId, ApiCallback3 callback) {
      StringBuilder url = new StringBuilder();
      url.append((String) this.env.tertiary);
      url.append("/api/v1/workbench/group/admin-permission?groupId=");
      // Encoded so reserved characters in the id cannot split or extend the query string.
      url.append(this.encodeParam(groupId));
      ApiRequest request = HttpUtils.newGetRequest(url.toString());
      ApiHttpClient client = (ApiHttpClient) this.env.secondary;
      HttpUtils.newCall(client, client, request, false).enqueue(new WorkbenchCallback(this, callback, 10));
   }

   public final void clearTopTaskCards(TxGroup group, ApiCallback3 callback) {
      StringBuilder url = new StringBuilder();
      // The POST body is the whole group serialized to JSON by gson.
      ApiRequest request = HttpUtils.newPostRequest(
            HttpUtils.concat(url, (String) this.env.tertiary, "/api/v1/workbench/group/toptask-cards/clear"),
            CommonUtils.toRequestBody(this.gson.toJson(group), JSON_MEDIA_TYPE));
      ApiHttpClient client = (ApiHttpClient) this.env.secondary;
      HttpUtils.newCall(client, client, request, false).enqueue(new WorkbenchCallback(this, callback, 19));
   }

   public final void getClockInDetail(String groupId, Integer roundNum, ApiCallback3 callback) {
      StringBuilder url = new StringBuilder();
      url.append((String) this.env.tertiary);
      url.append("/api/v1/workbench/group/clock-in-detail?groupId=");
      url.append(this.encodeParam(groupId));
      url.append("&roundNum=");
      // roundNum is appended unencoded; a null Integer becomes the literal text "null" in the
      // query.
      url.append(roundNum);
      ApiRequest request = HttpUtils.newGetRequest(url.toString());
      ApiHttpClient client = (ApiHttpClient) this.env.secondary;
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
      // The hour filters are added only when non-null, so an omitted filter is left out of the
      // query rather than sent as "null".
      StringBuilder url = new StringBuilder(base.toString());
      if (filteredStartHour != null) {
         url.append("&filteredStartHour=");
         url.append(filteredStartHour);
      }

      if (filteredEndHour != null) {
         url.append("&filteredEndHour=");
         url.append(filteredEndHour);
      }

      ApiRequest request = HttpUtils.newGetRequest(url.toString());
      ApiHttpClient client = (ApiHttpClient) this.env.secondary;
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
      ApiRequest request = HttpUtils.newGetRequest(url.toString());
      ApiHttpClient client = (ApiHttpClient) this.env.secondary;
      HttpUtils.newCall(client, client, request, false).enqueue(new WorkbenchCallback(this, callback, 21));
   }

   public final void getRoundConfig(String groupId, ApiCallback3 callback) {
      StringBuilder url = new StringBuilder();
      url.append((String) this.env.tertiary);
      url.append("/api/v1/workbench/group/round-config?groupId=");
      url.append(this.encodeParam(groupId));
      ApiRequest request = HttpUtils.newGetRequest(url.toString());
      ApiHttpClient client = (ApiHttpClient) this.env.secondary;
      // Unlike the other endpoints, this response goes to ApiCallback rather than
      // WorkbenchCallback.
      HttpUtils.newCall(client, client, request, false).enqueue(new ApiCallback(this, callback, 4));
   }

   public final void getTopTaskCardNames(String groupId, CardNamesCallback callback) {
      StringBuilder url = new StringBuilder();
      url.append((String) this.env.tertiary);
      url.append("/api/v1/workbench/group/toptask-card-names?groupId=");
      url.append(this.encodeParam(groupId));
      ApiRequest request = HttpUtils.newGetRequest(url.toString());
      ApiHttpClient client = (ApiHttpClient) this.env.secondary;
      HttpUtils.newCall(client, client, request, false).enqueue(new WorkbenchCallback(this, callback, 17));
   }

   public final void updateRobotProfile(RobotProfile2 profile, UpdateCallback callback) {
      StringBuilder url = new StringBuilder();
      ApiRequest request = HttpUtils.newPostRequest(
            HttpUtils.concat(url, (String) this.env.tertiary, "/api/v1/workbench/group/robot-profile/update"),
            CommonUtils.toRequestBody(this.gson.toJson(profile), JSON_MEDIA_TYPE));
      ApiHttpClient client = (ApiHttpClient) this.env.secondary;
      HttpUtils.newCall(client, client, request, false).enqueue(new WorkbenchCallback(this, callback, 28));
   }

   /**
    * Form-encodes in UTF-8, so a space becomes "+". A null value throws NullPointerException,
    * which is not caught. On an encoding failure the raw value is logged and returned unencoded.
    */
   public final String encodeParam(String value) {
      try {
         return URLEncoder.encode(value, "UTF-8");
      } catch (UnsupportedEncodingException e) {
         Logger2.e("WorkbenchApi", "URL encode failed: " + e.getMessage());
         return value;
      }
   }
}
