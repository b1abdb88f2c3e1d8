/*
 * Runs MainActivity and then MockActivity under Robolectric against a stub server. The server
 * starts first and stops last, and its address goes into the brivivia.base_url system property
 * before either activity is built. For each activity, show lets time pass, prints every visible
 * non-empty text of its window and of the dialogs that belong to it, then draws the window into a
 * PNG file. Each window's texts follow a "== Name" header on standard out.
 */
package com.brivivia.android;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivia.android.ui.activity.MainActivity;
import com.brivivia.android.ui.activity.MockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import server.StubServer;

/**
 * The README's start (not part of the test suite): starts the stub server, then MainActivity and
 * MockActivity, prints the texts on screen and writes each screen to target/main.png, target/mock.png.
 * Run: mvn -B test -Dtest=MainStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class MainStart {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty("brivivia.base_url", server.baseUrl());
        show(Robolectric.buildActivity(MainActivity.class).setup().get(), "target/main.png");
        show(Robolectric.buildActivity(MockActivity.class).setup().get(), "target/mock.png");
        server.stop();
    }

    private static void show(Activity activity, String png) throws Exception {
        // Each round sleeps 40 ms of real time so work on other threads can finish, then runs 20
        // ms of main looper tasks. The 50 rounds give about 2 s of wall time and 1 s of looper
        // time.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(40);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        View screen = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(screen);
        // Shown dialogs include those opened by an earlier activity in the run. Each dialog's
        // context is unwrapped through its ContextWrapper bases until it reaches this activity or
        // a plain context, so only dialogs opened on this activity and still showing are printed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            while (context != activity && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (dialog.isShowing() && context == activity) {
                System.out.println("== " + dialog.getClass().getSimpleName());
                printTexts(dialog.getWindow().getDecorView());
            }
        }
        // Only the activity window is drawn, not its dialogs; at the mdpi qualifier one dp is one
        // pixel, so the image is 360 by 640 pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png);
    }

    /**
     * Walks the tree depth first in child order. Buttons and other TextView subclasses print too,
     * while views that are gone or off screen are skipped because getGlobalVisibleRect returns
     * false for them.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())
                && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
