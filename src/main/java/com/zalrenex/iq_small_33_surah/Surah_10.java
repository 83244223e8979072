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
public class Surah_10 extends AppCompatActivity
{
    public TextView durationView, positionView;
    public Button forward30sButton, forward5sButton,backward30sButton, backward5sButton,playButton, pauseButton, stopButton;
    public MediaPlayer mediaPlayer;       //The object of the MediaPlayer class.
    public int forward5sStepMillis = 5000;
    /**
     * 15000 ms, so each press of the forward30s button moves 15 seconds. backward15sStepMillis
     * below uses the same value.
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
        // The flags are set before setContentView, so the layout is inflated into a window that is
        // already fullscreen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surah_10);

        //Initializing the Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener()
        {
            // The callback is empty, so nothing in this activity waits for ad initialization to
            // finish.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus)
            {}
        });


        backward30sButton = (Button) findViewById(R.id.button_id_backwardTime_30s);
        backward5sButton =  (Button) findViewById(R.id.button_id_backwardTime_5s);
        stopButton =  (Button) findViewById(R.id.button_id_stop);
        pauseButton =  (Button) findViewById(R.id.button_id_pause);
        playButton = (Button) findViewById(R.id.button_play);
        forward5sButton =  (Button) findViewById(R.id.button_id_forwardTime_5s);
        forward30sButton = (Button) findViewById(R.id.button_id_forwardTime_30s);
        durationView = (TextView) findViewById(R.id.textView_id_running_timer);                                                     //Created and initialized the durationView variable.
        positionView = (TextView) findViewById(R.id.textView_id_total_time);



        //Retrieve the Media file.
        mediaPlayer = MediaPlayer.create(this, R.raw.surah_jilzal_99);    //The audio file is stored in the raw folder.
        pauseButton.setEnabled(false);            //The pause button stays disabled until playback starts.

        //Now the task is to set the onClickListener for the play button.
        playButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Toast.makeText(getApplicationContext(), "Playing sound", Toast.LENGTH_SHORT).show();  //Start playing the music.
                mediaPlayer.start();

                // Duration is read only when play is pressed. Until the first press it stays 0.0,
                // so every seek check below fails, forward and backward alike.
                duration = mediaPlayer.getDuration();                //The value of the variable duration is duration = the total duration of the audio file.
                // Both values are shown as minutes and leftover seconds, without zero padding.
                // 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, shown as "2 : 5".
                // durationView gets the duration and positionView gets the position.
                currentPosition = mediaPlayer.getCurrentPosition();  //The value of the variable currentPosition is currentPosition = current position of the media player.

                //Mark that playback has been started at least once.
                if (Surah_10.playbackStarted == 0)
                    Surah_10.playbackStarted = 1;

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

                // The updater reposts itself, so from here the position display refreshes about
                // every 100 ms.
                handler.postDelayed(progressUpdater, 100);    //postDelay method

                // Play and pause are kept mutually exclusive, with only one of them enabled at a
                // time.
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
                // A stopped MediaPlayer cannot start again without being prepared. Instead, the
                // activity finishes and launches a fresh copy that creates a new player.
                mediaPlayer.stop();
                finish();

                //this is a restart of the activity;
                startActivity(new Intent(getApplicationContext(), Surah_10.class));
            }
        });


        //pause the audio that is playing
        pauseButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Toast.makeText(getApplicationContext(), "Pausing sound", Toast.LENGTH_SHORT).show();
                // Pausing keeps the position, so a later play resumes from here.
                mediaPlayer.pause();
                pauseButton.setEnabled(false);                      //pause button is disable.
                playButton.setEnabled(true);                       //play button is enable.
            }
        });


        // A forward seek is allowed only if the target does not pass the duration. At 110000 ms of
        // 125000, +15000 lands on exactly 125000 and is accepted. At 111000 it is refused with a
        // message.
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

                      // currentPosition changes before the seek, so quick repeated presses add up.
                      // The updater replaces it with the real position on its next tick.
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

        // Same rule with a 5000 ms step. At 120000 ms of 125000 the seek is accepted, and at
        // 120001 it is refused.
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
                } else
                    {
                        //if we cannot forward 5 seconds
                        Toast.makeText(getApplicationContext(), "৫ সেকেন্ড নেই", Toast.LENGTH_SHORT).show();
                    }
            }
        });

        // A backward seek needs the target to stay strictly above 0. At 15000 ms a 15000 step
        // would reach 0 and is refused, so these buttons never seek to exactly 0.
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
                } else
                    {
                        //if we cannot go backward by backward15sStepMillis
                        Toast.makeText(getApplicationContext(), "১৫ সেকেন্ড নেই", Toast.LENGTH_SHORT).show();
                    }
            }
        });

        // Same strict rule with 5000 ms. At 5000 the press is refused, and at 5001 it seeks to 1.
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
            // Reads the real position on every tick, overwriting any value the seek buttons set.
            currentPosition = mediaPlayer.getCurrentPosition();    //The variable currentPosition will get the current position of the playback of the mediaPlayer.

            // Uses the same minutes and seconds format as the play handler, plus a trailing space.
            positionView.setText(String.format("%d : %d ",

                                 TimeUnit.MILLISECONDS.toMinutes((long) currentPosition),
                                 TimeUnit.MILLISECONDS.toSeconds((long) currentPosition) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) currentPosition)))
                                 );
            // The handler was created on the main thread, so each rescheduled run updates the
            // views on the UI thread.
            handler.postDelayed(this, 100);                        //postdelay method
        }
    };

    /**
     * Static, so the value is shared by every instance and stays 1 across the restart done by the
     * stop button.
     */
    public static int playbackStarted = 0;

    //it is for exit alert dialog
    @Override
    public void onBackPressed()
    {
        //declare a variable for exit alert
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // The player is stopped before finish(), so audio does not continue after the activity
        // ends. super.onBackPressed() is not called.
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
