/*
 * A full-screen activity shows a promo card whose link, image, description and title come from the
 * keys "app_url", "image_url", "description" and "title" of the default Firebase Realtime
 * Database. onCreate finds the views, wires both buttons and adds the link, image and description
 * listeners, while onStart adds the title listener. Each listener fires once with the current
 * value and again on every later change, writing straight into views that must already be found.
 * The Back button, the rating button and the more-apps button each close the screen; the more-apps
 * button first opens More_Apps.
 */
package com.zalrenex.iq_small_33_surah;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

public class ViewDialog extends AppCompatActivity {

    public Button moreAppsButton,ratingButton;
    public ImageView imageView;
    public TextView titleView, descriptionView;
    /**
     * All four FirebaseDatabase fields hold the same default instance from getInstance(), so the
     * four references differ only in the child key they read.
     */
    public FirebaseDatabase titleDatabase = FirebaseDatabase.getInstance();
    public DatabaseReference titleRoot = titleDatabase.getReference();
    public DatabaseReference titleRef = titleRoot.child("title");
    public FirebaseDatabase appUrlDatabase = FirebaseDatabase.getInstance();
    public DatabaseReference appUrlRoot = appUrlDatabase.getReference();
    public DatabaseReference appUrlRef = appUrlRoot.child("app_url");
    public FirebaseDatabase imageUrlDatabase = FirebaseDatabase.getInstance();
    public DatabaseReference imageUrlRoot = imageUrlDatabase.getReference();
    public DatabaseReference imageUrlRef = imageUrlRoot.child("image_url");
    public FirebaseDatabase descriptionDatabase = FirebaseDatabase.getInstance();
    public DatabaseReference descriptionRoot = descriptionDatabase.getReference();
    public DatabaseReference descriptionRef = descriptionRoot.child("description");

    @Override
    public void onBackPressed() {
        // BackHandler.onBack() runs before finish() so it acts while this screen is still open.
        BackHandler.onBack();
        finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is set before super.onCreate and setContentView, so the window is
        // laid out without the status bar.
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_dialog);
        moreAppsButton = (Button) findViewById(R.id.button_more_apps);
        ratingButton = (Button) findViewById(R.id.button_rating);

        moreAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The explicit intent uses the application context; this screen then finishes so
                // it does not stay under More_Apps in the back stack.
                ViewDialog.this.startActivity(new Intent(ViewDialog.this.getApplicationContext(), More_Apps.class));
                ViewDialog.super.finish();
            }
        });

        ratingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The rating button only closes the screen; nothing is launched from it.
                ViewDialog.super.finish();
            }
        });

        imageView = (ImageView) findViewById(R.id.view_Dialog_1_image_url);
        titleView = (TextView) findViewById(R.id.view_Dialog_1_title);
        descriptionView = (TextView) findViewById(R.id.view_Dialog_1_description);

        appUrlRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                // url is final so the click listener below keeps this snapshot's link; each later
                // change installs a new listener that replaces the old one on imageView.
                final String url = snapshot.getValue(String.class);

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ViewDialog.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(url))));
                    }
                });
            }

            // Read errors are ignored, so the views keep whatever they last showed or their layout
            // defaults.
            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        imageUrlRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                // Picasso fetches and decodes off the main thread, then sets the bitmap on
                // imageView; the null callback means success or failure goes unreported.
                String imageUrl = snapshot.getValue(String.class);
                Picasso.get().load(imageUrl).into(ViewDialog.this.imageView, null);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        descriptionRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                ViewDialog.this.descriptionView.setText(snapshot.getValue(String.class));
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Unlike the other three, this listener is added in onStart, which runs after onCreate has
        // already found titleView.
        this.titleRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                ViewDialog.this.titleView.setText(snapshot.getValue(String.class));
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
    }
}
