/*
 * Plays a single raw audio resource in a full-screen activity with play, pause, stop and four seek
 * buttons, and labels for total length and elapsed time. onCreate builds the player and wires
 * every button. Each listener reads or writes the shared currentPosition and duration fields. Play
 * posts updateTimeRunnable, which refreshes the elapsed label every 100 ms by rescheduling itself
 * on the handler. Stop relaunches the activity for a fresh player, and onDestroy removes the
 * pending refresh before releasing the player.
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

public class Surah_3 extends AppCompatActivity {

    /**
     * Looked up by id in onCreate before any listener is attached, so listeners never see them
     * unset.
     */
    public Button playButton, pauseButton, stopButton, forward30sButton, forward5sButton, backward5sButton, backward30sButton;
    public MediaPlayer mediaPlayer;
    public TextView durationView, positionView;
    /**
     * Milliseconds as doubles, cast to int or long where needed. duration is 0.0 until the first
     * play press, so a forward seek then always takes the else branch.
     */
    public double currentPosition = 0.0, duration = 0.0;
    /**
     * Bound to the main thread that constructs the activity, so updateTimeRunnable can call
     * setText directly.
     */
    public Handler handler = new Handler();
    /**
     * Step sizes in milliseconds: 5000 for the short seeks and 15000 for the long ones, in both
     * directions.
     */
    public int forward5sMillis = 5000;
    public int forward15sMillis = 15000;
    public int backward5sMillis = 5000;
    public int backward15sMillis = 15000;
    /**
     * Static, so every instance of this class shares it and a relaunch does not reset it; set to 1
     * on the first play press.
     */
    public static int playStarted = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Called before super.onCreate and setContentView, so the window is already full screen
        // when content is laid out.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surah_3);

        //Initialization with an empty completion listener
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        backward30sButton = (Button) findViewById(R.id.button_id_backwardTime_30s);
        backward5sButton = (Button) findViewById(R.id.button_id_backwardTime_5s);

        stopButton = (Button) findViewById(R.id.button_id_stop);
        pauseButton = (Button) findViewById(R.id.button_id_pause);
        playButton = (Button) findViewById(R.id.button_play);

        forward5sButton = (Button) findViewById(R.id.button_id_forwardTime_5s);
        forward30sButton = (Button) findViewById(R.id.button_id_forwardTime_30s);
        durationView = (TextView) findViewById(R.id.textView_id_running_timer);
        positionView = (TextView) findViewById(R.id.textView_id_total_time);

            // create() hands back a prepared player, so the first start() works without a prepare
            // call.
            mediaPlayer = MediaPlayer.create(this, R.raw.surah_lail_92);

        // Starts with pause disabled; play and pause then always swap enabled states, so one of
        // them is clickable at a time.
        pauseButton.setEnabled(false);

        //Play
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(), "Playing sound", Toast.LENGTH_SHORT).show();
                mediaPlayer.start();

                // Length and position are read right after start(), both in milliseconds.
                duration = mediaPlayer.getDuration();
                currentPosition = mediaPlayer.getCurrentPosition();

                if (playStarted == 0) {
                    playStarted = 1;
                }

                // Minutes come from toMinutes and seconds are the remainder: 61000 ms gives 1
                // minute and 61 - 60 = 1 second, printed as "1 : 1".
                durationView.setText(String.format("%d : %d",
                        TimeUnit.MILLISECONDS.toMinutes((long) duration),
                        TimeUnit.MILLISECONDS.toSeconds((long) duration)
                                - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) duration))
                ));

                positionView.setText(String.format("%d : %d",
                        TimeUnit.MILLISECONDS.toMinutes((long) currentPosition),
                        TimeUnit.MILLISECONDS.toSeconds((long) currentPosition)
                                - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) currentPosition))
                ));

                // Kicks off the self-posting refresh loop, which runs every 100 ms.
                handler.postDelayed(updateTimeRunnable, 100);

                pauseButton.setEnabled(true);
                playButton.setEnabled(false);
            }
        });

        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After stop() the player would need preparing before it could play again, so the
                // activity finishes and starts a new copy of itself, which rebuilds the player and
                // the UI.
                mediaPlayer.stop();
                finish();
                startActivity(new Intent(getApplicationContext(), Surah_3.class));
            }
        });

        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(), "Pausing sound", Toast.LENGTH_SHORT).show();
                mediaPlayer.pause();

                pauseButton.setEnabled(false);
                playButton.setEnabled(true);
            }
        });

        //15s Seek Forward
        forward30sButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At 30000 of 40000 ms, 30000 + 15000 = 45000 is past the end, so no seek happens
                // and the second toast shows instead.
                if (((int) currentPosition + forward15sMillis) <= duration) {
                    currentPosition = currentPosition + forward15sMillis;
                    mediaPlayer.seekTo((int) currentPosition);
                    Toast.makeText(getApplicationContext(), "\u09e7\u09eb \u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1 \u09b8\u09be\u09ae\u09a8\u09c7 \u0997\u09bf\u09df\u09c7\u099b\u09c7 ", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "\u09e7\u09eb \u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1 \u09a8\u09c7\u0987", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //5s Seek Forward
        forward5sButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At 30000 of 40000 ms, 35000 fits, so playback jumps there; a target equal to the
                // length still passes.
                if (((int) currentPosition + forward5sMillis) <= duration) {
                    currentPosition = currentPosition + forward5sMillis;
                    mediaPlayer.seekTo((int) currentPosition);
                    Toast.makeText(getApplicationContext(), "\u09eb \u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1 \u09b8\u09be\u09ae\u09a8\u09c7 \u0997\u09bf\u09df\u09c7\u099b\u09c7 ", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "\u09eb \u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1 \u09a8\u09c7\u0987", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //15s Seek Backward
        backward30sButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires a result above zero: at 10000 ms, 10000 - 15000 is negative, so the
                // position stays and the second toast shows.
                if (((int) currentPosition - backward15sMillis) > 0) {
                    currentPosition = currentPosition - backward15sMillis;
                    mediaPlayer.seekTo((int) currentPosition);
                    Toast.makeText(getApplicationContext(), "\u09e7\u09eb \u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1 \u09aa\u09c7\u099b\u09a8\u09c7 \u0997\u09bf\u09df\u09c7\u099b\u09c7", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "\u09e7\u09eb \u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1 \u09a8\u09c7\u0987", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //5s Seek Backward
        backward5sButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At 5000 ms the result is exactly 0 and is refused; at 8000 ms playback moves to
                // 3000.
                if (((int) currentPosition - backward5sMillis) > 0) {
                    currentPosition = currentPosition - backward5sMillis;
                    mediaPlayer.seekTo((int) currentPosition);
                    Toast.makeText(getApplicationContext(), "\u09eb \u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1 \u09aa\u09c7\u099b\u09a8\u09c7 \u0997\u09bf\u09df\u09c7\u099b\u09c7", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "\u09eb \u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1 \u09a8\u09c7\u0987", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //Time updater
    public Runnable updateTimeRunnable = new Runnable() {
        @Override
        public void run() {

            // Overwrites any value set by a seek button with the player's real position, so later
            // seeks start from actual playback.
            currentPosition = mediaPlayer.getCurrentPosition();

            positionView.setText(String.format("%d : %d ",
                    TimeUnit.MILLISECONDS.toMinutes((long) currentPosition),
                    TimeUnit.MILLISECONDS.toSeconds((long) currentPosition) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) currentPosition))));

            // Schedules the next run; this only stops when onDestroy removes the callbacks.
            handler.postDelayed(this, 100);
        }
    };

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Surah_3.this);
        // Audio is halted before finish(), so it does not keep playing while the activity is torn
        // down.
        mediaPlayer.stop();

        finish();
        if (!isFinishing()) builder.create().show();
    }

    @Override
    protected void onDestroy() {
        // The loop is cancelled first, so no queued run touches the player after release.
        handler.removeCallbacks(updateTimeRunnable);
        mediaPlayer.release();
        super.onDestroy();
    }

}
