package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** An HTTP status with a body (JSON unless said otherwise). */
public class Reply {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public final int status;
    public final String body;
    public final String contentType;

    public Reply(int status, String body, String contentType) {
        this.status = status;
        this.body = body;
        this.contentType = contentType;
    }

    public static Reply json(int status, JsonElement body) {
        return new Reply(status, GSON.toJson(body), "application/json; charset=utf-8");
    }

    public static Reply ok(JsonElement body) {
        return json(200, body);
    }

    public static Reply text(int status, String body) {
        return new Reply(status, body, "text/plain; charset=utf-8");
    }

    /** The app's common envelope: {"ResponseCode":"200","Message":"Success","Result":...}. */
    public static Reply envelope(String code, String message, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("ResponseCode", code);
        o.addProperty("Message", message);
        o.add("Result", result);
        return ok(o);
    }

    public static Reply success(JsonElement result) {
        return envelope("200", "Success", result);
    }

    /** A refusal the app reads from a 200 reply (ResponseCode other than "200"). */
    public static Reply refuse(String code, String message) {
        return envelope(code, message, null);
    }

    /** HTTP 401 with the "Message" key that SessionTimeOutError reads. */
    public static Reply unauthorized() {
        JsonObject o = new JsonObject();
        o.addProperty("Message", "Authorization has been denied for this request.");
        return json(401, o);
    }
}
