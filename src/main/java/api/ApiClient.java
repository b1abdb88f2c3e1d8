/*
 * Sends the server's GET requests and turns their JSON answers into ApiResponse objects. get
 * blocks, builds the query from the request code and parameters, and folds every network or parse
 * failure into a code -1 response. request runs get through TaskExecutor, maps the data onto the
 * asked type and hands the outcome to a Callback.
 */
package api;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import common.TaskExecutor;

/**
 * GET {@code DeviceInfo.getBaseUrl() + "code=<code>&<name>=<value>..."} and reads the JSON answer.
 */
public final class ApiClient {
    private static final int TIMEOUT_MS = 15000;

    public interface Callback<T> {
        void onSuccess(T data);

        void onFail(int code, String msg);
    }

    private ApiClient() {
    }

    /**
     * Blocking. A network or parse failure gives code -1 and the failure as message.
     */
    public static ApiResponse get(int code, Map<String, ?> params) {
        HttpURLConnection connection = null;
        try {
            StringBuilder url = new StringBuilder(DeviceInfo.getBaseUrl()).append("code=").append(code);
            if (params != null) {
                for (Map.Entry<String, ?> e : params.entrySet()) {
                    // Only values are URL-encoded; keys go in as given. Example: code 10101 with
                    // {versionCode=7} gives base + "code=10101&versionCode=7". A null value
                    // becomes the text "null".
                    url.append('&').append(e.getKey()).append('=')
                            .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
                }
            }
            connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            // Connect and read each get 15 seconds, so one call can block for about 30 seconds in
            // all.
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                ApiResponse response = new Gson().fromJson(reader, ApiResponse.class);
                // Gson gives null for an empty body, which becomes a failure instead of a null
                // return.
                return response != null ? response : failure("empty answer");
            }
        } catch (Exception e) {
            // An HTTP error status also lands here, since getInputStream throws an IOException for
            // it.
            return failure(e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Requests and maps {@code data} onto {@code dataType} off the main thread; the callback runs on
     * the main thread.
     */
    @SuppressWarnings("unchecked")
    public static <T> void request(int code, Map<String, ?> params, Type dataType, Callback<T> cb) {
        // The background step returns either an ApiResponse, meaning failure, or the mapped data,
        // and the main-thread step tells them apart by type. So null data reaches onSuccess as
        // null, and a dataType of ApiResponse would always be reported through onFail.
        TaskExecutor.<Object>execute(() -> {
            ApiResponse response = get(code, params);
            if (!response.isSuccess()) {
                return response;
            }
            try {
                return response.getData(dataType);
            } catch (RuntimeException e) {
                return failure(e.toString());
            }
        }, result -> {
            if (result instanceof ApiResponse) {
                cb.onFail(((ApiResponse) result).code, ((ApiResponse) result).msg);
            } else {
                cb.onSuccess((T) result);
            }
        });
    }

    private static ApiResponse failure(String msg) {
        ApiResponse response = new ApiResponse();
        response.code = -1;
        response.msg = msg;
        return response;
    }
}
