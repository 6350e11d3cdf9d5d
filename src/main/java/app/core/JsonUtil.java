/*
 * Wraps JSONObject.put so callers need no try/catch; a failure is printed as a stack trace and
 * otherwise ignored.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    /** Puts the value; a bad key or value (JSONException) leaves the object as it was. */
    public static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
