/*
 * Creating this activity starts a market search intent and finishes at once. If no app handles the
 * market scheme, startActivity throws ActivityNotFoundException.
 */
package com.zalrenex.iq_small_33_surah;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opens the publisher's page in the app store and closes.
 */
public class More_Apps extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Zalrenex")));
        finish();
    }
}
