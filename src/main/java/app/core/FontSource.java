package app.core;

import android.net.Uri;

/**
 * One font file of a family: where it is, its weight, whether it is italic and its index in a
 * collection file. Also the base of the byte array record of a heap dump.
 */
public class FontSource extends ArrayDump {
    public Uri uri;
    public int ttcIndex;
    public int weight;
    public boolean italic;
}
