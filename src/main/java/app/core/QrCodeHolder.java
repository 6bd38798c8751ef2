package app.core;

import com.meldero.maiyou.qrcode.GroupQRCodeActivity;

/**
 * Holds the group QR code screen for work that comes back to it later.
 */
public final class QrCodeHolder {
    public final GroupQRCodeActivity activity;

    public QrCodeHolder(GroupQRCodeActivity activity) {
        this.activity = activity;
    }
}
