/*
 * Gson-mapped record holding a country code and display and masked forms of a phone number; only
 * the display form is exposed.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

public class ApiPhoneInfo {
    @SerializedName("countryCode")
    private String countryCode;
    @SerializedName("displayPhone")
    private String displayPhone;
    @SerializedName("maskedPhone")
    private String maskedPhone;

    public final String getDisplayPhone() {
        return displayPhone;
    }
}
