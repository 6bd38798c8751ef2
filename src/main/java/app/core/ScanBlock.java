package app.core;

/**
 * A PDF417 codeword read in one image row: its value and the symbol row it belongs to.
 */
public final class ScanBlock {
    public int rowNumber;
    public int value;
}
