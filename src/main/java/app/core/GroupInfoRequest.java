package app.core;

import com.meldero.maiyou.qrcode.GroupQRCodeActivity;

/**
 * A request to load the info of the group a QR code screen shows.
 */
public final class GroupInfoRequest {
    public final GroupQRCodeActivity activity;

    public GroupInfoRequest(GroupQRCodeActivity activity) {
        this.activity = activity;
    }
}
