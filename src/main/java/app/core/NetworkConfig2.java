/*
 * Mutable defaults: five retries, 15-second connect and read timeouts, two concurrent requests.
 * Loading the class calls NetworkConfig.ensureInitialized.
 */
package app.core;

import java.util.ArrayList;

public final class NetworkConfig2 {
	public int maxRetries = 5;
	public int connectTimeoutMs = 15000;
	public int readTimeoutMs = 15000;
	public int maxConcurrentRequests = 2;
	public final ArrayList listeners = new ArrayList();

	static {
		NetworkConfig.ensureInitialized();
	}
}
