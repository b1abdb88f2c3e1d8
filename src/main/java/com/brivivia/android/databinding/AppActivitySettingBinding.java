/*
 * Binds the settings page. inflate builds the layout with no parent, casts its root to ScrollView
 * and hands it to the constructor, which resolves every view through RequiredViews.find in field
 * order. The included video block gets its own binding from the view found under
 * layout_video_setting. There is no bind for an existing view, so inflate is the only way to get
 * this binding.
 */
package com.brivivia.android.databinding;

import static com.brivivia.android.databinding.RequiredViews.find;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brivivia.android.R;
import com.brivivia.sdk.ui.widget.button.SwitchButton;

/**
 * Typed view references for the app_activity_setting layout; bind fails on the first missing view.
 */
public final class AppActivitySettingBinding implements ViewBinding {
    private final ScrollView rootView;
    public final TextView appLayoutFeedback;
    public final TextView appLayoutGamePreferences;
    public final TextView appLayoutGuide;
    public final TextView appLayoutIntroduction;
    public final TextView appLayoutPlatRule;
    public final TextView appLayoutPrivacyPolicy;
    public final TextView appLayoutReportComplaints;
    public final TextView appLayoutSdk;
    public final TextView appLayoutStatement;
    public final TextView appLayoutUserLicense;
    public final TextView layoutAccountSecurity;
    public final LinearLayout layoutHiddenInMock;
    public final LinearLayout layoutPlatformLinks;
    public final AppLayoutSettingVideoBinding layoutVideoSetting;
    public final SwitchButton switchButtonAutoDeleteApk;
    public final SwitchButton switchButtonAutoInstallApk;
    public final SwitchButton switchButtonGameRecommend;
    public final SwitchButton switchButtonOnlyUseWifi;
    public final TextView teensHint;
    public final TextView tvCacheSize;
    public final TextView tvIdentityStatus;
    public final TextView tvRecordInfo;
    public final TextView tvTeensStatus;
    public final TextView tvVersion;

    /**
     * The first ID that is not found throws NullPointerException naming it, and no binding is
     * returned; IDs after it are never looked up.
     */
    private AppActivitySettingBinding(ScrollView rootView) {
        this.rootView = rootView;
        appLayoutFeedback = find(rootView, R.id.app_layout_feedback);
        appLayoutGamePreferences = find(rootView, R.id.app_layout_game_preferences);
        appLayoutGuide = find(rootView, R.id.app_layout_guide);
        appLayoutIntroduction = find(rootView, R.id.app_layout_introduction);
        appLayoutPlatRule = find(rootView, R.id.app_layout_plat_rule);
        appLayoutPrivacyPolicy = find(rootView, R.id.app_layout_privacy_policy);
        appLayoutReportComplaints = find(rootView, R.id.app_layout_report_complaints);
        appLayoutSdk = find(rootView, R.id.app_layout_sdk);
        appLayoutStatement = find(rootView, R.id.app_layout_statement);
        appLayoutUserLicense = find(rootView, R.id.app_layout_user_license);
        layoutAccountSecurity = find(rootView, R.id.layout_account_security);
        layoutHiddenInMock = find(rootView, R.id.layout_hidden_in_mock);
        layoutPlatformLinks = find(rootView, R.id.layout_platform_links);
        // The view found here becomes the root of the nested binding, so it must be a LinearLayout
        // holding the four video-option views, or the nested bind throws.
        layoutVideoSetting = AppLayoutSettingVideoBinding.bind(find(rootView, R.id.layout_video_setting));
        switchButtonAutoDeleteApk = find(rootView, R.id.switch_button_auto_delete_apk);
        switchButtonAutoInstallApk = find(rootView, R.id.switch_button_auto_install_apk);
        switchButtonGameRecommend = find(rootView, R.id.switch_button_game_recommend);
        switchButtonOnlyUseWifi = find(rootView, R.id.switch_button_only_use_wifi);
        teensHint = find(rootView, R.id.teens_hint);
        tvCacheSize = find(rootView, R.id.tv_cache_size);
        tvIdentityStatus = find(rootView, R.id.tv_identity_status);
        tvRecordInfo = find(rootView, R.id.tv_record_info);
        tvTeensStatus = find(rootView, R.id.tv_teens_status);
        tvVersion = find(rootView, R.id.tv_version);
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static AppActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container; a root that is not a
        // ScrollView throws ClassCastException.
        return new AppActivitySettingBinding((ScrollView) inflater.inflate(R.layout.app_activity_setting, null, false));
    }
}
