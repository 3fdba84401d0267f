/*
 * Stand-in for the ad kit's start and exit steps (the kit is not rebuilt here).
 */
package com.cody.supads.activity;

import android.app.Activity;

public class StartActivity {

    /**
     * The exit step: the activity finishes.
     */
    public static void onEventExit(Activity activity) {
        activity.finish();
    }
}
