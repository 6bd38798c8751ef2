package app.core;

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
        if (text.matches("-?\\d+")) {
            return new Date(Long.parseLong(text));
        }
        String pattern = text.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        try {
            return new SimpleDateFormat(pattern, Locale.ROOT).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException("can not cast to Date, value : " + text, e);
        }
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
        String text = value.toString().trim().replace(",", "");
        if (text.isEmpty()) {
            return null;
        }
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return (long) Double.parseDouble(text);
        }
    }
}
