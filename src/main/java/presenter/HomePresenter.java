/*
 * Loads the float home dialog's data once the main thread is free after construction: it shows the
 * loader, then fires three independent requests for user info, home data and the first page of
 * messages. Their answers arrive in any order. Only the user info request reports failure; home
 * data and message failures are swallowed by the nested Callback base.
 */
package presenter;

import android.os.Handler;
import android.os.Looper;

import com.brivivia.sdk.common.entity.MineMsgInfo;
import com.brivivia.sdk.common.user.UserInfo;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import account.LoginManager;
import api.ApiClient;
import api.ApiCodes;
import helper.ActivityHelper;
import model.HomeDataBean;
import model.UserInfoEvent;
import paging.PageResult;

/**
 * Loads the float home dialog's user info, home data and "mine" messages from the server.
 */
public class HomePresenter {

    public interface HomeView {
        void onUserInfoLoaded(UserInfoEvent data);

        void onHomeDataLoaded(HomeDataBean data);

        void onMineMsgLoaded(List<MineMsgInfo> list);

        void showLoader();

        void refreshUserInfo();
    }

    private final HomeView view;

    public HomePresenter(HomeView view) {
        this.view = view;
        // The view binds its widgets after creating the presenter: load once that is done.
        new Handler(Looper.getMainLooper()).post(this::load);
    }

    private void load() {
        view.showLoader();
        Map<String, Object> params = new HashMap<>();
        // The same user id goes to all three requests.
        params.put("userId", LoginManager.getUserId());
        ApiClient.request(ApiCodes.USER_INFO, params, UserInfo.class, new ApiClient.Callback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo user) {
                // The user is stored before the view refreshes so the refresh reads the new data;
                // success and failure both end in onUserInfoLoaded.
                LoginManager.login(user);
                view.refreshUserInfo();
                view.onUserInfoLoaded(new UserInfoEvent(true));
            }

            @Override
            public void onFail(int code, String msg) {
                view.onUserInfoLoaded(new UserInfoEvent(false));
            }
        });
        ApiClient.request(ApiCodes.HOME_DATA, params, HomeDataBean.class, new Callback<HomeDataBean>() {
            @Override
            public void onSuccess(HomeDataBean data) {
                // Saved before the view sees the data, so the badge count is ready for the next
                // time the dialog opens.
                ActivityHelper.setUnreadCount(data.getUnreadCount());
                view.onHomeDataLoaded(data);
            }
        });
        // A copy, so the paging keys are not added to the map the other two requests were given.
        Map<String, Object> page = new HashMap<>(params);
        page.put("page", 1);
        // Only the first page of 10 messages is fetched.
        page.put("pageSize", 10);
        ApiClient.request(ApiCodes.MINE_MSG_LIST, page, new TypeToken<PageResult<MineMsgInfo>>() {
        }.getType(), new Callback<PageResult<MineMsgInfo>>() {
            @Override
            public void onSuccess(PageResult<MineMsgInfo> data) {
                view.onMineMsgLoaded(data.getList());
            }
        });
    }

    /**
     * The service page has been opened: its unread replies count as read.
     */
    public void onEntryClick() {
        ActivityHelper.setUnreadCount(0);
    }

    private abstract static class Callback<T> implements ApiClient.Callback<T> {
        @Override
        public void onFail(int code, String msg) {
        }
    }
}
