/*
 * Runs the whole start once under Robolectric and asserts nothing; what it leaves is an image and
 * a printed list for a person to look at. Setting up the Activity makes its onCreate call
 * Main.Start. The Intent that call recorded is then fetched from the application's shadow and
 * built into a Launcher, and the main looper is advanced so that delayed work runs. The last
 * window added to the service's window manager is laid out by hand, drawn into a bitmap and walked
 * for its texts.
 */
package com.synorio.craftroyale;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmetix.mods.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * Android's part, played by Robolectric: the overlay permission is granted, the game's Activity
 * starts, the service that the menu asked for is started and the looper runs. The expanded menu
 * window goes to target/menu.png and its texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        // Without this grant the start takes the permission path, where no service is started, so
        // getNextStartedService would give null (StartTest checks exactly that).
        ShadowSettings.setCanDrawOverlays(true);
        Robolectric.buildActivity(GameActivity.class).setup();
        // getNextStartedService only hands back the recorded Intent; create() is what runs the
        // Launcher's onCreate, after which its menu window is in the window manager.
        Launcher launcher = Robolectric.buildService(Launcher.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().get();
        // Two seconds covers the delayed filling of the rows, which StartTest sees appear between
        // 400 and 600 ms after create.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The shadow of the service's window manager lists every view added to it and not removed;
        // the menu window is taken to be the last one.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(launcher.getSystemService(Context.WINDOW_SERVICE))).getViews();
        View window = windows.get(windows.size() - 1);
        // A tap on the collapsed icon expands the menu.
        ViewGroup container = (ViewGroup) ((ViewGroup) window).getChildAt(0);
        ((ViewGroup) container.getChildAt(0)).getChildAt(0).performClick();
        // Nothing lays these views out here, so measure and layout are done by hand, with
        // UNSPECIFIED letting the window take its natural size. Without them width and height stay
        // 0 and createBitmap throws.
        window.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The target folder must already exist or FileOutputStream throws; try-with-resources
        // closes the stream even if compress fails.
        try (FileOutputStream out = new FileOutputStream("target/menu.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        printTexts(window);
        System.out.println("Menu window written to target/menu.png");
    }

    /**
     * Walks the tree depth first and prints every non-empty TextView text, button labels included
     * since Button extends TextView. A view that is not VISIBLE is skipped together with all its
     * children, so hidden sections print nothing.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
