/*
 * Plays one bundled audio track on a full-screen screen with play, pause, stop and four seek
 * buttons, and shows the track length and a live position as minutes and seconds. onCreate binds
 * the views, creates the MediaPlayer and wires every button. The play handler reads duration and
 * position, then starts timerRunnable, which rereads the player position every 100 ms on the
 * main-thread Handler. The seek handlers step from the shared currentPosition field, so their
 * bound checks depend on the value play or the timer last wrote. onDestroy cancels the timer
 * before releasing the player.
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

import com.google.android.gms.ads.MobileAds;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.concurrent.TimeUnit;

public class Surah_15 extends AppCompatActivity {
	
	/**
	 * Both hold whole milliseconds read from the MediaPlayer. duration stays 0.0 until the first
	 * play press, so any forward seek before then is refused, since 0 + 5000 <= 0 is false.
	 */
	public double currentPosition = 0.0, duration = 0.0;  // Current time and total duration in milliseconds
	/**
	 * Seek step sizes in milliseconds. The long steps drive forward30sButton and
	 * backward30sButton, and the short steps drive the 5 s buttons.
	 */
	public int forwardShortStepMs = 5000 , forwardLongStepMs = 15000, backwardShortStepMs = 5000, backwardLongStepMs = 15000;
	/**
	 * durationView receives the total duration and positionView receives the live position.
	 */
	public TextView durationView, positionView ; // Track length and position
	/**
	 * Built in onCreate from a raw resource and held by this activity until onDestroy releases it.
	 */
	public MediaPlayer mediaPlayer ;
	public Button playButton, stopButton, pauseButton, forward5sButton, forward30sButton, backward5sButton, backward30sButton ;
	/**
	 * Created with no looper argument while the activity is constructed on the main thread, so
	 * posted runnables run there and may touch views.
	 */
	public Handler handler = new Handler(); // Handler to update the timer
	public static int hasStarted = 0;
	
	@Override
	public void onBackPressed() {
		AlertDialog.Builder b = new AlertDialog.Builder(this);
		// Because finish() is called first, isFinishing() returns true at the check, so the dialog
		// from b is not shown here.
		mediaPlayer.stop();
		finish();
		if (!isFinishing()) b.create().show();
	}

	@Override
	protected void onDestroy() {
		// The timer must go before release(), or its next run would query a freed player.
		handler.removeCallbacks(timerRunnable);
		mediaPlayer.release();
		super.onDestroy();
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Setting the full-screen flag before setContentView means the first layout pass already
		// lacks the status bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
							 WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_surah_15);
		// Initialises the ads SDK with an empty completion callback, so no later step depends on
		// it finishing.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
					@Override
					public void onInitializationComplete(final InitializationStatus status) {
						// Nothing to do on completion
					}
				});
		
		backward30sButton = findViewById(R.id.button_id_backwardTime_30s);
		backward5sButton = findViewById(R.id.button_id_backwardTime_5s);
		stopButton = findViewById(R.id.button_id_stop);
		pauseButton = findViewById(R.id.button_id_pause);
		playButton = findViewById(R.id.button_play);
		forward5sButton = findViewById(R.id.button_id_forwardTime_5s);
		forward30sButton = findViewById(R.id.button_id_forwardTime_30s);
		durationView = findViewById(R.id.textView_id_running_timer);
		positionView = findViewById(R.id.textView_id_total_time);
		
		//Picking track...
		mediaPlayer = MediaPlayer.create(this, R.raw.surah_humaza_104);
		// Only play is usable at first. The play and pause handlers then flip both buttons, so
		// exactly one of the two is enabled.
		pauseButton.setEnabled(false);
		
		
		playButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Toast.makeText(getApplicationContext(),"Playing sound", Toast.LENGTH_SHORT).show();
					mediaPlayer.start();
					
					// Initialize total duration and current position
					duration = mediaPlayer.getDuration(); // Duration in milliseconds
					currentPosition = mediaPlayer.getCurrentPosition(); // Current position in milliseconds
					
					if (hasStarted == 0) {
						hasStarted = 1; // Mark that the media has started
					}
					
					// Calculate and display the total duration
					long totalMinutes = TimeUnit.MILLISECONDS.toMinutes((long) duration);
					// Seconds are what is left after whole minutes. For a 125300 ms track,
					// toMinutes gives 2 and toSeconds gives 125, so 125 - 120 = 5 and the label
					// shows "2 : 5", with no zero padding.
					long totalSeconds = TimeUnit.MILLISECONDS.toSeconds((long) duration) -
											  TimeUnit.MINUTES.toSeconds(totalMinutes);
					durationView.setText(String.format("%d : %d", totalMinutes, totalSeconds));
					
					// Calculate and display the current running time
					long currentMinutes = TimeUnit.MILLISECONDS.toMinutes((long) currentPosition);
					long currentSeconds = TimeUnit.MILLISECONDS.toSeconds((long) currentPosition) -
												TimeUnit.MINUTES.toSeconds(currentMinutes);
					positionView.setText(String.format("%d : %d", currentMinutes, currentSeconds));
					
					// Start updating the timer
					handler.postDelayed(timerRunnable, 100); // Update every 100 ms
					// timerRunnable reschedules itself and pause never removes it, so the position
					// label keeps reflecting the player while paused.
					pauseButton.setEnabled(true);
					playButton.setEnabled(false);
				}
			});
		stopButton.setOnClickListener(new View.OnClickListener(){
				
				@Override
				public void onClick(View p1) {
					mediaPlayer.stop();
					// Relaunching this activity gives a new player from onCreate, since a stopped
					// MediaPlayer needs preparing before it can start again. The finished instance
					// releases its own player in onDestroy.
					Intent intent = new Intent(getApplicationContext(), Surah_15.class);
					finish();
					startActivity(intent);
				}
			});
		pauseButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v){
					Toast.makeText(getApplicationContext(),"Pausing sound", Toast.LENGTH_SHORT).show();
					mediaPlayer.pause();
					pauseButton.setEnabled(false);
					playButton.setEnabled(true);
				}
				
			});
		forward30sButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View p1) {
					// Accepted only if the new position is at or before the end. At 10000 of a
					// 20000 ms track, the 15000 ms step would reach 25000 and is refused, while
					// the 5000 ms step reaches 15000.
					if ((int) currentPosition + forwardLongStepMs <= duration) {
						currentPosition += forwardLongStepMs;
						mediaPlayer.seekTo((int) currentPosition);
						Toast.makeText(getApplicationContext(), "১৫ সেকেন্ড সামনে গিয়েছে ", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getApplicationContext(), "১৫ সেকেন্ড নেই", Toast.LENGTH_SHORT).show();
					}
				}
			});
		forward5sButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View p1) {
					if ((int) currentPosition + forwardShortStepMs <= duration) {
						currentPosition += forwardShortStepMs;
						mediaPlayer.seekTo((int) currentPosition);
						Toast.makeText(getApplicationContext(), "৫ সেকেন্ড সামনে গিয়েছে ", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getApplicationContext(), "৫ সেকেন্ড নেই", Toast.LENGTH_SHORT).show();
					}
				}
			});
		backward30sButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View p1) {
					// The result must stay strictly above zero. A 15000 ms back step from 15000 ms
					// is refused instead of seeking to 0, and from 20000 ms it seeks to 5000.
					if ((int) currentPosition - backwardLongStepMs > 0) {
						currentPosition -= backwardLongStepMs;
						mediaPlayer.seekTo((int) currentPosition);
						Toast.makeText(getApplicationContext(),"১৫ সেকেন্ড পেছনে গিয়েছে", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getApplicationContext(), "১৫ সেকেন্ড নেই", Toast.LENGTH_SHORT).show();
					}
				}
			});
		backward5sButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View p1) {
					if ((int) currentPosition - backwardShortStepMs > 0) {
						currentPosition -= backwardShortStepMs;
						mediaPlayer.seekTo((int) currentPosition);
						Toast.makeText(getApplicationContext(),"৫ সেকেন্ড পেছনে গিয়েছে", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getApplicationContext(), "৫ সেকেন্ড নেই", Toast.LENGTH_SHORT).show();
					}
				}
			});
	}
	
	// Runnable to update the timer
	public Runnable timerRunnable = new Runnable() {
		@Override
		public void run() {
			// Replaces whatever a seek handler stored, so currentPosition follows the player at
			// 100 ms granularity.
			currentPosition = mediaPlayer.getCurrentPosition(); // Update current position
			
			// Calculate and display the current running time
			positionView.setText(String.format("%d : %d ",
												TimeUnit.MILLISECONDS.toMinutes((long) currentPosition),
												TimeUnit.MILLISECONDS.toSeconds((long) currentPosition) -
												TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) currentPosition))));
			
			// Self-reposting keeps the loop alive until onDestroy removes it; none of the button
			// handlers cancels it.
			handler.postDelayed(this, 100); // Update every 100 ms
		}
	};
}
