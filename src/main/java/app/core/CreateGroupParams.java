/*
 * Request body for creating a group, serialized by Gson under the keys groupName, faceUrl and
 * memberAccounts. The fields are private and have no getters, so Gson reads them by reflection.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateGroupParams {
    @SerializedName("faceUrl")
    private String faceUrl;
    @SerializedName("groupName")
    private String groupName;
    @SerializedName("memberAccounts")
    private List<String> memberAccounts;

    public CreateGroupParams(String groupName, String faceUrl, List<String> memberAccounts) {
        this.groupName = groupName;
        this.faceUrl = faceUrl;
        this.memberAccounts = memberAccounts;
    }
}
