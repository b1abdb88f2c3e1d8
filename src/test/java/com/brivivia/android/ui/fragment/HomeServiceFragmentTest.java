package com.brivivia.android.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brivivia.android.R;
import com.brivivia.android.ui.activity.WebPageActivity;
import com.brivivia.sdk.common.core.SdkGlobalConfig;
import com.brivivia.sdk.common.entity.OtherConfigInfo;
import com.brivivia.sdk.common.entity.PromotionConfigItem;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;

import account.LoginManager;
import config.AppConfig;
import login.LoginActivity;
import server.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class HomeServiceFragmentTest {
    private static final Gson GSON = new Gson();
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void clearConfig() {
        SdkGlobalConfig.getInstance().setServiceInfo(null);
        SdkGlobalConfig.getInstance().setOtherScatteredConfigInfo(null);
        AppConfig.promotionConfigs = null;
    }

    /** J12: the tab asks for the service info (10801), binds the contacts, and the phone row dials. */
    @Test
    public void tabBindsContactsAndDials() throws Exception {
        HomeServiceFragment f = open(null);
        await(() -> "400-800-1234".equals(text(f.tvServicePhone)));
        assertEquals(Map.of("code", "10801"), server.requests().get(0));
        assertEquals("brivivia_kf", text(f.tvWechat));
        assertEquals("800100200", text(f.tvRebateQq));
        assertEquals("客服时间9:00-22:00\n节假日照常", text(f.mTvServiceBannerTime));
        assertEquals(View.VISIBLE, f.mLayoutHumanService.getVisibility());
        f.layoutService.performClick();
        assertEquals("tel:400-800-1234", next().getDataString());
    }

    /** A failed request leaves the error view, whose tap asks again; cached info binds with no request. */
    @Test
    public void errorRetriesAndCachedInfoNeedsNoRequest() throws Exception {
        String stopped = server.baseUrl();
        server.after();
        System.setProperty("brivivia.base_url", stopped);
        HomeServiceFragment f = open(null);
        await(() -> "加载失败，点击重试".equals(text(f.containerView.findViewById(R.id.empty_text))));
        server.before();
        ((View) f.containerView.findViewById(R.id.empty_text).getParent()).performClick();
        await(() -> "800100200".equals(text(f.tvRebateQq)));

        assertEquals("800100200", text(open(SdkGlobalConfig.getInstance().getServiceInfo()).tvRebateQq));
        assertEquals(1, server.requests().size());
    }

    /**
     * WeChat by URL (type 2: WeChat links out, others in the web page; other types: browser) or by ID
     * (copied); QQ rows chat; the group is copied without a key, joined with one; the menu hides with
     * no contact rows.
     */
    @Test
    public void contactRows() throws Exception {
        HomeServiceFragment f = open(info("'wechatUrl':'work.weixin.qq.com/kf','wechatOpenType':2"));
        f.layoutWechat.performClick();
        assertEquals("https://work.weixin.qq.com/kf", next().getDataString());
        assertEquals("正在为您拉起微信，请稍后", ShadowToast.getTextOfLatestToast());
        setInfo("'wechatUrl':'http://127.0.0.1/kf','wechatOpenType':2");
        f.layoutWechat.performClick();
        assertEquals("http://127.0.0.1/kf", next().getStringExtra(WebPageActivity.EXTRA_URL));
        setInfo("'wechatUrl':'http://127.0.0.1/kf','wechatOpenType':1");
        f.layoutWechat.performClick();
        assertEquals(Intent.ACTION_VIEW, next().getAction());

        setInfo("'wechat':'kf01'");
        f.layoutWechat.performClick();
        ClipboardManager clip = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        assertEquals("kf01", clip.getPrimaryClip().getItemAt(0).getText().toString());

        setInfo("'rebateQq':'111','qqKey':'k','playerQqGroup':'999'");
        f.bindServiceInfo(SdkGlobalConfig.getInstance().getServiceInfo());
        assertEquals(View.GONE, f.dividerGame.getVisibility());
        assertEquals(View.INVISIBLE, f.mLayoutHumanService.getVisibility());
        f.layoutRebate.performClick();
        assertTrue(next().getDataString().startsWith("mqqwpa://im/chat?chat_type=wpa&version=1&uin=111&key=k"));
        f.llQq.performClick();
        assertEquals("已复制QQ群号", ShadowToast.getTextOfLatestToast());
        setInfo("'playerQqGroup':'999','playerQqGroupKey':'gk'");
        f.llQq.performClick();
        assertTrue(next().getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?url="));

        f.bindServiceInfo(info(""));
        assertEquals(View.GONE, f.mLlQqServiceMenu.getVisibility());
        f.bindServiceInfo(null);
        assertEquals(View.GONE, f.dividerRebate.getVisibility());
    }

    /** Signed out, feedback rows and human service open the login page; human service opens after sign-in. */
    @Test
    public void signedOutRowsAskForLogin() throws Exception {
        HomeServiceFragment f = open(info("'humanServiceSwitch':1"));
        f.mLayout1.performClick();
        idle();
        assertTrue(url().contains("/feedback.html?type=1&title="));
        for (View row : Arrays.asList(f.mLayout2, f.layoutFeedback, f.mLayoutHumanService)) {
            row.performClick();
            idle();
            assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        }
        LoginManager.login(GSON.fromJson("{'userId':'10086'}", UserInfo.class));
        assertTrue(url().endsWith("/html/online_service.html"));
        f.mLayout3.performClick();
        idle();
        assertTrue(url().contains("/html/feedback.html?type=3"));
    }

    /** The VIP row from the config with its red point; the position-9 banners roll and open the one shown. */
    @Test
    public void vipRowAndBannerFromConfig() throws Exception {
        SdkGlobalConfig.getInstance().setOtherScatteredConfigInfo(GSON.fromJson(
                "{'vipServiceConfig':{'name':'VIP专属客服'}}", OtherConfigInfo.class));
        AppConfig.promotionConfigs = Arrays.asList(GSON.fromJson("{'position':9,'bannerList':[{'msg':'a',"
                + "'jumpInfo':{'page':'pa'}},{'msg':'b','jumpInfo':{'page':'pb'}}]}", PromotionConfigItem.class));
        HomeServiceFragment f = open(info(""));
        assertEquals("VIP专属客服", text(f.mTvVipCustomerName));
        assertEquals(View.VISIBLE, f.mVipCustomerRedPoint.getVisibility());
        f.mLayoutVipCustomer.performClick();
        assertTrue(url().endsWith("/html/vip_service.html"));
        assertEquals(View.GONE, f.mVipCustomerRedPoint.getVisibility());

        f.mAdBannerLayout.dispatchWindowVisibilityChanged(View.VISIBLE); // Robolectric keeps windows GONE
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        f.mAdBannerLayout.performClick();
        assertTrue(url().endsWith("/html/pb.html?type=0"));
    }

    private static ServiceInfo info(String fields) {
        return GSON.fromJson("{" + fields + "}", ServiceInfo.class);
    }

    private static void setInfo(String fields) {
        SdkGlobalConfig.getInstance().setServiceInfo(info(fields));
    }

    private static HomeServiceFragment open(ServiceInfo cached) {
        SdkGlobalConfig.getInstance().setServiceInfo(cached);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeServiceFragment f = HomeServiceFragment.newInstance("客服中心", null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String url() {
        return next().getStringExtra(WebPageActivity.EXTRA_URL);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            idle();
        }
    }
}
