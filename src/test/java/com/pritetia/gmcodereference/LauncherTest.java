/*
 * Robolectric tests of the launcher and what it opens: the tiles shown on start, the three items
 * of the privacy popup, the policy page's offline fallback, and the exit dialog on back. The three
 * items are the policy page, a share text and a store listing. The popup helper idles the main
 * looper after tapping the icon and after clicking an item. This lets the popup appear and the
 * click be handled before the assertions run.
 */
package com.pritetia.gmcodereference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * The share text and both store URIs must end with this package name.
     */
    private static final String PACKAGE = "com.pritetia.gmcodereference";

    /** Taps the privacy icon and then the popup's item at position. */
    private static void pickFromPrivacyMenu(Activity launcher, int position) {
        launcher.findViewById(R.id.privacy).performClick();
        Screens.idle();
        // The latest popup's content is cast to a ListView, so the menu must be list-backed.
        ListView items = (ListView) shadowOf(Screens.app()).getLatestPopupWindow().getContentView();
        // Position 0 opens the policy, 1 shares and 2 rates, as the tests below use them.
        items.performItemClick(null, position, position);
        Screens.idle();
    }

    /** The start command: prints the launcher screen. */
    @Test
    public void start() {
        Activity launcher = Screens.startLauncher();
        String screen = Screens.screen(launcher.findViewById(R.id.main));
        // Prints the dump so the run shows the launcher's views, and the checks below find the
        // tiles by id and description.
        System.out.println(screen);

        assertEquals(Launcher_Activity.class, launcher.getClass());
        assertTrue(screen.contains("ImageView #gallery [Offline codes]"));
        assertTrue(screen.contains("ImageView #tools [Online codes]"));
        assertTrue(screen.contains("ImageView #privacy [More]"));
        assertEquals("G and M Codes", Menus_singleton.getInstance().get_topic(0));
    }

    @Test
    public void privacyItemOpensPolicyOnlineAndBackIconClosesIt() {
        pickFromPrivacyMenu(Screens.startLauncher(), 0);
        Activity policy = Screens.startNext();

        assertEquals(PrivacyPolicyActivity.class, policy.getClass());
        assertEquals("https://privacy.example/2018/12/1.html",
                Screens.loadedUrl(policy, R.id.webView1));
        policy.findViewById(R.id.fback).performClick();
        // The back icon finishes the policy screen.
        assertTrue(policy.isFinishing());
    }

    @Test
    public void policyOfflineLoadsBundledAsset() {
        ConnectivityManager manager = (ConnectivityManager) Screens.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what marks the device as offline here.
        shadowOf(manager).setActiveNetworkInfo(null);
        Activity policy = Screens.start(new Intent(Screens.app(), PrivacyPolicyActivity.class));

        assertEquals("file:///android_asset/Privacypolicy.html",
                Screens.loadedUrl(policy, R.id.webView1));
        // The expected toast keeps its trailing space, since the match is exact.
        assertEquals("Please connect to internet! ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tellFriendSharesTextEndingInPackageName() {
        pickFromPrivacyMenu(Screens.startLauncher(), 1);
        Intent chooser = shadowOf(Screens.app()).getNextStartedActivity();

        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text lives in the chooser's wrapped intent, and it is the tellafriend string
        // with the package name appended.
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertEquals(Screens.app().getString(R.string.tellafriend) + PACKAGE, text);
        assertTrue(text.endsWith("?id=" + PACKAGE));
    }

    @Test
    public void rateUsOpensMarketOrElseWebListing() {
        Activity launcher = Screens.startLauncher();
        // With checkActivities on, starting an intent that nothing resolves fails, so only
        // registered handlers can open. At first only the web listing is registered.
        shadowOf(Screens.app()).checkActivities(true);
        Uri market = Uri.parse("market://details?id=" + PACKAGE);
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=" + PACKAGE);
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "store";
        handler.activityInfo.name = "store.Listing";
        shadowOf(Screens.app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), handler);

        pickFromPrivacyMenu(launcher, 2);
        // The market URI cannot resolve yet, so the web listing opens instead.
        assertEquals(web, shadowOf(Screens.app()).getNextStartedActivity().getData());

        shadowOf(Screens.app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, market), handler);
        pickFromPrivacyMenu(launcher, 2);
        // Once the market URI resolves too, it is chosen over the web listing.
        assertEquals(market, shadowOf(Screens.app()).getNextStartedActivity().getData());
    }

    @Test
    public void backAsksBeforeExit() {
        Activity launcher = Screens.startLauncher();

        launcher.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Fresh prefs have ads off, so the ad slot is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.native_ad_container).getVisibility());
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(launcher.isFinishing());

        launcher.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        // Yes calls finishAffinity, which leaves the launcher finishing.
        assertTrue(launcher.isFinishing());
    }
}
