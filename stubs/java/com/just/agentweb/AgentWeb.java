// A small stand-in for the AgentWeb library, written from its callers, its builder chain collapsed
// into this one class: puts a WebView (with a progress line when useDefaultIndicator is asked) into
// the given parent, loads the URL, steps back through the WebView history, and pauses, resumes and
// destroys the WebView with its screen.
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

public class AgentWeb {
    private final Activity activity;
    private ViewGroup parent;
    private ViewGroup.LayoutParams layoutParams;
    private boolean indicator;
    private WebView webView;

    private AgentWeb(Activity activity) {
        this.activity = activity;
    }

    public static AgentWeb with(Activity activity) {
        return new AgentWeb(activity);
    }

    public static AgentWeb with(Fragment fragment) {
        return new AgentWeb(fragment.getActivity());
    }

    public AgentWeb setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
        this.parent = parent;
        this.layoutParams = layoutParams;
        return this;
    }

    public AgentWeb useDefaultIndicator() {
        indicator = true;
        return this;
    }

    public AgentWeb createAgentWeb() {
        FrameLayout frame = new FrameLayout(activity);
        webView = new WebView(activity);
        webView.setWebViewClient(new WebViewClient());
        frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (indicator) {
            final ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            frame.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (3 * activity.getResources().getDisplayMetrics().density)));
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    bar.setProgress(progress);
                    bar.setVisibility(progress == 100 ? View.GONE : View.VISIBLE);
                }
            });
        }
        parent.addView(frame, layoutParams);
        return this;
    }

    public AgentWeb ready() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        return this;
    }

    public AgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }

    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    /** The library's WebLifeCycle, collapsed into this class too. */
    public AgentWeb getWebLifeCycle() {
        return this;
    }

    public void onPause() {
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    public void onDestroy() {
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
    }
}
