/*
 * Builds the launcher screen with content drawn edge to edge and padded by the system bar insets.
 * It parses menus.json from the app assets into the shared Menus_singleton, which MainActivity
 * later reads for its titles and heading. The tools and gallery taps check an interstitial
 * cooldown and either start the next activity inside the ad callback or start it at once. The
 * privacy icon opens a popup with privacy, share and rate entries, and Back is handed to an exit
 * dialog instead of finishing directly.
 */
package com.pritetia.gmcodereference;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.pritetia.gmcodereference.Admob_Adx_Manager.Ad_Class.ExitDialogWithAd;
import com.pritetia.gmcodereference.Admob_Adx_Manager.Ad_Class.InterstitialAdManager;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class Launcher_Activity extends Activity {

    ImageView gallery, tools, privacypolicy;
    Context context;

    /**
     * Reads a whole asset into a String by sizing the buffer from available() and doing one read,
     * then decodes with the platform default charset. Opening a missing asset throws IOException
     * to the caller.
     */
    public static String AssetJSONFile(String filename, Context context) throws IOException {
        AssetManager manager = context.getAssets();
        InputStream file = manager.open(filename);
        byte[] formArray = new byte[file.available()];
        file.read(formArray);
        file.close();

        return new String(formArray);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_launcher);

        // With the decor no longer fitting system windows, the listener below pads the root view
        // by the status and navigation bar insets so content is not drawn under them.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Translucent status is cleared and bar backgrounds enabled so setStatusBarColor takes
        // effect; the light status bar flag asks for dark status icons over colorprimary.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorprimary));
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Preloads the interstitial under the key that both tap handlers later pass to
        // showIfAvailable.
        InterstitialAdManager.loadInterstitial(this, "IS_ADMOB_LAUNCHER_INTERSTITIAL");

        // Views must be found here before the listeners are attached further down, or those calls
        // would hit null fields.
        init();

        // Kept for the rate-us handler, which builds store URLs from this context's package name.
        context = getApplicationContext();
        try {
            JSONObject obj = new JSONObject(AssetJSONFile("menus.json", getApplicationContext()));
            JSONObject menu_data = obj.getJSONObject("data");
            // On either caught exception the singleton keeps its initial empty JSONObject, so
            // MainActivity gets an empty title list and an empty heading.
            Menus_singleton.getInstance().menus_data = menu_data;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        tools.setOnClickListener(new ToolsClickListener());
        gallery.setOnClickListener(new GalleryClickListener());
        privacypolicy.setOnClickListener(new privacyClick());

    }


    public void init() {

        gallery = findViewById(R.id.gallery);
        tools = findViewById(R.id.tools);
        privacypolicy = findViewById(R.id.privacy);

    }

    @Override
    public void onBackPressed() {
        // super is not called here, so closing the activity is left to the exit dialog.
        ExitDialogWithAd.show(this);
    }


    class ToolsClickListener implements View.OnClickListener {
        public void onClick(View view) {

            // Uses a fixed 15000 ms cooldown, whereas the gallery handler reads its cooldown from
            // preferences. When the cooldown allows an ad, navigation runs in the callback given
            // to showIfAvailable; otherwise it happens at once.
            if (InterstitialAdManager.shouldShowWithCooldown(Launcher_Activity.this, 15000L)) {
                InterstitialAdManager.showIfAvailable(Launcher_Activity.this, "IS_ADMOB_LAUNCHER_INTERSTITIAL", () -> {
                    startActivity(new Intent(Launcher_Activity.this, OnlineMainActivity.class));
                });
            } else {
                startActivity(new Intent(Launcher_Activity.this, OnlineMainActivity.class));
            }

        }
    }

    class GalleryClickListener implements View.OnClickListener {
        public void onClick(View view) {
            SharedPreferences sp = Launcher_Activity.this.getSharedPreferences("app_version_code", Context.MODE_PRIVATE);
            // Cooldown in milliseconds from the shared "app_version_code" preferences, falling
            // back to 15000 when ADS_CD has never been stored.
            int time = sp.getInt("ADS_CD", 15000);
            if (InterstitialAdManager.shouldShowWithCooldown(Launcher_Activity.this, time)) {
                InterstitialAdManager.showIfAvailable(Launcher_Activity.this, "IS_ADMOB_LAUNCHER_INTERSTITIAL", () -> {
                    Launcher_Activity.this.startActivity(new Intent(Launcher_Activity.this, MainActivity.class));
                });
            } else {
                Launcher_Activity.this.startActivity(new Intent(Launcher_Activity.this, MainActivity.class));
            }


        }
    }

    class privacyClick implements View.OnClickListener {
        public void onClick(View view) {
            try {
                // The popup is anchored to the privacy icon so it opens next to it.
                PopupMenu popupMenu = new PopupMenu(Launcher_Activity.this, privacypolicy);
                popupMenu.getMenuInflater().inflate(R.menu.privacy, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        if (menuItem.getItemId() == R.id.privacy) {
                            Intent intent = new Intent(Launcher_Activity.this, PrivacyPolicyActivity.class);
                            startActivity(intent);

                        } else if (menuItem.getItemId() == R.id.tellfriend) {
                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND);
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Take a look at:");
                            // Share text is the tellafriend string with this package name appended
                            // directly after it.
                            shareIntent.putExtra(Intent.EXTRA_TEXT, Launcher_Activity.this.getResources().getString(R.string.tellafriend) + Launcher_Activity.this.getPackageName());
                            shareIntent.setType("text/plain");
                            Launcher_Activity.this.startActivity(Intent.createChooser(shareIntent, "Share using"));
                        } else if (menuItem.getItemId() == R.id.rateus) {
                            // Tries the store's market: scheme first; NO_HISTORY keeps the store
                            // out of the back stack and NEW_DOCUMENT with MULTIPLE_TASK opens it
                            // as its own task.
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
                            i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            try {
                                startActivity(i);
                            } catch (ActivityNotFoundException e) {
                                // Reached only when no installed app handles market: links, so the
                                // same package page is opened over http instead.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                            }
                        }
                        // Returning true marks every item click as handled, including ids matching
                        // none of the branches.
                        return true;
                    }
                });
                popupMenu.show();
            } catch (Exception e) {
                // Any exception while building or showing the popup is logged instead of
                // propagating out of the click.
                Log.i("Photos to Collage", e.getMessage());
            }

        }
    }
}
