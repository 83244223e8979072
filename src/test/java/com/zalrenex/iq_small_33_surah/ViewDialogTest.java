/*
 * Drives the exit dialog as HomePage's back opens it. The dialog is fed a JSON database file,
 * named by the firebase.database property that the database stub reads, and an image from a local
 * HTTP server. The tests cover showing the entry and opening its store page, the more-apps and
 * rating buttons, back closing both screens, and an unreadable database.
 */
package com.zalrenex.iq_small_33_surah;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/** The exit dialog, opened by the home page's back, with a database file and an image of its own. */
@RunWith(RobolectricTestRunner.class)
public class ViewDialogTest {

    static final String APP_URL = "market://details?id=com.example.recitations";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    /**
     * Counts hits on /app.png, which arrive on the server's thread; hence the atomic counter.
     */
    private final AtomicInteger imageRequests = new AtomicInteger();

    @Before
    public void serveTheDatabaseAndTheImage() throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A valid 4 × 4 PNG to serve as the entry's image.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        final byte[] image = png.toByteArray();
        // Port 0 lets the system pick a free loopback port, which is read back below to build the
        // URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/app.png", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                imageRequests.incrementAndGet();
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, image.length);
                OutputStream body = exchange.getResponseBody();
                body.write(image);
                body.close();
            }
        });
        server.start();

        String imageUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.png";
        File database = folder.newFile("database.json");
        Files.write(database.toPath(), ("{\"title\": \"Recitations\", \"description\": \"Every surah, recited\","
                + " \"image_url\": \"" + imageUrl + "\", \"app_url\": \"" + APP_URL + "\"}").getBytes(StandardCharsets.UTF_8));
        // The property points the database stub at this file. stopServing clears it, so later
        // tests fall back to the default file.
        System.setProperty("firebase.database", database.getPath());
        // Registers Picasso's content provider, which Picasso uses to get a context for its
        // default instance.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopServing() {
        System.clearProperty("firebase.database");
        server.stop(0);
    }

    @Test
    public void showsTheAppFromTheDatabaseAndOpensItsPage() throws Exception {
        ViewDialog dialog = openFromHomePage();

        assertEquals("Recitations", dialog.titleView.getText().toString());
        assertEquals("Every surah, recited", dialog.descriptionView.getText().toString());
        // The image arrives over real HTTP on a background thread. The loop therefore both
        // advances the looper and sleeps in real time, for at most 200 rounds, which is about 2 s
        // of sleep.
        for (int i = 0; i < 200 && dialog.imageView.getDrawable() == null; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertNotNull(dialog.imageView.getDrawable());
        // Exactly one request: the image is fetched once.
        assertEquals(1, imageRequests.get());

        dialog.imageView.performClick();
        Intent page = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(APP_URL, page.getDataString());
    }

    @Test
    public void moreAppsOpensMoreAppsAndRatingCloses() {
        ViewDialog dialog = openFromHomePage();
        dialog.moreAppsButton.performClick();
        Intent moreApps = shadowOf(dialog).getNextStartedActivity();
        assertEquals(More_Apps.class.getName(), moreApps.getComponent().getClassName());
        assertTrue(dialog.isFinishing());

        ViewDialog another = openFromHomePage();
        another.ratingButton.performClick();
        // Rating starts nothing and just finishes the dialog.
        assertNull(shadowOf(another).getNextStartedActivity());
        assertTrue(another.isFinishing());
    }

    @Test
    public void backClosesTheDialogAndTheHomePage() {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        home.onBackPressed();
        Intent exit = shadowOf(home).getNextStartedActivity();
        assertEquals(ViewDialog.class.getName(), exit.getComponent().getClassName());
        // Home's back only opens the dialog; the page stays open.
        assertFalse(home.isFinishing());

        ViewDialog dialog = Robolectric.buildActivity(ViewDialog.class, exit).setup().get();
        dialog.onBackPressed();
        assertTrue(dialog.isFinishing());
        // The dialog's back finishes the page too, through the BackHandler.homePage that was set
        // when home was created.
        assertTrue(home.isFinishing());
    }

    @Test
    public void unreadableDatabaseLeavesTheTextsEmpty() {
        // Points the stub at a file that does not exist, so the listener gets onCancelled instead
        // of data.
        System.setProperty("firebase.database", new File(folder.getRoot(), "missing.json").getPath());
        ViewDialog dialog = openFromHomePage();
        // Lets the posted onCancelled run before checking that nothing was filled in or fetched.
        shadowOf(getMainLooper()).idle();

        assertEquals("", dialog.titleView.getText().toString());
        assertEquals("", dialog.descriptionView.getText().toString());
        assertNull(dialog.imageView.getDrawable());
        assertEquals(0, imageRequests.get());
    }

    /**
     * Creates HomePage first and opens the dialog from the intent that its back started, so
     * BackHandler has a page to finish.
     */
    private ViewDialog openFromHomePage() {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        home.onBackPressed();
        return Robolectric.buildActivity(ViewDialog.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }
}
