/*
 * Runs a one-second countdown held in static fields and passes each tick and the finish on to a
 * list of registered listeners. setEndTime loads remainingSeconds and totalMillis first.
 * startTimer then builds a CountDownTimer from totalMillis, and each tick decrements
 * remainingSeconds, recomputes totalMillis from it and formats the time as HH:MM:SS. Because
 * totalMillis follows the ticks, stopping and starting again resumes from the seconds left rather
 * than the original length. release cancels the timer and drops every listener.
 */
package app.update;

import android.os.CountDownTimer;

import java.util.ArrayList;

import logging.Logger;

public class CountdownManager {
    public static final String TAG = "CountdownManager";
    public static CountdownManager instance;
    /**
     * Listeners are kept in registration order. Adding the same listener twice registers it twice,
     * and removeListener drops only its first occurrence.
     */
    public final ArrayList<CountdownListener> listeners = new ArrayList();
    /**
     * remainingSeconds and totalMillis are static, so every CountdownManager instance shares them,
     * not only the one held by getInstance.
     */
    public static long remainingSeconds;
    public CountDownTimer timer;
    public static long totalMillis;

    public static CountdownManager getInstance() {
        if (instance == null) {
            instance = new CountdownManager();
        }
        return instance;
    }

    /**
     * 清空所有倒计时监听
     */
    public void clearAllListeners() {
        Logger.log(TAG, "clearAllListener");
        try {
            if (listeners != null) {
                listeners.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除某个倒计时监听
     */
    public void removeListener(CountdownListener l) {
        Logger.log(TAG, "clearListener " + l);
        if (l != null) {
            try {
                if (listeners != null) {
                    if (listeners.size() > 0) {
                        listeners.remove(l);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public final void startCountdown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // A zero or negative length starts nothing, so listeners get neither ticks nor onFinish.
        if (totalMillis < 1L) {
            return;
        }

        timer = new CountDownTimer(totalMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Counts down by one per callback instead of reading millisUntilFinished. With
                // setEndTime(90), the first tick yields 89 seconds, 89000 ms and "00:01:29".
                --remainingSeconds;
                totalMillis = remainingSeconds * 1000L;
                String remainingTime = formatRemainingTime();
                // An exception thrown by one listener is caught outside the loop, so the listeners
                // after it miss this tick.
                try {
                    if (listeners != null) {
                        if (listeners.size() > 0) {
                            for (CountdownListener listener : listeners) {
                                listener.onTick(remainingSeconds, remainingTime);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFinish() {
                try {
                    if (listeners != null) {
                        if (listeners.size() > 0) {
                            for (CountdownListener listener : listeners) {
                                listener.onFinish();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        timer.start();
    }

    public final String formatRemainingTime() {
        // Negative values are clamped to zero, and the field itself is overwritten. For 3725
        // seconds this gives 1 hour, 2 minutes and 5 seconds, that is "01:02:05".
        if (remainingSeconds < 0) {
            remainingSeconds = 0;
        }
        long hours = remainingSeconds / 60 / 60;
        long minutes = remainingSeconds / 60 % 60;
        long seconds = remainingSeconds % 60;

        return padTwoDigits(hours) + ":" + padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
    }

    public final String padTwoDigits(long number) {
        // Pads only values below ten: 5 becomes "05" while 100 stays "100", so more than 99 hours
        // widens the string.
        return (number < 10 ? "0" : "") + number;
    }

    public long getRemaining() {
        return remainingSeconds;
    }

    /**
     * 释放资源
     */
    public void release() {
        try {
            Logger.log(TAG, "release");
            stopTimer();
            clearAllListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public interface CountdownListener {
        void onTick(long remainingSeconds, String remainingTime);

        void onFinish();
    }

    public void setEndTime(long seconds) {
        Logger.log(TAG, "=== 设置结束时间：" + seconds);
        remainingSeconds = seconds;
        // Stores both units; totalMillis is what startCountdown uses as the timer length.
        totalMillis = seconds * 1000L;
    }

    public void setListener(CountdownListener l) {
        Logger.log(TAG, "setListener " + l);
        if (listeners != null) {
            listeners.add(l);
            Logger.log(TAG, "mListenerList size =" + listeners.size());
        }

    }

    public void startTimer() {
        Logger.log(TAG, "startTimer");
        startCountdown();
    }

    public void stopTimer() {
        Logger.log(TAG, "stopTimer");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }
}
