/*
 * Robolectric tests of the welcome screen's start-up. With the storage permissions already held,
 * it opens MainActivity after one second and finishes. Otherwise it requests them, and the answer
 * decides: a full grant leads to the same delayed start, while a partly denied one shows a toast
 * and the screen stays. The looper clock is advanced by hand to bracket the delay from both sides.
 */
package cn.prirotec.food;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import cn.prirotec.food.activity.MainActivity;
import cn.prirotec.food.activity.WelcomeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * Order matters, since assertArrayEquals compares the requested permissions position by
     * position.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** Whether the screen started MainActivity; the permission request is a started screen too. */
    private static boolean startedMain(WelcomeActivity welcome) {
        // Drains every started intent, because each call to getNextStartedActivity removes the one
        // it returns. A check that finds nothing has still used up the queue, so the next check
        // sees only screens started after it. Intents without a component are skipped.
        for (Intent intent; (intent = shadowOf(welcome).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(MainActivity.class.getName())) return true;
        }
        return false;
    }

    private static void assertMainOpensAfterOneSecond(WelcomeActivity welcome) {
        // 900 ms and then 200 more brackets a one-second delay: nothing may have started by 900
        // ms, and MainActivity must have started by 1100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertFalse(startedMain(welcome));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(startedMain(welcome));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void heldPermissionsOpenMainAfterOneSecond() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        // Null means no permission dialog was asked for.
        assertNull(shadowOf(welcome).getLastRequestedPermission());
        assertMainOpensAfterOneSecond(welcome);
    }

    @Test
    public void answerToTheRequestDecides() {
        // Nothing is granted in this test, so setup() makes the screen ask.
        WelcomeActivity denied = Robolectric.setupActivity(WelcomeActivity.class);
        assertArrayEquals(STORAGE, shadowOf(denied).getLastRequestedPermission().requestedPermissions);
        assertEquals(WelcomeActivity.PERMISSIONS_REQUEST, shadowOf(denied).getLastRequestedPermission().requestCode);
        // One PERMISSION_DENIED among the results is enough for the refusal path. Two seconds is
        // well past the one-second delay, so a late start of MainActivity would still be caught.
        denied.onRequestPermissionsResult(WelcomeActivity.PERMISSIONS_REQUEST, STORAGE, new int[]{PERMISSION_GRANTED, PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("拒绝了权限申请", ShadowToast.getTextOfLatestToast());
        assertFalse(startedMain(denied));
        assertFalse(denied.isFinishing());

        // Permissions are still not granted in the shadow application; only the answer passed to
        // onRequestPermissionsResult differs.
        WelcomeActivity granted = Robolectric.setupActivity(WelcomeActivity.class);
        granted.onRequestPermissionsResult(WelcomeActivity.PERMISSIONS_REQUEST, STORAGE, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertMainOpensAfterOneSecond(granted);
    }
}
