/*
 * Sets up an edge-to-edge page screen with a header and a WebView, taking the title and URL from
 * two package-private hooks that a subclass may override. The default hooks read the intent's POS,
 * which defaults to 0. They take the title from the "images" string list and the URL from
 * Menus_singleton's file at that position.
 */
package com.pritetia.gmcodereference;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Shows one offline topic: entry POS of the "images" titles, and its bundled page from
 * Menus_singleton.
 */
public class Webview_Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        // Content now draws behind the system bars, so the listener below pads web_main back by
        // the bar sizes.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.web_main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // Padding is set from the current insets, not added to, so repeated dispatches don't
            // stack.
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorprimary));
        // Requests dark status-bar icons over the colorprimary bar.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        TextView heading = findViewById(R.id.heading_text);
        // Goes through the overridable hooks, so a subclass changes only where the title and URL
        // come from, not this window setup.
        heading.setText(getPageTitle());
        WebView web = findViewById(R.id.webview);
        web.loadUrl(getPageUrl());
    }

    String getPageTitle() {
        // Throws when the "images" extra is absent or POS lies outside the list.
        return getIntent().getStringArrayListExtra("images").get(getIntent().getIntExtra("POS", 0));
    }

    String getPageUrl() {
        // Uses the same POS as the title, so the title list and the menu files must share one
        // order.
        return Menus_singleton.getInstance().get_menu_file(getIntent().getIntExtra("POS", 0));
    }
}
