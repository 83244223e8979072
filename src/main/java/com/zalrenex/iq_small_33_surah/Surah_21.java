/*
 * Plays one bundled audio resource in a full-screen screen with play, pause, stop and skip
 * buttons, and shows the track length and the running position as minutes and seconds. onCreate
 * binds the views, creates the MediaPlayer and wires every button. The play handler starts
 * playback and schedules timerUpdater, which then re-posts itself on the Handler every 100 ms to
 * refresh currentPosition and positionView. The four skip handlers read and write that same
 * currentPosition, bounded by totalDuration, which is set only when play is pressed. Stop restarts
 * the activity, and onDestroy cancels the timer before releasing the player.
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

public class Surah_21 extends AppCompatActivity {
    public Button backward30sButton, backward5sButton, stopButton, pauseButton, playButton, forward5sButton, forward30sButton;
    public TextView durationView, positionView;

    /**
     * Static, so the value belongs to the class and outlives one instance, including the fresh one
     * the stop button launches; the play handler sets it to 1 and nothing here resets it.
     */
    public static int playStarted = 0;

    /**
     * Created in onCreate and released in onDestroy; every handler below assumes it is non-null.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Position in milliseconds, kept as a double and cast to int or long where used; timerUpdater
     * refreshes it on each tick and the skip buttons move it directly, so a second press before
     * the next tick builds on the first.
     */
    public double currentPosition = 0.0;
    /**
     * Stays 0 until play is first pressed, so before that every forward skip fails its bound
     * check, e.g. 0 + 5000 <= 0 is false.
     */
    public double totalDuration = 0.0;
    /**
     * Created on the thread that builds the activity, the UI thread, so the posted runnables run
     * there and may update views.
     */
    public Handler handler = new Handler();

    public int forward5sMillis = 5000; //5sec
    /**
     * The "30s" buttons' fields hold 15000 ms, which matches the 15-second wording of their toasts.
     */
    public int forward15sMillis = 15000; // 15sec
    public int backward5sMillis = 5000; // 5sec
    public int backward15sMillis = 15000; // 15sec

    //mainPlayBackTimer
    public Runnable timerUpdater = new Runnable() {

        @Override
        public void run() {

            // Nothing stops this loop on pause, so while paused it keeps re-reading the same
            // position; only onDestroy removes it.
            currentPosition = mediaPlayer.getCurrentPosition();
            // Shows minutes, then the seconds left over after whole minutes: 65000 ms gives 1
            // minute and 65 - 60 = 5 seconds, shown as "1 : 5" without zero padding.
            positionView.setText(String.format("%d : %d ",
                    TimeUnit.MILLISECONDS.toMinutes((long) currentPosition),
                    TimeUnit.MILLISECONDS.toSeconds((long) currentPosition) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) currentPosition))));

            //repeat this runnable after every 100 milisecond
            handler.postDelayed(this, 100);
        }
    };

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Playback is stopped before finish(); the player itself is released later in onDestroy.
        mediaPlayer.stop();
        finish();
        if (!isFinishing()) builder.create().show();
    }

    @Override
    protected void onDestroy() {
        // The timer is removed first so no pending tick calls getCurrentPosition on a player that
        // has already been released.
        handler.removeCallbacks(timerUpdater);
        mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window flags are set before super.onCreate and setContentView so the layout is drawn
        // full screen from the start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surah_21);


        // Starts the Mobile Ads SDK; the completion callback is empty, so nothing here waits on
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
        forward5sButton = (Button) findViewById(R.id.button_id_forwardTime_5s);// 5sec
        forward30sButton = (Button) findViewById(R.id.button_id_forwardTime_30s);

        durationView = (TextView)findViewById(R.id.textView_id_running_timer) ;
        positionView = (TextView) findViewById(R.id.textView_id_total_time);

        // MediaPlayer.create returns an already prepared player, so the play handler can call
        // start() without prepare().
        mediaPlayer = MediaPlayer.create(Surah_21.this, R.raw.surah_nasor_110);

        // Pause starts disabled because nothing is playing yet; play and pause then toggle each
        // other's enabled state.
        pauseButton.setEnabled(false);

        playButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Toast.makeText(getApplicationContext(), "Playing sound", Toast.LENGTH_SHORT).show();
                // When the player was paused, start() resumes from that point, which is why the
                // duration and position are read after it.
                mediaPlayer.start();

                //finding the duration and current position during playback
                totalDuration = mediaPlayer.getDuration();
                // The first timer tick comes 100 ms later, so the position is read here to show it
                // at once.
                currentPosition = mediaPlayer.getCurrentPosition();

                if (playStarted == 0) {
                    playStarted = 1;
                }

                //Displaying the time in minutes and seconds
                durationView.setText(String.format("%d : %d",
                        TimeUnit.MILLISECONDS.toMinutes((long) totalDuration),
                        TimeUnit.MILLISECONDS.toSeconds((long) totalDuration) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) totalDuration))));


                //Displaying the time in minutes and seconds
                positionView.setText(String.format("%d : %d",
                        TimeUnit.MILLISECONDS.toMinutes((long) currentPosition),
                        TimeUnit.MILLISECONDS.toSeconds((long) currentPosition) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) currentPosition))));


                //timerUpdater is called after 100 milliseconds
                handler.postDelayed(timerUpdater, 100);
                // durationView above shows the full length and positionView shows the elapsed
                // position. Play stays disabled until pause re-enables it.
                pauseButton.setEnabled(true);
                playButton.setEnabled(false);
            }
        });

        stopButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // A stopped player would need preparing again, so instead the activity finishes
                // and launches a new instance of itself with a freshly created player at the
                // start.
                mediaPlayer.stop();
                finish();
                startActivity(new Intent(getApplicationContext(), Surah_21.class));

            }
        });

        pauseButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Toast.makeText(getApplicationContext(), "Pausing sound", Toast.LENGTH_SHORT).show();
                // The timer is not cancelled here; it keeps ticking and positionView stays at the
                // paused time.
                mediaPlayer.pause();
                pauseButton.setEnabled(false);
                playButton.setEnabled(true);

            }
        });


        forward30sButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //jump forward by forward15sMillis only if it stays within totalDuration
                if ( (int) currentPosition+forward15sMillis <= totalDuration){
                    // The jump is taken only when the target is at or before totalDuration: with
                    // totalDuration 60000 and position 50000, 50000 + 15000 = 65000 is refused,
                    // while the 5-second button's 55000 would be accepted.
                    currentPosition = currentPosition + forward15sMillis;
                    mediaPlayer.seekTo((int) currentPosition);
                    Toast.makeText(getApplicationContext(), "১৫ সেকেন্ড সামনে গিয়েছে ", Toast.LENGTH_SHORT).show();

                }else{
                    Toast.makeText(getApplicationContext(), "১৫ সেকেন্ড নেই", Toast.LENGTH_SHORT).show();
                }
            }
        });




        forward5sButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //jump forward by forward5sMillis only if it stays within totalDuration
                if ( (int) currentPosition+forward5sMillis <= totalDuration){
                    // The target may equal totalDuration exactly, e.g. 55000 + 5000 = 60000 is
                    // allowed.
                    currentPosition = currentPosition + forward5sMillis;
                    mediaPlayer.seekTo((int) currentPosition);
                    Toast.makeText(getApplicationContext(), "৫ সেকেন্ড সামনে গিয়েছে ", Toast.LENGTH_SHORT).show();

                }else{
                    Toast.makeText(getApplicationContext(), "৫ সেকেন্ড নেই", Toast.LENGTH_SHORT).show();
                }
            }
        });




        backward30sButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //jump backward by backward15sMillis only if the result stays above 0
                if ( (int) currentPosition-backward15sMillis > 0){

                    // The test is strictly greater than 0, so a target of exactly 0 is refused:
                    // from 15000 ms the jump fails, while from 20000 ms it lands at 5000.
                    currentPosition = currentPosition - backward15sMillis;
                    mediaPlayer.seekTo((int) currentPosition);
                    Toast.makeText(getApplicationContext(), "১৫ সেকেন্ড পেছনে গিয়েছে", Toast.LENGTH_SHORT).show();

                }else{
                    Toast.makeText(getApplicationContext(), "১৫ সেকেন্ড নেই", Toast.LENGTH_SHORT).show();
                }
            }
        });
        backward5sButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //jump backward by backward5sMillis only if the result stays above 0
                if ( (int) currentPosition-backward5sMillis > 0){

                    // From 3000 ms, 3000 - 5000 = -2000 fails the test, only the toast appears and
                    // currentPosition is left unchanged.
                    currentPosition = currentPosition - backward5sMillis;
                    mediaPlayer.seekTo((int) currentPosition);
                    Toast.makeText(getApplicationContext(), "৫ সেকেন্ড পেছনে গিয়েছে", Toast.LENGTH_SHORT).show();

                }else{
                    Toast.makeText(getApplicationContext(), "৫ সেকেন্ড নেই", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
