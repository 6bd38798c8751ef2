/*
 * Static helpers that coerce loosely typed values into Date, BigDecimal, BigInteger and Long. One
 * more helper finds a collection type's element type by reflection. Each converter returns null
 * for null and returns a value already of its type as is. Numbers are handled directly; otherwise
 * the value's trimmed text is used, and empty text gives null.
 */
package app.core;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads JSON values as dates and longs: numbers and numeric text directly, dates also from
 * "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd" text. Null and empty text give null.
 */
public final class TypeConverter {
    private TypeConverter() {
    }

    public static Date toDate(Object value) {
        if (value == null || value instanceof Date) {
            return (Date) value;
        }
        if (value instanceof Number) {
            return new Date(((Number) value).longValue());
        }
        String text = value.toString().trim();
        if (text.isEmpty()) {
            return null;
        }
        // Whole-number text, optionally negative, is taken as epoch milliseconds, so "86400000"
        // becomes a Date one day after the epoch.
        if (text.matches("-?\\d+")) {
            return new Date(Long.parseLong(text));
        }
        // Text of ten characters or fewer is parsed as a date only, and longer text must carry the
        // time part. A parse failure becomes an IllegalArgumentException that carries the text.
        String pattern = text.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        try {
            return new SimpleDateFormat(pattern, Locale.ROOT).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException("can not cast to Date, value : " + text, e);
        }
    }

    public static BigDecimal castToBigDecimal(Object value) {
        if (value == null || value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        if (value instanceof BigInteger) {
            return new BigDecimal((BigInteger) value);
        }
        String text = value.toString().trim();
        return text.isEmpty() ? null : new BigDecimal(text);
    }

    public static BigInteger castToBigInteger(Object value) {
        if (value == null || value instanceof BigInteger) {
            return (BigInteger) value;
        }
        if (value instanceof Float || value instanceof Double || value instanceof BigDecimal) {
            // Fractional types go through BigDecimal, and toBigInteger drops the fraction, so 2.9
            // becomes 2.
            return castToBigDecimal(value).toBigInteger();
        }
        String text = value.toString().trim();
        return text.isEmpty() ? null : new BigInteger(text);
    }

    /**
     * The element type of a collection type: its type argument when it has one, else Object.
     */
    public static Type resolve(Type collectionType) {
        if (collectionType instanceof ParameterizedType) {
            Type element = ((ParameterizedType) collectionType).getActualTypeArguments()[0];
            if (element instanceof WildcardType) {
                Type[] upper = ((WildcardType) element).getUpperBounds();
                // A wildcard such as "? extends Number" gives its single upper bound; "?" and "?
                // super T" have Object as their upper bound.
                return upper.length == 1 ? upper[0] : Object.class;
            }
            return element;
        }
        return Object.class;
    }

    public static Long toLong(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        // Commas are removed first, so "1,234" reads as 1234.
        String text = value.toString().trim().replace(",", "");
        if (text.isEmpty()) {
            return null;
        }
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            // Text that Long cannot parse, such as "12.7", is read as a double and cut toward zero
            // to 12. Text that is not a number still throws NumberFormatException.
            return (long) Double.parseDouble(text);
        }
    }
}
