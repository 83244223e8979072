/*
 * Shows the surah list from the layout and maps a tapped row's position to the player class at
 * that index, so the list rows and surahScreens must stay in the same order. Back does not leave
 * the app here; it opens the exit dialog, which reaches this activity through BackHandler.
 */
package com.zalrenex.iq_small_33_surah;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Home list of the surahs, in surah order; an entry opens that surah's player screen, in the same
 * order as the names in R.array.surah_names.
 */
public class HomePage extends AppCompatActivity {

    public ListView surahList;
    /**
     * Indexed by row position: 28 classes for the 28 rows. A row past the end of this array would
     * throw ArrayIndexOutOfBoundsException.
     */
    public Class<?>[] surahScreens = {
            Surah_mutaffefin__no_83.class, Surah_inshekuk_no_84.class, Surah_buraz_no_85.class,
            Surah_tarikk_no_86.class, Surah_gashia_no_88.class, Surah_fazor_no_89.class,
            Surah_2.class, Surah_3.class, Surah_4.class, Surah_5.class, Surah_6.class, Surah_7.class,
            Surah_8.class, Surah_9.class, Surah_10.class, Surah_11.class, Surah_12.class,
            Surah_13.class, Surah_14.class, Surah_15.class, Surah_16.class, Surah_17.class,
            Surah_18.class, Surah_19.class, Surah_20.class, Surah_21.class, Surah_22.class,
            Surah_25.class};

    @Override
    public void onBackPressed() {
        // super is not called, so this page stays open until BackHandler.onBack finishes it.
        startActivity(new Intent(HomePage.this, ViewDialog.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        // This overwrites any earlier page, so onBack closes the newest one.
        BackHandler.homePage = this;

        surahList = (ListView) findViewById(R.id.listView_surahs);
        surahList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(HomePage.this, surahScreens[position]));
            }
        });
    }
}
