/*
 * Plays one bundled recording in a full-screen activity with play, pause, stop and four seek
 * buttons, and displays the total and elapsed time. onCreate attaches every handler to one
 * MediaPlayer and to the shared currentPosition and duration fields. Pressing play sets duration
 * and starts timerUpdater, which refreshes currentPosition from the player every 100 ms. Each seek
 * handler checks that field against its step before calling seekTo. onDestroy cancels the updater
 * and then releases the player.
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

public class Surah_inshekuk_no_84 extends AppCompatActivity
{
    public MediaPlayer mediaPlayer;
    public Button playButton, pauseButton, stopButton;
    public Button forward5sButton, backward5sButton, forward30sButton, backward30sButton ;
    public TextView durationView, positionView;
    /**
     * The values are in milliseconds. Only the play handler sets duration, so it is 0.0 before the
     * first press, and currentPosition is overwritten by both timerUpdater and the seek handlers.
     */
    public double currentPosition = 0.0, duration = 0.0;
    /**
     * Built with no arguments, the Handler uses the looper of the constructing thread, so the
     * posted timerUpdater updates the views on that same thread.
     */
    public Handler handler = new Handler();
    /**
     * Each step is a millisecond offset applied to currentPosition before it is passed to seekTo.
     */
    public int forward5sStep   = 5000 ;    //miliseconds
    /**
     * The "15s" fields hold 15000 ms, so the "30s" buttons move 15 seconds each way.
     */
    public int forward15sStep  = 15000 ;   //miliseconds
    public int backward5sStep  = 5000 ;    //miliseconds
    public int backward15sStep = 15000 ;   //miliseconds
    /**
     * The field is static, so the 1 set on the first play press survives into later instances of
     * this class, such as the one the stop button opens. This class never clears it.
     */
    public static int started;

    @Override
    public void onBackPressed()
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // The player is stopped ahead of finish() so the audio does not continue after the screen
        // closes.
        mediaPlayer.stop();
        finish();
        AlertDialog alertDialog = alertDialogBuilder.create();
        if (!isFinishing()) alertDialog.show();
    }

    @Override
    protected void onDestroy()
    {
        // Cancelling the updater before release prevents a queued run from querying the player
        // once it has been released.
        handler.removeCallbacks(timerUpdater);
        mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surah_inshekuk_no_84);

        // The listener body is empty, so the activity does not depend on the initialization
        // result.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status)
            {

            }
        });

        //Button
        backward30sButton = (Button) findViewById(R.id.button_id_backwardTime_30s);
        backward5sButton  = (Button) findViewById(R.id.button_id_backwardTime_5s);
        stopButton        = (Button) findViewById(R.id.button_id_stop);
        pauseButton       = (Button) findViewById(R.id.button_id_pause);
        playButton        = (Button)  findViewById(R.id.button_play);
        forward5sButton   = (Button)  findViewById(R.id.button_id_forwardTime_5s);
        forward30sButton  = (Button)  findViewById(R.id.button_id_forwardTime_30s);

        //TextView
        durationView = (TextView) findViewById(R.id.textView_id_running_timer);
        positionView   = (TextView) findViewById(R.id.textView_id_total_time);

        //MediaPlayer
        mediaPlayer  = MediaPlayer.create(this, R.raw.surah_al_inshiqaq_84);
        // Pause is disabled until something plays. The play and pause handlers swap the enabled
        // state of both buttons, so only one is usable at any moment.
        pauseButton.setEnabled(false);

        //Play button
        playButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                Toast.makeText(getApplicationContext(), "Playing sound", Toast.LENGTH_SHORT).show();
                mediaPlayer.start();
                // This is the only assignment of duration, made after start, and the forward seek
                // checks rely on it.
                duration = mediaPlayer.getDuration();
                currentPosition = mediaPlayer.getCurrentPosition();
                if(started == 0)
                {
                    started = 1 ;
                }
                // durationView gets the total length and positionView the elapsed position.
                // Example: 125300 ms gives 2 minutes and 125 - 120 = 5 seconds, shown as "2 : 5"
                // with no zero padding.
                durationView.setText(String.format("%d : %d",
                        TimeUnit.MILLISECONDS.toMinutes((long) duration),
                        TimeUnit.MILLISECONDS.toSeconds((long) duration) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) duration))

                ));

                // On the first press this reads 0 : 0. After a pause it shows the position where
                // playback resumes.
                positionView.setText(String.format("%d : %d",
                        TimeUnit.MILLISECONDS.toMinutes((long) currentPosition),
                        TimeUnit.MILLISECONDS.toSeconds((long) currentPosition) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) currentPosition))
                ));
                // This kicks off the self-reposting refresh loop. Only onDestroy removes it, so it
                // keeps running while the player is paused.
                handler.postDelayed(timerUpdater, 100);
                pauseButton.setEnabled(true);
                playButton.setEnabled(false);
            }});

        //Stop Button
        stopButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // After the stop, the activity finishes and starts a new copy of itself, whose
                // onCreate creates a new player at position 0. The old player is released when
                // this instance is destroyed.
                mediaPlayer.stop();
                Intent homeActivity = new Intent(getApplicationContext(), Surah_inshekuk_no_84.class);
                finish();
                startActivity(homeActivity);
            }
        });

        //Pause
        pauseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(), "Pausing sound", Toast.LENGTH_SHORT).show();
                mediaPlayer.pause();
                pauseButton.setEnabled(false);
                playButton.setEnabled(true);
            }
        });

        //Forward 15 seconds
        forward30sButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The starting point is the last polled or seeked position. Example with a
                // duration of 180000: from 170000 the target 185000 is too far and the else toast
                // appears, while from 160000 the player seeks to 175000. Since duration is 0
                // before play, forward jumps are refused until then.
                int temp = (int)currentPosition;

                if((temp + forward15sStep) <= duration)
                {
                    currentPosition = currentPosition + forward15sStep;
                    mediaPlayer.seekTo((int) currentPosition);
                    Toast.makeText(getApplicationContext(), "\u09e7\u09eb \u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1 \u09b8\u09be\u09ae\u09a8\u09c7 \u0997\u09bf\u09df\u09c7\u099b\u09c7 ", Toast.LENGTH_SHORT).show();
                }
                else {
                    Toast.makeText(getApplicationContext(), "\u09e7\u09eb \u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1 \u09a8\u09c7\u0987", Toast.LENGTH_SHORT).show();
                }
            }});

        //Forward 5 second
        forward5sButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                int temp = (int)currentPosition;

                // Because the test is <=, a jump may end exactly at duration. From 175000 of
                // 180000 the seek goes to 180000, but from 176000 it is refused.
                if((temp + forward5sStep) <= duration)
                {
                    currentPosition = currentPosition + forward5sStep;
                    mediaPlayer.seekTo((int) currentPosition);
                    Toast.makeText(getApplicationContext(), "\u09eb \u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1 \u09b8\u09be\u09ae\u09a8\u09c7 \u0997\u09bf\u09df\u09c7\u099b\u09c7 ", Toast.LENGTH_SHORT).show();
                }
                else {
                    Toast.makeText(getApplicationContext(), "\u09eb \u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1 \u09a8\u09c7\u0987", Toast.LENGTH_SHORT).show();
                }

            }});

        //Backward 15 seconds
        backward30sButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                int temp = (int)currentPosition;

                // The test is strictly above zero. From 15000 the target is 0 and the jump is
                // refused, while from 15001 the player seeks to 1. The int cast discards any
                // fraction first.
                if((temp - backward15sStep) > 0)
                {
                    currentPosition = currentPosition - backward15sStep;
                    mediaPlayer.seekTo((int) currentPosition);
                    Toast.makeText(getApplicationContext(), "\u09e7\u09eb \u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1 \u09aa\u09c7\u099b\u09a8\u09c7 \u0997\u09bf\u09df\u09c7\u099b\u09c7", Toast.LENGTH_SHORT).show();
                }
                else {
                    Toast.makeText(getApplicationContext(), "\u09e7\u09eb \u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1 \u09a8\u09c7\u0987", Toast.LENGTH_SHORT).show();
                }
            }});

        //Backward 5 second
        backward5sButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                int temp = (int)currentPosition;
                // Example: from 7000 the player seeks to 2000. From 5000 the target is 0, which is
                // rejected, so playback stays where it is and the else toast is shown.
                if((temp - backward5sStep) > 0)
                {
                    currentPosition = currentPosition - backward5sStep;
                    mediaPlayer.seekTo((int) currentPosition);
                    Toast.makeText(getApplicationContext(), "\u09eb \u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1 \u09aa\u09c7\u099b\u09a8\u09c7 \u0997\u09bf\u09df\u09c7\u099b\u09c7", Toast.LENGTH_SHORT).show();
                }
                else {
                    Toast.makeText(getApplicationContext(), "\u09eb \u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1 \u09a8\u09c7\u0987", Toast.LENGTH_SHORT).show();
                }
            }});

    }

    //Updates the elapsed time text every 100 ms
    public Runnable timerUpdater = new Runnable() {
        public void run() {
            // Copying the live position into the shared field keeps the seek buttons' starting
            // point within about 100 ms of the player. The displayed text uses the same minute and
            // second split as the play handler.
            currentPosition = mediaPlayer.getCurrentPosition();
            positionView.setText(String.format("%d : %d ",
                    TimeUnit.MILLISECONDS.toMinutes((long) currentPosition),
                    TimeUnit.MILLISECONDS.toSeconds((long) currentPosition) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) currentPosition))
            ));
            // Posting itself again repeats the update every 100 ms until onDestroy cancels it.
            handler.postDelayed(this, 100);
        }
    };

}
