/*
 * Wraps the update check: request() fetches the answer and stores it, and the other methods read
 * that stored answer.
 */
package api;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Collections;

import core.AppContext;

/**
 * The update check: sends the app's version code; the answer's data is the newer version, if any.
 */
public class UpdateRequest {
    /**
     * Null until request() runs, so isSuccess, getData and getMessage must come after it or throw
     * NullPointerException.
     */
    private ApiResponse response;

    public UpdateRequest request() throws PackageManager.NameNotFoundException {
        Context context = AppContext.get();
        int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        response = ApiClient.get(ApiCodes.APP_UPDATE, Collections.singletonMap("versionCode", versionCode));
        return this;
    }

    public boolean isSuccess() {
        return response.isSuccess();
    }

    public String getData() {
        // The data is handed back as its JSON text, for the caller to parse.
        return response.data == null ? null : response.data.toString();
    }

    public String getMessage() {
        return response.msg;
    }
}
