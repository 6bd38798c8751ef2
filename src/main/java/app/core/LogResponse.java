/*
 * Holds the nextRequestWaitMillis value parsed from a JSON response object. Value equality,
 * hashing and string output are all based on that single field.
 */
package app.core;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.BufferedReader;
import java.io.IOException;

public final class LogResponse {

    public final long nextRequestWaitMillis;

    public LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    public static LogResponse parse(BufferedReader bufferedReader) throws IOException {

        // Closing the JsonReader in finally also closes the BufferedReader, on success and on
        // failure alike.
        JsonReader reader = new JsonReader(bufferedReader);
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                // The first nextRequestWaitMillis field wins, and parsing stops there. Other
                // fields are skipped whole, including nested values.
                if (reader.nextName().equals("nextRequestWaitMillis")) {
                    // The value may be a JSON string or a number. A string that is not a valid
                    // long throws NumberFormatException.
                    if (reader.peek() == JsonToken.STRING) {
                        long nextRequestWaitMillis = Long.parseLong(reader.nextString());
                        return new LogResponse(nextRequestWaitMillis);
                    } else {
                        long nextRequestWaitMillis = reader.nextLong();
                        return new LogResponse(nextRequestWaitMillis);
                    }
                } else {
                    reader.skipValue();
                }
            }
            // An object without the field, including an empty object, raises an IOException.
            throw new IOException("Response is missing " + "nextRequestWaitMillis" + " field.");
        } finally {
            reader.close();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LogResponse)) return false;
        LogResponse that = (LogResponse) o;
        return this.nextRequestWaitMillis == that.nextRequestWaitMillis;
    }

    @Override
    public String toString() {
        return "LogResponse{"
                + "nextRequestWaitMillis"
                + "="
                + nextRequestWaitMillis
                + "}";
    }

    @Override
    public int hashCode() {
        // The long's high and low words are XORed into the constant. For example, 5000 has a zero
        // high word, so the hash is 1000003 ^ 5000 = 1003979.
        int h = 1000003;
        h ^= (int) ((nextRequestWaitMillis >>> 32) ^ nextRequestWaitMillis);
        return h;
    }
}
