/*
 * Requests the service info, stores a successful answer in SdkGlobalConfig and then signals the
 * callback, which reads the info from there; stat events are forwarded to StatReporter.
 */
package presenter;

import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.core.SdkGlobalConfig;
import com.brivivia.sdk.common.entity.ServiceInfo;

import api.ApiClient;
import api.ApiCodes;
import stat.StatReporter;

/**
 * Requests the service info into SdkGlobalConfig; the callback then reads it there (null = failed).
 */
public class ServiceCenterPresenter extends BasePresenter {

    public interface Callback {
        void onServiceInfoResult();

        void onRequestStart();
    }

    private final Callback callback;

    public ServiceCenterPresenter(Callback callback) {
        this.callback = callback;
    }

    public void requestServiceInfo() {
        // Signalled before sending, so the start always comes before the result.
        callback.onRequestStart();
        ApiClient.request(ApiCodes.SERVICE_INFO, null, ServiceInfo.class, new ApiClient.Callback<ServiceInfo>() {
            @Override
            public void onSuccess(ServiceInfo data) {
                SdkGlobalConfig.getInstance().setServiceInfo(data);
                callback.onServiceInfoResult();
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure the stored info is left as it was, so the callback sees whatever the
                // config held before.
                callback.onServiceInfoResult();
            }
        });
    }

    public void reportEvent(String event) {
        StatReporter.onEvent(event);
    }
}
