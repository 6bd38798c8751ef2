package app.core;

/**
 * The design API's answer to a song-list template launch: where the template's PSD file is
 * downloaded from.
 */
public final class LaunchResponse {
    public String psdUrl;
}
