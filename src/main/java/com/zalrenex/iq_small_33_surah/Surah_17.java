/*
 * Plays the raw resource surah_qurash_106 full screen with play, pause, stop and four seek
 * controls, and prints the elapsed and total time as minutes and seconds. Setup in onCreate binds
 * views, builds the MediaPlayer and attaches every click listener. Pressing play records the track
 * length and starts progressUpdater, which keeps the elapsed label and the stored position
 * current. The seek handlers read and write that same stored position, and onDestroy cancels the
 * updater before releasing the player.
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

public class Surah_17 extends AppCompatActivity
{
    /**
     * Static field: the first play sets it to 1, and it stays 1 for later instances of this
     * activity while the process lives.
     */
    public static int playStarted;
    public TextView positionView;
    public TextView durationView;

    public Button backward30sButton , backward5sButton , stopButton , pauseButton , playButton , forward5sButton , forward30sButton;

    public MediaPlayer mediaPlayer;

    /**
     * Milliseconds; both are 0.0 until play runs, so a forward seek before any play is refused (0
     * + 15000 <= 0 is false).
     */
    public double currentPosition=0.0, duration=0.0;
    public Handler handler = new Handler();

    /**
     * Step sizes in milliseconds; the 15000 values back the buttons whose ids say 30s.
     */
    public int forward5sMillis = 5000 ;
    public int forward15sMillis = 15000 ;
    public int backward5sMillis = 5000 ;
    public int backward15sMillis = 15000 ;

    // Refreshes the elapsed-time label every 100 ms while playing
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // Keeps the shared position in step with playback; minutes are whole and seconds are
            // the remainder, so 125000 ms prints "2 : 5".
            currentPosition = mediaPlayer.getCurrentPosition();
            positionView.setText(String.format("%d : %d ",
                        TimeUnit.MILLISECONDS.toMinutes((long) currentPosition),
                        TimeUnit.MILLISECONDS.toSeconds((long) currentPosition) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) currentPosition))));
            // Self-reposting, so it runs every 100 ms whether playing or paused, until onDestroy
            // cancels it.
            handler.postDelayed(this, 100);
        }};

    @Override
    public void onBackPressed()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // stop() and finish() run before the check, so isFinishing() is already true and the
        // dialog is not shown on this path.
        mediaPlayer.stop();
        finish();

        if (!isFinishing()) builder.create().show();

    }

    @Override
    protected void onDestroy()
    {
        // Cancelled first so no pending run calls getCurrentPosition after the player is released.
        handler.removeCallbacks(progressUpdater);
        mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        // Set before setContentView so the window is full screen before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surah_17);

        // The listener does nothing, so the rest of onCreate goes on without waiting for ads to
        // initialize.
        MobileAds.initialize(Surah_17.this, new OnInitializationCompleteListener()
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

        // create hands back a prepared player, so play needs no prepare call; it yields null if
        // the resource fails to load.
        mediaPlayer = MediaPlayer.create(this, R.raw.surah_qurash_106);

        pauseButton.setEnabled(false);

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "Playing sound", Toast.LENGTH_SHORT).show();
                // start() resumes from the paused spot after a pause; duration and position are
                // read after it.
                mediaPlayer.start();

                duration = mediaPlayer.getDuration();
                currentPosition = mediaPlayer.getCurrentPosition();

                if (playStarted==0)
                {
                    playStarted = 1 ;
                }

                // durationView gets the total length and positionView the elapsed position.
                durationView.setText(String.format("%d : %d",
                        TimeUnit.MILLISECONDS.toMinutes((long) duration),
                        TimeUnit.MILLISECONDS.toSeconds((long) duration) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) duration))));

                positionView.setText(String.format("%d : %d",
                        TimeUnit.MILLISECONDS.toMinutes((long) currentPosition),
                        TimeUnit.MILLISECONDS.toSeconds((long) currentPosition) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) currentPosition))));

                // Posting with a 100 ms delay starts the updater chain; later runs schedule
                // themselves.
                handler.postDelayed(progressUpdater, 100);
                pauseButton.setEnabled(true);
                // Play stays disabled while playing and is enabled again only by pause.
                playButton.setEnabled(false);
            }
        });


        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After stop() the player would need preparing before it could start, so the
                // activity restarts itself with a fresh player; the old one is released in this
                // instance's onDestroy.
                mediaPlayer.stop();
                finish();
                startActivity(new Intent(getApplicationContext() , Surah_17.class));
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
                // Judged on the stored position: with duration 90000, position 75000 passes (90000
                // <= 90000) and seeks to the end, while 75001 is refused.
                int temp = (int) currentPosition;
                if ((temp+forward15sMillis)<=duration) {
                    // Updated before the updater's next run, so rapid taps accumulate from the new
                    // position.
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
                // A 5000 ms step under the same rule: at 87000 in a 90000 ms track, 92000 > 90000,
                // so the player is not moved.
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

                // Needs a result above zero: position 15000 gives 0 and is refused, as is 10000
                // giving -5000, so seekTo never gets a value below 1.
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

                // With the 5000 ms step, 5000 is refused and 5001 moves to 1.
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
