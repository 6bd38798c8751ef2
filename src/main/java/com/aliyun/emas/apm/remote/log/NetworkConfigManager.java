/*
 * Caches remote configuration per service name and refreshes it through NetworkConfigLoader. Both
 * fetch methods first collect the requested service if it is not cached, plus every cached service
 * whose ttl has run out. They load these in one request, either on a shared pool or on the
 * caller's thread, and merge the results into the cache. getConfig only reads the cache.
 * setContext, setReporter and setLogger should be called before any fetch.
 */
package com.aliyun.emas.apm.remote.log;

import android.content.Context;
import android.text.TextUtils;

import com.aliyun.emas.apm.logger.Logger;
import com.aliyun.emas.apm.report.Reporter;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class NetworkConfigManager {

    /**
     * Maps service name to CacheEntry; concurrent because pool threads write while callers read.
     */
    private final ConcurrentHashMap cache = new ConcurrentHashMap();

    private final NetworkConfigLoader configLoader;
    private Context context;
    /**
     * Static, so every manager shares the same three threads; the unbounded queue makes extra
     * tasks wait instead of being rejected.
     */
    private final static ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 3, 60, TimeUnit.SECONDS,
	    new LinkedBlockingQueue());

    public NetworkConfigManager(String appKey, String appId) {
	this.configLoader = new NetworkConfigLoader(appKey, appId);
    }

    /**
     * 异步加载配置。
     */
    public void fetchConfigAsync(String serviceName) {
	Set services = this.collectStaleServices(serviceName);
	this.dispatchLoad(services, null, true);
    }

    /**
     * 同步加载配置。
     */
    public void fetchConfigSync(String serviceName) {
	Set services = this.collectStaleServices(serviceName);
	this.dispatchLoad(services, null, false);
    }

    private void dispatchLoad(final Set serviceNames, final CompletionCallback callback,
	    boolean isAsync) {

	// An empty set means nothing is missing or stale, so no request is made, and only in that case
	// does a callback run.
	if (!serviceNames.isEmpty()) {
	    Runnable task = new Runnable() {
		@Override
		public void run() {
		    Map<String, CacheEntry> map = NetworkConfigManager.this.configLoader.fetchNetworkConfig(context,
			    serviceNames);
		    // A failed or empty load leaves existing entries in place, so stale values stay
		    // readable.
		    if (map != null && !map.isEmpty()) {
			NetworkConfigManager.this.cache.putAll(map);
		    }

		}
	    };
	    if (isAsync) {
		executor.execute(task);
	    } else {
		task.run();
	    }
	} else if (null != callback) {
	    if (isAsync) {
		executor.execute(new Runnable() {
		    @Override
		    public void run() {
			callback.onComplete();
		    }

		});
	    } else {
		callback.onComplete();
	    }
	}
    }

    public CacheEntry getConfig(String serviceName) {
	return (CacheEntry) cache.get(serviceName);
    }

    // services that are not cached yet or whose cached config has expired
    private Set collectStaleServices(String serviceName) {
	Set services = new HashSet();
	// With an empty cache there is nothing to expire, so only the requested name can be returned.
	if (cache.isEmpty()) {
	    if (!TextUtils.isEmpty(serviceName)) {
		services.add(serviceName);
	    }
	    return services;
	}
	if (!TextUtils.isEmpty(serviceName) && !cache.containsKey(serviceName)) {
	    services.add(serviceName);
	}
	long currentTime = System.currentTimeMillis();
	for (Iterator iterator = cache.entrySet().iterator(); iterator.hasNext();) {
	    Map.Entry entry = (Map.Entry) iterator.next();
	    CacheEntry cacheEntry = (CacheEntry) entry.getValue();
	    // An entry with timeout 300000 updated at t is stale from t+300000 on; Math.abs also marks
	    // it stale after a backward clock jump of that size, and timeout 0 never expires.
	    if (cacheEntry.timeout > 0L
		    && Math.abs(currentTime - cacheEntry.updateTime) >= cacheEntry.timeout) {
		services.add(entry.getKey());
	    }
	}
	return services;
    }

    public void setContext(Context context) {
	this.context = context;
    }

    public void setLogger(Logger logger) {
	this.configLoader.setLogger(logger);
    }

    public void setReporter(Reporter reporter) {
	this.configLoader.setReporter(reporter);
    }

    public void setSdkId(String sdkId) {
	this.configLoader.setExtra(sdkId);
    }

    public void setSdkVersion(String ver) {
	this.configLoader.setSdkVersion(ver);
    }
}
