/*
 * Presenter for the mine page: it requests the mine config on demand and, from construction on,
 * forwards every sign-in change reported by LoginManager to the view.
 */
package presenter;

import com.brivivia.android.data.bean.MineConfigResp;
import com.brivivia.framework.base.BasePresenter;

import account.LoginManager;
import api.ApiClient;
import api.ApiCodes;

/**
 * Requests the mine config and tells the page when the signed-in user changes.
 */
public class MinePresenter extends BasePresenter {
    private final MineView view;

    public interface MineView {
        /**
         * @param result null when the request failed
         */
        void onMineConfigLoaded(MineConfigResp result);

        void onUserInfoUpdated();
    }

    public MinePresenter(MineView view) {
        this.view = view;
        // Registered in the constructor, so the view gets updates even before any config request.
        LoginManager.addListener(view::onUserInfoUpdated);
    }

    public void requestMineConfig() {
        ApiClient.request(ApiCodes.MINE_CONFIG, null, MineConfigResp.class, new ApiClient.Callback<MineConfigResp>() {
            @Override
            public void onSuccess(MineConfigResp data) {
                view.onMineConfigLoaded(data);
            }

            @Override
            public void onFail(int code, String msg) {
                // Failure arrives as a null result, not as a separate callback.
                view.onMineConfigLoaded(null);
            }
        });
    }
}
