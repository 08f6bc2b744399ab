/*
 * Opens external links in whatever app handles ACTION_VIEW. The help button registered in onCreate
 * opens a document link, and btntelaction opens a channel link.
 */
package com.example.mohamadreza.test2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class HelpActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        Button btn_help=(Button)findViewById(R.id.btnhelp);
        btn_help.setOnClickListener(this);

    }
    @Override
    public void onClick(View v) {

        // The id is checked here even though btn_help is the only view registered with this
        // listener.
        if(v.getId()==R.id.btnhelp){
            Uri uri = Uri.parse("http://site.example/docs/guide.pdf");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Takes a single View and acts only when that view's id is btntelegram.
     */
    public void btntelaction(View view) {
        if(view.getId()==R.id.btntelegram){

            Intent telegram = new Intent(Intent.ACTION_VIEW, Uri.parse("https://telegram.me/example_channel"));
            startActivity(telegram);
        }
    }
}
