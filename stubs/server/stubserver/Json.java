package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Stand-in for the app's backend server (part of the stub server): the JSON helpers it shares.
 */
final class Json {

    static final Gson GSON = new Gson();

    private Json() {
    }

    /** An object from key/value pairs: obj("code", 200, "message", "ok"). */
    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            o.add((String) keyValues[i], GSON.toJsonTree(keyValues[i + 1]));
        }
        return o;
    }

    /** Copies the named members of from into to (absent ones are skipped) and returns to. */
    static JsonObject copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            if (from.has(key)) {
                to.add(key, from.get(key).deepCopy());
            }
        }
        return to;
    }

    /** Page number page (from 0) of limit items; an empty array past the end. */
    static JsonArray page(List<JsonObject> list, int page, int limit) {
        if (limit <= 0) {
            limit = 20;
        }
        JsonArray out = new JsonArray();
        for (int i = Math.max(page, 0) * limit; i < list.size() && out.size() < limit; i++) {
            out.add(list.get(i));
        }
        return out;
    }
}
