/*
 * Shows the terms screen: a TextView with HTML text that holds one link, and a button that moves
 * on to WebActivity. LinkMovementMethod makes the link clickable. stripUnderlines then rebuilds
 * the text and replaces every URLSpan with URLSpanNoUnderline, which keeps the same link target
 * but is drawn without an underline.
 */
package com.example.mohamadreza.test2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class InitialActivity extends AppCompatActivity implements View.OnClickListener {

    public class URLSpanNoUnderline extends URLSpan {
        public URLSpanNoUnderline(String url) {
            super(url);
        }
        @Override
        public void updateDrawState(TextPaint ds) {
            // super must run first because the parent sets the link colour and the underline;
            // clearing the flag afterwards removes only the underline.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initial);
        Button btn_initial=(Button)findViewById(R.id.btn_initial);
        btn_initial.setOnClickListener(this);

        final TextView t2 = (TextView) findViewById(R.id.textView2);

        // stripUnderlines runs after setText, so the HTML link is drawn without an underline.
        t2.setMovementMethod(LinkMovementMethod.getInstance());
        t2.setText(Html.fromHtml(
                "\u0628\u0631\u0627\u06cc \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0628\u0631\u0646\u0627\u0645\u0647 \u0646\u06cc\u0627\u0632 \u0628\u0647 \u067e\u0631\u062f\u0627\u062e\u062a \u0627\u0634\u062a\u0631\u0627\u06a9 \u0633\u0627\u0644\u06cc\u0627\u0646\u0647 \u062f\u0627\u0631\u06cc\u062f . \u0628\u0627 \u06a9\u0644\u06cc\u06a9 \u0628\u0631 \u0631\u0648\u06cc \u062f\u06a9\u0645\u0647 \u06cc \u0632\u06cc\u0631 \u0645\u062a\u0639\u0647\u062f \u0645\u06cc \u0634\u0648\u0645 \u06a9\u0647 \u06a9\u0644\u06cc\u0647 <a href=\"http://site.example/docs/terms.php\">\u0634\u0631\u0627\u06cc\u0637 \u0648 \u0642\u0648\u0627\u0646\u06cc\u0646</a> \u0631\u0627 \u0645\u0637\u0627\u0644\u0639\u0647 \u06a9\u0631\u062f\u0647 \u0648 \u0642\u0628\u0648\u0644 \u062f\u0627\u0631\u0645"));
        stripUnderlines(t2);
        t2.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    public void onClick(View v) {

        // Every click on this listener opens WebActivity; btn_initial is the only view registered,
        // so the view is not checked.
        Intent intent = new Intent(this, WebActivity.class);
            startActivity(intent);
    }

    private void stripUnderlines(TextView textView)
    {
        // Copies the displayed text into a new Spannable so its spans can be swapped before the
        // text is set back.
        Spannable s = new SpannableString(textView.getText());
        URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
        for (URLSpan span: spans)
        {
            // The range is read before removal, because a span reports no position once it is
            // removed.
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            s.removeSpan(span);
            URLSpan span2 = new URLSpanNoUnderline(span.getURL());
            s.setSpan(span2, start, end, 0);
        }
        // Auto-linking is turned off so that setText does not scan the text and add new underlined
        // URLSpans over the replacements.
        textView.setAutoLinkMask(0);
        textView.setText(s);
    }
}
