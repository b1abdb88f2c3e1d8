/*
 * Routes every navigation of the app through one set of static methods. Screens built into the app
 * start their activity directly. All other pages are server HTML pages whose URL openHtml builds
 * and openWebPage shows in WebPageActivity, and jump picks one of these ways from a server-sent
 * JumpInfo. Every path ends in start, which launches from the top activity when there is one. Many
 * methods are aliases that call another route unchanged.
 */
package app.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.brivivia.android.ui.activity.MockActivity;
import com.brivivia.android.ui.activity.SettingActivity;
import com.brivivia.android.ui.activity.MyTreasureRecordActivity;
import com.brivivia.android.ui.activity.WebPageActivity;
import com.brivivia.sdk.common.entity.ImageInfo;
import com.brivivia.sdk.common.entity.JumpInfo;
import com.brivivia.android.ui2.vip.VipHomeActivity;
import com.brivivia.android.ui2.welfare.AppWelfareDetailListActivity;
import com.brivivia.android.ui2.welfare.model.WelfareCenterItem;
import com.brivivia.sdk.common.utils.CommonUtils;

import api.DeviceInfo;
import core.AppContext;
import login.LoginActivity;
import toast.ToastUtils;

/**
 * The one router. Pages the app does not hold open as the server's page
 * {@code base + "/html/<page>.html?<params>"} in {@link WebPageActivity}.
 */
public class AppNavigator {

    public static void openStrategyDetail(int id) {
        openHtml("strategy_detail", "id", id);
    }

    public static void openQaDetail(int id, int appId) {
        openHtml("qa_detail", "id", id, "appId", appId);
    }

    public static void openTreasureRecord(int status) {
        // The status goes to the record screen as an intent extra, not as a URL parameter.
        start(new Intent(AppContext.get(), MyTreasureRecordActivity.class).putExtra(MyTreasureRecordActivity.EXTRA_STATUS, status));
    }

    public static void openTreasureDetail(int id, int recordId, boolean fromRecord) {
        openHtml("treasure_detail", "id", id, "recordId", recordId, "fromRecord", fromRecord);
    }

    public static void openVipSubscribe() {
        start(new Intent(AppContext.get(), VipHomeActivity.class));
    }

    public static void startWelfareActivity(Integer mainTabAction, String url) {
        // A null mainTabAction or url is sent as the text "null", since openHtml uses
        // String.valueOf.
        openHtml("welfare", "mainTabAction", mainTabAction, "url", url);
    }

    public static void startLogin() {
        start(new Intent(AppContext.get(), LoginActivity.class));
    }

    public static void openLogin() {
        // openLogin, toLogin and startLogin all open the same login screen.
        startLogin();
    }

    public static void openMessageCenter() {
        openHtml("message_center");
    }

    public static void openMockMode() {
        start(new Intent(AppContext.get(), MockActivity.class));
    }

    public static void openFooterPage() {
        openHtml("footer");
    }

    public static void openServicePage() {
        openHtml("service");
    }

    public static void openGoCoinPage() {
        openHtml("coin");
    }

    public static void openTicketPage() {
        // Both this and openVoucherList open the voucher page; this one sends no pageSource.
        openHtml("voucher");
    }

    public static void openVipService(String source) {
        openHtml("vip_service", "source", source);
    }

    public static void jump(JumpInfo info) {
        // The JumpInfo must not be null. A browser type hands the URL to whichever app handles
        // ACTION_VIEW. Otherwise a non-empty URL opens inside the app, and with no URL the page
        // named by getPage is built with the type as its only parameter. For example, page
        // "gift_home" with type 3 gives base + "/html/gift_home.html?type=3".
        if (info.getType() == JumpInfo.TYPE_BROWSER) {
            start(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUrl())));
        } else if (!TextUtils.isEmpty(info.getUrl())) {
            openWebPage(info.getUrl());
        } else {
            openHtml(info.getPage(), "type", info.getType());
        }
    }

    public static void openWelfareDetail(WelfareCenterItem item, int type) {
        start(new Intent(AppContext.get(), AppWelfareDetailListActivity.class)
                .putExtra("INTENT_INFO", item).putExtra("INTENT_TYPE", type));
    }

    public static void openWelfareTarget(JumpInfo target) {
        // openWelfareTarget and handleJump are aliases of jump.
        jump(target);
    }

    public static void openAppDetail(int appId, String appName, String pageSource) {
        openHtml("app_detail", "appId", appId, "appName", appName, "pageSource", pageSource);
    }

    public static void openGiftHome() {
        openHtml("gift_home");
    }

    public static void openGiftRecord(String pageSource) {
        openHtml("gift_record", "pageSource", pageSource);
    }

    public static void openBindPhone() {
        openHtml("bind_phone");
    }

    public static void openRealName() {
        openHtml("real_name");
    }

    public static void openPurchasePage(String pageSource) {
        openHtml("purchase", "pageSource", pageSource);
    }

    public static void openBuyPage() {
        openHtml("buy");
    }

    public static void openStrategyPage(int id) {
        openStrategyDetail(id);
    }

    public static void openGiftList() {
        openGiftHome();
    }

    public static void openCoinPage() {
        openGoCoinPage();
    }

    public static void openVoucherList(String pageSource) {
        openHtml("voucher", "pageSource", pageSource);
    }

    public static void openFeedback(int type, String title) {
        openHtml("feedback", "type", type, "title", title);
    }

    public static void toLogin() {
        startLogin();
    }

    public static void toFeedback(int type, String title) {
        openFeedback(type, title);
    }

    public static void toWebView(String url) {
        openWebPage(url);
    }

    public static void toImagePreview(ImageInfo image) {
        openWebPage(image.getUrl());
    }

    public static void toIdentity() {
        openRealName();
    }

    public static void toAccountSecurity() {
        openHtml("account_security");
    }

    public static void toTeensMode() {
        openHtml("teens_mode");
    }

    public static void toCloseTeensMode() {
        openHtml("close_teens_mode");
    }

    public static void toGamePreferences(boolean firstTime) {
        openHtml("game_preferences", "firstTime", firstTime);
    }

    public static void openSettings() {
        start(new Intent(AppContext.get(), SettingActivity.class));
    }

    public static void handleJump(JumpInfo info) {
        jump(info);
    }

    public static void startFaq() {
        openHtml("faq");
    }

    public static void startFeedback(int type, String title) {
        openFeedback(type, title);
    }

    public static void startFeedbackList() {
        openHtml("feedback_list");
    }

    public static void startOnlineService() {
        openHtml("online_service");
    }

    public static void openVipService() {
        // Same page as openVipService(source), with no source parameter.
        openHtml("vip_service");
    }

    /** WebPageActivity has no title bar, so the flag changes nothing. */
    public static void startWebView(String url, boolean showTitleBar) {
        openWebPage(url);
    }

    /** Opens the link outside the app (the app that handles it, e.g. WeChat). */
    public static void openExternalLink(String url, String toast) {
        ToastUtils.show(toast);
        CommonUtils.openBrowser(url);
    }

    public static void openWebPage(String url) {
        // Every in-app web page, built or given, goes through this one intent with the URL as
        // EXTRA_URL.
        start(new Intent(AppContext.get(), WebPageActivity.class).putExtra(WebPageActivity.EXTRA_URL, url));
    }

    /**
     * @param params names and values in turn, URL-encoded into the query
     */
    public static void openHtml(String page, Object... params) {
        // Every "/?" in the base URL is removed before the page path is added, so base "B/?" and
        // page "coin" give "B/html/coin.html". Parameters are then appended with Uri.Builder,
        // which encodes them.
        Uri.Builder builder = Uri.parse(DeviceInfo.getBaseUrl().replace("/?", "") + "/html/" + page + ".html").buildUpon();
        // Names and values are read in pairs, and an odd last element has no value and is dropped:
        // ("id", 5, "appId") gives only id=5. Null and boolean values turn into "null", "true" or
        // "false".
        for (int i = 0; i + 1 < params.length; i += 2) {
            builder.appendQueryParameter(String.valueOf(params[i]), String.valueOf(params[i + 1]));
        }
        openWebPage(builder.build().toString());
    }

    private static void start(Intent intent) {
        // Starting from the top activity puts the new screen in that activity's task.
        Activity top = AppContext.getInstance().getTopActivity();
        if (top != null) {
            top.startActivity(intent);
        } else {
            // With no activity, the application context is used, and Android requires
            // FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity context.
            AppContext.get().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
