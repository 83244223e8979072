/*
 * Gives one bundled audio track a fullscreen player screen with play, pause, stop and four seek
 * buttons, and displays the track length and a running position as minutes and seconds. onCreate
 * binds the views, builds the player and sets one click listener on each button. A play press
 * starts playback, stores the length and position, and posts progressUpdater, which refreshes the
 * position every 100 ms by reposting itself. The seek listeners move the shared currentPosition
 * field by a fixed step and call seekTo. Stop restarts the activity to get a new player, and
 * onDestroy drops the pending updater before releasing the player.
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

public class Surah_7 extends AppCompatActivity {
    /**
     * Static, so it persists across instances of this activity within one process, including the
     * instance the stop button starts; the first play press changes it from 0 to 1 and later
     * presses leave it at 1.
     */
    public static int playStarted = 0;

    /**
     * The listeners of backward30Button and forward30Button step by backward15 and forward15,
     * 15000 ms each.
     */
    public Button backward30Button;
    public Button backward5Button;
    public Button stopButton;
    public Button pauseButton;
    public Button playButton;
    public Button forward5Button;
    public Button forward30Button;
    /**
     * durationView is bound to the running_timer view and shows the track length; positionView is
     * bound to the total_time view and shows the moving position.
     */
    public TextView durationView, positionView;
    /**
     * Built in onCreate from the raw resource and released in onDestroy; the listeners and
     * progressUpdater all act on this single instance.
     */
    public MediaPlayer mediaPlayer;


    /**
     * Both are in milliseconds. progressUpdater and the seek listeners both overwrite
     * currentPosition, so each seek starts from the latest stored value. Until play is first
     * pressed, duration is 0 and forward seeks are refused: 0 + 15000 <= 0 is false, so only the
     * else toast appears.
     */
    public double currentPosition = 0, duration = 0;
    /**
     * Created without arguments during instantiation on the main thread, so posted runnables run
     * on the main looper, where views can be changed.
     */
    public Handler handler = new Handler();
    /**
     * Seek steps in milliseconds: forward5 and backward5 move 5000 ms (5 s), and forward15 and
     * backward15 move 15000 ms (15 s).
     */
    public int forward5 = 5000, forward15 = 15000, backward5 = 5000, backward15 = 15000;


    /**
     * Stops playback and finishes without calling the superclass method; onDestroy then releases
     * the player.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Surah_7.this);
        mediaPlayer.stop();
        Surah_7.this.finish();
        if (!isFinishing()) builder.create().show();
    }

    /**
     * Removing the callbacks first keeps progressUpdater from reaching the player after it has
     * been released.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacks(progressUpdater);
        mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is set on the window before the content view is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surah_7);

        // Begins Mobile Ads initialization; the listener body is empty, so no step depends on
        // completion.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        backward30Button = (Button) findViewById(R.id.button_id_backwardTime_30s);
        backward5Button = (Button) findViewById(R.id.button_id_backwardTime_5s);
        stopButton = (Button) findViewById(R.id.button_id_stop);
        pauseButton = (Button) findViewById(R.id.button_id_pause);
        playButton = (Button) findViewById(R.id.button_play);
        forward5Button = (Button) findViewById(R.id.button_id_forwardTime_5s);
        forward30Button = (Button) findViewById(R.id.button_id_forwardTime_30s);
        durationView = (TextView) findViewById(R.id.textView_id_running_timer);
        positionView = (TextView) findViewById(R.id.textView_id_total_time);


        // The player returned by MediaPlayer.create is already prepared, so start() in the play
        // listener needs no prepare call first.
        mediaPlayer = MediaPlayer.create(this, R.raw.surah_allak_96);
        // Play and pause swap their enabled states on every press, so only one of them works at a
        // time, and play comes first.
        pauseButton.setEnabled(false);

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "Playing sound", Toast.LENGTH_SHORT).show();
                mediaPlayer.start();

                // Read only after start(), once the player has begun playback.
                duration = mediaPlayer.getDuration();
                currentPosition = mediaPlayer.getCurrentPosition();


                if (playStarted == 0) {

                    playStarted = 1;
                }

                // durationView gets the track length and positionView the position. Seconds
                // are what is left after whole minutes, with no zero padding: 125000 ms gives 2
                // min and 125 - 120 = 5 s, shown as "2 : 5".
                durationView.setText(String.format("%d : %d",
                        TimeUnit.MILLISECONDS.toMinutes((long) duration),
                        TimeUnit.MILLISECONDS.toSeconds((long) duration) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) duration))));
                positionView.setText(String.format("%d : %d",
                        TimeUnit.MILLISECONDS.toMinutes((long) currentPosition),
                        TimeUnit.MILLISECONDS.toSeconds((long) currentPosition) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) currentPosition))));
                // Schedules the first position refresh 100 ms later; progressUpdater then keeps
                // itself scheduled.
                handler.postDelayed(progressUpdater, 100);

                pauseButton.setEnabled(true);

                playButton.setEnabled(false);

            }
        });


        // Stops the player, finishes this instance and launches a new one of the same class; the
        // new onCreate builds a player at position 0 and resets the buttons, and the old player is
        // released in this instance's onDestroy.
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mediaPlayer.stop();

                Surah_7.this.finish();
                startActivity(new Intent(getApplicationContext(), Surah_7.class));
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

        forward30Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Seeks only if the target stays within the track. On a 90000 ms track at 70000
                // ms, 85000 <= 90000 and the player jumps to 85000. At 80000 ms, 95000 exceeds
                // 90000, so the position is unchanged and the else toast appears. The field
                // changes before seekTo, so rapid presses accumulate even before progressUpdater
                // runs.
                if (((int) currentPosition + forward15) <= duration) {
                    currentPosition = currentPosition + forward15;
                    //set the media to the new specified position
                    mediaPlayer.seekTo((int) currentPosition);


                    Toast.makeText(getApplicationContext(), "\u09e7\u09eb \u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1 \u09b8\u09be\u09ae\u09a8\u09c7 \u0997\u09bf\u09df\u09c7\u099b\u09c7 ", Toast.LENGTH_SHORT).show();


                } else {
                    Toast.makeText(getApplicationContext(), "\u09e7\u09eb \u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1 \u09a8\u09c7\u0987", Toast.LENGTH_SHORT).show();
                }
            }
        });

        forward5Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same bound with the 5000 ms step: at 87000 ms of a 90000 ms track, 92000 is past
                // the end and no seek is made.
                if (((int) currentPosition + forward5) <= duration) {
                    currentPosition = currentPosition + forward5;
                    //set the media to the new specified position
                    mediaPlayer.seekTo((int) currentPosition);

                    Toast.makeText(getApplicationContext(), "\u09eb \u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1 \u09b8\u09be\u09ae\u09a8\u09c7 \u0997\u09bf\u09df\u09c7\u099b\u09c7 ", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "\u09eb \u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1 \u09a8\u09c7\u0987", Toast.LENGTH_SHORT).show();
                }
            }
        });

        backward30Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target must be greater than 0: from 15000 ms the target 0 is refused, and
                // from 20000 ms the player goes to 5000.
                if (((int) currentPosition - backward15) > 0) {
                    currentPosition = currentPosition - backward15;
                    //set the media to the new specified backward position
                    mediaPlayer.seekTo((int) currentPosition);

                    Toast.makeText(getApplicationContext(), "\u09e7\u09eb \u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1 \u09aa\u09c7\u099b\u09a8\u09c7 \u0997\u09bf\u09df\u09c7\u099b\u09c7", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "\u09e7\u09eb \u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1 \u09a8\u09c7\u0987", Toast.LENGTH_SHORT).show();
                }
            }
        });

        backward5Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the 5000 ms step, positions up to and including 5000 ms are refused; 9000
                // ms goes to 4000.
                if (((int) currentPosition - backward5) > 0) {
                    currentPosition = currentPosition - backward5;
                    //set the media to the new specified backward position
                    mediaPlayer.seekTo((int) currentPosition);
                    Toast.makeText(getApplicationContext(), "\u09eb \u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1 \u09aa\u09c7\u099b\u09a8\u09c7 \u0997\u09bf\u09df\u09c7\u099b\u09c7", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "\u09eb \u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1 \u09a8\u09c7\u0987", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Fetches the current position, shows it in positionView with a space after the seconds, and
     * posts itself again; only onDestroy removes it. At 185000 ms it shows 3 minutes and 185 - 180
     * = 5 seconds, as "3 : 5 ". It does not touch durationView, which keeps the length set by the
     * play press.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            currentPosition = mediaPlayer.getCurrentPosition();

            positionView.setText(String.format("%d : %d ",
                    TimeUnit.MILLISECONDS.toMinutes((long) currentPosition),
                    TimeUnit.MILLISECONDS.toSeconds((long) currentPosition) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) currentPosition))));
            //call runnable every 100 ms
            handler.postDelayed(this, 100);
        }
    };
}
