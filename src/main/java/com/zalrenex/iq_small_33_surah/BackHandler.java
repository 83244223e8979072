/*
 * Holds the latest created home page in a static field; onBack finishes it, and throws
 * NullPointerException if none was set.
 */
package com.zalrenex.iq_small_33_surah;

/**
 * Lets the exit dialog close the home page, so that leaving the dialog leaves the app.
 */
public class BackHandler {

    public static HomePage homePage;

    public static void onBack() {
        homePage.finish();
    }
}
