package app.core;

/**
 * The hprof format versions, named by the text that opens the file.
 */
public enum HprofVersion {
    JDK1_2_BETA3("JAVA PROFILE 1.0"),
    JDK1_2_BETA4("JAVA PROFILE 1.0.1"),
    JDK_6("JAVA PROFILE 1.0.2"),
    ANDROID("JAVA PROFILE 1.0.3");

    public final String versionString;

    HprofVersion(String versionString) {
        this.versionString = versionString;
    }
}
