/*
 * Hosts an in-app browser for picking an image from a web page and returning its URL to the
 * caller. onCreate configures the WebView and shows either the browser or an offline view,
 * depending on connectivity. It also wires up the back button, the reload button and
 * pull-to-refresh. A long press on an image opens a context menu with two entries. Each entry puts
 * the image URL into the result intent with "isDownload" false or true and finishes the activity.
 * The second entry first checks for free storage.
 */
package com.example.telepromter.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.vksoft.telepromter.video.captions.R;

import unnamed.NetworkUtils;
import unnamed.StorageUtils;
import unnamed.WebBinding;

public class WebActivity extends AppCompatActivity {
    public WebBinding binding;
    /**
     * Keeps every navigation inside this WebView. Returning true after loadUrl tells the WebView
     * the client handled the URL itself, so no outside browser is opened.
     */
    public class CustomWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
    private void onBackButtonClick(View view) {
        onBackPressed();
    }

    private void onReloadButtonClick(View view) {
        reloadPage();
    }

    /**
     * The swipe layout turns its spinner on by itself. This handler only requests the reload and
     * clears the spinner. Because reload returns at once, the spinner stops before the page has
     * finished loading.
     */
    private void onRefreshRequested() {
        binding.webView.reload();
        binding.swipeRefreshLayout.setRefreshing(false);
    }
    /**
     * The spinner is set and cleared within one call, so it is turned off immediately after the
     * reload is requested rather than when loading ends.
     */
    public void reloadPage() {
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.webView.reload();
        binding.swipeRefreshLayout.setRefreshing(false);
    }
    /**
     * Back first steps through the WebView's history. Only when no history is left does the
     * activity close, and then it returns without a selected image.
     */
    @Override
    public void onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WebBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());
        binding.webView.setWebViewClient(new CustomWebViewClient());
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        binding.webView.getSettings().setUseWideViewPort(true);
        // setMixedContentMode exists from API 21 on. Compatibility mode lets a secure page still
        // load some insecure content, such as images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Without this registration a long press on the WebView would not reach
        // onCreateContextMenu.
        this.registerForContextMenu(binding.webView);

        // Without a connection the offline view is shown instead of the browser
        if (NetworkUtils.isNetworkAvailable(this)) {
            binding.webView.setVisibility(View.VISIBLE);
            binding.offlineView.setVisibility(View.GONE);
            // Loads a fixed image-search start page.
            binding.webView.loadUrl("https://www.bing.com/images/search?sp=1&pq=line+dr&sc=8-7&cvid=18D76BEEC95A40078DCE84ACB0381D6B&q=easy+line+drawings&qft=+filterui:photo-transparent&FORM=IRFLTR");

        }
        else {
            binding.webView.setVisibility(View.GONE);
            binding.offlineView.setVisibility(View.VISIBLE);
        }
        binding.backButton.setOnClickListener(this::onBackButtonClick);

        binding.reloadButton.setOnClickListener(this::onReloadButtonClick);

        binding.swipeRefreshLayout.setOnRefreshListener(this::onRefreshRequested);

    }
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The hit-test result describes the element last long-pressed. For image types, getExtra
        // yields the image URL.
        final WebView.HitTestResult webViewHitTestResult = binding.webView.getHitTestResult();
        // Only plain images and linked images get the extra entries; any other long press shows
        // the default menu only.
        if (webViewHitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                webViewHitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            menu.add(Menu.NONE, 1, Menu.NONE, R.string.select_image).setOnMenuItemClickListener(
                    item -> {
                        String url = webViewHitTestResult.getExtra();
                        // An invalid URL keeps the activity open, shows a toast and logs the
                        // rejected value.
                        if (URLUtil.isValidUrl(url)) {
                            Intent intent = new Intent();
                            intent.putExtra("selectedImage", url);
                            intent.putExtra("isDownload", false);
                            // The caller reads "selectedImage" and "isDownload" from this intent;
                            // false means select without saving.
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                        else {
                            Toast.makeText(this, getResources().getString(R.string.invalid_url), Toast.LENGTH_LONG).show();
                            Log.d("WebActivity", "URL: "+url);
                        }

                        // Returning false lets normal menu handling continue. On success the
                        // activity is already finishing.
                        return false;
                    }

            );
            menu.add(Menu.NONE, 1, Menu.NONE, R.string.select_and_save).setOnMenuItemClickListener(
                    item -> {
                        String url = webViewHitTestResult.getExtra();
                        // Space is checked before the URL. With low storage, the space toast
                        // appears even when the URL would also be invalid.
                        if (StorageUtils.hasEnoughSpace()) {
                            if (URLUtil.isValidUrl(url)) {
                                Intent intent = new Intent();
                                intent.putExtra("selectedImage", url);
                                // True asks the caller to save the image as well as select it.
                                intent.putExtra("isDownload", true);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                            else {
                                Toast.makeText(this, getResources().getString(R.string.invalid_url), Toast.LENGTH_LONG).show();
                                Log.d("WebActivity", "URL: "+url);
                            }

                        }
                        else {
                            Toast.makeText(this, getResources().getString(R.string.space_msg_image), Toast.LENGTH_LONG).show();
                        }
                        return false;
                    }
            );

        }

    }

}
