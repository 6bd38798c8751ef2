package app.core;

/**
 * Receives the birthday picked in the birthday sheet, as a yyyyMMdd number (19950817).
 */
public interface BirthdayPickerCallback {
    void onBirthdaySelected(long birthday);
}
