/*
 * Shows the privacy policy in a WebView, with JavaScript enabled and a progress dialog that
 * onPageFinished dismisses. When the device is offline, it loads a copy bundled in the assets and
 * shows a toast; when online, it loads the hosted page. The back image and the back key both
 * finish the screen.
 */
package com.pritetia.gmcodereference;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

public class PrivacyPolicyActivity extends Activity {

    ImageView back;
    ProgressDialog pd;
    WebView web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        // ---------------- EDGE TO EDGE ----------------
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.policy_main),
                (v, insets) -> {
                    Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

                    // Pad the layout by the system bar insets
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

        // Light status bar (dark icons)
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // The dialog is cancelable, and also closes on a touch outside it, so the user can dismiss
        // it before the page finishes.
        pd = new ProgressDialog(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        pd.setMessage("Please wait...");
        pd.setCancelable(true);
        pd.setCanceledOnTouchOutside(true);

        back = findViewById(R.id.fback);

        web = findViewById(R.id.webView1);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        web.getSettings().setJavaScriptEnabled(true);

        final Activity activity = this;

        // onReceivedError only shows the error description. The dialog is closed in
        // onPageFinished, not here.
        web.setWebViewClient(new WebViewClient() {
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
            }

            public void onPageFinished(WebView view, String url) {
                pd.dismiss();

                super.onPageFinished(view, url);
            }


        });

        // When offline, the bundled copy is shown and the user is still asked to connect.
        if (!AppStatus.getInstance(getApplicationContext()).isOnline(getApplicationContext())) {

            pd.show();
            try {
                web.loadUrl("file:///android_asset/Privacypolicy.html");

            } catch (Exception e) {
                // If loadUrl throws, no page load is pending, so the dialog is dismissed here.
                pd.dismiss();
            }
            Toast.makeText(getApplicationContext(), "Please connect to internet! ", Toast.LENGTH_LONG).show();


        } else {
            pd.show();
            try {

                web.loadUrl("https://privacy.example/2018/12/1.html");

            } catch (Exception e) {
                pd.dismiss();
            }
        }

    }

    @Override
    public void onBackPressed() {

        // Calls finish() instead of super.onBackPressed(), so pressing back always just closes
        // this screen.
        finish();

    }
}
