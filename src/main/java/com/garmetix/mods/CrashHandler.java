/*
 * init installs a process-wide default handler that closes over whichever handler was set before
 * it. Each call therefore adds one more wrapper, and a crash would be logged once per call before
 * it reaches the first handler. The context is held by the handler and is used only when
 * writeToFile is true.
 */
package com.garmetix.mods;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Logs an uncaught exception (thread and stack trace), optionally writes that report to a file in
 * the app's files folder, then hands it on to the handler that was installed before.
 */
public class CrashHandler {

    public static void init(final Context context, final boolean writeToFile) {
        // Read before the replacement, so the new handler can still pass every crash on to it.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                StringWriter trace = new StringWriter();
                // The full stack trace, causes included, is rendered into a string so the same
                // text can go to the log and to the file.
                throwable.printStackTrace(new PrintWriter(trace));
                String report = "Crash in thread " + thread.getName() + "\n" + trace;
                Log.e(Menu.TAG, report);
                if (writeToFile) {
                    // The file is opened without append, so each crash overwrites crash_log.txt
                    // and only the latest report is kept. A write failure is logged and does not
                    // stop the hand-on below.
                    try (FileWriter writer = new FileWriter(new File(context.getFilesDir(), "crash_log.txt"))) {
                        writer.write(report);
                    } catch (IOException e) {
                        Log.e(Menu.TAG, "Could not write the crash report", e);
                    }
                }
                // With no earlier handler the crash ends here, after logging.
                if (previous != null)
                    previous.uncaughtException(thread, throwable);
            }
        });
    }
}
