/*
 * Plays one bundled audio track on a full-screen screen with play, pause, stop and four seek
 * buttons, showing the length and a running position. onCreate wires the buttons to a MediaPlayer
 * created from a raw resource. Pressing play starts a self-reposting runnable that copies the
 * player's position into currentPosition and a label every 100 ms. The seek handlers read and move
 * that same currentPosition, bounded by the duration captured on play.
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

public class Surah_9 extends AppCompatActivity {

    public MediaPlayer mediaPlayer;
    /**
     * Both are milliseconds as doubles; duration is 0 until the first play press, which makes
     * every forward seek test fail until then.
     */
    public double currentPosition = 0, duration = 0;
    /**
     * Created on the main thread during construction, so progressUpdater runs on the UI thread and
     * can set text directly.
     */
    public Handler handler = new Handler();
    /**
     * The "30s" buttons use the 15000 ms fields, so they move 15 seconds; the "5s" buttons move
     * 5000 ms.
     */
    public int forward5sMillis = 5000;
    public int forward15sMillis = 15000;
    public int backward5sMillis = 5000;
    public int backward15sMillis = 15000;
    public TextView durationView, positionView;
    public Button playButton, pauseButton, stopButton;
    public Button forward30sButton, forward5sButton, backward5sButton, backward30sButton;
    /**
     * Static and shared across instances; the code here only changes it from 0 to 1.
     */
    public static int playState = 0;

    @Override
    public void onBackPressed() {
        // finish() runs before the check, so isFinishing() is true and the built dialog is not
        // shown.
        AlertDialog.Builder ad = new AlertDialog.Builder(this);
        mediaPlayer.stop();
        finish();
        if (!isFinishing()) ad.create().show();
    }

    @Override
    protected void onDestroy() {
        // Must come before release: a tick left in the queue would call getCurrentPosition on a
        // released player.
        handler.removeCallbacks(progressUpdater);
        mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before the content view is attached so the window is already full-screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surah_9);

        // The completion listener is empty; nothing here depends on the SDK having finished
        // starting.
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
        // create() hands back a prepared player, so the play handler can call start() directly.
        mediaPlayer = MediaPlayer.create(this, R.raw.surah_bainah_98);
        // Play and pause are kept mutually exclusive; pause starts disabled because nothing is
        // playing.
        pauseButton.setEnabled(false);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "Playing sound", Toast.LENGTH_SHORT).show();
                // On a paused player this resumes where it stopped; the values read next refresh
                // the labels and the bounds used by the seek buttons.
                mediaPlayer.start();
                duration = mediaPlayer.getDuration();
                currentPosition = mediaPlayer.getCurrentPosition();
                if (playState == 0) {
                    playState = 1;
                }

                // Duration goes to durationView, position to positionView. 61000 ms gives 1
                // minute and 61 - 60 = 1 second, shown "1 : 1".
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
                // Each press posts the runnable again; removeCallbacks in onDestroy clears every
                // such post.
                handler.postDelayed(progressUpdater, 100);
                pauseButton.setEnabled(true);
                playButton.setEnabled(false);
            }
        });

        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // stop() leaves the player unable to restart without preparing, so the activity
                // finishes and relaunches itself, and the new instance creates a fresh player from
                // the start.
                mediaPlayer.stop();
                Surah_9.this.finish();
                Intent intent = new Intent(getApplicationContext(), Surah_9.class);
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
                // A 15000 ms step is allowed only if it lands at or before the end: 50000 + 15000
                // = 65000 passes with duration 70000 but fails with duration 60000.
                if ((int) currentPosition + forward15sMillis <= duration) {
                    currentPosition = currentPosition + forward15sMillis;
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
                // Landing exactly on the end passes, since the test is <=: 65000 + 5000 = 70000
                // with duration 70000 seeks to 70000.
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
                // Needs a result above 0: from 20000 ms it seeks to 5000, from 15000 ms nothing
                // moves.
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
                // From 5000 ms, 5000 - 5000 = 0 is not > 0, so no seek happens and the other
                // message is shown.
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
     * Self-rescheduling ticker started by the play button; it keeps running while paused and stops
     * only through removeCallbacks in onDestroy.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // Overwrites any position set by a seek button with the player's own value, which
            // keeps the seek arithmetic in step with actual playback.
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
