/*
 * Shows a link full-screen in a WebView with JavaScript turned on, while a timer keeps forcing
 * immersive mode. The address comes from the "link" intent extra; without that extra, the WebView
 * stays blank. HideTheNavMenuBar runs in onCreate and again in onResume, and onDestroy stops the
 * timer and tears down the WebView.
 */
package streaming.gogoanime.tv.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Timer;
import java.util.TimerTask;

import streaming.gogoanime.tv.R;

public class WebPlayer_ac extends AppCompatActivity {

    private WebView webview;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HideTheNavMenuBar();
        setContentView(R.layout.ac_web_player);
        webview = findViewById(R.id.webView);
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (request.equals("popupURL")) {
                    return false;
                }
                return true;
            }
        });
        webview.getSettings().setJavaScriptEnabled(true);
        if (getIntent().hasExtra("link")){
            // getExtras is not null here, because hasExtra has just returned true.
            String link = getIntent().getExtras().getString("link");
            webview.loadUrl(link);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops it from posting to the UI thread once the activity is gone.
        if (timer != null) timer.cancel();
        if (webview != null){
            // History and cache are cleared before destroy, and the field is then set to null so
            // this block cannot run twice.
            webview.clearHistory();
            webview.clearCache(true);
            webview.destroy();
            webview = null;
        }
    }

    public void HideTheNavMenuBar(){
        final View decorView=getWindow().getDecorView();
        // Reapplies the immersive flags every 2 ms from the start; each call, including the one in
        // onResume, replaces the Timer of the call before, and onDestroy stops the last one.
        if (timer != null) timer.cancel();
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's own thread, so the view change is posted to
                // the UI thread.
                runOnUiThread(()->
                        decorView.setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN));
            }
        },1,2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        HideTheNavMenuBar();
    }
}
