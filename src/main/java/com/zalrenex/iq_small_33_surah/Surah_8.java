/*
 * Plays one bundled audio track on a full-screen screen with play, pause, stop and four seek
 * buttons. It shows the track's length and a live position as minutes and seconds. onCreate binds
 * the views, creates the player from a raw resource and wires each button. Play starts the player,
 * fills both labels and starts progressUpdater, which rereads the position every 100 ms.
 * currentPosition and duration are shared by all handlers: the seek buttons test and move
 * currentPosition against duration, and the runner overwrites it on each tick; onDestroy stops the
 * runner before releasing the player.
 */
package com.zalrenex.iq_small_33_surah;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.concurrent.TimeUnit;

public class Surah_8 extends AppCompatActivity {

    /**
     * Created once in onCreate and used by every handler; after release in onDestroy it must not
     * be touched again, which is why the position runner is removed first.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Milliseconds held as double. duration stays 0 until play is first pressed, so before then
     * every forward seek test fails: 0 + 5000 <= 0 is false.
     */
    public double currentPosition = 0, duration = 0;
    /**
     * Built during construction on the main thread, so the posted runnable runs on the main
     * thread, where it may update the TextViews.
     */
    public Handler handler = new Handler();
    /**
     * Seek steps in ms: the "5s" fields hold 5000, the "15s" fields hold 15000, so the "30s" buttons
     * move 15 seconds.
     */
    public int forward5sMillis = 5000;
    public int forward15sMillis = 15000;
    public int backward5sMillis = 5000;
    public int backward15sMillis = 15000;
    public TextView durationView, positionView;
    public Button playButton, pauseButton, stopButton;
    public Button forward30sButton, forward5sButton, backward5sButton, backward30sButton;
    /**
     * Static, so it is shared by every instance of this class; the code here only moves it from 0
     * to 1, on the first play press.
     */
    public static int playState = 0;

    @Override
    public void onBackPressed() {
        // ad is built with this activity as context before finish() is called; its result is not
        // shown on the finishing activity.
        AlertDialog.Builder ad = new AlertDialog.Builder(this);
        mediaPlayer.stop();
        finish();
        if (!isFinishing()) ad.create().show();
    }

    @Override
    protected void onDestroy() {
        // Removed before release because a pending tick would call getCurrentPosition on the
        // released player; removeCallbacks drops every pending post of the runnable, including
        // ones added by repeated play presses.
        handler.removeCallbacks(progressUpdater);
        mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window flags are set before super.onCreate and setContentView, so the content is
        // attached to a window that is already full-screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surah_8);

        // Starts the ads SDK with a listener that ignores the result; nothing in this class waits
        // for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() { @Override public void onInitializationComplete(InitializationStatus initializationStatus) { } });

        backward30sButton = (Button) findViewById(R.id.button_id_backwardTime_30s);
        backward5sButton = (Button) findViewById(R.id.button_id_backwardTime_5s);
        stopButton = (Button) findViewById(R.id.button_id_stop);
        pauseButton = (Button) findViewById(R.id.button_id_pause);
        playButton = (Button) findViewById(R.id.button_play);
        forward5sButton = (Button) findViewById(R.id.button_id_forwardTime_5s);
        forward30sButton = (Button) findViewById(R.id.button_id_forwardTime_30s);
        durationView = (TextView) findViewById(R.id.textView_id_running_timer);
        positionView = (TextView) findViewById(R.id.textView_id_total_time);
        // MediaPlayer.create returns an already prepared player, so start() can be called without
        // prepare(); every handler below relies on this field being set.
        mediaPlayer = MediaPlayer.create(this, R.raw.surah_kador_97);
        // Nothing is playing yet, so only play is usable; play and pause then toggle each other's
        // enabled state.
        pauseButton.setEnabled(false);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "Playing sound", Toast.LENGTH_SHORT).show();
                // After a pause, start() resumes from the paused position; duration and position
                // are reread so the labels and seek tests use fresh values.
                mediaPlayer.start();
                duration = mediaPlayer.getDuration();
                currentPosition = mediaPlayer.getCurrentPosition();
                if (playState == 0) {
                    playState = 1;
                }

                // durationView receives the duration and positionView the position. 125300 ms
                // gives 2 minutes and 125 - 120 = 5 seconds, shown as "2 : 5" with no zero
                // padding.
                durationView.setText(String.format("%d : %d",
                        TimeUnit.MILLISECONDS.toMinutes((long) duration),
                        TimeUnit.MILLISECONDS.toSeconds((long) duration) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) duration)))
                );
                positionView.setText(String.format("%d : %d",
                        TimeUnit.MILLISECONDS.toMinutes((long) currentPosition),
                        TimeUnit.MILLISECONDS.toSeconds((long) currentPosition) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) currentPosition)))
                );
                // First tick after 100 ms; the runnable then reposts itself.
                handler.postDelayed(progressUpdater, 100);
                pauseButton.setEnabled(true);
                playButton.setEnabled(false);
            }
        });

        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stopped player cannot be started again without preparing, so the screen is
                // replaced by a fresh instance whose onCreate builds a new player at position 0;
                // finishing this one leads to onDestroy releasing the old player.
                mediaPlayer.stop();
                Surah_8.this.finish();
                Intent intent = new Intent(getApplicationContext(), Surah_8.class);
                startActivity(intent);
            }
        });

        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "Pausing sound", Toast.LENGTH_SHORT).show();
                mediaPlayer.pause();
                pauseButton.setEnabled(false);
                playButton.setEnabled(true);
            }
        });


        forward30sButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = "";
                // From 100000 ms with a duration of 110000 ms, 100000 + 15000 = 115000 exceeds
                // duration, so no seek happens and only the other message is shown.
                if ((int) currentPosition + forward15sMillis <= duration) {
                    currentPosition = currentPosition + forward15sMillis;
                    // Writing currentPosition here lets a second press before the next tick build
                    // on the new position.
                    mediaPlayer.seekTo((int) currentPosition);
                    message = "\u09e7\u09eb\u0020\u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1\u0020\u09b8\u09be\u09ae\u09a8\u09c7\u0020\u0997\u09bf\u09df\u09c7\u099b\u09c7\u0020";
                } else message = "\u09e7\u09eb\u0020\u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1\u0020\u09a8\u09c7\u0987";

                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        });

        forward5sButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = "";
                if ((int) currentPosition + forward5sMillis <= duration) {
                    currentPosition = currentPosition + forward5sMillis;
                    mediaPlayer.seekTo((int) currentPosition);
                    message = "\u09eb\u0020\u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1\u0020\u09b8\u09be\u09ae\u09a8\u09c7\u0020\u0997\u09bf\u09df\u09c7\u099b\u09c7\u0020";
                } else message = "\u09eb\u0020\u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1\u0020\u09a8\u09c7\u0987";

                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        });


        backward30sButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = "";
                // The test is strict: from exactly 15000 ms the result would be 0, which fails, so
                // the seek is refused rather than landing at the start.
                if ((int) currentPosition - backward15sMillis > 0) {
                    currentPosition = currentPosition - backward15sMillis;
                    mediaPlayer.seekTo((int) currentPosition);
                    message = "\u09e7\u09eb\u0020\u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1\u0020\u09aa\u09c7\u099b\u09a8\u09c7\u0020\u0997\u09bf\u09df\u09c7\u099b\u09c7";
                } else message = "\u09e7\u09eb\u0020\u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1\u0020\u09a8\u09c7\u0987";

                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        });

        backward5sButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = "";
                // From 7200 ms, 7200 - 5000 = 2200 > 0, so the player seeks to 2200 ms; from 4000
                // ms the position is left as it is.
                if ((int) currentPosition - backward5sMillis > 0) {
                    currentPosition = currentPosition - backward5sMillis;
                    mediaPlayer.seekTo((int) currentPosition);
                    message = "\u09eb\u0020\u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1\u0020\u09aa\u09c7\u099b\u09a8\u09c7\u0020\u0997\u09bf\u09df\u09c7\u099b\u09c7";
                } else message = "\u09eb\u0020\u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1\u0020\u09a8\u09c7\u0987";

                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reschedules itself every 100 ms for as long as the activity lives, including while paused,
     * when the position simply stays the same. Its format has a trailing space that the play
     * handler's format does not.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // Replaces any value a seek button wrote, so the seek tests work from the player's own
            // position as of the last tick.
            currentPosition = mediaPlayer.getCurrentPosition();
            positionView.setText(String.format("%d : %d ",
                    TimeUnit.MILLISECONDS.toMinutes((long) currentPosition),
                    TimeUnit.MILLISECONDS.toSeconds((long) currentPosition) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) currentPosition)))
            );
            handler.postDelayed(this, 100);
        }
    };

}
