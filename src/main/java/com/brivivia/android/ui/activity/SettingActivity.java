/*
 * Settings screen that shows and edits download switches, game and video recommendation choices,
 * account rows, platform links, cache size and logout. onCreate hides sections in mock mode, fills
 * switches and account rows through refreshSettingItems, then asks SettingPresenter to load data.
 * The presenter's callbacks onConfigLoaded and onCacheSizeChanged store link URLs and the cache
 * size in fields that the click handlers read later. Switch changes arrive in onToggleChanged and
 * are written to DownloadSettingsManager, while row taps are routed by id in onClick.
 * onUserStateChanged either redraws the account-dependent rows or closes the screen after a
 * logout.
 */
package com.brivivia.android.ui.activity;

import config.AppConfig;

import dialog.ConfirmDialog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.brivivia.android.R;
import com.brivivia.android.data.bean.MineConfigResp;
import com.brivivia.android.databinding.AppActivitySettingBinding;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.common.core.SDKActions;
import com.brivivia.sdk.common.core.SdkGlobalConfig;
import com.brivivia.sdk.common.entity.ImageInfo;
import com.brivivia.sdk.common.user.UserInfo;
import com.brivivia.sdk.ui.widget.button.SwitchButton;

import app.update.AppNavigator;
import app.update.DownloadSettingsManager;
import app.update.UpdateChecker;
import app.update.UserConfigManager;

import stat.StatReporter;

import session.SessionCleaner;

import flags.AppFlags;

import util.CacheUtils;
import util.FormatUtils;
import util.PermissionUtils;

import java.util.HashMap;

import prefs.RecommendPrefs;

import sdk.cache.AppConstants;

import account.LoginManager;

import mvp.SettingPresenter;

import core.AppContext;

import broadcast.LocalBroadcastHelper;
import toast.ToastUtils;

/**
 * Acts as the presenter's view and as the listener for all four SwitchButtons, so both presenter
 * callbacks and toggle events come back to this one instance.
 */
public class SettingActivity extends BaseTitleActivity<SettingPresenter> implements SettingPresenter.SettingView, SwitchButton.OnToggleChangedListener {

    /**
     * Assigned in createContentView, and every view access in this class goes through it, so it
     * must be set before onCreate's body reaches it.
     */
    public AppActivitySettingBinding binding;
    /**
     * Last size reported by onCacheSizeChanged. The clear-cache row reads it to decide between the
     * "no cache" toast and the confirm dialog.
     */
    public long cacheSize = 0;

    /**
     * The four link URLs start empty, so their rows stay hidden and taps on them do nothing until
     * onConfigLoaded supplies non-empty values.
     */
    public String guideUrl = "";
    public String statementUrl = "";
    public String introductionUrl = "";
    public String platRuleUrl = "";

    /**
     * Tap counter and the time of the previous tap for the hidden debug gesture on the
     * record-number label.
     */
    public int debugClickCount = 0;
    public long lastClickTime = 0;

    @Override
    public View createContentView() {
        // Inflating here rather than in onCreate lets the base class take the root view as
        // content, and it makes binding usable after super.onCreate returns.
        binding = AppActivitySettingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("设置");
        // Mock mode hides these sections before refreshSettingItems runs. onConfigLoaded later
        // skips updateLinkVisibility in mock mode, so the guide and introduction rows stay hidden.
        if (MockActivity.mockMode) {
            binding.layoutHiddenInMock.setVisibility(View.GONE);
            binding.appLayoutUserLicense.setVisibility(View.GONE);
            binding.appLayoutPrivacyPolicy.setVisibility(View.GONE);
            binding.appLayoutSdk.setVisibility(View.GONE);
            binding.appLayoutReportComplaints.setVisibility(View.GONE);
            binding.appLayoutFeedback.setVisibility(View.GONE);
            binding.appLayoutGuide.setVisibility(View.GONE);
            binding.appLayoutIntroduction.setVisibility(View.GONE);
        }
        // Fills the switches from stored values before the presenter load starts, so the screen
        // shows saved state without waiting for any callback.
        refreshSettingItems();
        presenter.loadData(AppConstants.settingPage);
        // When no record number is configured, the label keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(AppConfig.icpRecordNumber)) {
            binding.tvRecordInfo.setText("App备案：" + AppConfig.icpRecordNumber);
        }

        // 设置备案信息的点击事件
        binding.tvRecordInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps less than 2000 ms apart form one run, and the fifth tap in a run opens
                // DebugActivity. The first tap always lands in the else branch, because
                // lastClickTime starts at 0. Taps at 0, 400, 800, 1200 and 1600 ms give counts 1,
                // 2, 3, 4 and 5, which opens the page. A gap of 2000 ms or more restarts the run
                // at 1.
                long nowTime = System.currentTimeMillis();
                // 如果两次点击时间小于特定时间，我们认为点击有效
                if (nowTime - lastClickTime < 2000) {
                    // 如果点击次数达到特定次数，跳转到debug页面
                    debugClickCount++;
                    if (debugClickCount == 5) {
                        // Resetting to 0 means five more quick taps are needed to open the page
                        // again.
                        debugClickCount = 0;
                        startActivity(new Intent(AppContext.getInstance().getCurrentActivity(), DebugActivity.class));
                    }
                } else {
                    // 如果点击无效，则重置点击次数
                    debugClickCount = 1;
                }
                // Updated on every tap, so the 2000 ms window is measured from the previous tap,
                // not from the first tap of the run.
                lastClickTime = nowTime;

            }
        });
    }

    @Override
    public void onUserStateChanged() {
        // Skips view updates when the screen is already closing.
        if (isFinishing()) {
            return;
        }
        // A logged-out user has no use for this screen, so it closes. A login change only redraws
        // the account-dependent rows.
        if (!LoginManager.isLogin()) {
            finish();
            return;
        }
        refreshSettingItems();
    }

    public final void reportSettingClick(String title) {
        // Every settings tap is reported under one event name, and the row title is the only thing
        // that tells them apart.
        HashMap<String, String> params = new HashMap<>();
        params.put("title", title);
        StatReporter.onEvent("NEW_ACTION_CLICK_SETTING_MODULE", params);
    }

    /**
     * 更新指定链接的显示状态
     */
    public final void updateLinkVisibility() {
        // Each link row is visible only when its URL is non-empty. TextUtils.isEmpty also treats
        // null as empty, which covers a null getter in onConfigLoaded.
        if (TextUtils.isEmpty(introductionUrl)) {
            binding.appLayoutIntroduction.setVisibility(View.GONE);
        } else {
            binding.appLayoutIntroduction.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(guideUrl)) {
            binding.appLayoutGuide.setVisibility(View.GONE);
        } else {
            binding.appLayoutGuide.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(platRuleUrl)) {
            binding.appLayoutPlatRule.setVisibility(View.GONE);
        } else {
            binding.appLayoutPlatRule.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(statementUrl)) {
            binding.appLayoutStatement.setVisibility(View.GONE);
        } else {
            binding.appLayoutStatement.setVisibility(View.VISIBLE);
        }

        // The container is hidden only when all four URLs are empty. If only guideUrl is set, the
        // guide row and the container show and the other three rows are gone.
        if (TextUtils.isEmpty(introductionUrl) && TextUtils.isEmpty(guideUrl) && TextUtils.isEmpty(platRuleUrl) && TextUtils.isEmpty(statementUrl)) {
            // 没有一个是被显示，隐藏整个模块
            binding.layoutPlatformLinks.setVisibility(View.GONE);
        } else {
            binding.layoutPlatformLinks.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新视频设置
     */
    public final void updateVideoSettingItems(int recommendType) {
        //根据选中项显示对应的勾选标记
        binding.layoutVideoSetting.ivItem1Check.setVisibility(recommendType == 2 ? View.VISIBLE : View.GONE);
        // The item views map to type values in an uneven way: item 1 shows for type 2 and item 2
        // for type 1. onClick uses the same mapping when saving. Any other value leaves all three
        // check marks hidden.
        binding.layoutVideoSetting.ivItem2Check.setVisibility(recommendType == 1 ? View.VISIBLE : View.GONE);
        binding.layoutVideoSetting.ivItem3Check.setVisibility(recommendType == 3 ? View.VISIBLE : View.GONE);
    }

    public final void updateRecommendSetting() {
        // Signed out, the switch is forced back off and the user is sent to login. onToggleChanged
        // then skips storing the new state.
        if (!LoginManager.isLogin()) {
            binding.switchButtonGameRecommend.setToggleOff();
            AppNavigator.toLogin();
            ToastUtils.show("请先登录");
            return;
        }

        // This still reads the stored value from before the tap, so true here means the user has
        // just switched recommendations off.
        if (DownloadSettingsManager.getInstance().isGameRecommend()) {
            ToastUtils.show("已关闭，您将无法看到偏好游戏推荐");
            // 重置推荐储存信息
            RecommendPrefs.save("", "");
            binding.appLayoutGamePreferences.setVisibility(View.GONE);

        } else {
            ToastUtils.show("已开启，系统可以向您推荐偏好游戏");
            // The preference row needs both the remote switch value 1 and non-mock mode. This
            // matches the visibility rules at the end of refreshSettingItems.
            binding.appLayoutGamePreferences.setVisibility(
                    AppConfig.gamePreferenceSwitch == 1 && !MockActivity.mockMode ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 更新配置
     */
    @SuppressLint("SetTextI18n")
    public final void refreshSettingItems() {

        //账号与安全
        binding.layoutAccountSecurity.setVisibility(LoginManager.isLogin() ? View.VISIBLE : View.GONE);

        //安装后删除APK
        binding.switchButtonAutoDeleteApk.setToggleState(DownloadSettingsManager.getInstance().isAutoDeleteApk());
        //仅使用wifi下载
        binding.switchButtonOnlyUseWifi.setToggleState(DownloadSettingsManager.getInstance().isOnlyUseWifi());
        //自动安装APK
        binding.switchButtonAutoInstallApk.setToggleState(DownloadSettingsManager.getInstance().isAutoInstallApk());
        //游戏推荐
        binding.switchButtonGameRecommend.setToggleState(DownloadSettingsManager.getInstance().isGameRecommend());
        //当前版本
        binding.tvVersion.setText("当前版本V" + FormatUtils.getVersionName());

        // The listeners are attached after the toggle states are loaded. Whether setToggleState
        // notifies a listener is decided inside SwitchButton.
        binding.switchButtonAutoDeleteApk.setOnToggleChanged(this);
        binding.switchButtonOnlyUseWifi.setOnToggleChanged(this);
        binding.switchButtonAutoInstallApk.setOnToggleChanged(this);
        binding.switchButtonGameRecommend.setOnToggleChanged(this);
        // These two lines are overridden by the branch below, which decides the final visibility
        // from both login state and a non-null UserInfo.
        binding.tvIdentityStatus.setVisibility(LoginManager.isLogin() ? View.VISIBLE : View.GONE);
        binding.tvTeensStatus.setVisibility(LoginManager.isLogin() ? View.VISIBLE : View.GONE);

        //实名认证状态
        UserInfo userInfo = LoginManager.getUserInfo();
        if (LoginManager.isLogin() && userInfo != null) {
            binding.tvIdentityStatus.setVisibility(View.VISIBLE);
            binding.tvTeensStatus.setVisibility(View.VISIBLE);
            // Only a status of exactly 1 counts as verified. Any other value shows the unverified
            // text in the highlight color.
            if (userInfo.getRealNameStatus() != 1) {
                //未实名
                binding.tvIdentityStatus.setText("未实名");
                binding.tvIdentityStatus.setTextColor(getResources().getColor(R.color.ppx_text_highlight));
            } else {
                binding.tvIdentityStatus.setText("已实名");
                binding.tvIdentityStatus.setTextColor(getResources().getColor(R.color.ppx_text_content));
            }
            //青少年模式状态
            if (userInfo.getTeensModeStatus() == 0) {
                binding.tvTeensStatus.setText("未开启");
            } else {
                binding.tvTeensStatus.setText("已开启");
            }
        } else {
            binding.tvIdentityStatus.setVisibility(View.GONE);
            binding.tvTeensStatus.setVisibility(View.GONE);
        }

        // 青少年模式
        if (LoginManager.isLogin()) {
            // The teens hint shows only for a logged-in user who is not in young mode.
            boolean isYoungMode = UserConfigManager.getInstance().isYoungMode();
            binding.teensHint.setVisibility(isYoungMode ? View.GONE : View.VISIBLE);
        } else {
            binding.teensHint.setVisibility(View.GONE);
        }

        // 游戏推荐数据显示控制
        if (!DownloadSettingsManager.getInstance().isGameRecommend()) {
            //偏好游戏推荐没有打开，就把设置消失
            binding.appLayoutGamePreferences.setVisibility(View.GONE);
        } else {
            //如果推荐打开，如果这里游戏推荐偏好设置没有打开就隐藏
            binding.appLayoutGamePreferences.setVisibility(
                    AppConfig.gamePreferenceSwitch == 1 ? View.VISIBLE : View.GONE);
        }

        // Runs last so that mock mode overrides both branches above. Moving it earlier would let
        // the recommendation branch show the row again.
        if (MockActivity.mockMode) {
            binding.appLayoutGamePreferences.setVisibility(View.GONE);
        }

    }

    @Override
    public void onToggleChanged(View view, boolean state) {
        // The three download switches write their new state directly. The recommend switch goes
        // through updateRecommendSetting first.
        switch (view.getId()) {
            case R.id.switch_button_auto_delete_apk: {
                //安装后删除APK
                DownloadSettingsManager.getInstance().setAutoDeleteApk(state);
            }
            break;
            case R.id.switch_button_auto_install_apk: {
                //自动安装游戏
                DownloadSettingsManager.getInstance().setAutoInstallApk(state);
            }
            break;
            case R.id.switch_button_only_use_wifi: {
                //省流量下载
                DownloadSettingsManager.getInstance().setOnlyUseWifi(state);
            }
            break;
            case R.id.switch_button_game_recommend: {
                //游戏推荐
                updateRecommendSetting();
                // updateRecommendSetting runs before the new state is stored, so isGameRecommend()
                // there still reads the old value. If it was on, this toggle turned it off: it
                // shows the "closed" toast, clears the saved preferences and hides the preference
                // row. Swapping these two lines would invert the messages.
                // Signed out, the switch was turned back off and nothing is stored.
                if (LoginManager.isLogin()) {
                    DownloadSettingsManager.getInstance().setGameRecommend(state);
                }
            }
            break;
        }
    }

    /**
     * Every row listed here must also have a case below. An id without a case is bound but
     * ignored.
     */
    @OnClick({R.id.ll_check_update, R.id.ll_clear_cache, R.id.ll_logout, R.id.layout_account_security,
            R.id.rl_only_use_wifi, R.id.app_layout_notify_permissions, R.id.app_layout_feedback,
            R.id.app_layout_report_complaints, R.id.app_layout_guide, R.id.app_layout_game_preferences,
            R.id.app_layout_identity, R.id.app_layout_teens, R.id.app_layout_permissions,
            R.id.app_layout_introduction, R.id.app_layout_plat_rule, R.id.app_layout_statement,
            R.id.app_layout_privacy_policy, R.id.app_layout_user_license, R.id.app_layout_sdk,
            R.id.ll_video_setting, R.id.ll_item_1, R.id.ll_item_2, R.id.ll_item_3, R.id.rl_game_recommend,
            R.id.rl_auto_install_apk, R.id.rl_auto_delete_apk})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_check_update: {
                //检查更新
                UpdateChecker.getInstance().checkUpdate(false);
                reportSettingClick("检查更新");
            }
            break;
            case R.id.ll_clear_cache: {
                //清除缓存
                reportSettingClick("清除缓存");
                // The tap is reported before this check, so it counts even when the toast shows
                // and no dialog opens.
                if (cacheSize <= 0) {
                    ToastUtils.show("当前没有缓存");
                    return;
                }
                // The dialog is attached to the current foreground activity from AppContext rather
                // than to this instance.
                ConfirmDialog dialog = new ConfirmDialog(AppContext.getInstance().getCurrentActivity(),
                        String.format("是否清除缓存（%s）？", FormatUtils.formatFileSize(cacheSize)));
                dialog.setNegativeButton("否");
                dialog.setPositiveButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CacheUtils.clearCache();
                        // Zeroing the field makes a second tap show the "no cache" toast instead
                        // of another dialog.
                        cacheSize = 0L;
                        binding.tvCacheSize.setVisibility(View.GONE);
                    }
                });
                dialog.show();
            }
            break;
            case R.id.ll_logout: {
                //退出登录
                UserInfo userInfo = LoginManager.getUserInfo();
                // A status of 1 blocks logout and sends the user to the screen that turns the mode
                // off. No session data is cleared on this path.
                if (userInfo != null && userInfo.getTeensModeStatus() == 1) {
                    //退出失败 需要进入青少年模式界面
                    showToast("请先关闭青少年模式");
                    AppNavigator.toCloseTeensMode();
                    return;
                }
                // The session is cleared first, then the login, download settings, young mode and
                // float-view flag are reset, and the screen closes.
                SessionCleaner.clear();
                LoginManager.logout();
                DownloadSettingsManager.getInstance().reset(true);

                UserConfigManager.getInstance().setYoungMode(false);

                AppFlags.floatViewEnabled = false;
                finish();
            }
            break;
            //账号与安全
            case R.id.layout_account_security:
                if (!LoginManager.isLogin()) {
                    AppNavigator.toLogin();
                    showToast("请先登录");
                } else {
                    AppNavigator.toAccountSecurity();
                }
                reportSettingClick("账号与安全");
                break;
            case R.id.rl_only_use_wifi:
                // The row forwards the tap to the switch's own click handling, so tapping the row
                // and tapping the switch take the same path.
                binding.switchButtonOnlyUseWifi.performClick();
                reportSettingClick("仅通过WiFi下载");
                break;
            case R.id.app_layout_notify_permissions:
                //消息通知权限设置
                PermissionUtils.openNotificationSettings(this);
                reportSettingClick("推送权限设置");
                break;
            case R.id.app_layout_feedback:
                //意见反馈
                if (!LoginManager.isLogin()) {
                    AppNavigator.toLogin();
                    showToast("请先登录");
                } else {
                    // The feedback and complaint rows open the same feedback page, told apart by
                    // type 7 or 8 and its title.
                    AppNavigator.toFeedback(7, "盒子问题");
                }
                reportSettingClick("意见反馈");
                break;
            case R.id.app_layout_report_complaints:
                //举报投诉
                if (!LoginManager.isLogin()) {
                    AppNavigator.toLogin();
                    showToast("请先登录");
                } else {
                    AppNavigator.toFeedback(8, "举报投诉");
                }
                reportSettingClick("举报投诉");
                break;
            case R.id.app_layout_guide:
                //使用指南
                if (!TextUtils.isEmpty(guideUrl)) {
                    AppNavigator.toWebView(guideUrl);
                }
                reportSettingClick("使用指南");
                break;
            case R.id.app_layout_game_preferences:
                //游戏偏好
                AppNavigator.toGamePreferences(false);
                // Marks the preference page as visited and broadcasts a user-info change so that
                // other listeners can refresh.
                UserConfigManager.getInstance().setGamePreferenceEntered(true);
                LocalBroadcastHelper.sendBroadcast(new Intent(SDKActions.USER_INFO_CHANGED));
                reportSettingClick("游戏偏好设置");
                break;
            case R.id.app_layout_identity:
                //实名认证
                if (!LoginManager.isLogin()) {
                    AppNavigator.toLogin();
                    showToast("请先登录");
                } else {
                    AppNavigator.toIdentity();
                }
                reportSettingClick("实名认证");
                break;
            case R.id.app_layout_teens:
                // 青少年模式
                if (!LoginManager.isLogin()) {
                    AppNavigator.toLogin();
                    showToast("请先登录");
                } else {
                    AppNavigator.toTeensMode();
                }
                reportSettingClick("青少年模式");
                break;
            case R.id.app_layout_permissions:
                //系统权限设置
                PermissionUtils.openAppSettings(this);
                reportSettingClick("系统权限设置");
                break;
            case R.id.app_layout_introduction:
                // 平台介绍
                if (!TextUtils.isEmpty(introductionUrl)) {
                    // The introduction URL opens in the image previewer rather than in a web view.
                    ImageInfo imageInfoUrl = new ImageInfo();
                    imageInfoUrl.setUrl(introductionUrl);
                    AppNavigator.toImagePreview(imageInfoUrl);
                }
                reportSettingClick("平台介绍");
                break;
            case R.id.app_layout_plat_rule:
                // 平台规则
                if (!TextUtils.isEmpty(platRuleUrl)) {
                    AppNavigator.toWebView(platRuleUrl);
                }
                reportSettingClick("平台规则");
                break;
            case R.id.app_layout_statement:
                // 免责声明
                if (!TextUtils.isEmpty(statementUrl)) {
                    AppNavigator.toWebView(statementUrl);
                }
                reportSettingClick("免责声明");
                break;
            case R.id.app_layout_privacy_policy:
                //隐私政策
                AppNavigator.toWebView(SdkGlobalConfig.getInstance().getPrivacyUrl());
                reportSettingClick("隐私政策");
                break;
            case R.id.app_layout_user_license:
                //用户协议
                AppNavigator.toWebView(SdkGlobalConfig.getInstance().getProtocolUrl());
                reportSettingClick("用户协议");
                break;
            case R.id.app_layout_sdk:
                //第三方SDK
                AppNavigator.toWebView(SdkGlobalConfig.getInstance().getSdkUrl());
                reportSettingClick("第三方SDK列表");
                break;
            case R.id.ll_video_setting:
                //建议视频设置收缩按钮
                boolean visible = binding.layoutVideoSetting.layoutVideoOptions.getVisibility() != View.VISIBLE;
                binding.layoutVideoSetting.layoutVideoOptions.setVisibility(visible ? View.VISIBLE : View.GONE);
                syncVideoSettingState();
                break;
            case R.id.ll_item_1:
                // The view updates before the value is saved. It uses the same item-to-type
                // mapping as updateVideoSettingItems, so item 1 stores 2 and item 2 stores 1.
                updateVideoSettingItems(2);
                saveRecommendType(2);
                break;
            case R.id.ll_item_2:
                updateVideoSettingItems(1);
                saveRecommendType(1);
                break;
            case R.id.ll_item_3:
                updateVideoSettingItems(3);
                saveRecommendType(3);
                break;
            case R.id.rl_game_recommend:
                //游戏推荐设置
                binding.switchButtonGameRecommend.performClick();
                break;
            case R.id.rl_auto_install_apk:
                //自动安装游戏
                binding.switchButtonAutoInstallApk.performClick();
                reportSettingClick("下载完成后自动安装游戏");
                break;
            case R.id.rl_auto_delete_apk:
                //安装后删除apk
                binding.switchButtonAutoDeleteApk.performClick();
                reportSettingClick("安装后删除APK");
                break;
        }
    }

    /**
     * 保存推荐视频类型
     */
    public final void saveRecommendType(int recommendType) {
        // This value is what syncVideoSettingState reads back when the video options panel is
        // toggled.
        UserConfigManager.getInstance().setVideoRecommendType(recommendType);
    }

    /// 按已保存的类型刷新视频设置
    public final void syncVideoSettingState() {
        updateVideoSettingItems(UserConfigManager.getInstance().getVideoRecommendType());
    }

    @Override
    public void onConfigLoaded(MineConfigResp configResp) {
        // A null response or a null setting block leaves the current URLs, and the rows they
        // control, unchanged.
        if (configResp == null
                || configResp.getSetting() == null) {
            return;
        }
        MineConfigResp.Setting setting = configResp.getSetting();
        // All four fields are overwritten together, so a field missing from the response hides its
        // row on the next visibility update.
        guideUrl = setting.getGuideUrl();
        statementUrl = setting.getStatementUrl();
        introductionUrl = setting.getIntroductionUrl();
        platRuleUrl = setting.getPlatRuleUrl();
        // Mock mode keeps the visibility set in onCreate, even though the URL fields are still
        // updated.
        if (!MockActivity.mockMode) {
            updateLinkVisibility();
        }
    }

    @Override
    public void onCacheSizeChanged(long size) {
        // Skips the update when the screen is closing, so a late callback does not change
        // cacheSize or its label.
        if (isFinishing()) {
            return;
        }
        cacheSize = size;
        // The label is hidden at 0, and its text is still set so that it is current if it shows
        // again.
        binding.tvCacheSize.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        binding.tvCacheSize.setText(FormatUtils.formatFileSize(size));
    }

}
