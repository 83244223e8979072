/*
 * Plays one bundled audio clip on a full-screen screen with play, pause, stop and skip controls,
 * and shows the elapsed time. onCreate creates a MediaPlayer for a raw resource and attaches
 * listeners to each button. Pressing play starts the audio, stores the clip length, and begins
 * timerUpdater, a Handler loop that refreshes currentPosition and the elapsed-time label every 100
 * ms. The skip listeners read that shared position and length, check their bounds, then call
 * seekTo. Forward skips need play to have run first, because the stored duration is 0 until then,
 * and onDestroy cancels the loop before releasing the player.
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

public class Surah_20 extends AppCompatActivity {

    /**
     * Position in milliseconds, kept as a double. timerUpdater refreshes it every 100 ms, and the
     * skip listeners add to or subtract from it before seeking.
     */
    public double currentPosition = 0;
    /**
     * Only the play listener sets this. Before the first play it is 0, so every forward skip is
     * rejected.
     */
    public double duration = 0;
    /**
     * Bound to the thread that constructs the activity, so posted runnables may update views.
     */
    public Handler handler = new Handler();
    /**
     * Static, so after the first play sets it to 1 it keeps that value for later instances of this
     * activity in the same process.
     */
    public static int playStarted;

    public int forward5sMillis = (int) TimeUnit.SECONDS.toMillis(5);
    /**
     * Despite the name, this 15000 ms value is the step used by the forward 30s button. The
     * backward 15000 ms field below serves the backward 30s button.
     */
    public int forward15sMillis = (int) TimeUnit.SECONDS.toMillis(15);
    public int backward5sMillis = (int) TimeUnit.SECONDS.toMillis(5);
    public int backward15sMillis = (int) TimeUnit.SECONDS.toMillis(15);

    public Button forward5sButton,forward30sButton,backward5sButton, backward30sButton,stopButton,pauseButton,playButton;
    public TextView durationView,positionView;
    public MediaPlayer mediaPlayer;
    /**
     * Self-reposting loop that updates the position label every 100 ms. It continues through
     * pauses until onDestroy removes it from the handler.
     */
    public Runnable timerUpdater = new Runnable() {
        @Override
        public void run() {

            currentPosition = mediaPlayer.getCurrentPosition();
            // Minutes and leftover seconds, without padding: 61500 ms gives 1 minute and 61 - 60 =
            // 1 second, rendered as "1 : 1 ".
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

        // Stops the audio before finishing. Releasing the player is left to onDestroy.
        mediaPlayer.stop();
        finish();
        if (!isFinishing()) alert.create().show();


    }

    @Override
    protected void onDestroy() {
        // Removing the callbacks before release() keeps a queued timerUpdater from reading a
        // released player.
        handler.removeCallbacks(timerUpdater);
        mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Applied before the content view is set so the first frame is already full-screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surah_20);

        // Initializes the Mobile Ads SDK with a listener that does nothing when it completes.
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
        // The player returned here is already prepared, which is why the play listener can call
        // start() without a prepare step.
        mediaPlayer = MediaPlayer.create(this, R.raw.surah_kafirun_109);
        // Disabled until play is pressed. The play and pause listeners then keep exactly one of
        // the two buttons enabled.
        pauseButton.setEnabled(false);



        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(Surah_20.this.getApplicationContext(),"Playing sound",Toast.LENGTH_SHORT).show();
                mediaPlayer.start();
                // Read after start() so the skip buttons have a real length to compare against.
                duration = mediaPlayer.getDuration();
                currentPosition = mediaPlayer.getCurrentPosition();

                if(playStarted == 0){
                    playStarted = 1;
                }

                // durationView receives the total length and positionView the elapsed time.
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

                // Begins the refresh loop driven by timerUpdater.
                handler.postDelayed(timerUpdater,100);
                pauseButton.setEnabled(true);
                playButton.setEnabled(false);
            }
        });
        // Ends this screen and opens a new one. The new instance creates its own player, so
        // playback restarts from the beginning of the clip.
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mediaPlayer.stop();
                finish();
                startActivity(new Intent(Surah_20.this.getApplicationContext(),Surah_20.class));
            }
        });
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(Surah_20.this.getApplicationContext(),"Pausing sound",Toast.LENGTH_SHORT).show();
                // Pausing leaves timerUpdater running, so the label keeps showing the frozen
                // position.
                mediaPlayer.pause();
                pauseButton.setEnabled(false);
                playButton.setEnabled(true);
            }
        });
        forward30sButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Forward 15000 ms succeeds only when the target stays within the duration. In a
                // 90000 ms clip, 70000 seeks to 85000, while 80000 would give 95000 and only shows
                // a notice.
                if(((int) currentPosition + forward15sMillis) <= duration){
                    currentPosition = currentPosition + forward15sMillis;
                    mediaPlayer.seekTo((int) currentPosition);
                    Toast.makeText(Surah_20.this.getApplicationContext(),"১৫ সেকেন্ড সামনে গিয়েছে ",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(Surah_20.this.getApplicationContext(),"১৫ সেকেন্ড নেই",Toast.LENGTH_SHORT).show();
                }
            }
        });

        forward5sButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                    // The 5000 ms check is inclusive: a position of 85000 in a 90000 ms clip may
                    // seek to exactly 90000, while 86000 is refused.
                    if(((int) currentPosition + forward5sMillis) <= duration){
                        currentPosition = currentPosition + forward5sMillis;
                        mediaPlayer.seekTo((int) currentPosition);
                        Toast.makeText(Surah_20.this.getApplicationContext(),"৫ সেকেন্ড সামনে গিয়েছে ",Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(Surah_20.this.getApplicationContext(),"৫ সেকেন্ড নেই",Toast.LENGTH_SHORT).show();
                    }

            }
        });

        backward30sButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result must stay strictly positive. A position of 30000 seeks to 15000, but
                // a position of 15000 would reach 0 and is refused.
                if(((int) currentPosition - backward15sMillis) > 0){
                    currentPosition = currentPosition - backward15sMillis;
                    mediaPlayer.seekTo((int) currentPosition);
                    Toast.makeText(Surah_20.this.getApplicationContext(),"১৫ সেকেন্ড পেছনে গিয়েছে",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(Surah_20.this.getApplicationContext(),"১৫ সেকেন্ড নেই",Toast.LENGTH_SHORT).show();
                }
            }
        });

        // For 5 second backward
        backward5sButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 9000 the 5000 ms step seeks to 4000. At 5000 or below only a notice appears
                // and the position is unchanged.
                if(((int) currentPosition - backward5sMillis) > 0){
                    currentPosition = currentPosition - backward5sMillis;
                    mediaPlayer.seekTo((int) currentPosition);
                    Toast.makeText(Surah_20.this.getApplicationContext(),"৫ সেকেন্ড পেছনে গিয়েছে",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(Surah_20.this.getApplicationContext(),"৫ সেকেন্ড নেই",Toast.LENGTH_SHORT).show();
                }
            }
        });


    }
}
