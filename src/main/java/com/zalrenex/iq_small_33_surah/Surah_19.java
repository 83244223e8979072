/*
 * Drives playback of a single raw audio clip on a full-screen screen, with play, pause, stop and
 * four seek buttons plus a running elapsed-time label. onCreate looks up the views, creates a
 * prepared MediaPlayer and attaches each listener. Play starts audio, writes the total length and
 * schedules updateTimerTask, which re-posts itself every 100 ms through the handler to refresh the
 * position. The seek buttons share currentPosition with that task and check it against duration or
 * zero before seeking. onDestroy stops the timer and only then releases the player.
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

public class Surah_19 extends AppCompatActivity {

    /**
     * Filled in onCreate; each is null before setContentView and the lookups run.
     */
    public Button playButton,pauseButton,stopButton,
            forward5sButton,forward30sButton,backward5sButton,backward30sButton;

    public TextView positionView, durationView;
    public MediaPlayer mediaPlayer;
    /**
     * Both values are in milliseconds. play, the timer and the seek buttons all overwrite
     * currentPosition, and it is cast to int for seekTo.
     */
    public double currentPosition = 0, duration = 0;

    public static int started = 0;

    // Handler that updates the elapsed time
    public Handler handler = new Handler();
    public int forward5sMillis = 5 * 1000;
    /**
     * 3 * 5 * 1000 = 15000 ms: the 30s buttons move 15 s.
     */
    public int forward15sMillis = 3 * 5 * 1000;
    public int backward5sMillis = 5 * 1000;
    public int backward15sMillis = 3 * 5 * 1000;



    /**
     * Ends the screen by stopping the player and calling finish(), with no call to super. Release
     * of the player is left to onDestroy.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        mediaPlayer.stop();
        Surah_19.this.finish();

        if (!isFinishing()) builder.create().show();

    }

    /**
     * The callbacks are removed before release() so a queued tick cannot reach a freed player.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacks(updateTimerTask);
        mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window is made full screen before super.onCreate and before the layout is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surah_19);

        // Initialises the ads SDK with a callback that does nothing, so setup goes on without
        // waiting.
        MobileAds.initialize(Surah_19.this, new OnInitializationCompleteListener() {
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


        // The player is created already prepared, which is why play calls start() with no prepare
        // step.
        mediaPlayer = MediaPlayer.create(this, R.raw.surah_kowsar_108);
        // Only play can be pressed at first. Each of the two buttons later disables itself and
        // enables the other.
        pauseButton.setEnabled(false);

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "Playing sound",
                        Toast.LENGTH_SHORT).show();
                mediaPlayer.start();


                // Read after start(), so the reported length comes from the running player. The
                // position read below is shown once here before the timer begins.
                duration = mediaPlayer.getDuration();
                currentPosition = mediaPlayer.getCurrentPosition();

                if (started == 0) {
                    started = 1;
                }


                // durationView shows the total length and positionView the elapsed time.
                // Seconds are unpadded: 61000 ms shows as "1 : 1".
                durationView.setText(String.format("%d : %d",
                        TimeUnit.MILLISECONDS.toMinutes((long) duration),
                        TimeUnit.MILLISECONDS.toSeconds((long) duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) duration))));

                positionView.setText(String.format("%d : %d",
                        TimeUnit.MILLISECONDS.toMinutes((long) currentPosition),
                        TimeUnit.MILLISECONDS.toSeconds((long) currentPosition) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) currentPosition))));

                // Schedules the first refresh 100 ms later; from then on the runnable posts
                // itself.
                handler.postDelayed(updateTimerTask, 100);
                pauseButton.setEnabled(true);
                playButton.setEnabled(false);

            }
        });

        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override


            public void onClick(View v) {
                // Playback stops and this instance finishes, then a new instance of the same class
                // is launched. It starts with a new player at 0 and the pause button disabled, and
                // the old player is released in the finished instance's onDestroy.
                mediaPlayer.stop();
                Surah_19.this.finish();
                startActivity(new Intent(getApplicationContext(),Surah_19.class));

            }
        });

        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override


            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "Pausing sound",
                        Toast.LENGTH_SHORT).show();

                // The timer is left running, so currentPosition keeps matching the paused player
                // and seeking still works before play is pressed again.
                mediaPlayer.pause();
                pauseButton.setEnabled(false);
                playButton.setEnabled(true);


            }
        });

        // Seeks only if the target is no later than the duration. With duration 90000, a position
        // of 70000 moves to 85000, while 80000 would need 95000 and is refused with the second
        // toast.
        forward30sButton.setOnClickListener(new View.OnClickListener() {
            @Override


            public void onClick(View v) {
                // check if seekForward time is lesser than song duration
                if ((int) currentPosition + forward15sMillis <= duration) {
                    // forward song
                    currentPosition = currentPosition + forward15sMillis;
                    // currentPosition is updated before seeking, so repeated presses between ticks
                    // add up.
                    mediaPlayer.seekTo((int) currentPosition);
                    Toast.makeText(getApplicationContext(), "১৫ সেকেন্ড সামনে গিয়েছে ",
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "১৫ সেকেন্ড নেই",
                            Toast.LENGTH_SHORT).show();
                }
            }

        });

        // This uses the same test with a 5000 ms step. With duration 90000, a position of 85000
        // reaches exactly 90000 and is allowed, and 86000 is refused.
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

        // The result must be strictly greater than zero. At 30000 it seeks to 15000; at 15000 the
        // result would be 0, which fails the test, so nothing moves.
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

        // This uses the same strict rule with 5000 ms. At 12000 it seeks to 7000, and at 5000 or
        // below it only shows the refusal toast.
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
     * */

    public Runnable updateTimerTask = new Runnable() {
        @Override
        public void run() {

            // Pulls the live position into the shared field that the seek checks depend on.
            currentPosition = mediaPlayer.getCurrentPosition();
            // Seconds are the remainder after whole minutes. For 130900 ms, toMinutes gives 2 and
            // toSeconds gives 130, and 130 - 120 = 10, giving "2 : 10 " with a trailing space.
            positionView.setText(String.format("%d : %d ",
                    TimeUnit.MILLISECONDS.toMinutes((long) currentPosition),
                    TimeUnit.MILLISECONDS.toSeconds((long) currentPosition) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) currentPosition))));

            // Running this again after 100 milliseconds
            handler.postDelayed(this, 100);
        }
    };


}
