/*
 * Checks the launch path with Robolectric's paused main looper. The launcher intent names the
 * splash, the splash's delayed hand-off to HomePage fires only once 700 ms have passed, and the
 * home list then holds 28 rows. It also checks that More_Apps starts a store view intent and then
 * finishes.
 */
package com.zalrenex.iq_small_33_surah;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {

    /** The start: the launcher opens the splash, which opens the home list after 700 ms. */
    @Test
    public void launcherShowsTheSplashThenTheHomePage() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(WelcomeScreen.class.getName(), launch.getComponent().getClassName());

        long beforeSetup = SystemClock.uptimeMillis();
        WelcomeScreen splash = Robolectric.buildActivity(WelcomeScreen.class, launch).setup().get();
        long afterSetup = SystemClock.uptimeMillis();

        // Idles to 699 ms after the moment before setup. The delay was posted after that moment,
        // so less than 700 ms has run since the post and nothing may start yet.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(beforeSetup + 699 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // Idles to 700 ms past the end of setup, which is at least 700 ms past the post, however
        // long setup took.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(afterSetup + 700 - SystemClock.uptimeMillis()));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomePage.class.getName(), next.getComponent().getClassName());
        assertEquals(R.anim.alfa_1, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.alfa_2, shadowOf(splash).getPendingTransitionExitAnimationResourceId());
        assertTrue(splash.isFinishing());

        HomePage home = Robolectric.buildActivity(HomePage.class, next).setup().get();
        // 28 rows, matching the 28 classes in HomePage.surahScreens; the first and last rows are
        // checked by name.
        assertEquals(28, home.surahList.getCount());
        assertEquals("Al-Mutaffifin", home.surahList.getItemAtPosition(0));
        assertEquals("An-Nas", home.surahList.getItemAtPosition(27));
    }

    @Test
    public void moreAppsOpensThePublisherPageInTheStoreAndCloses() {
        More_Apps moreApps = Robolectric.buildActivity(More_Apps.class).setup().get();

        // The intent is read from the shadow's record of started activities, so no real store app
        // is needed.
        Intent store = shadowOf(moreApps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://search?q=pub:Zalrenex", store.getDataString());
        assertTrue(moreApps.isFinishing());
    }
}
