/*
 * Reads JSON text one token at a time for a parser. The constructor reads the first token, and
 * each nextToken call skips whitespace, marks where the token starts, then sets token and, for
 * strings, stringValue. Numbers are not converted here: numberString and decimalValue re-read the
 * text between that start and pos, so they mean something only while a number is the current
 * token.
 */
package app.core;

import java.math.BigDecimal;

/**
 * Splits JSON text into tokens. token is the current one: 2 integer, 3 decimal, 4 string, 6 true,
 * 7 false, 8 null, 12 '{', 13 '}', 14 '[', 15 ']', 16 ',', 17 ':', 20 end of text. Strings may use
 * single quotes.
 */
public final class JsonLexer {
    public final String text;
    public int pos;
    public int token;
    public String stringValue;
    private int start;

    public JsonLexer(String text) {
        this.text = text;
        // Reading the first token here means token is already valid when a parser first looks at
        // it.
        nextToken(0);
    }

    /**
     * Moves to the next token; expect names the token the caller looks for and is only a hint.
     */
    public void nextToken(int expect) {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
            pos++;
        }
        start = pos;
        if (pos >= text.length()) {
            token = 20;
            return;
        }
        char c = text.charAt(pos);
        int single = "{}[],:".indexOf(c);
        if (single >= 0) {
            // The index of c in "{}[],:" picks the code: '{' at index 0 gives 12, ':' at index 5
            // gives 17.
            token = new int[] {12, 13, 14, 15, 16, 17}[single];
            pos++;
        } else if (c == '"' || c == '\'') {
            scanString(c);
        } else if (c == '-' || (c >= '0' && c <= '9')) {
            token = 2;
            pos++;
            while (pos < text.length()) {
                c = text.charAt(pos);
                // Once a '.', 'e', 'E' or '+' is seen the number becomes a decimal, and only after
                // that is '-' taken as part of it. "-12.5e-3" is one token 3, while in "12-3" the
                // '-' ends the integer 12.
                if (c == '.' || c == 'e' || c == 'E' || c == '+' || (c == '-' && token == 3)) {
                    token = 3;
                } else if (c < '0' || c > '9') {
                    break;
                }
                pos++;
            }
        } else if (text.startsWith("true", pos)) {
            token = 6;
            pos += 4;
        } else if (text.startsWith("false", pos)) {
            token = 7;
            pos += 5;
        } else if (text.startsWith("null", pos)) {
            token = 8;
            pos += 4;
        } else {
            throw new IllegalArgumentException("syntax error at " + pos + ": " + c);
        }
    }

    public String numberString() {
        return text.substring(start, pos);
    }

    public BigDecimal decimalValue() {
        return new BigDecimal(numberString());
    }

    private void scanString(char quote) {
        StringBuilder value = new StringBuilder();
        pos++;
        while (true) {
            if (pos >= text.length()) {
                throw new IllegalArgumentException("unclosed string at " + start);
            }
            char c = text.charAt(pos++);
            if (c == quote) {
                break;
            }
            if (c == '\\') {
                c = text.charAt(pos++);
                if (c == 'u') {
                    c = (char) Integer.parseInt(text.substring(pos, pos + 4), 16);
                    pos += 4;
                } else {
                    int escape = "bfnrt".indexOf(c);
                    c = escape >= 0 ? "\b\f\n\r\t".charAt(escape) : c;
                }
            }
            value.append(c);
        }
        stringValue = value.toString();
        token = 4;
    }
}
