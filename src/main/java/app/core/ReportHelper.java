package app.core;

import android.content.Context;

/**
 * The report API's environment for the report screens: its Gson, the base URL and client
 * (services), and the content type the reports are posted as.
 */
public final class ReportHelper extends BaseApi {
    public static final MediaType MEDIA_TYPE = MediaTypes.JSON;
    public final ServiceBundle services;

    public ReportHelper(Context context) {
        super(context);
        this.services = this.env;
    }
}
