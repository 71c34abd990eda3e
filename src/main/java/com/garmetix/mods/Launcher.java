/*
 * Runs the menu from a background service: onCreate builds a Menu on the service's window manager
 * and shows it, and onDestroy passes shutdown on to that Menu. The service does not support
 * binding and is not recreated by the system after being killed. Removing its task stops it after
 * a short pause.
 */
package com.garmetix.mods;

import adrt.ADRTLogCatReader;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;

public class Launcher extends Service {

    Menu menu;

    @Override
    public void onCreate() {
        ADRTLogCatReader.onContext(this,"com.aide.ui.crustacean");
        super.onCreate();
        menu = new Menu(this);
        menu.SetWindowManagerWindowService();
        menu.ShowMenu();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * True when this process is outside the foreground importance class, as read through
     * getMyMemoryState.
     */
    private boolean isNotInGame() {
         ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
         ActivityManager.getMyMemoryState(myProcess);
         return myProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
     }

    
    private void Thread() {
        if (isNotInGame()) {
            menu.setVisibility(View.VISIBLE);
        } else {
            menu.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        menu.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        long delayMillis = 100;
        try {
            // Blocks the calling thread for 100 ms before the service stops itself.
            Thread.sleep(delayMillis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;

    }
}
