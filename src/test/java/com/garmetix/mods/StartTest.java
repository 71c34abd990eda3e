/*
 * Checks Main.Start with and without the overlay grant, the library polling of Main.Start2, the
 * Launcher service that holds the menu, and the touches on the menu icon. Robolectric shadows
 * report what Android was asked to do. The window manager's shadow lists the added views, the
 * application's shadow records started services, and idle from TestMenus advances the main looper
 * by a number of milliseconds. startLauncher and startExpanded from TestMenus bring the menu up
 * before the touch and service tests.
 */
package com.garmetix.mods;

import static com.garmetix.mods.TestMenus.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/**
 * Starting the menu from the game's Activity, its window, and the service that holds it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Lists the views added to this context's window manager and not removed since; the cast holds
     * only because Robolectric backs the service with that shadow.
     */
    private static List<View> windows(Context context) {
        return ((ShadowWindowManagerImpl) Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /**
     * Builds a raw event with downTime, eventTime and metaState 0 and dispatches it as if it came
     * from the screen, so the view's own touch handling runs.
     */
    private static void touch(View view, int action, int x, int y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void startShowsTheMenuAsAnOverlayAndFillsItLater() {
        ShadowSettings.setCanDrawOverlays(true);
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] handedOn = new Throwable[1];
        // The recording handler is installed before Main.Start, so the crash handler that Start
        // installs wraps it and the test can see the hand-on.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn[0] = e);
        try {
            Main.Start(game);
            // The crash handler logs a crash and hands it on to the handler before it.
            RuntimeException crash = new RuntimeException("boom");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertSame(crash, handedOn[0]);
            assertTrue(ShadowLog.getLogsForTag(Menu.TAG).stream().anyMatch(log -> log.msg.contains("RuntimeException: boom")));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // Start only asks for the service; running create() here is what makes the Launcher build
        // its menu and add rootFrame.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(Launcher.class.getName(), started.getComponent().getClassName());
        Launcher launcher = Robolectric.buildService(Launcher.class, started).create().get();
        Menu menu = launcher.menu;
        assertTrue(windows(launcher).contains(menu.rootFrame));
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, menu.vmParams.type);
        // The rows are still empty at 400 ms and God Mode is there by 600 ms, so filling runs
        // after a delay between the two.
        idle(400);
        assertEquals(0, menu.mods.getChildCount());
        idle(200);
        assertNotNull(find(menu.mods, "God Mode"));
    }

    @Test
    public void withoutThePermissionItsScreenOpensAndNoMenuShows() {
        ShadowSettings.setCanDrawOverlays(false);
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        Main.Start(game);
        // Without the grant only the toast and the settings screen for this app's package appear,
        // and no service is started.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Overlay permission is required"));
        Intent screen = shadowOf(game).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, screen.getAction());
        assertEquals("package:com.synorio.craftroyale", screen.getDataString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void pollingWaitsForTheGameLibraryThenEnds() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // Start2 polls for the game library, and for 3 seconds without it no toast appears.
        Main.Start2(game);
        idle(3000);
        assertEquals(0, ShadowToast.shownToastCount());
        // Update on a fresh Main returns true while the library is not yet loaded.
        assertTrue(new Main().Update(game));
        // Once the library is loaded, the next poll within a second shows the active toast. Three
        // more seconds bring no second toast, so polling has ended.
        System.loadLibrary("game");
        idle(1000);
        assertEquals("Mod menu is active", ShadowToast.getTextOfLatestToast());
        idle(3000);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void theIconExpandsMovesAndHides() {
        Launcher launcher = startLauncher();
        Menu menu = launcher.menu;
        // A drag moves the window, and is no tap even when it goes left.
        touch(menu.startimage, MotionEvent.ACTION_DOWN, 200, 200);
        touch(menu.startimage, MotionEvent.ACTION_MOVE, 100, 180);
        touch(menu.startimage, MotionEvent.ACTION_UP, 100, 180);
        WindowManager.LayoutParams moved = (WindowManager.LayoutParams) menu.rootFrame.getLayoutParams();
        assertEquals(-100, moved.x);
        assertEquals(80, moved.y);
        assertEquals(View.GONE, menu.mExpanded.getVisibility());
        touch(menu.startimage, MotionEvent.ACTION_DOWN, 100, 180);
        // A move of 2 and 1 pixels between down and up still counts as a tap and expands the menu.
        touch(menu.startimage, MotionEvent.ACTION_UP, 102, 181);
        assertEquals(View.VISIBLE, menu.mExpanded.getVisibility());

        click(find(menu.mExpanded, "MINIMIZE"));
        assertEquals(View.VISIBLE, menu.mCollapsed.getVisibility());
        assertEquals(View.GONE, menu.mExpanded.getVisibility());
        // performClick expands the menu again without going through the touch handling.
        menu.startimage.performClick();
        View hide = find(menu.mExpanded, "HIDE/KILL(HOLD)");
        click(hide);
        assertEquals(0f, menu.mCollapsed.getAlpha(), 0f);
        assertEquals("Icon hidden. Remember the hidden icon position", ShadowToast.getTextOfLatestToast());
        // The long press removes rootFrame from the window manager altogether, not just from view.
        hide.performLongClick();
        assertFalse(windows(launcher).contains(menu.rootFrame));
    }

    @Test
    public void theServiceRemovesTheWindowAndStopsWithTheTask() {
        Launcher launcher = startLauncher();
        // Removing the task makes the service stop itself; onDestroy, called by hand here, is what
        // takes rootFrame out of the window manager.
        launcher.onTaskRemoved(new Intent());
        assertTrue(shadowOf(launcher).isStoppedBySelf());
        launcher.onDestroy();
        assertFalse(windows(launcher).contains(launcher.menu.rootFrame));
    }

    @Test
    public void showToastWaitsItsDelayAndCancelsTheOneBefore() {
        Context context = RuntimeEnvironment.getApplication();
        // The toast appears only after its 500 ms delay.
        Main.showToast(context, "first", Toast.LENGTH_SHORT, 500);
        idle(400);
        assertEquals(0, ShadowToast.shownToastCount());
        idle(200);
        Toast first = ShadowToast.getLatestToast();
        assertEquals("first", ShadowToast.getTextOfLatestToast());
        // A later showToast cancels the toast still showing, even with delay 0.
        Main.showToast(context, "second", Toast.LENGTH_SHORT, 0);
        idle(10);
        assertEquals("second", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(first).isCancelled());
    }
}
