/*
 * Plays one bundled audio track in a full-screen screen with play, pause, stop and four seek
 * buttons, and shows the elapsed and total time as minutes and seconds. onCreate binds the views,
 * creates the MediaPlayer and wires every button. The play handler reads the duration and starts
 * progressUpdater, which from then on rewrites the elapsed label. currentPosition and duration are
 * shared by the updater and the seek handlers, so a seek is judged against the values last stored
 * by play or the updater. onDestroy stops the updater and then releases the player.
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

public class Surah_16 extends AppCompatActivity
{
    /**
     * Static, so once the first play sets it to 1 it stays 1 for every later instance of this
     * activity in the same process.
     */
    public static int playStarted;
    public TextView positionView;
    public TextView durationView;

    public Button backward30sButton , backward5sButton , stopButton , pauseButton , playButton , forward5sButton , forward30sButton;

    public MediaPlayer mediaPlayer;

    /**
     * Both hold milliseconds and stay 0.0 until play is pressed, so before then every forward seek
     * test fails (0 + 5000 <= 0 is false).
     */
    public double currentPosition=0.0, duration=0.0;
    public Handler handler = new Handler();

    /**
     * Seek steps in milliseconds; the buttons named 30s use the 15000 values.
     */
    public int forward5sMillis = 5000 ;
    public int forward15sMillis = 15000 ;
    public int backward5sMillis = 5000 ;
    public int backward15sMillis = 15000 ;

    // Refreshes the elapsed-time label every 100 ms while playing
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // Refreshes the shared position so the seek handlers start from the live playback
            // time; the label shows whole minutes and leftover seconds without padding, so 65000
            // ms reads "1 : 5".
            currentPosition = mediaPlayer.getCurrentPosition();
            positionView.setText(String.format("%d : %d ",
                        TimeUnit.MILLISECONDS.toMinutes((long) currentPosition),
                        TimeUnit.MILLISECONDS.toSeconds((long) currentPosition) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) currentPosition))));
            // Reposts itself, so it keeps firing every 100 ms, paused or not, until onDestroy
            // removes it.
            handler.postDelayed(this, 100);
        }};

    @Override
    public void onBackPressed()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The player is stopped and the activity finished before the dialog check; since finish()
        // was just called, isFinishing() is true and show() is skipped on this path.
        mediaPlayer.stop();
        finish();

        if (!isFinishing()) builder.create().show();

    }

    @Override
    protected void onDestroy()
    {
        // Removing the callback before release keeps the updater from calling getCurrentPosition
        // on a released player.
        handler.removeCallbacks(progressUpdater);
        mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        // The window flag is set before setContentView so the layout is laid out full screen from
        // its first pass.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surah_16);

        // The completion listener is empty, so nothing in this screen waits for ad initialization
        // to finish.
        MobileAds.initialize(Surah_16.this, new OnInitializationCompleteListener()
        {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus)
            {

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

        // create returns a player that is already prepared, so the play handler can call start()
        // with no prepare step; it returns null if the resource cannot be loaded.
        mediaPlayer = MediaPlayer.create(this, R.raw.surah_fil_105);

        pauseButton.setEnabled(false);

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "Playing sound", Toast.LENGTH_SHORT).show();
                // After a pause, start() resumes from the paused position, and duration and
                // position are read only after it.
                mediaPlayer.start();

                duration = mediaPlayer.getDuration();
                currentPosition = mediaPlayer.getCurrentPosition();

                if (playStarted==0)
                {
                    playStarted = 1 ;
                }

                // durationView gets the total length and positionView the elapsed position, in
                // the same "m : s" form as the updater.
                durationView.setText(String.format("%d : %d",
                        TimeUnit.MILLISECONDS.toMinutes((long) duration),
                        TimeUnit.MILLISECONDS.toSeconds((long) duration) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) duration))));

                positionView.setText(String.format("%d : %d",
                        TimeUnit.MILLISECONDS.toMinutes((long) currentPosition),
                        TimeUnit.MILLISECONDS.toSeconds((long) currentPosition) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) currentPosition))));

                // The first label refresh comes 100 ms later; after that the updater reposts
                // itself.
                handler.postDelayed(progressUpdater, 100);
                // Toggling both buttons leaves only one of play and pause usable at a time.
                pauseButton.setEnabled(true);
                playButton.setEnabled(false);
            }
        });


        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stopped MediaPlayer cannot start again without being prepared, so the activity
                // relaunches itself to get a fresh player; this instance's onDestroy releases the
                // old one.
                mediaPlayer.stop();
                finish();
                startActivity(new Intent(getApplicationContext() , Surah_16.class));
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
                // The check uses the last stored position, not the live one, and allows a seek
                // that lands exactly on the end: with duration 60000, position 45000 passes (60000
                // <= 60000) but 45001 does not.
                int temp = (int) currentPosition;
                if ((temp+forward15sMillis)<=duration) {
                    // The stored position moves at once, so a second tap before the updater runs
                    // steps on from the new spot.
                    currentPosition = currentPosition + forward15sMillis;
                    mediaPlayer.seekTo((int) currentPosition);
                    Toast.makeText(getApplicationContext(), "১৫ সেকেন্ড সামনে গিয়েছে ", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "১৫ সেকেন্ড নেই", Toast.LENGTH_SHORT).show();
                }
            }
        });


        forward5sButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Same rule with a 5000 ms step: at 56000 in a 60000 ms track, 61000 > 60000, so
                // only the toast appears.
                int temp = (int) currentPosition;
                if ((temp+forward5sMillis)<=duration)
                {
                    currentPosition = currentPosition+forward5sMillis;
                    mediaPlayer.seekTo((int) currentPosition);
                    Toast.makeText(getApplicationContext() , "৫ সেকেন্ড সামনে গিয়েছে " , Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Toast.makeText(getApplicationContext() , "৫ সেকেন্ড নেই" , Toast.LENGTH_SHORT).show();
                }
            }
        });


        backward30sButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int temp = (int) currentPosition;

                // Strictly greater than zero: at 15000 the result 0 is refused, and at 12000 the
                // result -3000 is refused, so seekTo never gets a value below 1.
                if ((temp-backward15sMillis)>0)
                {
                    currentPosition = currentPosition-backward15sMillis;
                    mediaPlayer.seekTo((int) currentPosition);
                    Toast.makeText(getApplicationContext() , "১৫ সেকেন্ড পেছনে গিয়েছে" , Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Toast.makeText(getApplicationContext() , "১৫ সেকেন্ড নেই", Toast.LENGTH_SHORT).show();
                }
            }
        });


        backward5sButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                int temp = (int) currentPosition;

                // With the 5000 ms step, position 5000 is refused while 5001 moves to 1.
                if ((temp-backward5sMillis)>0)
                {
                    currentPosition = currentPosition-backward5sMillis;
                    mediaPlayer.seekTo((int) currentPosition);
                    Toast.makeText(getApplicationContext() , "৫ সেকেন্ড পেছনে গিয়েছে" , Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Toast.makeText(getApplicationContext() , "৫ সেকেন্ড নেই", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    }
