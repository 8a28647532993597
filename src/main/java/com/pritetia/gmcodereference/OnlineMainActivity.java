/*
 * Shows a one-column list of titles read from a JSON menu on the content server, and opens the
 * chosen entry's page in the web view screen. onCreate sets up the edge-to-edge window and the
 * stored preferences, starts loading an interstitial and attaches the adapter to an empty list. If
 * the device is online, it starts FetchOnlineData, which queues a Volley GET; the response goes
 * through fetchJsonData to SetData. SetData fills two parallel lists, titles and page URLs, then
 * loads the banner and hands the titles to the adapter. A row click reads both lists at that row's
 * position and may show an interstitial before opening the page.
 */
package com.pritetia.gmcodereference;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.AsyncTask;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.pritetia.gmcodereference.Admob_Adx_Manager.Ad_Class.InterstitialAdManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OnlineMainActivity extends AppCompatActivity {
    Intent Web_Intent;
    RecyclerView recyclerView;
    ProgressDialog pd;
    /**
     * The two lists are parallel: entry i of Alhtml is the page URL for title i of Aldata. SetData
     * replaces both with new lists before filling them, and the row click reads both at the same
     * position.
     */
    ArrayList<String> Aldata = new ArrayList<>(), Alhtml = new ArrayList<>();
    DataAdapter Adap;
    /**
     * Filled from the array_items resource in initViews and kept static, so it holds the array
     * loaded by the most recent instance.
     */
    public static String[] array_items;
    // Base URL of the content server, from the pref CONTENT_URL, for the list and its pages.
    String contentUrl;

    // ================= HELPER =================
    public static String AssetJSONFile(String filename, Context context) throws IOException {
        AssetManager manager = context.getAssets();
        InputStream file = manager.open(filename);

        // The buffer is sized from available() and filled by a single read, and the bytes are
        // decoded with the platform's default charset.
        byte[] formArray = new byte[file.available()];
        file.read(formArray);
        file.close();

        return new String(formArray);
    }

    // ================= LIFECYCLE =================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_main);

        // ---------------- EDGE TO EDGE ----------------
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        // setDecorFitsSystemWindows(false) lets content draw under the system bars, so this
        // listener pads the root by their insets. Returning the insets unconsumed leaves them
        // visible to child views.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.activity_onlinemain),
                (v, insets) -> {
                    Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    v.setPadding(
                            systemBars.left,
                            systemBars.top,
                            systemBars.right,
                            systemBars.bottom
                    );
                    return insets;
                });

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorprimary));
        // The light status bar flag gives dark status icons, drawn over the colorprimary
        // background set just above.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Must run before the recyclerView calls below, because it is what assigns recyclerView.
        initViews();

        // ================= ADS INIT =================
        SharedPreferences prefs =
                getSharedPreferences("app_version_code", Context.MODE_PRIVATE);

        // Default session start time if not set
        if (!prefs.contains("INTERSTITIAL_SESSION_START_TIME")) {
            // This runs only when the key is absent, so later launches keep the first stored time.
            // apply() writes it asynchronously.
            prefs.edit()
                    .putLong("INTERSTITIAL_SESSION_START_TIME", System.currentTimeMillis())
                    .apply();
        }
        // Paths are appended to this value with no separator added, so it must end in a slash, as
        // the default does.
        contentUrl = prefs.getString("CONTENT_URL", "https://content.example/education/gmcode/");

        // Load interstitial
        InterstitialAdManager.loadInterstitial(
                this,
                "IS_ADMOB_MAIN_INTERSTITIAL"
        );


        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        // The adapter starts on the current, empty Aldata. SetData swaps Aldata for a new list, so
        // the adapter sees the parsed titles only after refreshAdapter.
        Adap = new DataAdapter(getApplicationContext(), Aldata);
        recyclerView.setAdapter(Adap);

        // When offline, only a toast is shown: nothing is fetched and the list stays empty. No
        // banner is requested either, because loadDynamicBannerAd runs only from SetData.
        if (!AppStatus.getInstance(getApplicationContext()).isOnline(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), "Need Internet Connection", Toast.LENGTH_LONG).show();
        } else {
            // THREAD_POOL_EXECUTOR lets the task run in parallel instead of waiting on AsyncTask's
            // default serial executor.
            new FetchOnlineData().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    // ================= BANNER AD =================
    public void loadDynamicBannerAd() {
        FrameLayout container = findViewById(R.id.banner_container);
        SharedPreferences prefs =
                getSharedPreferences("app_version_code", Context.MODE_PRIVATE);

        boolean isAds = prefs.getBoolean("IS_ADS", false);
        boolean isAdmob = prefs.getBoolean("IS_ADMOB", false);
        boolean isMainBanner = prefs.getBoolean("IS_ADMOB_MAIN_BANNER", false);

        String adUnitId = prefs.getString("ADMOB_BANNER", "");

        // A banner needs all three flags true and a non-empty unit id. For example, IS_ADS and
        // IS_ADMOB true with IS_ADMOB_MAIN_BANNER false hides the container and logs the message
        // below.
        if (!isAds || !isAdmob || !isMainBanner || TextUtils.isEmpty(adUnitId)) {
            Log.e("BannerAd", "No Ad Unit ID from server");
            container.setVisibility(View.GONE);
            return;
        }

        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);

        // The container becomes visible only in onAdLoaded, so until the load succeeds it keeps
        // whatever visibility the layout gave it.
        container.addView(adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("BannerAd", "Banner loaded");
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                Log.e("BannerAd", "Failed to load: " + adError.getMessage());
                container.setVisibility(View.GONE);
            }
        });

        adView.loadAd(new AdRequest.Builder().build());
    }


    // ================= UI INIT =================
    private void initViews() {
        recyclerView = findViewById(R.id.recyclerview);
        array_items = getResources().getStringArray(R.array.array_items);
    }

    // ================= BACK BUTTON =================
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The launcher screen is started after the default back handling, so going back always
        // leads to the launcher, the one below this screen rather than a new one.
        startActivity(new Intent(this, Launcher_Activity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    // ================= DATA LOAD =================
    public void fetchJsonData(String response) {
        // Called from the Volley response on the main thread; the JSON is parsed on the thread
        // pool, not on that thread.
        new SetData(response).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public String getDataFromJson() {
        String jsonString = "";
        String url = contentUrl + "online_menus.json";

        // Volley delivers the response on the main thread, and there it starts SetData for
        // parsing. A failed request leaves the list empty and says so in a toast.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> fetchJsonData(response),
                error -> Toast.makeText(getApplicationContext(), "Could not load the list", Toast.LENGTH_LONG).show());

        // A new request queue is created on every call, bound to this activity.
        Volley.newRequestQueue(OnlineMainActivity.this).add(stringRequest);
        // Returns before the request completes, so the result is always the empty string set
        // above. The list arrives only through the response callback.
        return jsonString;
    }

    // ================= ASYNC DATA =================
    public class FetchOnlineData extends AsyncTask<Void, String, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // This only queues the request. The background work ends right away, and
                // onPostExecute adds nothing.
                getDataFromJson();
            } catch (Exception e) {
                Log.v("Exception :", e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    // ================= JSON PARSE =================
    public class SetData extends AsyncTask<Void, String, Void> {
        String json;
        boolean failed;

        SetData(String json) {
            this.json = json;
        }

        @Override
        protected void onPreExecute() {
            // The new lists are made on the main thread before parsing starts. Until
            // refreshAdapter, the adapter keeps showing its old list, and Alhtml again starts at
            // index 0 alongside Aldata.
            Aldata = new ArrayList<>();
            Alhtml = new ArrayList<>();
            // The dialog stays up until onPostExecute dismisses it, whether or not parsing failed.
            pd = ProgressDialog.show(OnlineMainActivity.this, "Updating", "Please wait....");
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // One JSON array of objects, each with string fields "name" and "items". A missing
                // field throws, which ends the loop at that entry: the entries before it stay, the
                // later ones are dropped, and a toast says the list is incomplete.
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    String name = obj.getString("name");
                    String html = obj.getString("items");

                    Aldata.add(name);
                    // With a base ending in a slash and items "g00.html", the stored path is the
                    // base, then "html/", then "g00.html".
                    Alhtml.add(contentUrl + "html/" + html);
                }
                // The one-second pause comes after parsing, so the dialog stays up that much
                // longer. An interrupt here lands in the catch and sets failed, even though every
                // entry was already added.
                Thread.sleep(1000);
            } catch (Exception e) {
                // Also set when the text is not a valid JSON array, in which case no entries are
                // added at all.
                failed = true;
                Log.v("Exception :", e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (failed) {
                Toast.makeText(getApplicationContext(), "Could not load the whole list", Toast.LENGTH_LONG).show();
            }
            // Runs after every parse, failed or not, so each SetData run adds one more AdView to
            // the container when ads are enabled.
            loadDynamicBannerAd();
            // Must pass the field as it is now, because onPreExecute replaced the list the adapter
            // was built with.
            Adap.refreshAdapter(Aldata);
            pd.dismiss();
            super.onPostExecute(result);
        }
    }

    // ================= ADAPTER =================
    public class DataAdapter extends RecyclerView.Adapter<DataAdapter.ViewHolder> {
        private Context context;
        private ArrayList<String> titles = new ArrayList<>();

        public DataAdapter(Context context, ArrayList<String> titles) {
            this.context = context;
            this.titles = titles;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_layout, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            viewHolder.title.setText(titles.get(i));
        }

        @Override
        public int getItemCount() {
            return titles.size();
        }

        /**
         * Keeps the caller's list itself rather than a copy, and notifyDataSetChanged rebinds
         * every visible row.
         */
        public void refreshAdapter(ArrayList<String> myList) {
            this.titles = myList;
            notifyDataSetChanged();
        }

        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView title;

            public ViewHolder(View itemView) {
                super(itemView);
                // The listener is set on the title view, not on itemView, so only taps on that
                // view open a page.
                title = itemView.findViewById(R.id.img1);
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Connectivity is checked again at click time, because the list may have
                        // loaded while the device was online.
                        boolean isNet = AppStatus.getInstance(getApplicationContext())
                                .isOnline(getApplicationContext());

                        if (isNet) {
                            Web_Intent = new Intent(v.getContext(), webviewonline.class);
                            // getAdapterPosition indexes both lists. The rows are built from
                            // Aldata, so the same position picks the matching Alhtml URL.
                            Web_Intent.putExtra("header", Aldata.get(getAdapterPosition()));
                            Web_Intent.putExtra("file_path", Alhtml.get(getAdapterPosition()));
                            // The adapter's context is the application context, and starting an
                            // activity from a non-activity context needs NEW_TASK.
                            Web_Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            SharedPreferences prefs =
                                    context.getSharedPreferences("app_version_code", Context.MODE_PRIVATE);

                            // Show interstitial ad with cooldown
                            int adsCdMs = prefs.getInt("ADS_CD", 15000);
                            // ADS_CD is the cooldown in milliseconds, 15000 by default. On this
                            // path the web screen is started only from the callback passed to
                            // showIfAvailable; otherwise it is started directly.
                            if (InterstitialAdManager.shouldShowWithCooldown(OnlineMainActivity.this, adsCdMs)) {
                                InterstitialAdManager.showIfAvailable(
                                        OnlineMainActivity.this,
                                        "IS_ADMOB_MAIN_INTERSTITIAL",
                                        () -> context.startActivity(Web_Intent)
                                );
                            } else {
                                context.startActivity(Web_Intent);
                            }

                        } else {
                            Toast.makeText(OnlineMainActivity.this,
                                    "Please Check Internet Connection",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                });

            }

            /**
             * This listener is empty. Row clicks are handled by the listener set on title in the
             * constructor.
             */
            @Override
            public void onClick(View view) {
            }
        }
    }
}
