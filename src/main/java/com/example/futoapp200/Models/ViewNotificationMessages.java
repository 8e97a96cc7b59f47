/*
 * Shows the HTML passed in the "Link" intent extra in a WebView with JavaScript enabled. onCreate
 * reads the extra and hands it to OpenLink.
 */
package com.example.futoapp200.Models;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.example.futoapp200.R;

public class ViewNotificationMessages extends AppCompatActivity {

    private WebView LinkWebview;
    private ActionBar actionBar;
    ProgressBar pdLoading;


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_message);

        LinkWebview = findViewById(R.id.linkweb);
        actionBar=getSupportActionBar();
        pdLoading  = findViewById(R.id.progressBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        Intent intent = getIntent();
        // Null when the starting intent carries no "Link" extra.
        String Link = intent.getStringExtra("Link");

        OpenLink(Link);
    }

    /**
     * The string is loaded as HTML page data with an empty base URL and utf-8 encoding, not
     * fetched as an address.
     */
    private void OpenLink(String Link){

        // Lets scripts inside the message content run.
        LinkWebview.getSettings().setJavaScriptEnabled(true);
        LinkWebview.getSettings().setPluginState(WebSettings.PluginState.ON);

        // The progress bar is hidden at once, because no page-load callback is used.
        pdLoading.setVisibility(View.GONE);
        LinkWebview.setVisibility(View.VISIBLE);

        // this will load the message's HTML content
        LinkWebview.loadDataWithBaseURL("", Link, "text/html", "utf-8", "");



    }
}
