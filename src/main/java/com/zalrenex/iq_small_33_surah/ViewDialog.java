package com.zalrenex.iq_small_33_surah;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import b.b.k.j_2;

import c.c.e.j.d_2;
import c.c.e.j.g_2;
import c.c.e.j.r;
import c.e.b.b0;
import c.e.b.i_2;
import c.e.b.n;
import c.e.b.t;
import c.e.b.u;
import c.e.b.w;

import com.squareup.picasso.PicassoProvider;

public class ViewDialog extends j_2 {

    public Button moreAppsButton,ratingButton;
    public ImageView imageView;
    public TextView titleView, descriptionView;
    public g_2 titleDatabase = g_2.a();
    public d_2 titleRoot = titleDatabase.b();
    public d_2 titleRef = titleRoot.b("title");
    public g_2 appUrlDatabase = g_2.a();
    public d_2 appUrlRoot = appUrlDatabase.b();
    public d_2 appUrlRef = appUrlRoot.b("app_url");
    public g_2 imageUrlDatabase = g_2.a();
    public d_2 imageUrlRoot = imageUrlDatabase.b();
    public d_2 imageUrlRef = imageUrlRoot.b("image_url");
    public g_2 descriptionDatabase = g_2.a();
    public d_2 descriptionRoot = descriptionDatabase.b();
    public d_2 descriptionRef = descriptionRoot.b("description");

    @Override
    public void onBackPressed() {
        BackHandler.onBack();
        finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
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


                ViewDialog.this.startActivity(new Intent(ViewDialog.this.getApplicationContext(), More_Apps.class));
                ViewDialog.super.finish();
            }
        });

        ratingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                ViewDialog.super.finish();
            }
        });

        imageView = (ImageView) findViewById(R.id.view_Dialog_1_image_url);
        titleView = (TextView) findViewById(R.id.view_Dialog_1_title);
        descriptionView = (TextView) findViewById(R.id.view_Dialog_1_description);

        appUrlRef.a(new r() {
            @Override
            public void b(c.c.e.j.a_2 snapshot) {

                final String url = c.c.e.j.v.y0.n.a_2.b(snapshot.a.c_4.getValue(), String.class);

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ViewDialog.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(String.valueOf(url))));
                    }
                });
            }

            @Override
            public void a(c.c.e.j.b_2 error) {
            }
        });
        imageUrlRef.a(new r() {
            @Override
            public void b(c.c.e.j.a_2 snapshot) {

                String imageUrl = c.c.e.j.v.y0.n.a_2.b(snapshot.a.c_4.getValue(), String.class);
                // Creates the shared image loader on first use
                if (u.p == null) {
                    synchronized (u.class) {
                        if (u.p == null) {
                            if (PicassoProvider.c == null) {
                                throw new IllegalStateException("context == null");
                            }
                            Context context = PicassoProvider.c;
                            if (context == null) {
                                throw new IllegalArgumentException("Context must not be null.");
                            }
                            Context applicationContext = context.getApplicationContext();
                            t downloader = new t(applicationContext);
                            n cache = new n(applicationContext);
                            w service = new w();
                            u.f_2 transformer = u.f_2.a;
                            b0 stats = new b0(cache);
                            i_2 dispatcher = new i_2(applicationContext, service, u.o, downloader, cache, stats);
                            u.p = new u(applicationContext, dispatcher, cache, null, transformer, null, stats, null, false, false);
                        }
                    }
                }
                u.p.d(imageUrl).b(ViewDialog.this.imageView, null);
            }

            @Override
            public void a(c.c.e.j.b_2 error) {
            }
        });
        descriptionRef.a(new r() {
            @Override
            public void b(c.c.e.j.a_2 snapshot) {

                ViewDialog.this.descriptionView.setText(c.c.e.j.v.y0.n.a_2.b(snapshot.a.c_4.getValue(), String.class));
            }

            @Override
            public void a(c.c.e.j.b_2 error) {
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        this.titleRef.a(new r() {
            @Override
            public void b(c.c.e.j.a_2 snapshot) {
                ViewDialog.this.titleView.setText(c.c.e.j.v.y0.n.a_2.b(snapshot.a.c_4.getValue(), String.class));
            }

            @Override
            public void a(c.c.e.j.b_2 error) {
            }
        });
    }
}
