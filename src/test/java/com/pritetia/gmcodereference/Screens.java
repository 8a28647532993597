package com.pritetia.gmcodereference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts screens the way the app asks for them, and reads what they show. */
final class Screens {
    private Screens() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return app().getSharedPreferences("app_version_code", Context.MODE_PRIVATE);
    }

    /** Starts the activity that the manifest declares as MAIN/LAUNCHER, as a user's tap would. */
    static Activity startLauncher() {
        return start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    /** Starts the screen of the intent that the app started last; fails when it started none. */
    static Activity startNext() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return start(intent);
    }

    static Activity start(Intent intent) {
        try {
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().visible().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Presses back on a list screen: it closes and brings back the launcher below it, not a new one. */
    static void backReturnsToLauncher(Activity list) {
        list.onBackPressed();
        assertTrue(list.isFinishing());
        Intent back = shadowOf(app()).peekNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertEquals(Launcher_Activity.class, startNext().getClass());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static String loadedUrl(Activity activity, int id) {
        return shadowOf((WebView) activity.findViewById(id)).getLastLoadedUrl();
    }

    /** One line for each shown view that has an id or a text: its class, id and text. */
    static String screen(View view) {
        StringBuilder out = new StringBuilder();
        if (view.isShown() && (view.getId() != View.NO_ID || view instanceof TextView)) {
            out.append(view.getClass().getSimpleName());
            if (view.getId() != View.NO_ID) {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            }
            if (view instanceof TextView) {
                out.append(" \"").append(((TextView) view).getText()).append('"');
            }
            if (view instanceof ImageView && view.getContentDescription() != null) {
                out.append(" [").append(view.getContentDescription()).append(']');
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(screen(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
