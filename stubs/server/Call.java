// Part of the replacement of the company's server, for running the app here: see StubServer.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One API request as the route handlers see it: the token's user (null on public routes when no
 * user token came), the query parameters and the JSON body (empty when none was sent), plus the
 * answer shapes the app reads.
 */
final class Call {
    final StubState.User user;
    final Map<String, String> query;
    final JsonObject body;

    Call(StubState.User user, Map<String, String> query, JsonObject body) {
        this.user = user;
        this.query = query;
        this.body = body;
    }

    /** A body field as text; null when absent or JSON null. */
    String str(String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** A body field as a whole number; null when absent, "null" or not a number. */
    Integer num(String name) {
        return toInt(str(name));
    }

    Integer queryNum(String name) {
        return toInt(query.get(name));
    }

    static Integer toInt(String text) {
        try {
            return text == null ? null : (int) Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The style every POST answer shares: Success, with Message and ErrorMessage on failure. */
    static Map<String, Object> ok() {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Success", true);
        return answer;
    }

    static Map<String, Object> fail(String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Success", false);
        answer.put("Message", message);
        answer.put("ErrorMessage", message);
        return answer;
    }

    static Map<String, Object> fail(String message, int errorCode) {
        Map<String, Object> answer = fail(message);
        answer.put("ErrorCode", errorCode);
        return answer;
    }

    /** A list answer: the named array alone. */
    static Map<String, Object> list(String name, Object items) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put(name, items);
        return answer;
    }
}
