/*
 * Wraps a digest algorithm name. Five shared constants cover SHA1 through SHA512, and toString
 * returns the stored name, so an instance can stand in wherever the name text is used.
 */
package app.core;

public final class DigestAlgorithm {
    public final String javaName;

    public static final DigestAlgorithm SHA1 = new DigestAlgorithm("SHA1");
    public static final DigestAlgorithm SHA224 = new DigestAlgorithm("SHA224");
    public static final DigestAlgorithm SHA256 = new DigestAlgorithm("SHA256");
    public static final DigestAlgorithm SHA384 = new DigestAlgorithm("SHA384");
    public static final DigestAlgorithm SHA512 = new DigestAlgorithm("SHA512");

    public DigestAlgorithm(String str) {
        this.javaName = str;
    }

    @Override
    public final String toString() {
        return this.javaName;
    }
}
