package app.core;

import android.app.Application;
import android.content.Context;

import java.util.List;

/**
 * What the monitoring modules are set up with: the app, its keys and version, and the data types
 * not to collect.
 */
public final class ApmSettings {
    public Application application;
    public Context applicationContext;
    public String appKey;
    public String appSecret;
    public String appTag;
    public String appVersion;
    public String channel;
    public String userNick;
    public List noCollectionDataType;
}
