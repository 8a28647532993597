package com.pritetia.gmcodereference;

/**
 * Shows one online topic: the "header" extra as its title and the page at "file_path".
 */
public class webviewonline extends Webview_Activity {

    @Override
    String getPageTitle() {
        return getIntent().getStringExtra("header");
    }

    @Override
    String getPageUrl() {
        return getIntent().getStringExtra("file_path");
    }
}
