/*
 * Every call to with(context) builds a fresh wrapper over the same private file, "mod_menu". Keys
 * are the feature number as text, e.g. "2" for feature 2. The static fields carry the context and
 * the save flag between calls, so context must be set before the first change or load. Loading
 * feature -1 first decides whether the later loads read the file or fall back to their defaults.
 */
package com.garmetix.mods;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Feature values, saved in the app's SharedPreferences under the feature number while "save
 * preferences" (feature -1) is on. Every change and every load is handed to the native side.
 */
public class Preferences {

    /**
     * Used by every static method; if it is still null, with(context) fails on
     * getSharedPreferences.
     */
    public static Context context;
    /**
     * True while saving is on; it is set only by feature -1, through a change or a load.
     */
    public static boolean loadPref;
    public static boolean isExpanded;

    private final SharedPreferences sharedPreferences;

    private Preferences(Context context) {
        sharedPreferences = context.getSharedPreferences("mod_menu", Context.MODE_PRIVATE);
    }

    public static Preferences with(Context context) {
        return new Preferences(context);
    }

    /**
     * Implemented in native code. value, bool and str carry whichever kind of value the feature
     * has; the unused ones are 0, false or null.
     */
    private static native void Changes(Context context, int featNum, String featName, int value, boolean bool, String str);

    public static void changeFeatureInt(String featName, int featNum, int value) {
        if (loadPref)
            with(context).sharedPreferences.edit().putInt(String.valueOf(featNum), value).apply();
        Changes(context, featNum, featName, value, false, null);
    }

    public static void changeFeatureString(String featName, int featNum, String str) {
        if (loadPref)
            with(context).sharedPreferences.edit().putString(String.valueOf(featNum), str).apply();
        Changes(context, featNum, featName, 0, false, str);
    }

    public static void changeFeatureBool(String featName, int featNum, boolean bool) {
        // This runs before the write check, so turning saving on stores true under "-1" itself,
        // while turning it off writes nothing.
        if (featNum == -1)
            loadPref = bool;
        if (loadPref)
            with(context).writeBoolean(featNum, bool);
        Changes(context, featNum, featName, 0, bool, null);
    }

    // A button press: handed on, nothing kept.
    public static void changeFeatureBoolInt(String featName, int featNum, int value, boolean bool) {
        Changes(context, featNum, featName, value, bool, null);
    }

    public static int loadPrefInt(String featName, int featNum) {
        // With saving off the file is not read, and 0 is both handed on and returned. A stored
        // value therefore only comes back once -1 has loaded as true.
        int value = loadPref ? with(context).sharedPreferences.getInt(String.valueOf(featNum), 0) : 0;
        Changes(context, featNum, featName, value, false, null);
        return value;
    }

    public static boolean loadPrefBool(String featName, int featNum, boolean bDef) {
        boolean bool = bDef;
        // Feature -1 is always read from the file, since it sets loadPref. E.g. stored "-1" true,
        // "0" true and "2" 7 make the later loads of features 0 and 2 return true and 7.
        if (featNum == -1 || loadPref)
            bool = with(context).sharedPreferences.getBoolean(String.valueOf(featNum), bDef);
        if (featNum == -1)
            loadPref = bool;
        Changes(context, featNum, featName, 0, bool, null);
        return bool;
    }

    public void writeBoolean(int featNum, boolean value) {
        sharedPreferences.edit().putBoolean(String.valueOf(featNum), value).apply();
    }

    public void clear() {
        sharedPreferences.edit().clear().apply();
    }
}
