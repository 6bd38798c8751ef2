/*
 * Recursive-descent parser over a JsonLexer. parse is entered with the lexer on a value's first
 * token and returns with it on the token after that value. This lets the object and array loops
 * check for ',' or the closing bracket right after each nested parse. Errors are
 * IllegalArgumentException carrying the lexer position.
 */
package app.core;

import java.math.BigInteger;

/**
 * Reads JSON values from the lexer's tokens: objects as RequestParams (keys in order), arrays as
 * RequestDataList, integers as Integer, Long or BigInteger by size, decimals as BigDecimal.
 */
public final class JsonReader2 {
    public final JsonLexer lexer;

    public JsonReader2(String text) {
        this.lexer = new JsonLexer(text);
    }

    /**
     * The value starting at the current token; fieldName is the key it sits under, null at the top.
     */
    public Object parse(Object fieldName) {
        JsonLexer lexer = this.lexer;
        Object value;
        switch (lexer.token) {
            case 2:
                BigInteger integer = new BigInteger(lexer.numberString());
                // Sizes by bit length without the sign. 2147483647 has 31 bits and stays Integer,
                // 2147483648 has 32 and becomes Long, and 64 bits or more stay BigInteger.
                // -2147483648 has 31 bits, so it is Integer.
                value = integer.bitLength() < 32 ? (Object) integer.intValue()
                        : integer.bitLength() < 64 ? (Object) integer.longValue() : integer;
                break;
            case 3:
                value = lexer.decimalValue();
                break;
            case 4:
                value = lexer.stringValue;
                break;
            case 6:
            case 7:
                value = lexer.token == 6;
                break;
            case 8:
                value = null;
                break;
            case 12:
                RequestParams object = new RequestParams(true);
                lexer.nextToken(4);
                while (lexer.token != 13) {
                    if (lexer.token != 4) {
                        throw new IllegalArgumentException("syntax error at " + lexer.pos + ", expect a name");
                    }
                    String key = lexer.stringValue;
                    lexer.nextToken(17);
                    // expect checks for the colon and moves onto the value's first token.
                    expect(17);
                    object.put(key, parse(key));
                    if (lexer.token == 16) {
                        lexer.nextToken(4);
                    } else if (lexer.token != 13) {
                        throw new IllegalArgumentException("syntax error at " + lexer.pos + ", expect , or }");
                    }
                }
                value = object;
                break;
            case 14:
                RequestDataList array = new RequestDataList();
                lexer.nextToken(0);
                while (lexer.token != 15) {
                    // The element's index is passed as its name, which parse uses only in its
                    // error message.
                    array.add(parse(array.size()));
                    if (lexer.token == 16) {
                        lexer.nextToken(0);
                    } else if (lexer.token != 15) {
                        throw new IllegalArgumentException("syntax error at " + lexer.pos + ", expect , or ]");
                    }
                }
                value = array;
                break;
            default:
                throw new IllegalArgumentException("syntax error at " + lexer.pos + " in " + fieldName);
        }
        // Moves past the value's last token in every case, including a closing brace or bracket,
        // so the caller sees what follows.
        lexer.nextToken(16);
        return value;
    }

    private void expect(int token) {
        if (lexer.token != token) {
            throw new IllegalArgumentException("syntax error at " + lexer.pos + ", expect token " + token);
        }
        lexer.nextToken(0);
    }
}
