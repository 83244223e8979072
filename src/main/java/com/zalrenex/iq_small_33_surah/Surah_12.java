/*
 * Plays one bundled audio track on a fullscreen screen with play, pause and stop buttons, four
 * seek buttons and two time labels in minutes : seconds form. onCreate wires all seven buttons.
 * Play starts the MediaPlayer, reads its length and starts timerRunnable, a Handler loop that
 * refreshes currentPosition and the position label every 100 ms. The seek handlers test their
 * bounds against that shared currentPosition and against duration. Stop and back both stop the
 * player and finish the screen; stop also opens a fresh instance, and onDestroy ends the loop
 * before releasing the player.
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

public class Surah_12 extends AppCompatActivity {

    public MediaPlayer mediaPlayer;
    public Button stopButton;
    public Button pauseButton;
    public Button playButton;
    public Button forward30sButton;
    public Button forward5sButton;
    public Button backward30sButton;
    public Button backward5sButton;
    public TextView durationView;
    public TextView positionView;

    /**
     * Static, so the value outlives this instance, including the fresh one that the stop button
     * launches; play sets it to 1.
     */
    public static int playbackStarted = 0;
    /**
     * Position in milliseconds, written by the timer loop, the play handler and each successful
     * seek.
     */
    public double currentPosition = 0.0;
    /**
     * Track length in milliseconds; it stays 0 until play is first pressed, so before then every
     * seek is refused (0 + 5000 > 0 forward, 0 - 5000 not > 0 backward).
     */
    public double duration = 0;
    /**
     * Created while the activity is constructed, so it posts to the main thread and the loop may
     * update views directly.
     */
    public Handler handler = new Handler();

    /**
     * Seek steps are in milliseconds. The 15s fields hold 15000, so the 30s buttons move 15
     * seconds.
     */
    public int forward5sMillis = 5000; // 5sec
    public int forward15sMillis = 15000; // 15sec
    public int backward5sMillis = 5000; // 5sec
    public int backward15sMillis = 15000;

    /**
     * Converts the position to minutes plus the remaining seconds, with no zero padding: 125000 ms
     * gives 2 minutes and 125 - 120 = 5 seconds, shown as "2 : 5 ".
     */
    public Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            currentPosition = mediaPlayer.getCurrentPosition();
            positionView.setText(String.format("%d : %d ", TimeUnit.MILLISECONDS.toMinutes((long) currentPosition),
                    TimeUnit.MILLISECONDS.toSeconds((long) currentPosition)
                            - TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes((long) currentPosition))));
            // Reposts itself, so the loop keeps running while paused; only removeCallbacks in
            // onDestroy ends it.
            handler.postDelayed(this, 100);
        }
    };


    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // The player is only stopped here; finish leads to onDestroy, which releases it.
        mediaPlayer.stop();
        finish();

        // create the dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show the dialog
        if (!isFinishing()) alertDialog.show();
    }

    @Override
    protected void onDestroy() {
        // The loop must be removed before release, or a pending run would read the position from a
        // released player.
        handler.removeCallbacks(timerRunnable);
        mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Sets the fullscreen flag on the window before the content view is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surah_12);
        // initialize mobile ads
        MobileAds.initialize(Surah_12.this,new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        backward30sButton = findViewById(R.id.button_id_backwardTime_30s);
        backward5sButton = findViewById(R.id.button_id_backwardTime_5s);
        stopButton = findViewById(R.id.button_id_stop);
        pauseButton = findViewById(R.id.button_id_pause);
        playButton = findViewById(R.id.button_play);
        forward5sButton = findViewById(R.id.button_id_forwardTime_5s);
        forward30sButton = findViewById(R.id.button_id_forwardTime_30s);
        // durationView, filled once per play press with the length, is the view with id
        // textView_id_running_timer; positionView, updated by the loop, is textView_id_total_time.
        durationView = findViewById(R.id.textView_id_running_timer);
        positionView = findViewById(R.id.textView_id_total_time);

        // The player is prepared with the bundled track here but does not start until play is
        // pressed.
        mediaPlayer = MediaPlayer.create(this, R.raw.surah_kareah_101);
        // Play and pause are toggled so that after each press only one of them is enabled.
        pauseButton.setEnabled(false);

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(getApplicationContext(), "Playing sound",
                        Toast.LENGTH_SHORT).show();
                mediaPlayer.start();
                // duration and currentPosition are re-read after start, so the seek bounds use the
                // real track length from the first play press on.
                duration = mediaPlayer.getDuration();
                currentPosition = mediaPlayer.getCurrentPosition();
                if (playbackStarted == 0) {
                    playbackStarted = 1;
                }

                // durationView receives the track length and positionView the current
                // position, in the same minutes : seconds form.
                durationView.setText(String.format("%d : %d",
                        TimeUnit.MILLISECONDS.toMinutes((long) duration),
                        TimeUnit.MILLISECONDS.toSeconds((long) duration) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) duration))));

                positionView.setText(String.format("%d : %d",
                        TimeUnit.MILLISECONDS.toMinutes((long) currentPosition),
                        TimeUnit.MILLISECONDS.toSeconds((long) currentPosition) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) currentPosition))));
                // Starts the refresh loop 100 ms after playback begins.
                handler.postDelayed(timerRunnable, 100);
                pauseButton.setEnabled(true);
                playButton.setEnabled(false);
            }
        });

        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPlayer.stop();
                finish();
                // finish followed by startActivity of the same class gives a new screen with a
                // freshly created player at the start of the track.
                startActivity(new Intent(getApplicationContext(), Surah_12.class));
            }
        });

        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Toast.makeText(getApplicationContext(), "Pausing sound",
                        Toast.LENGTH_SHORT).show();
                // Pausing leaves the loop running, so the label keeps showing the frozen position.
                mediaPlayer.pause();
                pauseButton.setEnabled(false);
                playButton.setEnabled(true);
            }
        });

        // Moves forward forward15sMillis (15000 ms) only if the new position stays within the
        // track: with duration 180000, a position of 170000 gives 185000 > 180000, so no seek
        // happens and only the refusal message appears.
        forward30sButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((int) currentPosition + forward15sMillis) <= duration) {
                    currentPosition = currentPosition + forward15sMillis;
                    mediaPlayer.seekTo((int) currentPosition);
                    Toast.makeText(getApplicationContext(), "১৫ সেকেন্ড সামনে গিয়েছে ",
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "১৫ সেকেন্ড নেই",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Same check with 5000 ms: position 174000 moves to 179000, while 176000 would reach
        // 181000 and is refused.
        forward5sButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((int) currentPosition + forward5sMillis) <= duration) {
                    currentPosition = currentPosition + forward5sMillis;
                    mediaPlayer.seekTo((int) currentPosition);
                    Toast.makeText(getApplicationContext(), "৫ সেকেন্ড সামনে গিয়েছে ",
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "৫ সেকেন্ড নেই",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Moves back 15000 ms only if the result stays above zero; at exactly 15000 the result is
        // 0, which fails the strict > 0 test, so the player is not moved.
        backward30sButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((int) currentPosition - backward15sMillis) > 0) {
                    currentPosition = currentPosition - backward15sMillis;
                    mediaPlayer.seekTo((int) currentPosition);
                    Toast.makeText(getApplicationContext(), "১৫ সেকেন্ড পেছনে গিয়েছে",
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "১৫ সেকেন্ড নেই",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Same rule with 5000 ms: 7000 seeks to 2000, while 4000 or 5000 is refused and playback
        // stays where it is.
        backward5sButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((int) currentPosition - backward5sMillis) > 0) {
                    currentPosition = currentPosition - backward5sMillis;
                    mediaPlayer.seekTo((int) currentPosition);
                    Toast.makeText(getApplicationContext(), "৫ সেকেন্ড পেছনে গিয়েছে",
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "৫ সেকেন্ড নেই",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
