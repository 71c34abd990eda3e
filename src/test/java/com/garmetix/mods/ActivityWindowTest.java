/*
 * Starts the menu with Main.StartWithoutPermission on a plain Robolectric Activity, with no
 * overlay grant, and checks the window type, the crash file and the dialogs' own buttons. Helpers
 * such as idle, expand, find, row, click, latestDialog and handedOn come from TestMenus through
 * its static import.
 */
package com.garmetix.mods;

import static com.garmetix.mods.TestMenus.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * Main.StartWithoutPermission: the menu in the Activity's own window, where dialogs are plain.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityWindowTest {

    /**
     * Waits 600 ms so the delayed filling of the rows has run, then expands the menu that Menu.m
     * holds.
     */
    private static Menu startInActivity(Activity game) {
        Main.StartWithoutPermission(game);
        idle(600);
        return expand(Menu.m);
    }

    @Test
    public void theMenuOpensInTheActivityWindowOrNotAtAll() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Menu menu = startInActivity(game);
        // The window is an ordinary application window added through the Activity's own window
        // manager, not an overlay.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION, menu.vmParams.type);
        assertSame(game.getWindowManager(), menu.mWindowManager);
        assertNotNull(find(menu.mods, "God Mode"));
        // This start also writes a crash report to the app's files.
        Thread.setDefaultUncaughtExceptionHandler(null);
        try {
            CrashHandler.init(game, true);
            // Called directly on the current thread, so nothing crashes; the handler runs
            // synchronously and the file exists when it returns.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("bad state"));
            String report = new String(Files.readAllBytes(new File(game.getFilesDir(), "crash_log.txt").toPath()));
            assertTrue(report.contains("IllegalStateException: bad state"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }

        // An application context has no Activity window, so the start shows this toast and no
        // menu.
        Main.StartWithoutPermission(RuntimeEnvironment.getApplication());
        assertEquals("Failed to launch the mod menu\n", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dialogsCloseFromTheirOwnButtons() {
        Menu menu = startInActivity(Robolectric.buildActivity(Activity.class).setup().get());
        // Close dismisses the country dialog without changing the row, so Brazil is still shown.
        click(row(menu.mods, "Brazil"));
        AlertDialog countries = latestDialog();
        assertTrue(countries.isShowing());
        click(find(latestDialogView(), "Close"));
        assertFalse(countries.isShowing());
        assertNotNull(find(menu.mods, "Brazil"));

        // OK with no choice changes nothing.
        click(row(menu.mods, "Weather"));
        // The positive button is pressed with no item picked.
        click(latestDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertNotNull(find(menu.mods, "Sunny"));
        assertFalse(handedOn("Feature 3 (Sunny)"));
    }
}
