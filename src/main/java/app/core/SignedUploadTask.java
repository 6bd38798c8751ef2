/*
 * Runs off the UI thread. It streams the compressed image's bytes to the signed URL in one PUT and
 * counts any 2xx status as success. It then hands the result to the UI thread of the activity
 * reached through owner.store. On success the group is created with signature.fileUrl.
 */
package app.core;

import android.widget.Toast;

import com.meldero.maiyou.workbench.CreateWorkbenchGroupActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * PUTs a new group's avatar to the signed URL, then on the screen's thread creates the group with
 * the avatar's URL, or hides the progress and says the upload failed.
 */
public final class SignedUploadTask implements Runnable {
    public final PolicyConsentManager owner;
    public final CompressedImage image;
    public final UploadResponse signature;
    public final String groupName;
    public final String activationCode;

    public SignedUploadTask(PolicyConsentManager owner, CompressedImage image, UploadResponse signature,
            String groupName, String activationCode) {
        this.owner = owner;
        this.image = image;
        this.signature = signature;
        this.groupName = groupName;
        this.activationCode = activationCode;
    }

    @Override
    public final void run() {
        boolean uploaded;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(signature.signedUrl).openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            // The try-with-resources block closes both the image stream and the request body, even
            // when a write throws.
            try (InputStream in = image.stream; OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[8192];
                // A read into a non-empty buffer returns at least one byte or -1, so the loop ends
                // only at the end of the stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            // Integer division gives the status class: 201 / 100 == 2 counts as uploaded, while
            // 304 / 100 == 3 does not.
            uploaded = connection.getResponseCode() / 100 == 2;
        } catch (IOException e) {
            Logger2.e("CreateWorkbenchGroup", "上传头像失败: " + e.getMessage());
            uploaded = false;
        } finally {
            // The connection is still null when openConnection itself threw.
            if (connection != null) {
                connection.disconnect();
            }
        }
        // This copy is effectively final so the lambda can capture it. The variable uploaded is
        // assigned in more than one branch, so it can't be captured.
        boolean done = uploaded;
        CreateWorkbenchGroupActivity activity = (CreateWorkbenchGroupActivity) owner.store;
        activity.runOnUiThread(() -> {
            if (done) {
                activity.createGroup(groupName, activationCode, signature.fileUrl);
            } else {
                activity.dismissProgressDialog();
                Toast.makeText(activity, "上传头像失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
