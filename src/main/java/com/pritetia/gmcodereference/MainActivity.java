/*
 * Shows the menu titles from Menus_singleton as a one-column list under a heading taken from its
 * topic title. Tapping a row opens Webview_Activity with the whole title list and the tapped
 * position, possibly after an interstitial allowed by a cooldown read from preferences. onCreate
 * also records a session start time once, preloads the interstitial and loads a banner only when
 * the ad flags in the shared "app_version_code" preferences allow it. The singleton must already
 * hold the parsed menu data, which the launcher sets before opening this screen.
 */
package com.pritetia.gmcodereference;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritetia.gmcodereference.Admob_Adx_Manager.Ad_Class.InterstitialAdManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;

public class MainActivity extends Activity {

    /**
     * Filled in by each row click and read by the ad callback when it runs, so the callback starts
     * whichever intent the field holds at that moment.
     */
    Intent Web_Intent;
    TextView heading;
    RecyclerView recyclerView;
    /**
     * Static, so it is replaced with R.array.array_items on every onCreate and is shared across
     * instances.
     */
    public static String[] array_items;
    /**
     * Captured when the activity object is built; its menus_data reflects whatever the launcher
     * stored earlier.
     */
    Menus_singleton Mnu = Menus_singleton.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.activity_main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorprimary));
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);


        initViews();

        SharedPreferences sp=getSharedPreferences("app_version_code", MODE_PRIVATE);

        // Start session timer if not already set
        if (!sp.contains("INTERSTITIAL_SESSION_START_TIME")) {
            // Written only when the key is absent, so later launches keep the first recorded time
            // rather than resetting it.
            sp.edit().putLong("INTERSTITIAL_SESSION_START_TIME", System.currentTimeMillis()).apply();
        }

        // Preload interstitial
        InterstitialAdManager.loadInterstitial(this, "IS_ADMOB_MAIN_INTERSTITIAL");

        // Banner
        loadDynamicBannerAd();

        // RecyclerView
        recyclerView.setHasFixedSize(true);
        // A span count of 1 makes the grid lay rows out as a single vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(),1));

        heading.setText(Mnu.get_topic(0));
        // The adapter gets the application context, which is why the click handler must add
        // FLAG_ACTIVITY_NEW_TASK before starting an activity from it.
        DataAdapter adapter = new DataAdapter(getApplicationContext(), Mnu.get_menu_titles());
        recyclerView.setAdapter(adapter);

    }

    /**
     * Shows a banner only when IS_ADS, IS_ADMOB and IS_ADMOB_MAIN_BANNER are all true and
     * ADMOB_BANNER is non-empty; each flag defaults to false. For example, with IS_ADS and
     * IS_ADMOB true but IS_ADMOB_MAIN_BANNER never stored, the flag is false and the container is
     * hidden.
     */
    public void loadDynamicBannerAd() {


        FrameLayout adContainer = findViewById(R.id.banner_container);
        boolean isBannerEnabled=false;

        SharedPreferences sp = getSharedPreferences("app_version_code", MODE_PRIVATE);

        if (sp.getBoolean("IS_ADS", false) && sp.getBoolean("IS_ADMOB", false)&&sp.getBoolean("IS_ADMOB_MAIN_BANNER",false))
            isBannerEnabled=true;
        else
            isBannerEnabled=false;

        String adUnitId = sp.getString("ADMOB_BANNER", "");

        if (!isBannerEnabled || TextUtils.isEmpty(adUnitId)) {
            Log.e("BannerAd", "No Ad Unit ID from server");
            adContainer.setVisibility(View.GONE);
            return;
        }

        // The AdView is built in code with the stored unit id and added to the container before
        // loading; the listener then shows or hides the container depending on the result.
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        adContainer.addView(adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("BannerAd", "Banner loaded");
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Log.e("BannerAd", "Failed to load: " + error.getMessage());
                adContainer.setVisibility(View.GONE);
            }
        });

        // Loading is asynchronous; the container's final visibility is decided by the listener
        // callbacks.
        adView.loadAd(new AdRequest.Builder().build());


    }

    private void initViews() {
        recyclerView = findViewById(R.id.recyclerview);
        array_items = getResources().getStringArray(R.array.array_items);
        heading = findViewById(R.id.heading_text);
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity; the launcher below it is brought back, not stacked anew.
        super.onBackPressed();
        startActivity(new Intent(MainActivity.this, Launcher_Activity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }


    /**
     * Binds each title string to one row; it holds the list reference it is given and passes that
     * same list on to Webview_Activity.
     */
    public class DataAdapter extends RecyclerView.Adapter<DataAdapter.ViewHolder> {
        private ArrayList<String> titles = new ArrayList<>();
        private Context context;

        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView title;

            public ViewHolder(View view) {
                super(view);
                title = view.findViewById(R.id.img1);

                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Web_Intent = new Intent(view.getContext(), Webview_Activity.class);
                        Web_Intent.putExtra("images", DataAdapter.this.titles);
                        // The titles list goes in as a Serializable extra named "images" together
                        // with the tapped row position under "POS".
                        Web_Intent.putExtra("POS", ViewHolder.this.getAdapterPosition());
                        // Needed because the activity is started from the application context held
                        // by the adapter, not from an Activity.
                        Web_Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


                        SharedPreferences sp = DataAdapter.this.context.getSharedPreferences("app_version_code", Context.MODE_PRIVATE);
                        // Same preference-driven cooldown as the launcher's gallery tap,
                        // defaulting to 15000 ms.
                        int time = sp.getInt("ADS_CD", 15000);
                        if (InterstitialAdManager.shouldShowWithCooldown(MainActivity.this, time)) {
                            InterstitialAdManager.showIfAvailable(MainActivity.this, "IS_ADMOB_MAIN_INTERSTITIAL", () -> {
                                DataAdapter.this.context.startActivity(Web_Intent);
                            });
                        } else {
                            DataAdapter.this.context.startActivity(Web_Intent);
                        }

                    }
                });
            }

            /**
             * Clicks are handled by the listener set on the title view in the constructor, so this
             * callback stays empty.
             */
            public void onClick(View view) {
            }
        }


        public DataAdapter(Context context, ArrayList<String> titles) {
            this.titles = titles;
            this.context = context;
        }

        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_layout, viewGroup, false));
        }

        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            viewHolder.title.setText(this.titles.get(i));
        }

        public int getItemCount() {
            // An empty title list, as happens when the menu JSON failed to load, yields no rows.
            return this.titles.size();
        }
    }


}
