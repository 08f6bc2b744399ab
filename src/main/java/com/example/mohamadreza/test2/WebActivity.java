/*
 * Payment screen: onCreate puts the page in a WebView with JavaScript on and gives
 * PaymentChromeClient its alerts before loading the URL. The client passes every alert except
 * "success" to the default handling. On "success" it writes today's date through a UserDA opened
 * and closed around one update, confirms the alert and starts MainActivity.
 */
package com.example.mohamadreza.test2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.example.mohamadreza.test2.da.UserDA;
import com.example.mohamadreza.test2.to.User;

import java.util.Calendar;

/**
 * Shows the subscription payment page. The page reports a payment with the alert "success", which
 * stores today's date in the users row with index_m 1 and opens MainActivity.
 */
public class WebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        WebView webView = (WebView) findViewById(R.id.webview);
        // The page signals a payment through a JavaScript alert, so scripts must run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new PaymentChromeClient());
        webView.loadUrl("http://site.example/pay.php");
    }

    class PaymentChromeClient extends WebChromeClient implements myWebViewClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            if (!"success".equals(message)) {
                return super.onJsAlert(view, url, message, result);
            }
            Calendar cal = Calendar.getInstance();
            User user = new User();
            user.setIndex_m(1);
            // Unpadded year/month/day with the zero-based month raised by one, e.g. 5 March 2024
            // gives "2024/3/5".
            user.setDate(cal.get(Calendar.YEAR) + "/" + (cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.DAY_OF_MONTH));
            UserDA userDA = new UserDA(WebActivity.this);
            userDA.open();
            userDA.updateUser(user);
            userDA.close();
            // Confirming releases the page's blocked alert call; returning true below tells the
            // WebView no dialog is needed.
            result.confirm();
            Intent intent = new Intent(WebActivity.this, MainActivity.class);
            startActivity(intent);
            return true;
        }
    }
}
