package app.core;

/**
 * Where a provider-selecting mode takes its instances from.
 */
public interface ModeSettings {
}
