/*
 * Schedules and shows a game recommendation dialog, at most once for each configured delay.
 * refreshRecommend posts a task on a Handler after the delay at index shownCount in
 * AppConfig.recommendDialogDelays. The task fetches a recommendation through TaskExecutor and
 * shows the dialog only when MainActivity is on top and allows pop dialogs. Static fields carry
 * the shared state: recommendShowing blocks rescheduling while a fetch or dialog is active,
 * shownCount moves to the next delay after each show, and handler and task are cleared when the
 * feature is off or the delays are used up.
 */
package app.update;

import android.app.Activity;
import android.os.Handler;

import androidx.annotation.UiThread;

import com.brivivia.android.common.entity.GameRecommendInfo;
import com.brivivia.android.ui.activity.MainActivity;
import com.brivivia.android.ui.dialog.GameRecommendDialog;

import config.AppConfig;

import stat.StatReporter;

import common.TaskExecutor;

import api.RecommendApi;

import logging.Logger;

import core.AppContext;

public class HomePopDialogHelper {
    /**
     * Set when the task starts, cleared on each early exit in the callback, and left true once the
     * dialog is shown.
     */
    public static boolean recommendShowing;
    public static Handler handler;
    /**
     * Number of dialogs shown so far, and also the index of the next delay to use.
     */
    public static int shownCount;
    public static RecommendDialogTask task;

    /**
     * 启动检查游戏推荐 Dialog
     */
    @UiThread
    public static void refreshRecommend() {
        // Any switch value other than 1 disables the feature and drops handler and task, so a
        // later cancelRecommend does nothing.
        if (AppConfig.recommendDialogSwitch != 1) {
            handler = null;
            task = null;
            return;
        }

        // Working on a copy keeps the bounds check and the delay read consistent even if the
        // configured array is changed in the meantime.
        final int[] recTime = AppConfig.recommendDialogDelays != null ? AppConfig.recommendDialogDelays.clone() : null;
        final int index = shownCount;
        // Example with delays {10, 60}: the first call waits 10 s, after one show it waits 60 s,
        // and after two shows index 2 >= length 2, so scheduling stops.
        if (!UserConfigManager.getInstance().isRecommendPopEnabled() || recTime == null || index >= recTime.length) {
            handler = null;
            task = null;
            return;
        }

        // Unlike the exits above, this one keeps handler and task, so a later call can still
        // schedule once the config is ready.
        if (!ConfigCenter.getInstance().isReady()) {
            return;
        }

        // 推荐弹窗流程进行中时不重复调度
        if (recommendShowing)
            return;

        if (task == null) {
            task = new RecommendDialogTask();
        }
        // Reusing one handler and one task lets removeCallbacks drop any pending post, so repeated
        // calls leave only one scheduled run, timed from the latest call.
        if (handler == null) {
            handler = new Handler();
        } else {
            handler.removeCallbacks(task);
        }
        // The delay is in seconds; the 1000L factor makes the multiplication long and avoids int
        // overflow.
        handler.postDelayed(task, recTime[index] * 1000L);
    }

    /**
     * 取消游戏推荐 Dialog
     */
    @UiThread
    public static void cancelRecommend() {
        // Only removes a pending post; a fetch that has already started still runs its callback.
        if (handler != null && task != null) {
            handler.removeCallbacks(task);
        }
    }

    public static int getShownCount() {
        return shownCount;
    }

    public static int incrementShownCount() {
        // The post-increment returns the value from before the increment; run ignores that value
        // and reads getShownCount afterwards.
        return shownCount++;
    }

    public static class RecommendDialogTask implements Runnable {
        @Override
        public void run() {
            // Set before the fetch so that refreshRecommend calls during the request do not
            // schedule a second run.
            recommendShowing = true;
            TaskExecutor.execute(new TaskExecutor.Task<GameRecommendInfo>() {
                @Override
                public GameRecommendInfo load() {
                    return RecommendApi.getRecommend();
                }
            }, new TaskExecutor.Callback<GameRecommendInfo>() {
                @Override
                public void onResult(GameRecommendInfo info) {
                    Activity activity = AppContext.getInstance().getTopActivity();
                    // The dialog is shown only over MainActivity; this exit and the next clear the
                    // flag without rescheduling.
                    if (!(activity instanceof MainActivity)) {
                        recommendShowing = false;
                        return;
                    }
                    if (!((MainActivity) activity).canShowPopDialog()) {
                        recommendShowing = false;
                        return;
                    }
                    // A null result reschedules with the same delay, because shownCount has not
                    // changed.
                    if (info == null) {
                        recommendShowing = false;
                        refreshRecommend();
                        return;
                    }
                    // Incremented before showing so that the next refreshRecommend uses the next
                    // delay and logShow receives 1 on the first show.
                    incrementShownCount();
                    Logger.debug("HomePopDialogHelper", "====显示推荐弹窗===");
                    // recommendShowing stays true after showing, so refreshRecommend schedules
                    // nothing more until the dialog's dismiss sets it back to false.
                    new GameRecommendDialog(activity, info).show();

                    logShow(HomePopDialogHelper.getShownCount());
                }
            });
        }

        /**
         * 打印展示次数埋点
         */
        public final void logShow(int count) {
            // Counts above 3 send no event.
            switch (count) {
                case 1:
                    StatReporter.track("NEW_OPEN_GAME_REC_DIALOG_FIRST_SHOW");
                    break;
                case 2:
                    StatReporter.track("NEW_OPEN_GAME_REC_DIALOG_SECOND_SHOW");
                    break;
                case 3:
                    StatReporter.track("NEW_OPEN_GAME_REC_DIALOG_THIRD_SHOW");
                    break;
            }
        }
    }
}
