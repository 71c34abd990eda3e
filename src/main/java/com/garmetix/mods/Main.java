/*
 * Entry points for starting the mod menu from a host app's Context, backed by the native library
 * loaded in the static block. Start and Start2 both install the crash handler and poll the native
 * Update once a second on the calling thread's looper until it returns false. Start also calls the
 * native overlay permission check. StartWithoutPermission instead shows the Menu directly in an
 * Activity's window, and showToast shows messages on the main thread, replacing any earlier one.
 */
package com.garmetix.mods;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class Main {

    private static native void CheckOverlayPermission(Context context);

    private static native void ST(Context context);

    public static void StartWithoutPermission(Context context) {
        CrashHandler.init(context, true);
        if (context instanceof Activity) {
             Menu opener = new Menu(context);
	         opener.SetWindowManagerActivity();
	         opener.ShowMenu();
        } else {
            Toast.makeText(context, "Failed to launch the mod menu\n", Toast.LENGTH_LONG).show();
        }
    }
    
    public static void Start(Context context) {
        // new Handler() binds to the calling thread's looper, so Start must run on a thread that
        // has one.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Each tick creates a new Main only to call the native Update; the runnable
                // reposts itself only while Update returns true, so false ends the loop.
                boolean keepRunning = new Main().Update(context);
                if (keepRunning) {
                    handler.postDelayed(this, 1000);
                }
            }
        });

        // The first Update runs on a later pass of the looper, so on that thread the crash handler
        // and permission check run before it.
        CrashHandler.init(context, false);
        CheckOverlayPermission(context);
    }
    
    public static void Start2(Context context) {
        CrashHandler.init(context, false);
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                boolean keepRunning = new Main().Update(context);
                if (keepRunning) {
                    handler.postDelayed(this, 1000);
                }
            }
        });
    }
    
    public native boolean Update(Context context);
    
     //TOAST

    private static Toast lastToast;

    /**
     * delay is in milliseconds; posting to the main looper lets this be called from any thread.
     */
    public static void showToast(final Context context, final String msg, final int length, long delay) {
        // Get the main looper
        Looper mainLooper = Looper.getMainLooper();
        // Post the task with a delay
        new Handler(mainLooper).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Cancel the last toast if it's being displayed
                if (lastToast != null) {
                    // Cancelling the previous toast keeps only the newest message on screen.
                    lastToast.cancel();
                }
                // Create and show the new toast
                lastToast = Toast.makeText(context, msg, length);
                lastToast.show();
            }
        }, delay);
    }

    static {
        // Loading here, when the class is first initialised, makes the native methods resolvable
        // before any of them is called.
        System.loadLibrary("DittMods");
    }
}
