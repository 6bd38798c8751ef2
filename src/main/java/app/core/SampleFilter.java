package app.core;

/**
 * A crash sampling rule for one crash type: of every sampleBase crashes, sampleHits are kept.
 * ratioText is the rule as configured; sampledCount counts the crashes seen so far.
 */
public final class SampleFilter {
    public String ratioText;
    public int sampleBase;
    public int sampleHits;
    public int sampledCount;
}
