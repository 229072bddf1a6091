/*
 * Starts each requested launcher screen in turn, in one Robolectric application, so a later entry
 * sees what an earlier one stored. For each, it runs the main looper, then the held background
 * tasks, then the looper again, so a first-start import has filled the screen before it is read.
 * It then prints the shown texts depth-first and draws the whole window into a PNG. launcherEntry
 * turns a simple class name into the manifest activity, and printTexts walks the view tree.
 */
package com.belnorex.muslimbabynames;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.FileOutputStream;
import java.util.List;

/**
 * Starts the app as a device would, with Robolectric as the Android host; not a test (Surefire's
 * default includes do not match it). Run it as
 * {@code mvn -B test -Dtest=Start -Dactivity=GirlNamesActivity}: it starts that launcher entry of
 * the manifest, lets a first-start import finish, prints the texts the screen shows and writes
 * target/GirlNamesActivity.png of the window. Several entries, such as
 * {@code -Dactivity=GirlNamesActivity,Names}, are started one after the other in the same install.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        PausedExecutorService background = new PausedExecutorService();
        // Holds AsyncTasks so that runAll below runs them to the end before the screen is read.
        ShadowPausedAsyncTask.overrideExecutor(background);
        // The property defaults to GirlNamesActivity; names are split on commas and started in the
        // order given.
        for (String name : System.getProperty("activity", "GirlNamesActivity").split(",")) {
            Activity activity = Robolectric.buildActivity(launcherEntry(name)).setup().get();
            shadowOf(getMainLooper()).idle();
            background.runAll();
            shadowOf(getMainLooper()).idle();

            View window = activity.getWindow().getDecorView();
            System.out.println("== " + name);
            printTexts(window);
            // The window has the size of Robolectric's default display; the NATIVE graphics mode
            // makes draw produce real pixels.
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /** The manifest's MAIN/LAUNCHER activity with this simple name. */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> launcherEntry(String name) throws ClassNotFoundException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> entries = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        StringBuilder known = new StringBuilder();
        for (ResolveInfo entry : entries) {
            String className = entry.activityInfo.name;
            // Matching on "." plus the name stops a partial match, so "NamesActivity" does not
            // pick GirlNamesActivity.
            if (className.endsWith("." + name)) {
                return (Class<? extends Activity>) Class.forName(className);
            }
            // Collects the simple names for the error message in case nothing matches.
            known.append(' ').append(className.substring(className.lastIndexOf('.') + 1));
        }
        throw new IllegalArgumentException("no launcher entry " + name + "; the manifest has:" + known);
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
        // whole.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are not printed; children are visited in order, one level after another.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
