/*
 * Plays one bundled audio clip on a single screen with play, pause, stop and skip buttons.
 * onCreate looks up the views, creates a MediaPlayer from the raw resource and wires each button.
 * Play starts the clip, records its length and starts timeUpdater, which reposts itself on the
 * main-thread handler every 100 ms to sample the position. The skip handlers start from the shared
 * currentPosition field that this loop keeps current, and compare against duration, which stays 0
 * until play is first pressed. Stop replaces the screen with a new instance, and onDestroy stops
 * the loop before releasing the player.
 */
package com.zalrenex.iq_small_33_surah;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.concurrent.TimeUnit;

public class Surah_mutaffefin__no_83 extends AppCompatActivity {

    public Button playButton,stopButton,pauseButton;
    public Button forward30sButton,forward5sButton,backward30sButton,backward5sButton;
    public TextView durationView, positionView;
    /**
     * Static, so the value is shared by every instance of this screen and survives the restart
     * done by the stop button.
     */
    public static int hasStarted;
    public MediaPlayer mediaPlayer;
    /**
     * Both are milliseconds, held as doubles and cast where the player or TimeUnit needs whole
     * numbers; with duration at 0 before the first play, every forward skip is refused.
     */
    public double currentPosition=0,duration=0;
    /**
     * Built on the main thread with the activity, so posted runnables such as timeUpdater run on
     * the UI thread and may update views.
     */
    public Handler handler = new Handler();
    /**
     * Skip sizes in milliseconds; the buttons whose fields mention 30 seconds move by the 15000
     * steps.
     */
    public int forwardStep5s = 5000;
    public int forwardStep15s = 15000;
    public int backwardStep5s = 5000;
    public int backwardStep15s = 15000;


    // Refreshes the elapsed time shown while the audio plays.
    public Runnable timeUpdater = new Runnable() {
        @Override
        public void run() {
            // Writing into the shared field means a skip starts from where playback actually is,
            // not from the last seek.
            currentPosition = mediaPlayer.getCurrentPosition();
            // Splits milliseconds into whole minutes and leftover seconds: 125000 ms gives 2
            // minutes and 125 - 120 = 5 seconds, shown as 2 : 5 with no zero padding.
            positionView.setText(String.format("%d : %d ",
                    TimeUnit.MILLISECONDS.toMinutes((long)currentPosition),
                    TimeUnit.MILLISECONDS.toSeconds((long)currentPosition) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long)currentPosition))));
            // Reposting keeps the refresh running every 100 ms until onDestroy removes it; pausing
            // does not stop it.
            handler.postDelayed(this,100);
        }
    };



    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Stops the sound before the screen closes; releasing the player is left to onDestroy.
        mediaPlayer.stop();
        finish();
        if (!isFinishing()) builder.create().show();
    }

    @Override
    protected void onDestroy() {
        // Removed before release so no later tick asks a released player for its position.
        handler.removeCallbacks(timeUpdater);
        mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(1024,1024);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surah_mutaffefin__no_83);

        // The completion callback is empty, so nothing on this screen waits for ad setup.
        MobileAds.initialize(this,
                new OnInitializationCompleteListener() {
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

        // MediaPlayer.create returns a prepared player, so the play button can call start
        // directly.
        mediaPlayer = MediaPlayer.create(this,R.raw.surah_al_mutaffifin_83);
        // Play and pause then toggle each other's enabled state, so only one of them is usable at
        // a time.
        pauseButton.setEnabled(false);

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(getApplicationContext(),"Playing sound",Toast.LENGTH_SHORT).show();

                // After a pause this resumes from the paused position.
                mediaPlayer.start();
                duration = mediaPlayer.getDuration();
                currentPosition = mediaPlayer.getCurrentPosition();

                if (hasStarted == 0){
                    hasStarted = 1;
                }
                // durationView gets the total length and positionView gets the elapsed
                // position.
                durationView.setText(String.format("%d : %d",
                        TimeUnit.MILLISECONDS.toMinutes((long)duration),
                        TimeUnit.MILLISECONDS.toSeconds((long)duration) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long)duration))));

                positionView.setText(String.format("%d : %d",
                        TimeUnit.MILLISECONDS.toMinutes((long)currentPosition),
                        TimeUnit.MILLISECONDS.toSeconds((long)currentPosition) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long)currentPosition))));

                handler.postDelayed(timeUpdater,100);
                pauseButton.setEnabled(true);
                playButton.setEnabled(false);
            }
        });

        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restart this activity so playback begins again from the start.
                mediaPlayer.stop();
                // A stopped player cannot start again without being prepared, so a new instance of
                // this screen with its own player takes over.
                finish();
                Intent intent = new Intent(getApplicationContext(),Surah_mutaffefin__no_83.class);
                startActivity(intent);

            }
        });

        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Toast.makeText(getApplicationContext(),"Pausing sound",Toast.LENGTH_SHORT).show();

                mediaPlayer.pause();
                pauseButton.setEnabled(false);
                playButton.setEnabled(true);

            }
        });


        forward30sButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String notice = "";
                // Allowed only if the target stays within the length: at 20000 ms of a 30000 ms
                // clip, 20000 + 15000 = 35000 is too far, so a notice is shown and no seek
                // happens.
                if ((int)currentPosition + forwardStep15s <= duration){
                    currentPosition = currentPosition + forwardStep15s;
                    mediaPlayer.seekTo((int)currentPosition);
                    notice = "১৫ সেকেন্ড সামনে গিয়েছে ";
                    Toast.makeText(getApplicationContext(),notice,Toast.LENGTH_SHORT).show();

                }else {
                    notice = "১৫ সেকেন্ড নেই";
                    Toast.makeText(getApplicationContext(),notice,Toast.LENGTH_SHORT).show();
                }

            }
        });

        forward5sButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String notice = "";
                // Landing exactly on the end is allowed: 25000 + 5000 = 30000 in a 30000 ms clip
                // passes.
                if ((int)currentPosition + forwardStep5s <= duration) {
                    currentPosition = currentPosition + forwardStep5s;
                    mediaPlayer.seekTo((int)currentPosition);
                    notice = "৫ সেকেন্ড সামনে গিয়েছে ";
                    Toast.makeText(getApplicationContext(),notice,Toast.LENGTH_SHORT).show();
                }else {
                    notice = "৫ সেকেন্ড নেই";
                    Toast.makeText(getApplicationContext(),notice,Toast.LENGTH_SHORT).show();
                }
            }
        });

        backward30sButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String notice = "";

                // The target must be strictly above 0: from 20000 ms this goes to 5000, but from
                // exactly 15000 ms it is refused instead of going to the start.
                if ((int)currentPosition - backwardStep15s > 0) {
                    currentPosition = currentPosition - backwardStep15s;
                    mediaPlayer.seekTo((int)currentPosition);
                    notice = "১৫ সেকেন্ড পেছনে গিয়েছে";
                    Toast.makeText(getApplicationContext(),notice,Toast.LENGTH_SHORT).show();
                }else {
                    notice = "১৫ সেকেন্ড নেই";
                    Toast.makeText(getApplicationContext(),notice,Toast.LENGTH_SHORT).show();
                }
            }
        });

        backward5sButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String notice = "";
                // Same strict rule with 5000 ms, so from 4000 ms nothing moves.
                if ((int)currentPosition - backwardStep5s > 0){
                    currentPosition = currentPosition - backwardStep5s;
                    mediaPlayer.seekTo((int)currentPosition);
                    notice = "৫ সেকেন্ড পেছনে গিয়েছে";
                    Toast.makeText(getApplicationContext(),notice,Toast.LENGTH_SHORT).show();
                }else {
                    notice = "৫ সেকেন্ড নেই";
                    Toast.makeText(getApplicationContext(),notice,Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
