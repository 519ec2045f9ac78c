/*
 * Walks the app from its launcher screen after starting StubServer. It resolves the launcher
 * activity, builds it, then idles the main looper until that screen starts another, saving a PNG
 * and the visible text of each screen before following the started intent. The walk stops when a
 * screen starts nothing within about five seconds, or after ten screens. For a TabActivity, the
 * shown tab is also built and captured, because Robolectric only records a tab's intent.
 */
package com.ay.ftresthome;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

/**
 * The start (README): runs the stand-in server and the app from its launcher activity, as a phone's
 * launcher would, until a screen waits for the user; writes a PNG of each screen it shows under
 * target/screens/ and prints their visible text. Run with `mvn -B test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer.start();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match and throws if the manifest declares no launcher activity.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Intent intent = launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        File dir = new File("target/screens");
        dir.mkdirs();
        // The counter caps the walk at ten screens, so two screens that start each other cannot
        // loop forever.
        for (int screen = 1; intent != null && screen <= 10; screen++) {
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            intent = null;
            // Up to 50 rounds of 100 ms looper time plus 100 ms of real sleep. The looper runs
            // posted callbacks, and the sleep gives background threads time to post their results.
            for (int waited = 0; waited < 50 && intent == null; waited++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
                intent = shadowOf(activity).getNextStartedActivity();
            }
            // The number is zero-padded, so a third screen that is a LoginActivity would be named
            // 03-LoginActivity and files sort in visiting order.
            String name = String.format("%02d-%s", screen, activity.getClass().getSimpleName());
            capture(activity, new File(dir, name + ".png"), name);
            if (activity instanceof TabActivity) {
                // Robolectric keeps a tab's intent instead of starting it: start the shown tab as the TabHost would
                TabHost host = ((TabActivity) activity).getTabHost();
                Intent tab = shadowOf(shadowOf(host).getCurrentTabSpec()).getContentAsIntent();
                Activity content = Robolectric.buildActivity(Class.forName(tab.getComponent().getClassName())
                        .asSubclass(Activity.class), tab).setup().get();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                capture(content, new File(dir, name + "-tab.png"), name + " (tab " + host.getCurrentTabTag() + ")");
            }
        }
    }

    private static void capture(Activity activity, File png, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A view that has not been laid out has width or height 0, which createBitmap rejects, so
        // the size is at least 1 by 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        System.out.println("== screen " + name + ":" + text);
    }

    /**
     * Depth-first walk that appends each visible TextView as [text], using the hint when the text
     * is empty. A view that is not VISIBLE returns early, so its whole subtree is skipped.
     */
    private static void collectText(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence shown = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (shown != null && shown.length() > 0) {
                text.append(" [").append(shown).append(']');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
