/*
 * Plays a single audio track bundled in the raw resources, with play, pause, stop and four seek
 * buttons on a full-screen layout. onCreate creates the MediaPlayer and attaches a listener to
 * each button. Play starts the sound, writes both time labels and launches updateTimer, which
 * polls the player position every 100 ms. Seeking works on the shared currentPosition and duration
 * fields, both 0 before play, so no jump is allowed before the first play press. Back and stop
 * finish the screen, and onDestroy removes the timer before releasing the player.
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

public class Surah_fazor_no_89 extends AppCompatActivity {
    public Button backward30s, backward5s, stop, pause, play, forward5s, forward30s;
    public static int hasStarted = 0;
    /**
     * Times in milliseconds. currentPosition is refreshed by updateTimer each tick, and duration
     * is set only by the play handler.
     */
    public double currentPosition = 0, duration = 0;
    public TextView durationView, positionView;
    /**
     * Built during activity construction on the main thread, so its callbacks run there and may
     * update views.
     */
    public Handler handler = new Handler();

    public MediaPlayer mediaPlayer;
    /**
     * The fields named "15s" hold 15 000 ms, so the "30s" buttons move 15 seconds.
     */
    public int forward5sTime = 5 * 1000, forward15sTime = 15 * 1000, backward5sTime = 5 * 1000, backward15sTime = 15 * 1000;

    /**
     * Repeats itself every 100 ms by reposting after each update, until onDestroy removes it.
     */
    public Runnable updateTimer = new Runnable() {
        @Override
        public void run() {
            currentPosition = mediaPlayer.getCurrentPosition();

            // Splits milliseconds into whole minutes and remaining seconds: 65 000 ms gives 1
            // minute and 65 minus 60 = 5 seconds, shown as "1 : 5 ".
            positionView.setText(String.format("%d : %d ",
                    TimeUnit.MILLISECONDS.toMinutes((long) currentPosition),

                    TimeUnit.MILLISECONDS.toSeconds((long) currentPosition) - TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes((long) currentPosition))
            ));

            handler.postDelayed(this, 100); // 100 ms again
        }
    };

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder ( Surah_fazor_no_89.this );

        // Stops the sound at once; releasing the player is left to onDestroy.
        mediaPlayer.stop();
        finish();

        if (!isFinishing()) builder.create().show();
    }

    @Override
    protected void onDestroy() {
        // Cancelling first keeps a queued tick from reading a player that has already been
        // released.
        handler.removeCallbacks(updateTimer);
        mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window flag is set before the layout is inflated, so the screen opens full-screen.
        getWindow ().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate ( savedInstanceState );
        setContentView ( R.layout.activity_surah_fazor_no_89 );

        // initialize ads
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // Nothing happens on completion; ad setup runs on its own and the player does not
            // depend on it.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        backward30s = findViewById ( R.id.button_id_backwardTime_30s );
        backward5s = findViewById ( R.id.button_id_backwardTime_5s );
        stop = findViewById ( R.id.button_id_stop );
        pause = findViewById ( R.id.button_id_pause );
        play = findViewById ( R.id.button_play );
        forward5s = findViewById ( R.id.button_id_forwardTime_5s );
        forward30s = findViewById ( R.id.button_id_forwardTime_30s );
        //text view
        durationView = findViewById( R.id.textView_id_running_timer );
        positionView = findViewById( R.id.textView_id_total_time );

        // retrieve the song from the raw folder
        mediaPlayer = MediaPlayer.create ( this, R.raw.surah_al_fajr_89 );

        // Only play can start the sound at first; later presses of play and pause flip both
        // buttons' enabled states.
        pause.setEnabled( false);

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText ( getApplicationContext (), "Playing sound", Toast.LENGTH_SHORT ).show ();
                mediaPlayer.start ();
                // The only place duration is set, so seek limits follow the value from the latest
                // play press.
                duration = mediaPlayer.getDuration();
                currentPosition = mediaPlayer.getCurrentPosition();

                if(hasStarted==0){
                    hasStarted=1;
                }

                //set text format
                durationView.setText(String.format("%d : %d",
                        TimeUnit.MILLISECONDS.toMinutes((long) duration),

                        TimeUnit.MILLISECONDS.toSeconds((long) duration) -TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes((long) duration))
                ));

                positionView.setText(String.format("%d : %d",
                        TimeUnit.MILLISECONDS.toMinutes((long) currentPosition),

                        TimeUnit.MILLISECONDS.toSeconds((long) currentPosition) -TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes((long) currentPosition))
                ));

                // The first tick lands 100 ms after play; from then on updateTimer keeps the
                // position label current.
                handler.postDelayed(updateTimer,100);

                pause.setEnabled(true);
                play.setEnabled(false);
            }
        });

        // stop restarts the activity so the player is created anew
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After stop, this player needs preparing again before it could play. Finishing
                // sends the activity to onDestroy, where the player is released.
                mediaPlayer.stop ();

                Surah_fazor_no_89.this.finish();
                // Launches this same class anew, so the replacement screen builds its own player
                // with zeroed positions.
                Intent intent = new Intent (getApplicationContext(), Surah_fazor_no_89.class);
                startActivity ( intent );
            }
        });

        pause.setOnClickListener ( new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                Toast.makeText ( getApplicationContext (), "Pausing sound", Toast.LENGTH_SHORT ).show ();
                // Only the player pauses; the polling loop continues and keeps showing the same
                // position.
                mediaPlayer.pause ();

                pause.setEnabled(false);
                play.setEnabled(true);
            }
        } );

        forward30s.setOnClickListener ( new View.OnClickListener () {
            @Override
            public void onClick(View view) {

                // The target must not pass the end of the track. At 100 000 ms of a 112 000 ms
                // track, 115 000 is refused; at 95 000 ms, it seeks to 110 000.
                if((int) currentPosition + forward15sTime <= duration){
                    currentPosition = currentPosition + forward15sTime;
                    mediaPlayer.seekTo((int) currentPosition);
                    Toast.makeText(getApplicationContext(),"১৫ সেকেন্ড সামনে গিয়েছে ",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(getApplicationContext(),"১৫ সেকেন্ড নেই",Toast.LENGTH_SHORT).show();
                }
            }
        } );

        forward5s.setOnClickListener ( new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                // With a 5 000 ms step, at 106 000 ms of 110 000 ms the target 111 000 is past the
                // end, so the refusal toast shows.
                if((int) currentPosition + forward5sTime <= duration){
                    currentPosition = currentPosition + forward5sTime;
                    mediaPlayer.seekTo((int) currentPosition);
                    Toast.makeText(getApplicationContext(),"৫ সেকেন্ড সামনে গিয়েছে ",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(getApplicationContext(),"৫ সেকেন্ড নেই",Toast.LENGTH_SHORT).show();
                }
            }
        } );

        backward30s.setOnClickListener ( new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                // Must land strictly above zero. At 20 000 ms it seeks to 5 000; at exactly 15 000
                // ms it is refused.
                if((int) currentPosition - backward15sTime > 0){
                    currentPosition = currentPosition - backward15sTime;
                    mediaPlayer.seekTo((int) currentPosition);
                    Toast.makeText(getApplicationContext(),"১৫ সেকেন্ড পেছনে গিয়েছে",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(getApplicationContext(),"১৫ সেকেন্ড নেই",Toast.LENGTH_SHORT).show();
                }
            }
        } );

        backward5s.setOnClickListener ( new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                // At 5 000 ms the target would be exactly 0, which fails the strict check, so no
                // seek happens.
                if((int) currentPosition - backward5sTime > 0){
                    currentPosition = currentPosition - backward5sTime;
                    mediaPlayer.seekTo((int) currentPosition);
                    Toast.makeText(getApplicationContext(),"৫ সেকেন্ড পেছনে গিয়েছে",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(getApplicationContext(),"৫ সেকেন্ড নেই",Toast.LENGTH_SHORT).show();
                }
            }
        } );

    }

}
