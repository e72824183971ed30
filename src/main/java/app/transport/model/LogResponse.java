/*
 * Holds the delay that the response asks for before the next upload, parsed from a JSON object by
 * fromJson. Equality and hashing depend only on that one long.
 */
package app.transport.model;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.BufferedReader;
import java.io.IOException;

public final class LogResponse {
    public final long nextRequestWaitMillis;

    public LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    public static LogResponse fromJson(BufferedReader bufferedReader) throws IOException {
        JsonReader jsonReader = new JsonReader(bufferedReader);
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                // The first matching key wins and returns immediately. The value of every other
                // key is skipped whole, including nested objects.
                if (jsonReader.nextName().equals("nextRequestWaitMillis")) {
                    // The value may arrive either as a JSON string or as a number
                    if (jsonReader.peek() == JsonToken.STRING) {
                        // Example: {"nextRequestWaitMillis":"1500"} yields 1500, while a
                        // non-numeric string makes Long.parseLong throw NumberFormatException.
                        return new LogResponse(Long.parseLong(jsonReader.nextString()));
                    }
                    return new LogResponse(jsonReader.nextLong());
                }
                jsonReader.skipValue();
            }
            // This line is reached when the object ends without the key, including for an empty
            // object {}.
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            // The finally block runs on every path, including the early returns, and closing the
            // JsonReader also closes the supplied reader.
            jsonReader.close();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LogResponse)) {
            return false;
        }
        return this.nextRequestWaitMillis == ((LogResponse) obj).nextRequestWaitMillis;
    }

    @Override
    public final int hashCode() {
        long nextRequestWaitMillis = this.nextRequestWaitMillis;
        // Example: 5 folds to 5, and 5 ^ 1000003 gives 1000006.
        return (int) ((nextRequestWaitMillis >>> 32) ^ nextRequestWaitMillis) ^ 1000003;
    }

    @Override
    public final String toString() {
        return new StringBuilder("LogResponse{nextRequestWaitMillis=").append(this.nextRequestWaitMillis).append("}").toString();
    }
}
