/*
 * Static wrappers over AudioAttributes.Builder that create a builder, set usage, content type or
 * legacy stream type, and build. Each setter returns the builder it was given, so calls can be
 * chained before build().
 */
package app.core;

import android.media.AudioAttributes;

public abstract class AudioAttributesKt {
    public static AudioAttributes build(android.media.AudioAttributes.Builder builder) {
        return builder.build();
    }

    public static android.media.AudioAttributes.Builder newBuilder() {
        return new android.media.AudioAttributes.Builder();
    }

    public static android.media.AudioAttributes.Builder setContentType(android.media.AudioAttributes.Builder builder, int i) {
        return builder.setContentType(i);
    }

    public static android.media.AudioAttributes.Builder setLegacyStreamType(android.media.AudioAttributes.Builder builder, int i) {
        return builder.setLegacyStreamType(i);
    }

    public static android.media.AudioAttributes.Builder setUsage(android.media.AudioAttributes.Builder builder, int i) {
        return builder.setUsage(i);
    }
}
