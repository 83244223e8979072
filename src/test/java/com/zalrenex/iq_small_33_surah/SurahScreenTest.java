/*
 * Runs the same player checks once per list row, opening each screen the way a user would, by
 * clicking its row on HomePage. Robolectric's shadow media player is told that each raw track
 * lasts 65000 ms. The screens' public mediaPlayer and currentPosition fields are read by
 * reflection, because the screens share no common type. One test walks through play, pause, seek,
 * stop and back; the other drives seeks to both ends of the track and checks which ones are
 * refused.
 */
package com.zalrenex.iq_small_33_surah;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collection;

/** Each of the 28 player screens is its own copy of the player code, so each is run. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class SurahScreenTest {

    /**
     * 65000 ms is 1 min 5 s, which the screens show as "1 : 5".
     */
    static final int TRACK_MILLIS = 65000;
    /**
     * A seek that the screen refuses is recognised by a toast ending with this text.
     */
    static final String REFUSED = "\u09a8\u09c7\u0987";

    /**
     * {1} names each run after its surah.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{1}")
    public static Collection<Object[]> screens() {
        // Each row holds the list position, the list name, the screen class and the raw resource
        // name, in HomePage.surahScreens order. A row out of order fails the name or class check
        // in openFromHomePage.
        return Arrays.asList(new Object[][]{
                {0, "Al-Mutaffifin", Surah_mutaffefin__no_83.class, "surah_al_mutaffifin_83"},
                {1, "Al-Inshiqaq", Surah_inshekuk_no_84.class, "surah_al_inshiqaq_84"},
                {2, "Al-Buruj", Surah_buraz_no_85.class, "surah_al_buruj_85"},
                {3, "At-Tariq", Surah_tarikk_no_86.class, "surah_at_tariq_86"},
                {4, "Al-Ghashiyah", Surah_gashia_no_88.class, "surah_al_ghashiyah_88"},
                {5, "Al-Fajr", Surah_fazor_no_89.class, "surah_al_fajr_89"},
                {6, "Ash-Shams", Surah_2.class, "surah_shams_91"},
                {7, "Al-Lail", Surah_3.class, "surah_lail_92"},
                {8, "Ad-Duha", Surah_4.class, "surah_duha_93"},
                {9, "Ash-Sharh", Surah_5.class, "surah_insherah_94"},
                {10, "At-Tin", Surah_6.class, "surah_teen_95"},
                {11, "Al-Alaq", Surah_7.class, "surah_allak_96"},
                {12, "Al-Qadr", Surah_8.class, "surah_kador_97"},
                {13, "Al-Bayyinah", Surah_9.class, "surah_bainah_98"},
                {14, "Az-Zalzalah", Surah_10.class, "surah_jilzal_99"},
                {15, "Al-Adiyat", Surah_11.class, "surah_adayet_100"},
                {16, "Al-Qariah", Surah_12.class, "surah_kareah_101"},
                {17, "At-Takathur", Surah_13.class, "surah_takasur_102"},
                {18, "Al-Asr", Surah_14.class, "surah_asor_103"},
                {19, "Al-Humazah", Surah_15.class, "surah_humaza_104"},
                {20, "Al-Fil", Surah_16.class, "surah_fil_105"},
                {21, "Quraysh", Surah_17.class, "surah_qurash_106"},
                {22, "Al-Maun", Surah_18.class, "surah_moun_107"},
                {23, "Al-Kawthar", Surah_19.class, "surah_kowsar_108"},
                {24, "Al-Kafirun", Surah_20.class, "surah_kafirun_109"},
                {25, "An-Nasr", Surah_21.class, "surah_nasor_110"},
                {26, "Al-Masad", Surah_22.class, "surah_lahab_111"},
                {27, "An-Nas", Surah_25.class, "surah_nas_114"},
        });
    }

    private final int position;
    private final String name;
    private final Class<? extends Activity> screen;
    private final String track;

    public SurahScreenTest(int position, String name, Class<? extends Activity> screen, String track) {
        this.position = position;
        this.name = name;
        this.screen = screen;
        this.track = track;
    }

    @Before
    public void tellTheHostTheTrackLength() {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        // Looks the track up by name. An id of 0 means there is no such raw resource, and the
        // assert then fails with the track's name as its message.
        int trackId = RuntimeEnvironment.getApplication().getResources().getIdentifier(track, "raw", packageName);
        assertTrue(track, trackId != 0);
        // Registers the 65000 ms length for the android.resource URI of that id, so a shadow
        // player loading it reports that duration.
        ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource("android.resource://" + packageName + "/" + trackId),
                new ShadowMediaPlayer.MediaInfo(TRACK_MILLIS, 0));
    }

    @Test
    public void playsPausesSeeksStopsAndGoesBack() throws Exception {
        ActivityController<? extends Activity> opened = openFromHomePage();
        Activity player = opened.get();
        MediaPlayer mediaPlayer = mediaPlayer(player);
        assertFalse(player.findViewById(R.id.button_id_pause).isEnabled());

        click(player, R.id.button_play);
        assertEquals("Playing sound", ShadowToast.getTextOfLatestToast());
        assertTrue(mediaPlayer.isPlaying());
        // The running-timer view shows the track length, 65000 ms as "1 : 5", while the total-time
        // view starts at the elapsed "0 : 0".
        assertEquals("1 : 5", text(player, R.id.textView_id_running_timer));
        assertEquals("0 : 0", text(player, R.id.textView_id_total_time));
        assertTrue(player.findViewById(R.id.button_id_pause).isEnabled());
        assertFalse(player.findViewById(R.id.button_play).isEnabled());

        // After 2500 ms of looper time, the screen's polling has shown 2 whole seconds, with a
        // trailing space, and has copied a position above 2400 ms into currentPosition.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("0 : 2 ", text(player, R.id.textView_id_total_time));
        int polled = (int) position(player);
        // The polled value can lag behind the player but never exceed it.
        assertTrue(polled > 2400 && polled <= mediaPlayer.getCurrentPosition());

        // Seeks count from the polled field, not from the player. The 30 s buttons move 15000 ms
        // and the 5 s buttons move 5000 ms, so a polled p goes to p+15000, then p+20000, then
        // p+15000, then back to p.
        click(player, R.id.button_id_forwardTime_30s);
        assertSeekedTo(mediaPlayer, polled + 15000);
        click(player, R.id.button_id_forwardTime_5s);
        assertSeekedTo(mediaPlayer, polled + 20000);
        click(player, R.id.button_id_backwardTime_5s);
        assertSeekedTo(mediaPlayer, polled + 15000);
        click(player, R.id.button_id_backwardTime_30s);
        assertSeekedTo(mediaPlayer, polled);

        click(player, R.id.button_id_pause);
        assertEquals("Pausing sound", ShadowToast.getTextOfLatestToast());
        assertFalse(mediaPlayer.isPlaying());
        assertFalse(player.findViewById(R.id.button_id_pause).isEnabled());
        assertTrue(player.findViewById(R.id.button_play).isEnabled());
        click(player, R.id.button_play);
        assertTrue(mediaPlayer.isPlaying());

        // Stop both stops the player and finishes the screen. Destroy then releases the player
        // (END), and the screen has started itself again.
        click(player, R.id.button_id_stop);
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(mediaPlayer).getState());
        assertTrue(player.isFinishing());
        opened.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mediaPlayer).getState());
        Intent restart = shadowOf(player).getNextStartedActivity();
        assertEquals(screen.getName(), restart.getComponent().getClassName());
        ActivityController<? extends Activity> reopened = Robolectric.buildActivity(screen, restart).setup();
        Activity fresh = reopened.get();
        MediaPlayer freshPlayer = mediaPlayer(fresh);
        // The restarted screen builds its own player and starts with pause disabled.
        assertNotSame(mediaPlayer, freshPlayer);
        assertFalse(fresh.findViewById(R.id.button_id_pause).isEnabled());

        click(fresh, R.id.button_play);
        // Back also stops the player and finishes the screen.
        fresh.onBackPressed();
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(freshPlayer).getState());
        assertTrue(fresh.isFinishing());
        reopened.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(freshPlayer).getState());
        ((TextView) fresh.findViewById(R.id.textView_id_total_time)).setText("");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("", text(fresh, R.id.textView_id_total_time));
    }

    @Test
    public void seeksStayWithinTheTrack() throws Exception {
        Activity player = openFromHomePage().get();
        int[] seeks = {R.id.button_id_forwardTime_30s, R.id.button_id_forwardTime_5s,
                R.id.button_id_backwardTime_5s, R.id.button_id_backwardTime_30s};
        for (int seek : seeks) {
            click(player, seek);
            assertTrue(ShadowToast.getTextOfLatestToast().endsWith(REFUSED));
        }
        // Before play, all four seeks are refused and the position stays at 0.
        assertEquals(0, position(player), 0);

        click(player, R.id.button_play);
        // Four 15000 ms steps reach 60000, and 5000 more lands exactly on 65000, which is allowed.
        // The next 5000 would reach 70000 and is refused.
        for (int i = 0; i < 4; i++) {
            click(player, R.id.button_id_forwardTime_30s);
        }
        click(player, R.id.button_id_forwardTime_5s);
        assertFalse(ShadowToast.getTextOfLatestToast().endsWith(REFUSED));
        assertEquals(TRACK_MILLIS, position(player), 0);
        click(player, R.id.button_id_forwardTime_5s);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(REFUSED));

        // Going back down, 65000 minus 3 × 15000 is 20000, and minus 5000 is 15000. A further
        // 15000 would reach 0 and is refused, as is the third 5000 step, from 5000 to 0. So
        // backward seeks must stay above 0, while forward seeks may reach the length itself.
        for (int i = 0; i < 3; i++) {
            click(player, R.id.button_id_backwardTime_30s);
        }
        click(player, R.id.button_id_backwardTime_5s);
        assertEquals(15000, position(player), 0);
        click(player, R.id.button_id_backwardTime_30s);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(REFUSED));
        click(player, R.id.button_id_backwardTime_5s);
        click(player, R.id.button_id_backwardTime_5s);
        click(player, R.id.button_id_backwardTime_5s);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(REFUSED));
        assertSeekedTo(mediaPlayer(player), 5000);
    }

    /**
     * Finds the row by position, checks its name, clicks it and builds the screen from the intent
     * that HomePage actually started. This checks the list order and surahScreens together.
     */
    private ActivityController<? extends Activity> openFromHomePage() {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        assertEquals(name, home.surahList.getItemAtPosition(position));
        home.surahList.performItemClick(null, position, position);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /**
     * getField finds only public fields, so the screens must keep mediaPlayer public.
     */
    private MediaPlayer mediaPlayer(Activity player) throws Exception {
        return (MediaPlayer) screen.getField("mediaPlayer").get(player);
    }

    /**
     * getDouble accepts any numeric primitive field that widens to double.
     */
    private double position(Activity player) throws Exception {
        return screen.getField("currentPosition").getDouble(player);
    }

    private static void click(Activity player, int id) {
        player.findViewById(id).performClick();
    }

    private static String text(Activity player, int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    /**
     * Runs queued main-thread work first, so the shadow player's seek has been applied before its
     * position is read.
     */
    private static void assertSeekedTo(MediaPlayer mediaPlayer, int millis) {
        shadowOf(getMainLooper()).idle();
        assertEquals(millis, mediaPlayer.getCurrentPosition());
    }
}
