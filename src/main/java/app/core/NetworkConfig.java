package app.core;

public abstract class NetworkConfig {
   public static HostnameVerifyingSocketFactory primaryClient = null;
   public static PinnedHostnameVerifier fallbackClient = null;

    static {
      // Runs once when the class loads and sets the JVM-wide HTTP keep-alive property.
      System.setProperty("http.keepAlive","true");
   }

   /** Does nothing itself: calling it loads this class, which runs the block above once. */
   public static void ensureInitialized() {
   }
}
