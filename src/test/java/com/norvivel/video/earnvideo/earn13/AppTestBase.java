/*
 * Shared Robolectric setup. One BackendStub runs per JVM, and plain-HTTP traffic reaches it
 * through the proxy properties. Static app state is reset before each test. Helpers start
 * activities, drive the main looper and read results.
 */
package com.norvivel.video.earnvideo.earn13;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.norvivel.video.earnvideo.earn13.DecompiledClass.ActivityMain;
import com.norvivel.video.earnvideo.earn13.DecompiledClass.PrefsManager;
import com.norvivel.video.earnvideo.earn13.DecompiledClass.VideoList;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStub;

/**
 * Starts the backend stand-in and points the app's URLs at it through the JVM's proxy setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * The field is static so every test class in the JVM reuses one server instead of binding a
     * new port.
     */
    static BackendStub backend;

    @BeforeClass
    public static void startBackend() {
        if (backend == null) {
            backend = BackendStub.start();
        }
        // HttpURLConnection, which Volley's stack uses, honors these properties, so any http URL
        // the app requests reaches the local server whatever its host. They are set again for each
        // class because a test may point the port elsewhere.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
    }

    @Before
    public void resetSharedState() throws Exception {
        // Static fields outlive a test. Without these resets, a manager or a set of categories
        // from one test would leak into the next.
        ActivityMain.adManager = null;
        VideoList.al_menu.clear();
        // FileProvider caches its roots statically; each test has its own storage folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    static PrefsManager prefs() {
        return new PrefsManager(RuntimeEnvironment.getApplication());
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start and resume and makes the window visible, so views are laid out.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Runs the main looper until the condition holds, as answers from other threads arrive. */
    static void waitFor(BooleanSupplier condition) {
        // The 15 s deadline uses the wall clock. Each round idles the main looper so posted
        // callbacks run, then sleeps so network threads can progress.
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void idleFor(int seconds) {
        // Moves the paused looper's fake clock forward and runs the tasks that fall due; no real
        // time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static Intent nextStarted(Activity activity) {
        // Consumes one started intent per call and returns null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean holdsAd(View slot) {
        // A null slot, or one that is not a view group, counts as empty; a slot with any child at
        // all counts as holding an ad.
        return slot instanceof ViewGroup && ((ViewGroup) slot).getChildCount() > 0;
    }
}
