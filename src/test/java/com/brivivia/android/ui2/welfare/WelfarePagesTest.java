/*
 * Robolectric tests of the welfare detail page and of the 648 and VIP gift lists, run against the
 * stub server that the rule starts afresh for each test. Helpers sign users in through
 * LoginManager, scroll rows into view, and read the latest dialog, the clipboard, the next started
 * intent and the StatReporter log lines. List loads and claims finish on background work, so the
 * tests poll with MainLooper.await until rows appear or the loading dialog hides. Claims are
 * stored in the server for one test, so a second page built in the same test sees the earlier
 * claims.
 */
package com.brivivia.android.ui2.welfare;

import static testing.MainLooper.await;
import static testing.MainLooper.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.android.R;
import com.brivivia.android.ui.activity.WebPageActivity;
import com.brivivia.android.ui2.welfare.model.WelfareCenterItem;
import com.brivivia.sdk.common.entity.GiftInfo;
import com.brivivia.sdk.common.user.UserInfo;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import account.LoginManager;
import app.update.AppNavigator;
import server.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class WelfarePagesTest {
    /**
     * With realNameStatus 1 this phone passes every claim check.
     */
    private static final String PHONE = "13800000000";
    /**
     * A new server per test means handed-out codes and received coupons never carry over between
     * tests.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();

    /** The item's title and entrances; a tap opens the entrance's target, one without a target nothing. */
    @Test
    public void welfareDetailListsEntrances() {
        // Gson parses leniently, so single quotes and unquoted names are accepted here; the second
        // entrance has no target.
        WelfareCenterItem item = new Gson().fromJson("{title: '新人福利', entranceList: [{title: '签到领积分',"
                + " target: {type: 1, page: 'sign_in'}}, {title: '敬请期待'}]}", WelfareCenterItem.class);
        AppNavigator.openWelfareDetail(item, 2);
        // The intent goes through a real Parcel, so the item extra must survive writeToParcel and
        // the creator, as it would when the system delivers the intent.
        Parcel parcel = Parcel.obtain();
        nextStarted().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        AppWelfareDetailListActivity page = Robolectric.buildActivity(AppWelfareDetailListActivity.class,
                Intent.CREATOR.createFromParcel(parcel)).setup().get();
        assertEquals("新人福利", page.getPageName());
        // listType is the second argument given to openWelfareDetail.
        assertEquals(2, page.listType);
        RecyclerView list = page.binding.recyclerView;
        // The rows are bound only after the looper runs; before that,
        // findViewHolderForAdapterPosition returns null.
        idle();
        assertEquals("敬请期待", ((TextView) list.findViewHolderForAdapterPosition(1).itemView).getText().toString());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // An entrance without a target starts nothing, so the queue of started intents is empty.
        assertNull(nextStarted());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(started().contains("sign_in"));
        // The log line is the event name followed by its arguments; logged() only checks the
        // prefix.
        assertTrue(logged("entrance_click [福利中心, 新人福利, 签到领积分]"));

        // With no item extra, the page finishes itself during setup.
        assertTrue(Robolectric.buildActivity(AppWelfareDetailListActivity.class).setup().get().isFinishing());
    }

    /** Rows and rules of the user's list; a gift claim shows its code, a coupon claim downloads the game. */
    @Test
    public void gift648PageClaimsGiftAndCoupon() throws Exception {
        signIn(PHONE, 1);
        Gift648AllListActivity page = Robolectric.buildActivity(Gift648AllListActivity.class).setup().get();
        // The rows arrive from the server asynchronously, so the test waits until the adapter
        // holds all three.
        await(() -> page.adapter.getItemCount() == 3);
        // The first request is the list load; Map.of equality ignores order, and it also proves
        // that no other parameters were sent.
        assertEquals(Map.of("code", "13101", "page", "1", "pageSize", "20", "userId", "u1"), server.requests().get(0));
        page.binding.tvRule.performClick();
        assertTrue(dialogText(R.id.tv_confirm_message).contains("代金券需绑定手机并完成实名认证后领取"));

        // Index 0 of row 0 is a gift claim and index 2 a coupon claim, as the assertions below
        // show.
        claim(page.recyclerView, 0, 0).performClick();
        // The loading dialog shows as soon as the claim is clicked, before the server answers.
        assertTrue(page.loadingDialog.isShowing());
        await(() -> !page.loadingDialog.isShowing());
        // A fresh server hands out codes by a running count, so this first claim gets LB000001.
        assertEquals("LB000001", dialogText(R.id.tv_gift_code));
        assertEquals("648元充值礼包  查看礼包码", claim(page.recyclerView, 0, 0).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_gift_copy).performClick();
        assertEquals("LB000001", clipboard());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_gift_open).performClick();
        // The open button leads to the detail page of the gift's app, id 201.
        assertTrue(started().contains("/html/app_detail.html?appId=201"));

        claim(page.recyclerView, 0, 2).performClick();
        await(() -> !page.loadingDialog.isShowing());
        assertEquals("领取成功，已为您下载游戏", ShadowToast.getTextOfLatestToast());
        assertTrue(logged("auto_download"));
        // Once the coupon is received, a second click sends nothing and shows no loading dialog.
        claim(page.recyclerView, 0, 2).performClick();
        assertFalse(page.loadingDialog.isShowing());
        assertTrue(server.requests().contains(Map.of("code", "13104", "couponId", "c201", "userId", "u1")));

        // A new page reloads the list; the server now marks the coupon with status 1, which the
        // button shows as claimed.
        Gift648AllListActivity again = Robolectric.buildActivity(Gift648AllListActivity.class).setup().get();
        await(() -> again.adapter.getItemCount() == 3);
        assertEquals("648元代金券  已领取", claim(again.recyclerView, 0, 2).getText().toString());
    }

    /** A free gift hands out its code (the same again on a repeat); a claimed one copies it. */
    @Test
    public void vipGiftPageClaimsAndCopies() throws Exception {
        signIn(PHONE, 1);
        GiftVipAllListActivity page = Robolectric.buildActivity(GiftVipAllListActivity.class).setup().get();
        await(() -> page.adapter.getItemCount() == 3);
        // Loading the list stores the user's code under "user_code_" plus the userId.
        assertEquals("VIP20240601", page.getSharedPreferences("user_config", Context.MODE_PRIVATE).getString("user_code_u1", null));

        claim(page.recyclerView, 1, 1).performClick();
        await(() -> !page.loadingDialog.isShowing());
        assertEquals("LB000001", dialogText(R.id.tv_gift_code));
        // On a new page the server already lists this gift with its code, so a click copies the
        // same code instead of claiming again.
        GiftVipAllListActivity again = Robolectric.buildActivity(GiftVipAllListActivity.class).setup().get();
        await(() -> again.adapter.getItemCount() == 3);
        claim(again.recyclerView, 1, 1).performClick();
        assertEquals("LB000001", clipboard());

        // This gift already carries a code in the list, so a click only copies it and shows a
        // toast.
        claim(page.recyclerView, 2, 0).performClick();
        assertEquals("TY2024", clipboard());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        // The click handler reads the gift from the view's tag, so a claimed gift with no code
        // gives the data-error toast.
        claim(page.recyclerView, 2, 0).setTag(new Gson().fromJson("{type: 2}", GiftInfo.class));
        claim(page.recyclerView, 2, 0).performClick();
        assertEquals("数据错误：没有礼包码信息", ShadowToast.getTextOfLatestToast());
    }

    /** A gift whose category needs a purchase or VIP is refused; the dialog's button opens that page. */
    @Test
    public void vipRefusalsOfferPurchaseOrMembership() throws Exception {
        signIn(PHONE, 1);
        GiftVipAllListActivity page = Robolectric.buildActivity(GiftVipAllListActivity.class).setup().get();
        await(() -> page.adapter.getItemCount() == 3);
        // Each case gives the row, the claim index, the refusal text, and what the dialog's button
        // opens: part of a web address, or a class name.
        String[][] cases = {{"0", "0", "购买后才能领取该礼包", "/html/buy.html"},
                {"0", "1", "购买后才能领取该礼包", "/html/purchase.html?pageSource=豪华礼包"},
                {"1", "0", "开通VIP会员后才能领取该礼包", "VipHomeActivity"}};
        for (String[] c : cases) {
            claim(page.recyclerView, Integer.parseInt(c[0]), Integer.parseInt(c[1])).performClick();
            await(() -> !page.loadingDialog.isShowing());
            Dialog refusal = ShadowDialog.getLatestDialog();
            assertTrue(dialogText(R.id.tv_confirm_message).contains(c[2]));
            refusal.findViewById(R.id.btn_confirm_ok).performClick();
            // The confirm button closes the dialog before it opens the target.
            assertFalse(refusal.isShowing());
            assertTrue(started().contains(c[3]));
        }
    }

    /** Claims check sign-in, then (coupons) phone and real name, in that order; a failed claim ends the wait. */
    @Test
    public void claimChecksAndFailures() throws Exception {
        // The first click expects that no user is signed in.
        Gift648AllListActivity page = Robolectric.buildActivity(Gift648AllListActivity.class).setup().get();
        await(() -> page.adapter.getItemCount() == 3);
        claim(page.recyclerView, 0, 0).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(started().contains("login"));

        // With an empty phone the coupon claim stops at the phone check; with PHONE but
        // realNameStatus 0 it stops at real name.
        signIn("", 0);
        claim(page.recyclerView, 0, 2).performClick();
        assertEquals("请先绑定手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(started().contains("bind_phone"));
        signIn(PHONE, 0);
        claim(page.recyclerView, 0, 2).performClick();
        assertEquals("请先完成实名认证", ShadowToast.getTextOfLatestToast());
        assertTrue(started().contains("real_name"));

        // Index 1 of row 0 shows its code at once, and the request count is still 1, so none of
        // the refused or local claims above reached the server.
        claim(page.recyclerView, 0, 1).performClick();
        assertEquals("XS648201", dialogText(R.id.tv_gift_code));
        assertEquals(1, server.requests().size());

        TextView gone = claim(page.recyclerView, 1, 0);
        // A gift id the server does not know gives its error message as a toast, and the wait
        // still ends.
        gone.setTag(new Gson().fromJson("{id: 'g999', app: {appId: 202}}", GiftInfo.class));
        gone.performClick();
        await(() -> !page.loadingDialog.isShowing());
        assertEquals("礼包不存在", ShadowToast.getTextOfLatestToast());
    }

    private static void signIn(String phone, int realNameStatus) {
        UserInfo user = new UserInfo();
        user.userId = "u1";
        user.phone = phone;
        user.realNameStatus = realNameStatus;
        LoginManager.login(user);
    }

    /**
     * The scroll and idle make sure the row is bound; the children of layout_claims are the row's
     * claim buttons, in order.
     */
    private static TextView claim(RecyclerView list, int row, int index) {
        list.scrollToPosition(row);
        idle();
        return (TextView) ((ViewGroup) list.findViewHolderForAdapterPosition(row).itemView
                .findViewById(R.id.layout_claims)).getChildAt(index);
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private static String clipboard() {
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        // Only the first item of the primary clip is read.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static Intent nextStarted() {
        // This reads the application-wide queue, so starts from any page are caught; each call
        // takes one intent off the queue.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The web page address that the next started page shows, else that page's class. */
    private static String started() {
        Intent intent = nextStarted();
        String url = intent.getStringExtra(WebPageActivity.EXTRA_URL);
        // Uri.decode turns the escaped query back into text, so Chinese pageSource values compare
        // as written.
        return url != null ? Uri.decode(url) : intent.getComponent().getClassName();
    }

    private static boolean logged(String event) {
        // ShadowLog keeps the lines written under the StatReporter tag.
        return ShadowLog.getLogsForTag("StatReporter").stream().anyMatch(l -> l.msg.startsWith(event));
    }
}
