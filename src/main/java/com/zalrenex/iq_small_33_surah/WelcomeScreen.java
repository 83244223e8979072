/*
 * A full-screen splash activity shows its layout for 700 ms. It then opens HomePage with the
 * custom alfa_1/alfa_2 transition and finishes itself, so Back does not return to the splash.
 */
package com.zalrenex.iq_small_33_surah;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class WelcomeScreen extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcomescreel);




        // The no-argument Handler binds to the main thread's looper here, so DelayedStart runs on
        // the UI thread.
        new Handler().postDelayed(new DelayedStart(),700);
    }

    public class DelayedStart implements Runnable{
        @Override
        public void run() {
            WelcomeScreen.this.startActivity(new Intent(WelcomeScreen.this,HomePage.class));
            WelcomeScreen.this.overridePendingTransition(R.anim.alfa_1, R.anim.alfa_2);
            WelcomeScreen.super.finish();

        }
    }
}
