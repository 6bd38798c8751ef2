package com.tencent.imsdk.v2;

/**
 * Part of the IM SDK stand-in (see README.md here): the IM service's own side, which the app's API
 * server replacement (stubs/apiserver) reaches in this process as a real server reaches its IM
 * service. An imported account is known before it ever logs in.
 */
public final class ImService {
    private ImService() {
    }

    /** Makes the account known with the profile given; an account already known keeps its own. */
    public static void importAccount(String userID, String nickname, String faceUrl) {
        if (ImStore.empty(userID) || ImStore.users.containsKey(userID)) {
            return;
        }
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.userID = userID;
        info.setNickname(nickname);
        info.setFaceUrl(faceUrl);
        info.modified = 0;
        ImStore.users.put(userID, info);
    }
}
