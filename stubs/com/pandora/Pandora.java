/*
 * Stand-in for the Pandora ad/splash service, which no package registry serves. It shows no ads:
 * each display call logs one line naming what it would show, and only for the parts made active.
 */
package com.pandora;

import android.app.Activity;
import android.util.Log;

public class Pandora {

    private static Pandora instance;

    private final String identity;
    private boolean endSplash, middleSplash, appList;

    private Pandora(String identity) {
        this.identity = identity;
    }

    /** Makes the instance that {@link #get()} hands out from then on. */
    public static Pandora create(Activity activity, String identity) {
        instance = new Pandora(identity);
        return instance;
    }

    public static Pandora get() {
        return instance;
    }

    public Pandora active_end_splash() {
        endSplash = true;
        return this;
    }

    public Pandora active_middle_splash() {
        middleSplash = true;
        return this;
    }

    public Pandora active_app_list() {
        appList = true;
        return this;
    }

    /** The stand-in shows no banner. */
    public Pandora active_banner() {
        return this;
    }

    public void displayMiddleSplash() {
        display(middleSplash, "middle splash");
    }

    public void displayEndSplash() {
        display(endSplash, "end splash");
    }

    public void displayAppList() {
        display(appList, "app list");
    }

    private void display(boolean active, String part) {
        if (active) {
            Log.i("Pandora", identity + ": " + part);
        }
    }
}
