/*
 * Plays one bundled audio track on a full-screen screen with play, pause, stop and four seek
 * buttons, and shows the track length and a running position as minutes and seconds. onCreate
 * binds the views, creates the player and installs every click handler. The play handler starts
 * playback and schedules timerUpdater, which re-reads the player position every 100 ms and reposts
 * itself. The timer and the play handler write currentPosition and duration, and the seek handlers
 * read them to decide whether a jump stays inside the track. onDestroy cancels the timer before
 * releasing the player.
 */
package com.zalrenex.iq_small_33_surah;

import android.annotation.SuppressLint;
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

public class Surah_4 extends AppCompatActivity {
    /**
     * All are bound in onCreate; forward30sButton and backward30sButton move by the 15000 ms step
     * fields, not by 30 seconds.
     */
    public Button backward30sButton, backward5sButton, stopButton, pauseButton, playButton, forward5sButton, forward30sButton;
    public TextView positionView, durationView;
    public MediaPlayer mediaPlayer;
    /**
     * Being static, it is shared by every instance of this screen and outlives the restart done by
     * the stop button; the play handler sets it to 1 on the first press.
     */
    public static int playStarted = 0;

    /**
     * Both values are milliseconds and stay 0 until play is first pressed, so before then each
     * forward seek fails its bound check (0 + 5000 <= 0 is false), and so does each backward seek
     * (0 - 5000 > 0 is false).
     */
    public double currentPosition = 0;
    public double duration = 0;
    /**
     * Built while the activity is created on the main thread, so posted runnables run there and
     * timerUpdater may update the views directly.
     */
    public Handler handler = new Handler();

    public int forward5sStepMs = 5000;
    /**
     * 15000 ms, so each press moves 15 seconds. backward15sStepMs uses the same value.
     */
    public int forward15sStepMs = 15000;
    public int backward5sStepMs = 5000;
    public int backward15sStepMs = 15000;

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Playback stops before finish; the player itself is released later in onDestroy.
        mediaPlayer.stop();
        finish();
        if (!isFinishing()) builder.create().show();

    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled first so that no queued tick calls getCurrentPosition on a player
        // that release has already freed.
        handler.removeCallbacks(timerUpdater);
        mediaPlayer.release();
        super.onDestroy();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surah_4);

        // initialize with an empty completion callback
        MobileAds.initialize(Surah_4.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // These lookups only find the buttons because setContentView has already inflated the
        // layout.
        backward30sButton = (Button) findViewById(R.id.button_id_backwardTime_30s);
        backward5sButton = (Button) findViewById(R.id.button_id_backwardTime_5s);
        stopButton = (Button) findViewById(R.id.button_id_stop);
        pauseButton = (Button) findViewById(R.id.button_id_pause);
        playButton = (Button) findViewById(R.id.button_play);
        forward5sButton = (Button) findViewById(R.id.button_id_forwardTime_5s);
        forward30sButton = (Button) findViewById(R.id.button_id_forwardTime_30s);

        durationView = (TextView) findViewById(R.id.textView_id_running_timer);
        // durationView is bound to the id textView_id_running_timer and positionView to
        // textView_id_total_time; the handlers write the length into durationView and the position
        // into positionView.
        positionView = (TextView) findViewById(R.id.textView_id_total_time);

        // create returns a player that is already prepared, so the play handler can call start
        // with no prepare step; pause starts disabled so only play is usable until playback
        // begins.
        mediaPlayer = MediaPlayer.create(this, R.raw.surah_duha_93);
        //Enable, Disable the playButton, pauseButton on Start
        pauseButton.setEnabled(false);

        playButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "Playing sound", Toast.LENGTH_SHORT).show();
                mediaPlayer.start();
                // Read after start, so the values come from the playing track; on a first press
                // the position is normally 0 and positionView shows "0 : 0".
                duration = mediaPlayer.getDuration();
                currentPosition = mediaPlayer.getCurrentPosition();
                if (playStarted == 0) {
                    playStarted = 1;
                }

                // durationView shows the track length and positionView shows the position.
                // Both show minutes and leftover seconds without padding: 125000 ms gives 2
                // minutes and 125 - 120 = 5 seconds, shown as "2 : 5".
                durationView.setText(String.format("%d : %d",
                        TimeUnit.MILLISECONDS.toMinutes((long) duration),
                        TimeUnit.MILLISECONDS.toSeconds((long) duration) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) duration))
                ));


                positionView.setText(String.format("%d : %d",
                        TimeUnit.MILLISECONDS.toMinutes((long) currentPosition),
                        TimeUnit.MILLISECONDS.toSeconds((long) currentPosition) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) currentPosition))
                ));

                // Starts the 100 ms polling loop; from then on the timer keeps currentPosition in
                // step with the player.
                handler.postDelayed(timerUpdater, 100);

                //Enable, Disable the playButton, pauseButton on Start/Play
                pauseButton.setEnabled(true);
                // Play and pause swap their enabled state, so only the button that changes the
                // current state can be pressed.
                playButton.setEnabled(false);
            }
        });


        stopButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The screen ends and a fresh instance opens with a new player at the start of the
                // track; this instance's player is released in its own onDestroy.
                mediaPlayer.stop();
                finish();
                startActivity(new Intent(getApplicationContext(), Surah_4.class));
            }
        });

        pauseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "Pausing sound", Toast.LENGTH_SHORT).show();
                mediaPlayer.pause();

                //Enable, Disable the playButton, pauseButton on Pause
                pauseButton.setEnabled(false);
                playButton.setEnabled(true);
            }
        });

        forward30sButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A jump is allowed only if it lands at or before the end: at 50000 ms of a 60000
                // ms track, 50000 + 15000 = 65000 exceeds 60000, so the else toast shows and
                // nothing seeks.
                if (((int) currentPosition + forward15sStepMs) <= duration) {

                    // The field is moved as well, so a quick second press builds on the new spot
                    // before the next tick overwrites it with the player's own position.
                    currentPosition += forward15sStepMs;
                    mediaPlayer.seekTo((int) currentPosition);

                    Toast.makeText(getApplicationContext(), "\u09e7\u09eb \u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1 \u09b8\u09be\u09ae\u09a8\u09c7 \u0997\u09bf\u09df\u09c7\u099b\u09c7 ", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "\u09e7\u09eb \u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1 \u09a8\u09c7\u0987", Toast.LENGTH_SHORT).show();
                }
            }
        });

        forward5sButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same bound with the 5000 ms step: from 50000 ms in a 60000 ms track, 55000 <=
                // 60000, so the player seeks to 55000.
                if (((int) currentPosition + forward5sStepMs) <= duration) {

                    currentPosition += forward5sStepMs;
                    mediaPlayer.seekTo((int) currentPosition);

                    Toast.makeText(getApplicationContext(), "\u09eb \u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1 \u09b8\u09be\u09ae\u09a8\u09c7 \u0997\u09bf\u09df\u09c7\u099b\u09c7 ", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "\u09eb \u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1 \u09a8\u09c7\u0987", Toast.LENGTH_SHORT).show();
                }
            }
        });

        backward30sButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The landing point must be strictly above 0: from 15000 ms, 15000 - 15000 = 0
                // fails and nothing moves, while from 15001 ms it lands at 1 ms.
                if (((int) currentPosition - backward15sStepMs) > 0) {

                    currentPosition -= backward15sStepMs;
                    mediaPlayer.seekTo((int) currentPosition);

                    Toast.makeText(getApplicationContext(), "\u09e7\u09eb \u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1 \u09aa\u09c7\u099b\u09a8\u09c7 \u0997\u09bf\u09df\u09c7\u099b\u09c7", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "\u09e7\u09eb \u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1 \u09a8\u09c7\u0987", Toast.LENGTH_SHORT).show();
                }
            }
        });

        backward5sButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same strict bound with the 5000 ms step, so a press at or before the 5 second
                // mark shows the else toast instead of seeking.
                if (((int) currentPosition - backward5sStepMs) > 0) {

                    currentPosition -= backward5sStepMs;
                    mediaPlayer.seekTo((int) currentPosition);

                    Toast.makeText(getApplicationContext(), "\u09eb \u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1 \u09aa\u09c7\u099b\u09a8\u09c7 \u0997\u09bf\u09df\u09c7\u099b\u09c7", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "\u09eb \u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1 \u09a8\u09c7\u0987", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * The callback is reposted every 100 ms until onDestroy removes it; pause does not cancel it,
     * so while paused it keeps showing the frozen position.
     */
    public Runnable timerUpdater = new Runnable() {
        @SuppressLint("SetTextI18n")
        public void run() {
            // This overwrites whatever a seek handler stored, so the shown and the checked
            // position follow the player.
            currentPosition = mediaPlayer.getCurrentPosition();

            positionView.setText(String.format("%d : %d ",
                    TimeUnit.MILLISECONDS.toMinutes((long) currentPosition),
                    TimeUnit.MILLISECONDS.toSeconds((long) currentPosition) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) currentPosition))
            ));
            // Reposting this same Runnable object is what lets removeCallbacks(timerUpdater) in
            // onDestroy cancel the loop.
            handler.postDelayed(this, 100);
        }
    };
}
