/*
 * Value object pairing an HTTP address with the proxy and socket address used to reach it,
 * compared and hashed by all three.
 */
package app.core;

import java.net.InetSocketAddress;
import okhttp3.Address;
import java.net.Proxy;

public final class ProxyRoute {
    public final Address address;
    public final Proxy proxy;
    public final InetSocketAddress socketAddress;

    public ProxyRoute(Address address, Proxy proxy, InetSocketAddress socketAddress) {
        // Address and socketAddress are null-checked here; proxy is stored as given.
        Preconditions.checkNotNull(address, "address");
        Preconditions.checkNotNull(socketAddress, "socketAddress");
        this.address = address;
        this.proxy = proxy;
        this.socketAddress = socketAddress;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof ProxyRoute)) return false;
        ProxyRoute enclosed = (ProxyRoute)object;
        if (!Preconditions.areEqual(enclosed.address, this.address)) return false;
        if (!Preconditions.areEqual(enclosed.proxy, this.proxy)) return false;
        if (!Preconditions.areEqual(enclosed.socketAddress, this.socketAddress)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the three hashes with seed 17 (17 * 31 = 527) as ((a + 527) * 31 + p) * 31 + s,
        // matching equals, which compares the same three fields.
        int result = (this.address.hashCode() + 527) * 31;
        result = (this.proxy.hashCode() + result) * 31;
        return this.socketAddress.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "Route{" + this.socketAddress + "}";
    }
}
