/*
 * Requests remote configuration for a set of service names. It builds a JSON body about the app
 * and device and sends it synchronously through the Reporter as a "device/setting/config" report.
 * The reply's data.appConf array is parsed into CacheEntry objects keyed by service name.
 * fetchNetworkConfig uses the reporter, and the logger on failure paths, so setReporter and
 * setLogger have to run first.
 */
package com.aliyun.emas.apm.remote.log;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.aliyun.emas.apm.logger.Logger;
import com.aliyun.emas.apm.report.ReportData;
import com.aliyun.emas.apm.report.Reporter;
import com.aliyun.emas.apm.report.Sdk;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkConfigLoader extends BaseCredentials {

    /**
     * Stays empty until setSdkVersion receives a non-empty value.
     */
    private String sdkVersion = "";
    private Logger logger;
    private Reporter reporter;

    public NetworkConfigLoader(String appKey, String appId) {
	super(appKey, appId);
    }

    public void setLogger(Logger logger) {
	this.logger = logger;
    }

    /**
     * Returns null for a null context, a body that could not be built, an unsuccessful or empty
     * reply, or a reply that fails to parse. Otherwise it returns a map, which is empty when no
     * item qualifies.
     */
    public Map fetchNetworkConfig(Context context, Set services) {
	Map serviceConf = null;
	if (null == context) {
	    return serviceConf;
	}
	JSONObject body = this.buildRequestBody(context, services);
	if (body == null) {
	    return serviceConf;
	}
	ReportData data = new ReportData("device/setting/config",
		System.currentTimeMillis(), null, body, new Sdk("2.3.0", "tlog"),
		null, 1.0F, null, null, null, "device/setting/config", true);
	data = this.reporter.reportSync(data);
	if (data.getSuccess()
		&& !TextUtils.isEmpty(data.getResponse())) {
	    try {
		serviceConf = this.parseConfigResponse(data.getResponse());
	    } catch (JSONException e) {
		logger.w("parse network setting failed.", e);
		serviceConf = null;
	    }
	} else {
	    logger.d("load network setting failed.");
	    serviceConf = null;
	}
	return serviceConf;
    }

    /**
     * osVersion carries the numeric SDK_INT, and the services go as one comma-separated string;
     * any exception while filling the body returns null.
     */
    private JSONObject buildRequestBody(Context context, Set services) {
	JSONObject body = null;
	String appV = this.getAppVersion(context);
	String servicesStr = this.joinServices(services);
	try {
	    body = new JSONObject();
	    body.put("appVersion", appV);
	    body.put("osType", "ANDROID");
	    body.put("osVersion", Build.VERSION.SDK_INT);
	    body.put("sdkId", this.secret);
	    body.put("sdkVersion", this.sdkVersion);
	    body.put("service", servicesStr);
	} catch (Exception e) {
	    logger.w("getBody failed.", e);
	    body = null;
	}
	return body;
    }

    /**
     * Throws JSONException when "data" or "data.appConf" is missing. Items with an empty service
     * name or an absent or empty conf are skipped, and a later item for the same service
     * overwrites an earlier one. ttl is read in seconds and stored in milliseconds, so ttl 300
     * gives timeout 300000. A missing ttl gives 0, which collectStaleServices treats as never
     * expiring.
     */
    private Map parseConfigResponse(String response) throws JSONException {
	long currentTime = System.currentTimeMillis();
	Map<String, CacheEntry> map = new HashMap();
	JSONObject obj = new JSONObject(response);
	JSONObject data = obj.getJSONObject("data");
	JSONArray confs = data.getJSONArray("appConf");
	for (int i = 0; i != confs.length(); ++i) {
	    JSONObject item = confs.getJSONObject(i);
	    String service = item.optString("service");
	    JSONObject conf = item.optJSONObject("conf");
	    if (!TextUtils.isEmpty(service) && conf != null && conf.length() > 0) {

		CacheEntry entry = new CacheEntry(service, 2);
		entry.timeout = item.optLong("ttl") * 1000L;
		entry.value = conf;
		entry.updateTime = currentTime;

		map.put(service, entry);
	    }
	}
	return map;

    }

    /**
     * Falls back to an empty string when the package lookup throws.
     */
    private String getAppVersion(Context context) {
	try {
	    return context.getPackageManager()
		    .getPackageInfo(context.getPackageName(), 0).versionName;
	} catch (Exception e) {
	    logger.w("getAppVersion failed.", e);
	    return "";
	}
    }

    /**
     * {"a","b"} becomes "a,b", in the set's iteration order, with no trailing comma.
     */
    private String joinServices(Set services) {
	StringBuilder sb = new StringBuilder();

	int index = 0;
	for (Iterator iterator = services.iterator(); iterator.hasNext();) {
	    String serviceName = (String) iterator.next();
	    sb.append(serviceName);
	    ++index;
	    if (index != services.size()) {
		sb.append(',');
	    }
	}

	return sb.toString();
    }

    public void setSdkVersion(String sdkVersion) {
	if (!TextUtils.isEmpty(sdkVersion)) {
	    this.sdkVersion = sdkVersion;
	}
    }

    public void setReporter(Reporter reporter) {
	this.reporter = reporter;
    }
}
