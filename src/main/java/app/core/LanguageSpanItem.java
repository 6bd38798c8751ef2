package app.core;

/**
 * A span of a text that is in a given language, named by its BCP 47 tag.
 */
public final class LanguageSpanItem extends SpanItem {
    public final String languageTag;

    public LanguageSpanItem(String type, int start, int end, String languageTag) {
        super(type, start, end);
        this.languageTag = languageTag;
    }
}
