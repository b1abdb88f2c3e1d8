/*
 * Runs work on one daemon background thread named TaskExecutor, one task at a time in submission
 * order. The Task and Callback form loads a value on that thread and then posts the callback to
 * the main looper, so onResult always runs on the main thread.
 */
package common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread that runs the tasks in the order they were given; results go to the main
 * thread.
 */
public class TaskExecutor {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "TaskExecutor");
        // Daemon, so the worker does not keep the process alive.
        thread.setDaemon(true);
        return thread;
    });

    public interface Task<T> {
        T load();
    }

    public interface Callback<T> {
        void onResult(T result);
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    public static <T> void execute(final Task<T> task, final Callback<T> callback) {
        EXECUTOR.execute(() -> {
            // If load throws, nothing is posted and the callback never runs.
            final T result = task.load();
            // Posts through a new Handler on the main looper for each result.
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
        });
    }
}
