/*
 * Plays one bundled audio clip on a full-screen screen with play, pause, stop and skip controls,
 * and shows the elapsed time. onCreate builds a MediaPlayer from a raw resource and attaches a
 * click listener to each button. The play listener starts playback, records the clip length, and
 * starts timerUpdater, a Handler loop that keeps currentPosition and the elapsed-time label
 * current every 100 ms. The four skip listeners share currentPosition and duration, check bounds
 * against them, then seek. duration stays 0 until play is pressed, so forward skips only work
 * after that, and onDestroy stops the loop before it releases the player.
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

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.google.android.gms.ads.MobileAds;

import java.util.concurrent.TimeUnit;

public class Surah_2 extends AppCompatActivity {

    /**
     * Milliseconds held as a double. timerUpdater rewrites it every 100 ms, and the skip listeners
     * use it as the base for each seek, so a skip may start from a value up to about 100 ms old.
     */
    public double currentPosition = 0;
    /**
     * Stays 0 until the first play click reads the clip length, so every forward skip fails its
     * bound check before then.
     */
    public double duration = 0;
    /**
     * Created on the thread that builds the activity, so timerUpdater runs on that thread and can
     * update the views.
     */
    public Handler handler = new Handler();
    /**
     * Static, so once the first play click sets it to 1 it stays 1 for later instances of this
     * screen in the same process.
     */
    public static int playStarted;

    public int forward5sMillis = (int) TimeUnit.SECONDS.toMillis(5);
    /**
     * This holds 15 seconds, the step of the 30s buttons. The backward field below uses the same
     * value, so both long skips move 15000 ms.
     */
    public int forward15sMillis = (int) TimeUnit.SECONDS.toMillis(15);
    /**
     * The backward steps mirror the forward ones: 5000 ms and 15000 ms.
     */
    public int backward5sMillis = (int) TimeUnit.SECONDS.toMillis(5);
    public int backward15sMillis = (int) TimeUnit.SECONDS.toMillis(15);

    public Button forward5sButton,forward30sButton,backward5sButton, backward30sButton,stopButton,pauseButton,playButton;
    public TextView durationView,positionView;
    public MediaPlayer mediaPlayer;
    /**
     * Reads the player position, shows it as minutes and leftover seconds, then posts itself again
     * 100 ms later. It keeps looping whether or not the audio is paused, until onDestroy removes
     * it.
     */
    public Runnable timerUpdater = new Runnable() {
        @Override
        public void run() {

            currentPosition = mediaPlayer.getCurrentPosition();
            // Seconds are the total seconds minus the whole minutes and are not zero-padded, so
            // 125400 ms gives 2 minutes and 125 - 120 = 5 seconds, shown as "2 : 5 ".
            positionView.setText(String.format("%d : %d ",
                    TimeUnit.MILLISECONDS.toMinutes((long) currentPosition),
                    TimeUnit.MILLISECONDS.toSeconds((long) currentPosition) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) currentPosition))));

            handler.postDelayed(this,100);
        }
    };

    @Override
    public void onBackPressed() {
        AlertDialog.Builder alert  = new AlertDialog.Builder(this);

        // Playback stops before finish(). The player itself is released later, in onDestroy.
        mediaPlayer.stop();
        finish();
        if (!isFinishing()) alert.create().show();


    }

    @Override
    protected void onDestroy() {
        // The pending callbacks are removed first so that a queued timerUpdater cannot call
        // getCurrentPosition on a released player.
        handler.removeCallbacks(timerUpdater);
        mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Set before setContentView so the window is already full-screen when the layout first
        // appears.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surah_2);

        // Starts the Mobile Ads SDK. The completion callback is empty, so nothing here waits for
        // it.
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
        // create() returns a player that is already prepared for the raw clip, so start() can be
        // called directly on the first play click.
        mediaPlayer = MediaPlayer.create(this, R.raw.surah_shams_91);
        // Pause starts disabled. Play and pause then switch each other's enabled state, so only
        // one of them can be used at a time.
        pauseButton.setEnabled(false);



        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(Surah_2.this.getApplicationContext(),"Playing sound",Toast.LENGTH_SHORT).show();
                mediaPlayer.start();
                // Duration and position are read after start(), which refreshes the bounds the
                // skip buttons check against.
                duration = mediaPlayer.getDuration();
                currentPosition = mediaPlayer.getCurrentPosition();

                if(playStarted == 0){
                    playStarted = 1;
                }

                // durationView gets the total length and positionView gets the elapsed time.
                // For example, a duration of 75000 ms shows "1 : 15".
                durationView.setText(String.format("%d : %d",
                        TimeUnit.MILLISECONDS.toMinutes((long) duration),
                        TimeUnit.MILLISECONDS.toSeconds((long) duration)-
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) duration)))
                );
                positionView.setText(String.format("%d : %d",
                        TimeUnit.MILLISECONDS.toMinutes((long) currentPosition),
                        TimeUnit.MILLISECONDS.toSeconds((long) currentPosition)-
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) currentPosition))));

                // Starts the 100 ms refresh loop in timerUpdater.
                handler.postDelayed(timerUpdater,100);
                pauseButton.setEnabled(true);
                playButton.setEnabled(false);
            }
        });
        // Stops the audio, finishes, and launches a fresh instance of this screen. The new
        // instance builds its own player in onCreate, so the next play starts from the beginning.
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mediaPlayer.stop();
                finish();
                startActivity(new Intent(Surah_2.this.getApplicationContext(),Surah_2.class));
            }
        });
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(Surah_2.this.getApplicationContext(),"Pausing sound",Toast.LENGTH_SHORT).show();
                // Only playback pauses. timerUpdater keeps running and keeps reading the unchanged
                // paused position.
                mediaPlayer.pause();
                pauseButton.setEnabled(false);
                playButton.setEnabled(true);
            }
        });
        forward30sButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A 15000 ms skip is allowed only if the target does not pass the clip length.
                // With a duration of 60000, a position of 44000 seeks to 59000. At 46000 the
                // target would be 61000, so the skip is refused and only a notice is shown.
                if(((int) currentPosition + forward15sMillis) <= duration){
                    currentPosition = currentPosition + forward15sMillis;
                    mediaPlayer.seekTo((int) currentPosition);
                    Toast.makeText(Surah_2.this.getApplicationContext(),"১৫ সেকেন্ড সামনে গিয়েছে ",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(Surah_2.this.getApplicationContext(),"১৫ সেকেন্ড নেই",Toast.LENGTH_SHORT).show();
                }
            }
        });

        forward5sButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                    // Same check with 5000 ms. A target equal to the duration is still accepted: a
                    // position of 55000 in a 60000 ms clip seeks to exactly 60000.
                    if(((int) currentPosition + forward5sMillis) <= duration){
                        currentPosition = currentPosition + forward5sMillis;
                        mediaPlayer.seekTo((int) currentPosition);
                        Toast.makeText(Surah_2.this.getApplicationContext(),"৫ সেকেন্ড সামনে গিয়েছে ",Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(Surah_2.this.getApplicationContext(),"৫ সেকেন্ড নেই",Toast.LENGTH_SHORT).show();
                    }

            }
        });

        backward30sButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back needs a result strictly above zero. A position of 20000 seeks to
                // 5000, but 15000 would give 0 and is refused, so a skip never lands exactly on
                // the start.
                if(((int) currentPosition - backward15sMillis) > 0){
                    currentPosition = currentPosition - backward15sMillis;
                    mediaPlayer.seekTo((int) currentPosition);
                    Toast.makeText(Surah_2.this.getApplicationContext(),"১৫ সেকেন্ড পেছনে গিয়েছে",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(Surah_2.this.getApplicationContext(),"১৫ সেকেন্ড নেই",Toast.LENGTH_SHORT).show();
                }
            }
        });

        // For 5 second backward
        backward5sButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With 5000 ms, a position of 7000 seeks to 2000, while any position of 5000 or
                // less is refused with a notice.
                if(((int) currentPosition - backward5sMillis) > 0){
                    currentPosition = currentPosition - backward5sMillis;
                    mediaPlayer.seekTo((int) currentPosition);
                    Toast.makeText(Surah_2.this.getApplicationContext(),"৫ সেকেন্ড পেছনে গিয়েছে",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(Surah_2.this.getApplicationContext(),"৫ সেকেন্ড নেই",Toast.LENGTH_SHORT).show();
                }
            }
        });


    }
}
