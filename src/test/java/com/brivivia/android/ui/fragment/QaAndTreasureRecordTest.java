/*
 * Covers the user's Q&A page and the treasure-draw record page under Robolectric. Each page is
 * built from an intent whose extras, keyword or status, end up as request parameters, which are
 * checked against the maps the server rule recorded. Fragments are found in the page's support
 * fragment manager, and each test waits until their lists are filled before reading rows. Taps on
 * rows and buttons are checked through the intents and dialogs they produce.
 */
package com.brivivia.android.ui.fragment;

import static org.junit.Assert.assertEquals;
import static testing.MainLooper.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brivivia.android.R;
import com.brivivia.android.ui.activity.MyQaActivity;
import com.brivivia.android.ui.activity.MyTreasureRecordActivity;
import com.brivivia.android.ui.activity.WebPageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import app.update.AppNavigator;
import server.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class QaAndTreasureRecordTest {
    /**
     * The application used both to build intents and to read started activities from its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final StubServerRule server = new StubServerRule();

    /** Both tabs ask for their type and the page's keyword, count the server's total, and a row opens its question. */
    @Test
    public void myQaPageShowsQuestionsAndAnswersOfKeyword() throws Exception {
        // The keyword extra is sent as the keyword parameter on both tabs' 11301 requests.
        FragmentActivity page = Robolectric.buildActivity(MyQaActivity.class,
                new Intent(app, MyQaActivity.class).putExtra(MyQaActivity.EXTRA_KEYWORD, "阵容")).setup().get();
        MyQuestionFragment questions = fragment(page, MyQuestionFragment.class);
        MyAnswerFragment answers = fragment(page, MyAnswerFragment.class);
        // Waiting on both lists means both tabs' requests have been answered before any text is
        // read.
        await(() -> answers.countView.length() > 0 && questions.recyclerView.getAdapter().getItemCount() == 3);
        // The adapters hold one row more than the totals shown: 3 items for 2 questions here, and
        // 6 for 5 without a keyword.
        assertEquals("发起了 2 次提问", questions.countView.getText().toString());
        assertEquals("共回答了 1 条问题", answers.countView.getText().toString());
        assertEquals("竞技场阵容被克制怎么办？\n王者之路", text(questions.recyclerView, 2));
        assertEquals("攻城战阵容推荐？\n我的回答：前排双盾，后排弓兵。", text(answers.recyclerView, 1));
        assertTrue(server.requests().contains(Map.of("code", "11301", "type", "1", "keyword", "阵容", "page", "1", "pageSize", "20")));
        assertTrue(server.requests().contains(Map.of("code", "11301", "type", "2", "keyword", "阵容", "page", "1", "pageSize", "20")));

        questions.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), started.getComponent().getClassName());
        // The detail URL carries the row's id and appId.
        assertTrue(started.getStringExtra(WebPageActivity.EXTRA_URL).endsWith("/html/qa_detail.html?id=3&appId=101"));

        ViewPager pager = page.findViewById(R.id.ppx_view_pager);
        ((ViewGroup) page.findViewById(R.id.ppx_simple_view_pager_indicator)).getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
    }

    /** With no keyword none is sent (not "null"), so all of the user's questions count. */
    @Test
    public void myQaWithoutKeywordListsAll() throws Exception {
        FragmentActivity page = Robolectric.buildActivity(MyQaActivity.class).setup().get();
        MyQuestionFragment questions = fragment(page, MyQuestionFragment.class);
        // 6 items against the total of 5 shown below.
        await(() -> questions.recyclerView.getAdapter().getItemCount() == 6);
        assertEquals("发起了 5 次提问", questions.countView.getText().toString());
        assertTrue(server.requests().contains(Map.of("code", "11301", "type", "1", "page", "1", "pageSize", "20")));
    }

    /** The route opens the records of a status; "view result" shows the draw result, a row its detail. */
    @Test
    public void treasureRecordsShowResultAndDetail() throws Exception {
        // The route goes through AppNavigator, and the intent it starts is reused to build the
        // page, so its status extra reaches the request as status 2.
        AppNavigator.openTreasureRecord(2);
        Intent route = shadowOf(app).getNextStartedActivity();
        FragmentActivity page = Robolectric.buildActivity(MyTreasureRecordActivity.class, route).setup().get();
        RecyclerView list = fragment(page, MyTreasureRecordFragment.class).recyclerView;
        await(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(server.requests().contains(Map.of("code", "11401", "status", "2", "page", "1", "pageSize", "20")));
        // The title cell puts the prize name and the draw code on two lines.
        assertEquals("648 元充值卡\n夺宝码：200016", text(list, 0, R.id.tv_title));

        // The result button opens an AlertDialog titled with the prize, whose message gives the
        // code and the result.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_result).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("648 元充值卡", shadowOf(dialog).getTitle().toString());
        assertEquals("我的夺宝码：200016\n恭喜中奖，奖品将在 3 个工作日内发放", shadowOf(dialog).getMessage().toString());
        dialog.dismiss();

        // Tapping the second row opens its treasure detail with fromRecord=true.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertTrue(started.getStringExtra(WebPageActivity.EXTRA_URL).endsWith("/html/treasure_detail.html?id=14&recordId=9004&fromRecord=true"));
    }

    /** The page without a status shows the default one; records not yet drawn have no result button. */
    @Test
    public void defaultStatusRecordsHaveNoResultButton() throws Exception {
        FragmentActivity page = Robolectric.buildActivity(MyTreasureRecordActivity.class).setup().get();
        RecyclerView list = fragment(page, MyTreasureRecordFragment.class).recyclerView;
        await(() -> list.getAdapter().getItemCount() == 2);
        // Without a status extra the request sends status 1.
        assertTrue(server.requests().contains(Map.of("code", "11401", "status", "1", "page", "1", "pageSize", "20")));
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_result).getVisibility());
    }

    /** A status with no records shows the empty layout's text. */
    @Test
    public void statusWithoutRecordsShowsEmptyView() throws Exception {
        FragmentActivity page = Robolectric.buildActivity(MyTreasureRecordActivity.class,
                new Intent(app, MyTreasureRecordActivity.class).putExtra(MyTreasureRecordActivity.EXTRA_STATUS, 3)).setup().get();
        RecyclerView list = fragment(page, MyTreasureRecordFragment.class).recyclerView;
        // The empty layout is bound only after the single request returns, so the wait checks that
        // row 0 exists and carries tv_content before it is read.
        await(() -> server.requests().size() == 1 && list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content) != null);
        assertEquals("你没有相关的夺宝记录", text(list, 0, R.id.tv_content));
    }

    private static <F> F fragment(FragmentActivity page, Class<F> type) {
        // Takes the first attached fragment of the type; get() throws when there is none.
        return page.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).map(type::cast).findFirst().get();
    }

    private static String text(RecyclerView list, int position) {
        // Only for rows whose whole view is a TextView.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

}
