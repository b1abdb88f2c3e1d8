/*
 * Holds one server answer as Gson parses it; data stays a raw JsonElement until a caller maps it
 * with getData.
 */
package api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * The server's answer: {@code {"code": 0, "msg": "", "data": ...}}; code 0 is success.
 */
public class ApiResponse {
    public int code;
    public String msg;
    public JsonElement data;

    public boolean isSuccess() {
        return code == 0;
    }

    public <T> T getData(Type type) {
        // A missing data field maps to null.
        return new Gson().fromJson(data, type);
    }
}
