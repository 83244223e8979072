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

/**
 * Plays one bundled audio file with play, pause, stop and seek buttons. Positions and seek targets
 * are kept in milliseconds.
 */
public class Surah_11 extends AppCompatActivity
{

    public TextView durationView, positionView;
    public Button forward30sButton, forward5sButton, backward30sButton, backward5sButton, playButton, pauseButton, stopButton;
    public MediaPlayer mediaPlayer;       //The object of the MediaPlayer class.
    public int forward5sStepMillis = 5000;
    /**
     * 15000 ms, so each press of the forward30s button moves 15 seconds. The backward15s step
     * below has the same value.
     */
    public int forward15sStepMillis = 15000;
    public int backward5sStepMillis = 5000;
    public int backward15sStepMillis = 15000;

    public double currentPosition = 0.0;         //Current playback position in milliseconds.
    public double duration = 0.0;                //Total duration of the audio in milliseconds.

    //The playback position will be updated in every 100 ms.
    //Now we will use the Handler class to update the current time of the playback position.
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        // The window flags are applied before setContentView, so the layout is inflated into a
        // fullscreen window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surah_11);

        //Initializing the Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener()
        {
            // Empty callback, so no step here depends on ad initialization completing.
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
        durationView = (TextView) findViewById(R.id.textView_id_running_timer);                                                     //Created and initialized the durationView variable.
        positionView = (TextView) findViewById(R.id.textView_id_total_time);


        //Retrieve the Media file.
        mediaPlayer = MediaPlayer.create(this, R.raw.surah_adayet_100);    //The audio file is stored in the raw folder.
        pauseButton.setEnabled(false);            //The pause button stays disabled until playback starts.

        //Now the task is to set the onClickListener for the play button.
        playButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Toast.makeText(getApplicationContext(), "Playing sound", Toast.LENGTH_SHORT).show();  //Start playing the music.
                mediaPlayer.start();

                // Duration is fetched only on a play press. Before the first press it is 0.0, and
                // every seek check below fails.
                duration = mediaPlayer.getDuration();                //The value of the variable duration is duration = the total duration of the audio file.
                // Shown as minutes and remaining seconds, unpadded. For example, 65000 ms gives 1
                // minute and 65 - 60 = 5 seconds, displayed as "1 : 5". durationView shows the
                // duration and positionView shows the position.
                currentPosition = mediaPlayer.getCurrentPosition();  //The value of the variable currentPosition is currentPosition = current position of the media player.

                //Mark that playback has been started at least once.
                if (Surah_11.playbackStarted == 0)
                    Surah_11.playbackStarted = 1;

                //show the total duration.
                durationView.setText(String.format("%d : %d",
                        TimeUnit.MILLISECONDS.toMinutes((long) duration),
                        TimeUnit.MILLISECONDS.toSeconds((long) duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) duration)))
                );

                //show the current playback position.
                positionView.setText(String.format("%d : %d",
                        TimeUnit.MILLISECONDS.toMinutes((long) currentPosition),
                        TimeUnit.MILLISECONDS.toSeconds((long) currentPosition) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) currentPosition)))
                );

                // From here the updater keeps reposting itself every 100 ms.
                handler.postDelayed(progressUpdater, 100);    //postDelay method

                // Only one of play and pause is enabled at any time.
                pauseButton.setEnabled(true);                 //pause button is enabled.
                playButton.setEnabled(false);
            }
        });

        //Now we will use runnable object of the runnable interface to update the playback position.
        //the progressUpdater is a simple class that implements the runnable interface.
        //The runnable should be wrapped by a handler for getting called on a UI thread.


        //stop the audio
        stopButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // After stop() the player would need preparing before it could start again. The
                // activity therefore finishes and relaunches itself, creating a new player.
                mediaPlayer.stop();
                finish();

                //this is a restart of the activity;
                startActivity(new Intent(getApplicationContext(), Surah_11.class));
            }
        });


        //pause the audio that is playing
        pauseButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Toast.makeText(getApplicationContext(), "Pausing sound", Toast.LENGTH_SHORT).show();
                // Pause keeps the current position, and play resumes from it.
                mediaPlayer.pause();
                pauseButton.setEnabled(false);                      //pause button is disable.
                playButton.setEnabled(true);                       //play button is enable.
            }
        });


        // A forward seek is accepted only while the target stays within the duration. At 50000 ms
        // of 65000, +15000 reaches exactly 65000 and is accepted. At 50001 it is refused.
        forward30sButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //check if we can go forward by forward15sStepMillis
                if ((int) currentPosition + forward15sStepMillis <= duration)
                {
                    //seek forward by forward15sStepMillis
                    currentPosition = currentPosition + forward15sStepMillis;

                    // The target is stored first, so presses within one 100 ms tick accumulate
                    // until the updater reads the real position.
                    mediaPlayer.seekTo((int) currentPosition);
                    Toast.makeText(getApplicationContext(), "\u09e7\u09eb \u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1 \u09b8\u09be\u09ae\u09a8\u09c7 \u0997\u09bf\u09df\u09c7\u099b\u09c7 ", Toast.LENGTH_SHORT).show();
                }
                else
                    {
                        //if we cannot skip
                        Toast.makeText(getApplicationContext(), "১৫ সেকেন্ড নেই", Toast.LENGTH_SHORT).show();
                    }
            }
        });

        // Same bound with a 5000 ms step. At 60000 of 65000 the seek is allowed, and at 60001 it
        // is refused.
        forward5sButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //check if we can go forward by forward5sStepMillis
                if ((int) currentPosition + forward5sStepMillis <= duration)
                {
                    //seek forward 5 seconds
                    currentPosition = currentPosition + forward5sStepMillis;

                    mediaPlayer.seekTo((int) currentPosition);
                    Toast.makeText(getApplicationContext(), "\u09eb \u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1 \u09b8\u09be\u09ae\u09a8\u09c7 \u0997\u09bf\u09df\u09c7\u099b\u09c7 ", Toast.LENGTH_SHORT).show();
                }
                else
                    {
                        //if we cannot forward 5 seconds
                        Toast.makeText(getApplicationContext(), "৫ সেকেন্ড নেই", Toast.LENGTH_SHORT).show();
                    }
            }
        });

        // The target must stay strictly above 0. From 15000 ms a 15000 step would land on 0 and is
        // refused, so a seek to exactly 0 never happens.
        backward30sButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //check if we can go backward by backward15sStepMillis
                if ((int) currentPosition - backward15sStepMillis > 0)
                {
                    //seek backward by backward15sStepMillis
                    currentPosition = currentPosition - backward15sStepMillis;

                    mediaPlayer.seekTo((int) currentPosition);
                    Toast.makeText(getApplicationContext(), "\u09e7\u09eb \u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1 \u09aa\u09c7\u099b\u09a8\u09c7 \u0997\u09bf\u09df\u09c7\u099b\u09c7", Toast.LENGTH_SHORT).show();
                }
                else
                    {
                        //if we cannot go backward by backward15sStepMillis
                        Toast.makeText(getApplicationContext(), "১৫ সেকেন্ড নেই", Toast.LENGTH_SHORT).show();
                    }
            }
        });

        // Same strict bound with 5000 ms. At 5000 the press is refused, and at 5001 it seeks to 1.
        backward5sButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //check if we can go backward by backward5sStepMillis
                if ((int) currentPosition - backward5sStepMillis > 0)
                {
                    //seek backward 5 seconds
                    currentPosition = currentPosition - backward5sStepMillis;

                    mediaPlayer.seekTo((int) currentPosition);
                    Toast.makeText(getApplicationContext(), "\u09eb \u09b8\u09c7\u0995\u09c7\u09a8\u09cd\u09a1 \u09aa\u09c7\u099b\u09a8\u09c7 \u0997\u09bf\u09df\u09c7\u099b\u09c7", Toast.LENGTH_SHORT).show();
                }
                else
                    {
                        //if we cannot backward 5 seconds
                        Toast.makeText(getApplicationContext(), "৫ সেকেন্ড নেই", Toast.LENGTH_SHORT).show();
                    }
            }
        });
    }

    //The playback position will be updated in every 100 ms.
    //Now we will use the Handler class to update the current time of the playback position.
    //create a simple runnable class and pass it to postDelayed() function.
    public Runnable progressUpdater = new Runnable()
    {
        @Override
        public void run()
        {
            // The player's real position replaces whatever the seek buttons stored.
            currentPosition = mediaPlayer.getCurrentPosition();    //The variable currentPosition will get the current position of the playback of the mediaPlayer.

            // Same format as the play handler, with a trailing space added.
            positionView.setText(String.format("%d : %d ",

                    TimeUnit.MILLISECONDS.toMinutes((long) currentPosition),
                    TimeUnit.MILLISECONDS.toSeconds((long) currentPosition) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) currentPosition)))
            );
            // The handler was built on the main thread, so each rerun touches the views from the
            // UI thread.
            handler.postDelayed(this, 100);                        //postdelay method
        }
    };

    /**
     * Static and shared by every instance, so it stays 1 across the restart performed by the stop
     * button.
     */
    public static int playbackStarted = 0;

    //it is for exit alert dialog
    @Override
    public void onBackPressed()
    {
        //declare a variable for exit alert
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Stopping before finish() keeps the audio from outliving the activity.
        // super.onBackPressed() is not called.
        mediaPlayer.stop();
        finish();
        if (!isFinishing()) builder.create().show();
    }

    @Override
    protected void onDestroy()
    {
        handler.removeCallbacks(progressUpdater);
        mediaPlayer.release();
        super.onDestroy();
    }
}
