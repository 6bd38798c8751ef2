/*
 * Static wrappers for platform APIs covering image readers, bottom-only insets, TLS session
 * tickets and executor-based service binding.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Insets;
import android.media.ImageReader;
import android.net.ssl.SSLSockets;

import java.util.concurrent.Executor;

import javax.net.ssl.SSLSocket;

public abstract class ViewUtils {

    public static ImageReader createPrivateImageReader(int width,int height) {
        // The arguments are width, height, format, maximum images and usage flags. This reader and
        // the large variant differ only in maximum images, 4 versus 7.
        return ImageReader.newInstance(width,height,34,4,256L);
    }

    public static Insets createBottomInsets(int bottom) {
        return Insets.of(0,0,0,bottom);
    }

    public static ImageReader createPrivateImageReaderLarge(int width,int height) {
        return ImageReader.newInstance(width,height,34,7,256L);
    }

    /**
     * This reader holds at most 3 images at a time.
     */
    public static ImageReader createRgbaImageReader(int width,int height) {
        return ImageReader.newInstance(width,height,1,3,768L);
    }

    /**
     * Enables TLS session tickets for the given socket.
     */
    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket,true);
    }

    public static boolean bindServiceWithExecutor(Context context,Intent service,ServiceConnection conn,int flags,Executor executor) {
        // Reorders the arguments into the platform's service, flags, executor, connection order
        // and returns bindService's own result.
        return context.bindService(service,flags,executor,conn);
    }
}
