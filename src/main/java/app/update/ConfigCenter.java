/*
 * Fetches the config on each load call and copies it, key by key, into static AppConfig fields and
 * the SdkGlobalConfig singleton. load starts the request through ApiClient. On success fill writes
 * the values and ready turns true; onDone runs after either outcome.
 */
package app.update;

import com.brivivia.sdk.common.core.SdkGlobalConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.Map;

import api.ApiClient;
import api.ApiCodes;
import config.AppConfig;
import logging.Logger;

/**
 * Loads the app config from the server into {@link AppConfig} and {@link SdkGlobalConfig}.
 */
public class ConfigCenter {
    /** The config answer's key whose fields fill {@link SdkGlobalConfig}. */
    private static final String GLOBAL_CONFIG = "globalConfig";
    private static final ConfigCenter INSTANCE = new ConfigCenter();
    /**
     * Turns true after the first successful load and never back. A failed load leaves it as it
     * was, so callers check isReady after onDone.
     */
    private boolean ready;

    public static ConfigCenter getInstance() {
        return INSTANCE;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Requests the config; {@code onDone} runs on the main thread once it has loaded or failed.
     */
    public void load(Runnable onDone) {
        ApiClient.request(ApiCodes.APP_CONFIG, null, JsonObject.class, new ApiClient.Callback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                // fill runs before ready is set and before onDone, so onDone sees the new values.
                fill(data);
                ready = true;
                onDone.run();
            }

            @Override
            public void onFail(int code, String msg) {
                Logger.log("ConfigCenter", "config failed: " + code + " " + msg);
                onDone.run();
            }
        });
    }

    private static void fill(JsonObject data) {
        Gson gson = new Gson();
        for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
            if (GLOBAL_CONFIG.equals(entry.getKey())) {
                // The instance creator hands Gson the existing singleton, so the JSON is written
                // into it field by field instead of into a new object, and fields absent from the
                // JSON keep their values.
                SdkGlobalConfig config = new GsonBuilder().registerTypeAdapter(SdkGlobalConfig.class,
                                (InstanceCreator<SdkGlobalConfig>) type -> SdkGlobalConfig.getInstance())
                        .create().fromJson(entry.getValue(), SdkGlobalConfig.class);
                // Passes the loaded value back through its setter, so whatever the setter does
                // runs for the new value.
                config.setSupportSpeed(config.getSupportSpeed());
                continue;
            }
            try {
                // The key must name a public static field of AppConfig; a key with no such field,
                // or a field that cannot be set, is logged and skipped. Gson maps the value to the
                // field's declared generic type, so a List<String> field gets a list of strings.
                Field field = AppConfig.class.getField(entry.getKey());
                field.set(null, gson.fromJson(entry.getValue(), field.getGenericType()));
            } catch (NoSuchFieldException | IllegalAccessException e) {
                Logger.log("ConfigCenter", "unknown config key " + entry.getKey());
            }
        }
    }
}
