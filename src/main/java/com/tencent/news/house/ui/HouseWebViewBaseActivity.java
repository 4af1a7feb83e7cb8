/*
 * Runs the whole life of the web screen. onCreate inflates the layout from getLayoutResId, wires
 * the title bar's buttons and the error view to small listener classes, installs the swipe
 * detector, enables JavaScript and registers the bridge. refresh reloads startUrl, which only
 * loadStartUrl sets, so a subclass should load its first page through loadStartUrl. Page requests
 * such as setTitle and showRightButton only post messages, which onHandleMessage applies. Share
 * values from setShareParams are read later, when the share button is tapped.
 */
package com.tencent.news.house.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.news.dynamicload.Lib.DLBasePluginActivity;
import com.tencent.news.house.R;
import com.tencent.news.house.manager2.CityManager;
import com.tencent.news.house.view.HouseWebTitleBar;
import com.tencent.news.house.web.HouseJsBridge;

/**
 * A screen that shows one web page under a HouseWebTitleBar. The page reaches it through
 * HouseJsBridge ("house" in JavaScript); the bridge's calls arrive off the main thread and are
 * handed to the main thread through WebViewBaseHandler.
 */
public class HouseWebViewBaseActivity extends DLBasePluginActivity {
    /**
     * Message codes for WebViewBaseHandler. onHandleMessage switches on them, so a new page action
     * needs both a code here and a case there.
     */
    static final int MSG_SET_TITLE = 1;
    static final int MSG_SHOW_RIGHT_BUTTON = 2;

    WebView webView;
    /**
     * Set only by loadStartUrl, so it is null until the first page has been loaded through it.
     */
    String startUrl;
    boolean ignoreNextReload;
    View scrollView;
    HouseWebTitleBar webTitleBar;
    View loadErrorView;
    /**
     * Carries page requests to onHandleMessage. onDestroy clears its queue, so no queued title or
     * button change runs after teardown.
     */
    private final WebViewBaseHandler handler = new WebViewBaseHandler(this);
    /**
     * True by default, so a right swipe closes the screen until the page turns this off through
     * enableGestureQuit.
     */
    private boolean gestureQuit = true;
    private GestureDetector gestureDetector;
    /**
     * Null until setShareParams stores them. onActionClick then falls back on the page's own title
     * and URL for each one that is still null.
     */
    private String shareTitle, shareDescription, shareUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain web_view, web_title_bar and web_load_error, because the lookups
        // below cast and use them at once. Subclasses change the layout through getLayoutResId.
        setContentView(getLayoutResId());
        webView = (WebView) findViewById(R.id.web_view);
        scrollView = webView;
        webTitleBar = (HouseWebTitleBar) findViewById(R.id.web_title_bar);
        loadErrorView = findViewById(R.id.web_load_error);
        webTitleBar.showBackBtn();
        webTitleBar.setBackClickListener(new BackClickListener(this));
        webTitleBar.setCloseBtnClickListener(new WebCloseClickListener(this));
        webTitleBar.setTopClickListener(new ScrollToTopClickListener(this));
        webTitleBar.setRightBtnOnClickListener(new ActionClickListener(this));
        loadErrorView.setOnClickListener(new ReloadClickListener(this));
        // dispatchTouchEvent feeds this detector, so it sees every touch, including those the
        // WebView consumes.
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fast swipe to the right closes the screen while the page allows it.
                if (gestureQuit && velocityX > 2 * Math.abs(velocityY) && velocityX > 1000) {
                    finish();
                    return true;
                }
                return false;
            }
        });
        // The bridge below can only be reached by page scripts while JavaScript is on.
        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts call the bridge as the "house" object. The bridge receives this activity
        // and the WebView.
        webView.addJavascriptInterface(new HouseJsBridge(this, webView), "house");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Every new load hides the error view, so a successful retry clears an earlier
                // failure.
                loadErrorView.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The close button appears once the page has history, so the user can leave
                // without stepping back through every page. Nothing here hides it again.
                if (view.canGoBack()) {
                    webTitleBar.getColseBtn().setVisibility(View.VISIBLE);
                }
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only the deprecated overload of the error callback is overridden. The error view
                // then covers the page until the next load starts.
                loadErrorView.setVisibility(View.VISIBLE);
            }
        });
    }

    /** Loads the screen's first page; ReloadClickListener falls back on it. */
    final void loadStartUrl(String url) {
        startUrl = url;
        webView.loadUrl(url);
    }

    /**
     * A subclass may return another layout, as long as it keeps the same view ids.
     */
    int getLayoutResId() {
        return R.layout.house_web_view;
    }

    /**
     * Runs on the main thread through WebViewBaseHandler, so it may touch the title bar.
     */
    void onHandleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SET_TITLE:
                webTitleBar.setWebTitleText((String) msg.obj);
                break;
            case MSG_SHOW_RIGHT_BUTTON:
                HouseWebTitleBar.RIGHT_TYPE[] types = HouseWebTitleBar.RIGHT_TYPE.values();
                // arg1 is a RIGHT_TYPE ordinal sent by showRightButton, and out-of-range values
                // are ignored. With three types, only 0 to 2 change the button.
                if (msg.arg1 >= 0 && msg.arg1 < types.length) {
                    webTitleBar.setRightBtnType(types[msg.arg1]);
                    // Setting the listener again swaps out any other one, such as the refresh
                    // listener a subclass set, for the type-based action.
                    webTitleBar.setRightBtnOnClickListener(new ActionClickListener(this));
                }
                break;
        }
    }

    /** The right button acts by its type: a search type opens that search page, a share type shares. */
    void onActionClick(View v) {
        // The type is read at click time, so a button the page has changed acts by its newest
        // type.
        switch (webTitleBar.getRightType()) {
            case NONE:
                break;
            case ESF_SEARCH:
                webView.loadUrl(CityManager.getInstance().getEsfSearchUrl());
                break;
            case RECENT_SEARCH:
                webView.loadUrl(CityManager.getInstance().getRentSearchUrl());
                break;
            // Every other type shares. Stored share values win over the page's title and current
            // URL. With description "Nice" and url U, the text is "Nice U".
            default:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, shareTitle != null ? shareTitle : webView.getTitle());
                String url = shareUrl != null ? shareUrl : webView.getUrl();
                intent.putExtra(Intent.EXTRA_TEXT, shareDescription != null ? shareDescription + " " + url : url);
                // The chooser opens on each tap, titled by the web_share string.
                startActivity(Intent.createChooser(intent, getString(R.string.web_share)));
                break;
        }
    }

    /** Back in the page history, else closes the screen. */
    void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /** Loads the screen's first page afresh. */
    void refresh() {
        // Loads startUrl instead of reloading the current page, so the user returns to the first
        // page.
        webView.loadUrl(startUrl);
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector only watches. Every event still goes on to normal dispatch, so the page
        // scrolls and takes taps even while a fling may also close the screen.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void applyTheme() {
        webTitleBar.applyTitleBarTheme(this);
    }

    /**
     * Lets the page turn swipe-to-close off and on; the setting holds until it is changed again.
     */
    public void enableGestureQuit(boolean enable) {
        gestureQuit = enable;
    }

    /**
     * Posts instead of touching the title bar, because page calls do not arrive on the main
     * thread. type is a RIGHT_TYPE ordinal.
     */
    public void showRightButton(int type) {
        handler.obtainMessage(MSG_SHOW_RIGHT_BUTTON, type, 0).sendToTarget();
    }

    /**
     * Only stores the values, and nothing on screen changes until a share. A null argument leaves
     * the page's own title or URL in place for that part.
     */
    public void setShareParams(String title, String description, String url, String imageUrl) {
        shareTitle = title;
        shareDescription = description;
        shareUrl = url;
    }

    /**
     * Takes a String, so a call with a String picks this overload. The title then goes to the web
     * title bar through the handler, not to the window title.
     */
    public void setTitle(String title) {
        handler.obtainMessage(MSG_SET_TITLE, title).sendToTarget();
    }

    @Override
    protected void onDestroy() {
        // Pending messages are dropped first, so none reaches the title bar after teardown. The
        // WebView is destroyed before the base class finishes.
        handler.removeCallbacksAndMessages(null);
        webView.destroy();
        super.onDestroy();
    }
}
