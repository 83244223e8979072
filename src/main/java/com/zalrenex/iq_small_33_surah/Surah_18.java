/*
 * Plays one raw audio clip on a full-screen screen with play, pause, stop and four seek buttons,
 * and keeps an elapsed-time label in step with the player. onCreate binds the views, creates the
 * MediaPlayer and wires every button. Play starts playback, shows the total length and schedules
 * updateTimerTask, which re-posts itself through the handler every 100 ms to refresh the elapsed
 * time. The seek buttons read and move the shared currentPosition, so their bounds checks rely on
 * the timer having refreshed it. onDestroy cancels the timer before releasing the player.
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

public class Surah_18  extends AppCompatActivity {

    /**
     * Assigned in onCreate from the layout and null until then.
     */
    public Button playButton,pauseButton,stopButton,
            forward5sButton,forward30sButton,backward5sButton,backward30sButton;

    public TextView positionView, durationView;
    public MediaPlayer mediaPlayer;
    /**
     * Both values are in milliseconds. currentPosition is written by play, by updateTimerTask and
     * by each seek button, and it is cast to int before every seekTo call.
     */
    public double currentPosition = 0, duration = 0;

    public static int started = 0;

    // Handler that updates the elapsed time
    public Handler handler = new Handler();
    public int forward5sMillis = 5 * 1000;
    /**
     * 3 * 5 * 1000 = 15000 ms, so both 30s buttons move 15 s.
     */
    public int forward15sMillis = 3 * 5 * 1000;
    public int backward5sMillis = 5 * 1000;
    public int backward15sMillis = 3 * 5 * 1000;


    /**
     * Stops playback and ends the activity without calling super, so leaving the screen depends on
     * finish(). The player itself is released later in onDestroy.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);


        mediaPlayer.stop();
        Surah_18.this.finish();

        if (!isFinishing()) builder.create().show();

    }

    /**
     * The pending timer is removed first so updateTimerTask cannot call getCurrentPosition on a
     * player that release() has freed.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacks(updateTimerTask);
        mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The full-screen window flag is set before the content view is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surah_18);

        // Starts the ads SDK. The completion callback is empty, so nothing here waits for it.
        MobileAds.initialize(Surah_18.this, new OnInitializationCompleteListener() {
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


        // MediaPlayer.create builds and prepares the player in one call, so the play button can
        // call start() directly.
        mediaPlayer = MediaPlayer.create(this, R.raw.surah_moun_107);
        // Pause begins disabled. Play and pause flip each other's enabled state, so only one of
        // them can be pressed at a time.
        pauseButton.setEnabled(false);


        playButton.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "Playing sound",
                        Toast.LENGTH_SHORT).show();
                mediaPlayer.start();
                // Duration is read after start(). currentPosition holds this first reading until
                // the timer's first tick replaces it.
                duration = mediaPlayer.getDuration();
                currentPosition = mediaPlayer.getCurrentPosition();
                if (started == 0) {
                    started = 1;
                }
                // durationView receives the total length and positionView the elapsed time.
                // Seconds are not zero-padded: 125000 ms shows as "2 : 5".
                durationView.setText(String.format("%d : %d",
                        TimeUnit.MILLISECONDS.toMinutes((long) duration),
                        TimeUnit.MILLISECONDS.toSeconds((long) duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) duration))));

                positionView.setText(String.format("%d : %d",
                        TimeUnit.MILLISECONDS.toMinutes((long) currentPosition),
                        TimeUnit.MILLISECONDS.toSeconds((long) currentPosition) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) currentPosition))));

                // The first tick comes 100 ms later, and the runnable then keeps itself going.
                handler.postDelayed(updateTimerTask, 100);
                pauseButton.setEnabled(true);
                playButton.setEnabled(false);

            }
        });

        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override


            public void onClick(View v) {
                // Stops playback, finishes this instance and opens a new one of the same class.
                // The screen comes back with a fresh player at position 0 and play enabled, and
                // the old instance's onDestroy releases its own player.
                mediaPlayer.stop();

                Surah_18.this.finish();
                startActivity(new Intent(Surah_18.this,Surah_18.class));

            }
        });

        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override


            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "Pausing sound",
                        Toast.LENGTH_SHORT).show();

                // The handler chain is not cancelled here. The timer keeps reading the paused
                // position, and the seek buttons stay usable while paused.
                mediaPlayer.pause();
                pauseButton.setEnabled(false);
                playButton.setEnabled(true);


            }
        });

        // The jump is allowed only when the target stays within the duration. At currentPosition
        // 100000 and duration 120000, the target 115000 passes and is sought. At 110000, the
        // target 125000 is over the duration, so only the second toast is shown.
        forward30sButton.setOnClickListener(new View.OnClickListener() {
            @Override


            public void onClick(View v) {
                // check if seekForward time is lesser than song duration
                if ((int) currentPosition + forward15sMillis <= duration) {
                    // forward song
                    currentPosition = currentPosition + forward15sMillis;
                    // The new position is stored before the seek, so a second press before the
                    // next tick builds on it rather than on the old reading.
                    mediaPlayer.seekTo((int) currentPosition);
                    Toast.makeText(getApplicationContext(), "১৫ সেকেন্ড সামনে গিয়েছে ",
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "১৫ সেকেন্ড নেই",
                            Toast.LENGTH_SHORT).show();
                }
            }

        });

        // This uses the same bound with a 5000 ms step. At 117000 of 120000, the target 122000 is
        // refused. At exactly 115000, the target equals the duration and is accepted.
        forward5sButton.setOnClickListener(new View.OnClickListener() {
            @Override


            public void onClick(View v) {
                // check if seekForward time is lesser than song duration
                if ((int) currentPosition + forward5sMillis <= duration) {
                    // forward song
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

        // The target must be strictly above zero. At 20000 the button seeks to 5000, but at
        // exactly 15000 the result 0 is refused, so this button cannot land on the very start.
        backward30sButton.setOnClickListener(new View.OnClickListener() {
            @Override


            public void onClick(View v) {
                // check if seekback time is greater than 0 sec
                if ((int) currentPosition - backward15sMillis > 0) {
                    // rewind song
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

        // This uses the same strict rule with 5000 ms. A position of 5000 is refused, while 5001
        // seeks to 1.
        backward5sButton.setOnClickListener(new View.OnClickListener() {
            @Override


            public void onClick(View v) {
                // check if seekback time is greater than 0 sec
                if ((int) currentPosition - backward5sMillis > 0) {
                    // rewind song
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

    /**
     * Updates the elapsed time every 100 milliseconds
     */

    public Runnable updateTimerTask = new Runnable() {
        @Override
        public void run() {

            // Refreshes the shared position that the four seek buttons test against.
            currentPosition = mediaPlayer.getCurrentPosition();

            // Minutes are truncated and the seconds are the remainder. For 75400 ms, toMinutes
            // gives 1 and toSeconds gives 75, and 75 - 60 = 15, which shows as "1 : 15 " with a
            // trailing space that the play button's format lacks.
            positionView.setText(String.format("%d : %d ",
                    TimeUnit.MILLISECONDS.toMinutes((long) currentPosition),
                    TimeUnit.MILLISECONDS.toSeconds((long) currentPosition) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) currentPosition))));

            // Run again after 0.1 second
            handler.postDelayed(this, 100);
        }
    };

}
