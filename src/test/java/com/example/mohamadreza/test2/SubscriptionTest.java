/*
 * Covers the offer screen reached from the first launch and the payment page behind its button. It
 * then checks the alert handling that records a payment and makes later launches go to
 * MainActivity.
 */
package com.example.mohamadreza.test2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    /**
     * Must match the URL WebActivity loads.
     */
    private static final String PAY_URL = "http://site.example/pay.php";

    @Test
    public void offerShowsTermsLinkAndOpensPaymentPage() throws Exception {
        Activity offer = Screens.start(Screens.next(Screens.launch()));
        TextView terms = offer.findViewById(R.id.textView2);
        URLSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.length(), URLSpan.class);
        // The terms text carries a link span; drawing it into a fresh paint shows that it turns
        // underlining off.
        assertEquals("http://site.example/docs/terms.php", links[0].getURL());
        TextPaint paint = new TextPaint();
        links[0].updateDrawState(paint);
        assertFalse(paint.isUnderlineText());
        // Without LinkMovementMethod the span would not respond to taps.
        assertTrue(terms.getMovementMethod() instanceof LinkMovementMethod);

        WebView page = paymentPage(offer).findViewById(R.id.webview);
        assertEquals(PAY_URL, shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void onlyASuccessAlertRecordsThePayment() throws Exception {
        Activity web = paymentPage(Screens.start(Screens.next(Screens.launch())));
        WebView page = web.findViewById(R.id.webview);
        WebChromeClient chrome = shadowOf(page).getWebChromeClient();

        // Any message except "success" leaves the seed date and starts nothing.
        chrome.onJsAlert(page, PAY_URL, "failed", new JsResult(done -> { }));
        assertEquals("2016/1/1", Screens.storedDate());
        assertNull(Screens.next(web));

        JsResult result = new JsResult(done -> { });
        assertTrue(chrome.onJsAlert(page, PAY_URL, "success", result));
        // getResult is true only once the alert has been confirmed.
        assertTrue(result.getResult());
        assertEquals(Screens.date(Calendar.getInstance()), Screens.storedDate());
        assertEquals(MainActivity.class.getName(), Screens.nextName(web));
        // A fresh launch now forwards straight to the calculator, so the stored date persisted.
        assertEquals(MainActivity.class.getName(), Screens.nextName(Screens.launch()));
    }

    /**
     * Presses the offer's button and starts the payment screen it queued.
     */
    private static Activity paymentPage(Activity offer) throws Exception {
        offer.findViewById(R.id.btn_initial).performClick();
        return Screens.start(Screens.next(offer));
    }
}
