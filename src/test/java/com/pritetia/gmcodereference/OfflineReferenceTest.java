/*
 * Robolectric tests of the offline reference list. They read the bundled menus.json through the
 * launcher's own asset reader. They check that the list shows the topic_title heading and one row
 * per "menus" title in order. They also check that a row opens a page titled and loaded from the
 * "menus" and "files" entries at the same index.
 */
package com.pritetia.gmcodereference;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OfflineReferenceTest {

    private static JSONObject menus() throws Exception {
        // Expected values come from the same asset the app reads, so edits to menus.json need no
        // test change.
        return new JSONObject(Launcher_Activity.AssetJSONFile("menus.json", Screens.app())).getJSONObject("data");
    }

    private static Activity openList() {
        Screens.startLauncher().findViewById(R.id.gallery).performClick();
        return Screens.startNext();
    }

    @Test
    public void galleryTileListsTopicsAndBackReturnsToLauncher() throws Exception {
        Activity list = openList();
        JSONArray titles = menus().getJSONArray("menus");

        assertEquals(MainActivity.class, list.getClass());
        assertEquals(menus().getString("topic_title"), Screens.text(list.findViewById(R.id.heading_text)));
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        assertEquals(titles.length(), rows.getAdapter().getItemCount());
        for (int i = 0; i < titles.length(); i++) {
            // findViewHolderForAdapterPosition returns null for rows that are not laid out, so
            // this loop needs every title to fit on screen.
            assertEquals(titles.getString(i), Screens.text(rows.findViewHolderForAdapterPosition(i).itemView));
        }

        Screens.backReturnsToLauncher(list);
    }

    @Test
    public void rowOpensItsTopicPage() throws Exception {
        RecyclerView rows = openList().findViewById(R.id.recyclerview);
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        Activity page = Screens.startNext();

        assertEquals(Webview_Activity.class, page.getClass());
        assertEquals(menus().getJSONArray("menus").getString(2), Screens.text(page.findViewById(R.id.heading_text)));
        // Bundled pages load from the asset folder, by the path listed at the same index.
        assertEquals("file:///android_asset/" + menus().getJSONArray("files").getString(2),
                Screens.loadedUrl(page, R.id.webview));
    }
}
