package app.core;

/**
 * Options of the JSON writer; each is one bit of a writer's feature mask.
 */
public enum SerializeOption {
    QuoteFieldNames,
    UseSingleQuotes,
    WriteMapNullValue,
    WriteEnumUsingToString,
    WriteNullListAsEmpty,
    WriteNullNumberAsZero,
    WriteNullBooleanAsFalse,
    SortField,
    PrettyFormat,
    WriteClassName,
    DisableCircularReferenceDetect,
    WriteNonStringKeyAsString;

    public final int mask = 1 << ordinal();
}
