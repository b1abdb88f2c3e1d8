/*
 * Exercises the customer-service fragment, both as the second tab of MainActivity and alone in a
 * bare FragmentActivity built by open(). The contact rows act on whatever ServiceInfo sits in
 * SdkGlobalConfig at tap time. Tests therefore swap it with setInfo() between taps, and reopen
 * only when row visibility must be bound again. When no info is cached, the fragment asks the
 * server rule for it with code 10801. Intents from every host are read back from the application
 * shadow by next() and url(), one per call.
 */
package com.brivivia.android.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.MainLooper.await;
import static testing.MainLooper.idle;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brivivia.android.R;
import com.brivivia.android.ui.activity.MainActivity;
import com.brivivia.android.ui.activity.WebPageActivity;
import com.brivivia.sdk.common.core.SdkGlobalConfig;
import com.brivivia.sdk.common.entity.OtherConfigInfo;
import com.brivivia.sdk.common.entity.ServiceInfo;
import com.brivivia.sdk.common.user.UserInfo;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import account.LoginManager;
import login.LoginActivity;
import server.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class HomeServiceFragmentTest {
    /**
     * Gson parses through a lenient reader, which is why the single-quoted JSON in these tests is
     * accepted.
     */
    private static final Gson GSON = new Gson();
    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * SdkGlobalConfig is a shared instance, and info cached by one test would spare the next its
     * request, so each test starts with nothing cached.
     */
    @Before
    public void clearConfig() {
        SdkGlobalConfig.getInstance().setServiceInfo(null);
        SdkGlobalConfig.getInstance().setOtherScatteredConfigInfo(null);
    }

    /** The tab binds the service info (10801) and the rolling position-9 banners; a tap opens the one shown. */
    @Test
    public void tabBindsContactsAndBanners() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ViewGroup tabs = main.findViewById(R.id.main_tabs);
        // The tab strip is filled after start-up, so the test waits for its three tabs before
        // reading the second.
        await(() -> tabs.getChildCount() == 3);
        assertEquals("客服", text((TextView) tabs.getChildAt(1)));
        tabs.getChildAt(1).performClick();
        // Fragment index 1 is taken as the service tab's fragment once tab 1 has been tapped.
        HomeServiceFragment f = (HomeServiceFragment) main.getSupportFragmentManager().getFragments().get(1);
        await(() -> "400-800-1234".equals(text(f.tvServicePhone)));
        assertTrue(server.requests().contains(Map.of("code", "10801")));
        assertEquals("客服时间9:00-22:00\n节假日照常", text(f.mTvServiceBannerTime));
        assertEquals("返利申请指南", text((TextView) f.mAdBannerLayout.getChildAt(1)));

        f.mAdBannerLayout.dispatchWindowVisibilityChanged(View.VISIBLE); // Robolectric keeps windows GONE
        // Moves the main looper clock 3 seconds ahead so the rolling banner moves on before the
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        f.mAdBannerLayout.performClick();
        assertTrue(url().endsWith("/html/rebate_guide.html?type=3"));
        controller.pause().stop().destroy(); // its rebate list stops following sign-in
    }

    /** A failed request shows the error view, whose tap asks again; cached info needs no request. */
    @Test
    public void errorRetriesAndCachedInfoNeedsNoRequest() throws Exception {
        // The address is kept, the server stopped and the property pointed at that address, so the
        // first request fails and the error view appears.
        String stopped = server.baseUrl();
        server.after();
        System.setProperty("brivivia.base_url", stopped);
        HomeServiceFragment f = open();
        await(() -> "加载失败，点击重试".equals(text(f.containerView.findViewById(R.id.empty_text))));
        // The server is started again before the tap so the retry can bind the rebate QQ.
        server.before();
        ((View) f.containerView.findViewById(R.id.empty_text).getParent()).performClick();
        await(() -> "800100200".equals(text(f.tvRebateQq)));

        // The failed call never reached the server, so the retry is the one recorded; a second
        // open reads the cached info and sends nothing, keeping the count at 1.
        assertEquals("800100200", text(open().tvRebateQq));
        assertEquals(1, server.requests().size());
    }

    /**
     * WeChat by URL (type 2: WeChat links out, others in the web page; else the browser) or by ID
     * (copied); QQ chat; the group copied or joined by key; phone; no contact rows hide the menu;
     * the VIP row from the config, with its red point until tapped.
     */
    @Test
    public void contactRows() throws Exception {
        // A URL without a scheme is opened as https; with open type 2, a WeChat host leaves the
        // app with a toast, while another host goes to WebPageActivity.
        setInfo("'wechatUrl':'work.weixin.qq.com/kf','wechatOpenType':2");
        HomeServiceFragment f = open();
        f.layoutWechat.performClick();
        assertEquals("https://work.weixin.qq.com/kf", next().getDataString());
        assertEquals("正在为您拉起微信，请稍后", ShadowToast.getTextOfLatestToast());
        setInfo("'wechatUrl':'http://a.cn/kf','wechatOpenType':2");
        f.layoutWechat.performClick();
        assertEquals("http://a.cn/kf", next().getStringExtra(WebPageActivity.EXTRA_URL));
        // Open type 1 hands the URL to a plain ACTION_VIEW intent instead.
        setInfo("'wechatUrl':'http://a.cn/kf','wechatOpenType':1");
        f.layoutWechat.performClick();
        assertEquals(Intent.ACTION_VIEW, next().getAction());

        // With only a WeChat ID set, the tap copies the ID to the clipboard.
        setInfo("'wechat':'kf01'");
        f.layoutWechat.performClick();
        ClipboardManager clip = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        assertEquals("kf01", clip.getPrimaryClip().getItemAt(0).getText().toString());

        setInfo("'rebateQq':'111','qqKey':'k','playerQqGroup':'999'");
        // Reopened so row visibility is bound from this info, which leaves the human service row
        // INVISIBLE.
        f = open();
        assertEquals(View.INVISIBLE, f.mLayoutHumanService.getVisibility());
        f.layoutRebate.performClick();
        assertTrue(next().getDataString().contains("uin=111&key=k"));
        f.llQq.performClick();
        assertEquals("已复制QQ群号", ShadowToast.getTextOfLatestToast());
        // Adding a group key turns the group tap from copying the number into joining through an
        // mqqopensdkapi link.
        setInfo("'playerQqGroup':'999','playerQqGroupKey':'gk'");
        f.llQq.performClick();
        assertTrue(next().getDataString().startsWith("mqqopensdkapi:"));

        setInfo("'servicePhone':'400'");
        f.layoutService.performClick();
        assertEquals("tel:400", next().getDataString());
        // An empty object leaves every contact unset, which hides the QQ menu; bindServiceInfo
        // also takes null and then hides the rebate divider.
        setInfo("");
        f = open();
        assertEquals(View.GONE, f.mLlQqServiceMenu.getVisibility());
        f.bindServiceInfo(null);
        assertEquals(View.GONE, f.dividerRebate.getVisibility());

        SdkGlobalConfig.getInstance().setOtherScatteredConfigInfo(
                GSON.fromJson("{'vipServiceConfig':{'name':'VIP客服'}}", OtherConfigInfo.class));
        // updateVipCustomer reads the scattered config again; its red point stays until the row is
        // tapped.
        f.updateVipCustomer();
        assertEquals("VIP客服", text(f.mTvVipCustomerName));
        assertEquals(View.VISIBLE, f.mVipCustomerRedPoint.getVisibility());
        f.mLayoutVipCustomer.performClick();
        assertTrue(url().endsWith("/html/vip_service.html"));
        assertEquals(View.GONE, f.mVipCustomerRedPoint.getVisibility());
    }

    /** Signed out, feedback rows and human service ask for login; human service opens after it. */
    @Test
    public void signedOutRowsAskForLogin() throws Exception {
        setInfo("'humanServiceSwitch':1");
        HomeServiceFragment f = open();
        f.mLayout1.performClick();
        idle();
        assertTrue(url().contains("/feedback.html?type=1&title="));
        // Apart from the first row, each of these rows starts LoginActivity with the login toast
        // while signed out.
        for (View row : Arrays.asList(f.mLayout2, f.layoutFeedback, f.mLayoutHumanService)) {
            row.performClick();
            idle();
            assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        }
        // Signing in after the human service tap goes on to the online service page with no
        // further tap.
        LoginManager.login(GSON.fromJson("{'userId':'10086'}", UserInfo.class));
        assertTrue(url().endsWith("/html/online_service.html"));
    }

    /**
     * Wraps the fields in braces, so an empty string gives an info object with every field unset.
     */
    private static void setInfo(String fields) {
        SdkGlobalConfig.getInstance().setServiceInfo(GSON.fromJson("{" + fields + "}", ServiceInfo.class));
    }

    /**
     * Each call builds a new host activity and commits the fragment with commitNow, so its views
     * are bound when this returns.
     */
    private static HomeServiceFragment open() {
        HomeServiceFragment f = HomeServiceFragment.newInstance("客服中心", null);
        Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager()
                .beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    /**
     * Reads from the application shadow so that intents from any host activity are seen; each call
     * removes the intent it returns.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String url() {
        return next().getStringExtra(WebPageActivity.EXTRA_URL);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }
}
