/*
 * Checks paged list screens: the income and expense lists inside IntegralListActivity, and
 * MockStrategyListFragment hosted alone in a bare activity. Each list fetches its first page from
 * the server rule when created and grows by a page when scrolled to its end. An empty or failed
 * answer instead leaves one state row. The helpers scroll a position into view and run the main
 * looper before reading it, because RecyclerView binds holders only for laid-out positions.
 */
package com.brivivia.android.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.MainLooper.await;
import static testing.MainLooper.idle;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.android.R;
import com.brivivia.android.ui.activity.IntegralListActivity;
import com.brivivia.android.ui.activity.WebPageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

import server.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * Each list asks for its type, 15 a page, under its header; the income list loads page 2 at
     * its end, the expense list has no more; the title bar's back button closes the page.
     */
    @Test
    public void integralPageShowsIncomeAndExpense() throws Exception {
        FragmentActivity page = Robolectric.buildActivity(IntegralListActivity.class).setup().get();
        RecyclerView income = listIn(page, R.id.layout_income);
        RecyclerView expense = listIn(page, R.id.layout_expense);
        // 16 is the header plus a full page of 15; the expense list's 4 is the header plus 3 rows,
        // fewer than a page.
        await(() -> income.getAdapter().getItemCount() == 16 && expense.getAdapter().getItemCount() == 4);
        assertEquals("积分收入", text(income, 0));
        assertTrue(text(income, 1).startsWith("每日签到  10"));
        assertEquals("积分支出", text(expense, 0));
        assertTrue(text(expense, 1).startsWith("兑换优惠券  100"));
        assertTrue(server.requests().contains(Map.of("code", "11104", "type", "1", "page", "1", "pageSize", "15")));
        assertTrue(server.requests().contains(Map.of("code", "11104", "type", "2", "page", "1", "pageSize", "15")));

        // Scrolling to the last row loads page 2, whose 2 rows bring the count to 18.
        income.scrollToPosition(15);
        await(() -> income.getAdapter().getItemCount() == 18);
        assertTrue(text(income, 17).startsWith("周末活动奖励"));
        assertTrue(server.requests().contains(Map.of("code", "11104", "type", "1", "page", "2", "pageSize", "15")));
        expense.scrollToPosition(3);
        // Gives the expense list time to start a load it must not make; the 3 requests are the two
        // first pages and income page 2, so a short page ends paging.
        Thread.sleep(200);
        idle();
        assertEquals(3, server.requests().size());

        assertEquals("积分明细", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        page.findViewById(R.id.iv_title_back).performClick();
        assertTrue(page.isFinishing());
    }

    /** The rows of request 10901, no back button, the open event, and a tap opens the detail. */
    @Test
    public void strategyListOpensDetail() throws Exception {
        MockStrategyListFragment fragment = MockStrategyListFragment.newInstance();
        host(fragment);
        await(() -> fragment.recyclerView.getAdapter().getItemCount() == 12);
        // The first request is the strategy page load at 20 a page, and 12 rows come back.
        assertEquals(Map.of("code", "10901", "page", "1", "pageSize", "20"), server.requests().get(0));
        assertEquals(View.GONE, fragment.mIvBack.getVisibility());
        assertTrue(text(fragment.recyclerView, 2).startsWith("坐骑获取全攻略"));

        // Making the fragment visible to the user logs the open event under the StatReporter tag.
        fragment.setUserVisibleHint(true);
        assertTrue(ShadowLog.getLogsForTag("StatReporter").stream().anyMatch(l -> l.msg.equals("OPEN_STRATEGY_LIST")));

        fragment.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra(WebPageActivity.EXTRA_URL).endsWith("/html/strategy_detail.html?id=3"));
    }

    /** A list that loads no rows shows EmptyStateAdapter's view as its one row. */
    @Test
    public void emptyAnswerShowsEmptyStateView() throws Exception {
        // The base URL gets an extra id=0 query parameter, for which this test expects an empty
        // answer, so the adapter holds only the state row.
        System.setProperty("brivivia.base_url", server.baseUrl() + "id=0&");
        MockStrategyListFragment fragment = MockStrategyListFragment.newInstance();
        host(fragment);
        await(() -> "暂无数据".equals(stateText(fragment.recyclerView)));
        assertEquals(1, fragment.recyclerView.getAdapter().getItemCount());
    }

    /** A failed first page leaves the error view; tapping it loads again. */
    @Test
    public void failedLoadShowsErrorThatRetries() throws Exception {
        // The address is kept, the server stopped and the property pointed at that address, so the
        // first page fails.
        String stopped = server.baseUrl();
        server.after();
        System.setProperty("brivivia.base_url", stopped);
        MockStrategyListFragment fragment = MockStrategyListFragment.newInstance();
        host(fragment);
        await(() -> "加载失败，点击重试".equals(stateText(fragment.recyclerView)));

        server.before();
        stateView(fragment.recyclerView).performClick();
        await(() -> fragment.recyclerView.getAdapter().getItemCount() == 12);
    }

    private static RecyclerView listIn(FragmentActivity page, int containerId) {
        // Finds the list fragment by the container id it was added under.
        return ((IntegralIncomeOrExpendListFragment) page.getSupportFragmentManager().findFragmentById(containerId)).recyclerView;
    }

    private static void host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private static View stateView(RecyclerView list) {
        // Runs the looper first so the state row is bound when its holder is read.
        idle();
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static String stateText(RecyclerView list) {
        return ((TextView) stateView(list).findViewById(R.id.empty_text)).getText().toString();
    }

    private static String text(RecyclerView list, int position) {
        // Scrolling and then idling lays the position out, without which
        // findViewHolderForAdapterPosition can return null; the row view must itself be a
        // TextView.
        list.scrollToPosition(position);
        idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }
}
