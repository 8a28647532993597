/*
 * Robolectric tests of the online reference list against a local HTTP server that serves files
 * from stubs/content. CONTENT_URL is pointed at that server before each test. They check that the
 * list fills from online_menus.json and that its rows open webviewonline with header and file_path
 * extras. They check that a tap while offline opens nothing, that a failed or partly malformed
 * list is reported, and that opening the list while offline fetches nothing.
 */
package com.pritetia.gmcodereference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Serves stubs/content, the content server's stand-in, on 127.0.0.1, and points CONTENT_URL at it. */
@RunWith(RobolectricTestRunner.class)
public class OnlineReferenceTest {

    private static final Path CONTENT = Paths.get("stubs/content");
    private HttpServer server;
    /**
     * Counts every request the server gets, so a test can show that no fetch happened.
     */
    private final AtomicInteger requests = new AtomicInteger();
    private String base;
    /** When set, online_menus.json is answered with this body instead, or with a 500 when it is empty. */
    private volatile String menusReply;

    @Before
    public void serveContent() throws Exception {
        // Port 0 lets the system pick a free port, and base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            Path file = CONTENT.resolve(exchange.getRequestURI().getPath().substring(1));
            byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
            // A missing or empty file is answered with 404, a non-empty one with 200.
            int status = body.length > 0 ? 200 : 404;
            if (menusReply != null && file.endsWith("online_menus.json")) {
                body = menusReply.getBytes(StandardCharsets.UTF_8);
                status = body.length > 0 ? 200 : 500;
            }
            // A length of -1 tells HttpServer that no body follows, while 0 would mean chunked.
            exchange.sendResponseHeaders(status, body.length > 0 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Written before any test opens the list, which the file_path assertion below relies on.
        Screens.prefs().edit().putString("CONTENT_URL", base).commit();
    }

    @After
    public void stopServing() {
        server.stop(0);
    }

    private static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) Screens.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    private static Activity openList() {
        Screens.startLauncher().findViewById(R.id.tools).performClick();
        return Screens.startNext();
    }

    /** Runs the main looper until done holds, for at most 10 s, while the download runs. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // The download finishes off the main thread, so this loop sleeps and idles the main looper
        // until done holds or 10 s pass. The final idle runs anything posted after the last check.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            Screens.idle();
        }
        Screens.idle();
    }

    @Test
    public void toolsTileListsOnlineTopicsAndRowsOpenTheirPages() throws Exception {
        JSONArray entries = new JSONArray(new String(Files.readAllBytes(CONTENT.resolve("online_menus.json"))));
        Activity list = openList();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        await(() -> rows.getAdapter().getItemCount() > 0);

        assertEquals(OnlineMainActivity.class, list.getClass());
        assertEquals(entries.length(), rows.getAdapter().getItemCount());
        for (int i = 0; i < entries.length(); i++) {
            assertEquals(entries.getJSONObject(i).getString("name"),
                    Screens.text(rows.findViewHolderForAdapterPosition(i).itemView));
        }

        // peekNextStartedActivity leaves the intent queued, so startNext below still starts that
        // screen.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(Screens.app()).peekNextStartedActivity();
        Activity page = Screens.startNext();
        assertEquals(webviewonline.class, page.getClass());
        assertEquals(entries.getJSONObject(1).getString("name"), opened.getStringExtra("header"));
        // The page URL is the server base, then html/, then the entry's items value.
        assertEquals(base + "html/" + entries.getJSONObject(1).getString("items"), opened.getStringExtra("file_path"));
        assertEquals(opened.getStringExtra("header"), Screens.text(page.findViewById(R.id.heading_text)));
        assertEquals(opened.getStringExtra("file_path"), Screens.loadedUrl(page, R.id.webview));

        goOffline();
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Going offline after the list has loaded turns a row tap into a toast, and no screen is
        // started.
        assertEquals("Please Check Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(Screens.app()).getNextStartedActivity());

        Screens.backReturnsToLauncher(list);
    }

    @Test
    public void failedOrBrokenListIsReported() throws Exception {
        // An empty reply makes the server answer the list request with 500.
        menusReply = "";
        openList();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Could not load the list", ShadowToast.getTextOfLatestToast());

        menusReply = "[{\"name\": \"G20 and G21\", \"items\": \"g20_g21.html\"}, {\"name\": \"G90\"}]";
        RecyclerView rows = openList().findViewById(R.id.recyclerview);
        await(() -> rows.getAdapter().getItemCount() > 0);
        // The second entry lacks items, so one row remains and a partial-load toast shows.
        assertEquals("Could not load the whole list", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void offlineListToastsAndFetchesNothing() throws Exception {
        goOffline();
        Activity list = openList();
        // A short real sleep gives any background fetch time to reach the server before requests
        // is read.
        Thread.sleep(200);
        Screens.idle();

        assertEquals("Need Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(0, requests.get());
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }
}
