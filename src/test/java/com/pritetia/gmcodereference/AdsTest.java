/*
 * Robolectric tests of the ad gates, reached through the launcher's tiles. With ads on but no
 * placement flags, no interstitial is recorded and the list's banner container is hidden. With the
 * launcher-interstitial and main-banner flags on, one interstitial is recorded and a banner fills
 * the container, and a second tile tap within the cooldown keeps the recorded time. A third test
 * traces shouldShowWithCooldown against session-start and last-shown times.
 */
package com.pritetia.gmcodereference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.pritetia.gmcodereference.Admob_Adx_Manager.Ad_Class.InterstitialAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Must equal InterstitialAdManager's private key, since the tests read the shown time straight
     * from prefs.
     */
    private static final String LAST_SHOWN = "INTERSTITIAL_LAST_SHOWN_TIME";

    /** The server-fed prefs with ads on, but for the placement flags. */
    private static void enableAds() {
        // Uses commit, not apply, so the values are stored before the launcher reads them.
        Screens.prefs().edit().putBoolean("IS_ADS", true).putBoolean("IS_ADMOB", true)
                .putString("ADMOB_BANNER", "banner-unit").putString("ADMOB_INTERSTITIAL", "interstitial-unit")
                .commit();
    }

    @Test
    public void withoutPlacementFlagsNoBannerNorInterstitial() {
        enableAds();
        Screens.startLauncher().findViewById(R.id.gallery).performClick();
        Activity list = Screens.startNext();

        assertEquals(MainActivity.class, list.getClass());
        // The shown time is written only by the show callback, so its absence means no
        // interstitial was shown.
        assertFalse(Screens.prefs().contains(LAST_SHOWN));
        assertEquals(View.GONE, list.findViewById(R.id.banner_container).getVisibility());
    }

    @Test
    public void enabledAdsShowBannerAndOneInterstitialPerCooldown() {
        enableAds();
        Screens.prefs().edit().putBoolean("IS_ADMOB_LAUNCHER_INTERSTITIAL", true)
                .putBoolean("IS_ADMOB_MAIN_BANNER", true).commit();
        Activity launcher = Screens.startLauncher();

        launcher.findViewById(R.id.gallery).performClick();
        // Checked before startNext, so the interstitial was recorded while the tap itself was
        // handled.
        assertTrue(Screens.prefs().contains(LAST_SHOWN));
        Activity list = Screens.startNext();
        ViewGroup banner = list.findViewById(R.id.banner_container);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getChildAt(0) instanceof AdView);

        long shown = Screens.prefs().getLong(LAST_SHOWN, 0);
        // This tap falls within the cooldown of the first ad, so the tools screen opens and the
        // recorded time stays the same.
        launcher.findViewById(R.id.tools).performClick();
        assertEquals(OnlineMainActivity.class, Screens.startNext().getClass());
        assertEquals(shown, Screens.prefs().getLong(LAST_SHOWN, 0));
    }

    @Test
    public void cooldownCountsFromSessionStartUntilTheFirstAd() {
        Activity launcher = Screens.startLauncher();
        long now = System.currentTimeMillis();
        // With neither time stored the reference is 0, so the whole clock value has elapsed and 15
        // s has passed.
        assertTrue(InterstitialAdManager.shouldShowWithCooldown(launcher, 15000L));

        // Session start was 20 s ago, so 20000 ≥ 15000 passes and 20000 < 30000 fails.
        Screens.prefs().edit().putLong("INTERSTITIAL_SESSION_START_TIME", now - 20000).commit();
        assertTrue(InterstitialAdManager.shouldShowWithCooldown(launcher, 15000L));
        assertFalse(InterstitialAdManager.shouldShowWithCooldown(launcher, 30000L));

        // The last shown time takes over from session start. About 5 s has elapsed, which fails a
        // 15 s cooldown and meets a 5 s one, because the check is ≥.
        Screens.prefs().edit().putLong(LAST_SHOWN, now - 5000).commit();
        assertFalse(InterstitialAdManager.shouldShowWithCooldown(launcher, 15000L));
        assertTrue(InterstitialAdManager.shouldShowWithCooldown(launcher, 5000L));
    }
}
