/*
 * Only onCreate is overridden. The superclass call runs first, and Main.Start receives the
 * Activity only after the library load has returned.
 */
package com.synorio.craftroyale;

import android.app.Activity;
import android.os.Bundle;

import com.garmetix.mods.Main;

/**
 * The game's part: its Activity loads the game's native library, then starts the mod menu.
 */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.loadLibrary("game");
        Main.Start(this);
    }
}
