/*
 * Test helpers that boot the mod's menu under Robolectric and then drive it as a user would.
 * startLauncher gives overlay permission, calls Main.Start on a bare Activity, and builds the
 * Launcher service from the Intent that Main.Start started. The view helpers (find, row, inRow)
 * walk the view tree to find what shows a given text. click and tap act on a view and then run the
 * paused main looper, so a caller sees the work each action posted. handedOn checks the log for
 * lines written under Menu.TAG.
 */
package com.garmetix.mods;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

/**
 * Starts the menu as the game does, and finds what a user sees in it.
 */
class TestMenus {

    /** Main.Start from the game's Activity, with the overlay permission; the started Launcher. */
    static Launcher startLauncher() {
        // Set before Main.Start runs, so the code under test finds the overlay permission already
        // held.
        ShadowSettings.setCanDrawOverlays(true);
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        Main.Start(game);
        // Main.Start must have started a service, or this is null. The call takes the Intent off
        // the queue of started services, so a later call gets the next one.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Only create() is driven, so onCreate runs but onStartCommand is never delivered.
        Launcher launcher = Robolectric.buildService(Launcher.class, intent).create().get();
        // Runs the main looper forward 600 ms, so work that startup posts with a delay has run
        // before the Launcher is returned.
        idle(600);
        return launcher;
    }

    /** The overlay menu, expanded by a tap on its icon. */
    static Menu startExpanded() {
        return expand(startLauncher().menu);
    }

    /** The menu, expanded by a tap on its icon. */
    static Menu expand(Menu menu) {
        menu.startimage.performClick();
        idle(100);
        return menu;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The visible-or-not TextView under root whose text is text, or null. */
    static TextView find(View root, String text) {
        // The whole text must match exactly. The search goes depth first, so the first match in
        // child order wins. Buttons match too, since they are TextViews.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()))
            return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** The row, the clickable view, that shows title. */
    static View row(View root, String title) {
        View view = find(root, title);
        // The title must exist and have a clickable ancestor. Otherwise the climb throws instead
        // of returning null.
        while (!view.hasOnClickListeners())
            view = (View) view.getParent();
        return view;
    }

    /** The view named id in the row that shows title. */
    static <T extends View> T inRow(Menu menu, View root, String title, String id) {
        View view = find(root, title);
        // Turns the name into a numeric id through menu. The climb stops at the nearest ancestor
        // that holds that id, so rows that reuse the same id names stay apart.
        int viewId = menu.findIdByName(id, "id");
        while (view.findViewById(viewId) == null)
            view = (View) view.getParent();
        return view.findViewById(viewId);
    }

    /** A user's click, which a disabled view does not take, and what it posts. */
    static void click(View view) {
        // performClick itself ignores the enabled state, so without this check a test could click
        // what a user cannot.
        assertTrue("enabled", view.isEnabled());
        view.performClick();
        idle(1000);
    }

    /** A finger's tap on view. */
    static void tap(View view) {
        // A down event at 0 ms and an up event at 50 ms, both at (5,5), make a short press on one
        // spot.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
        idle(1000);
    }

    static AlertDialog latestDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The views of the latest AlertDialog (its custom view), where a user looks for text. */
    static View latestDialogView() {
        return shadowOf(latestDialog()).getView();
    }

    /** Whether the native side was handed a value whose log line holds message. */
    static boolean handedOn(String message) {
        // The match is by substring, so handedOn("5") also finds a line that logs 15.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Menu.TAG))
            if (item.msg.contains(message))
                return true;
        return false;
    }
}
