/*
 * Presenter for the settings page: loadData sends the config request and starts measuring the
 * cache size through TaskExecutor. The two results reach the view independently, in whatever order
 * they finish.
 */
package mvp;

import com.brivivia.android.data.bean.MineConfigResp;
import com.brivivia.framework.base.BasePresenter;

import api.ApiClient;
import common.TaskExecutor;
import util.CacheUtils;

/**
 * Loads the setting page's config and measures the cache in the background.
 */
public class SettingPresenter extends BasePresenter {
    private final SettingView view;

    public interface SettingView {
        /**
         * @param configResp null when the request failed
         */
        void onConfigLoaded(MineConfigResp configResp);

        void onCacheSizeChanged(long size);
    }

    public SettingPresenter(SettingView view) {
        this.view = view;
    }

    public void loadData(int configCode) {
        ApiClient.request(configCode, null, MineConfigResp.class, new ApiClient.Callback<MineConfigResp>() {
            @Override
            public void onSuccess(MineConfigResp data) {
                view.onConfigLoaded(data);
            }

            @Override
            public void onFail(int code, String msg) {
                // Failure is reported as a null config rather than through a separate callback.
                view.onConfigLoaded(null);
            }
        });
        // Runs alongside the request, not after it.
        TaskExecutor.execute(CacheUtils::getCacheSize, view::onCacheSizeChanged);
    }
}
