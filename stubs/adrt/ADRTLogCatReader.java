package adrt;

import android.content.Context;

/**
 * Stand-in for the IDE's log reader, which on a device sends this app's log to the IDE. Here it
 * does nothing.
 */
public class ADRTLogCatReader {

    public static void onContext(Context context, String idePackage) {
    }
}
