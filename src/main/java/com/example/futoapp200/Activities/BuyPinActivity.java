/*
 * Lets the user buy a pin by contacting one of two sellers or paying online. Names and phone
 * numbers come from two parallel arrays. onCreate picks which two entries to show, and each card's
 * call, SMS and WhatsApp buttons act on the number captured for that card. The pay-online button
 * opens a plan dialog, and each plan opens its own payment page in a Custom Tab. The menu's
 * activate option moves on to Course_Activation.
 */
package com.example.futoapp200.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.futoapp200.R;

public class BuyPinActivity extends AppCompatActivity {
    ProgressBar pdLoading;
    TextView PayOnline,WhatsApp1,WhatsApp2,Call1,Call2,Message1,Message2,AgentName1,AgentName2;

    ActionBar actionBar;
    Toolbar toolbar;
    /**
     * Parallel to phone: names[i] is the seller whose number is phone[i], so both arrays must keep
     * the same order and length.
     */
    String names[] = new String[]{"Agent Alpha","Agent Bravo","Agent Charlie","Agent Delta"};
    String phone[] = new String[]{"+2340000000001","+2340000000002","+2340000000003","+2340000000004"};

    @Override
    public boolean onSupportNavigateUp(){
        // Up goes through onBackPressed, so the up arrow closes this screen the same way the back
        // key does.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed(){
        finish();
        super.onBackPressed();
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // inflate menu
        getMenuInflater().inflate(R.menu.activate_app, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // get item id
        int id = item.getItemId();
        if (id == R.id.activate_option) {
            //go to course activation Activity
            startActivity(new Intent(BuyPinActivity.this, Course_Activation.class));
            // Finishing here means Back from the activation screen does not return to this one.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_pin);

        toolbar = findViewById(R.id.toolbar);
        AgentName1 = findViewById(R.id.sellername1);
        AgentName2 = findViewById(R.id.sellername2);
        Call1 = findViewById(R.id.call1);
        Call2 = findViewById(R.id.call2);
        Message1 = findViewById(R.id.message1);
        Message2 = findViewById(R.id.message2);
        WhatsApp1 = findViewById(R.id.whatsapp1);
        WhatsApp2 = findViewById(R.id.whatsapp2);
        PayOnline = findViewById(R.id.pay_online);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setTitle("Purchase Pin");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);


        // pick a random agent (1 or 2) and show it together with the one before it
        int first = (int)((Math.random()*2)+1);
        // With first = 1 the cards show index 1 then index 0 (Agent Bravo, Agent Alpha); with
        // first = 2 they show index 2 then index 1 (Agent Charlie, Agent Bravo).
        if(first>=0) {
            showfirstitem(first);
            showseconditem(first-1);
        }
        else {
            showfirstitem(first);
            showseconditem(first+1);
        }


        PayOnline.setOnClickListener(v ->{
            selectPlan();
        });

    }

    /**
     * Fills the first seller card; id must be a valid index into both arrays or the lookup throws
     * ArrayIndexOutOfBoundsException. The listeners capture phoneitem, so later taps use the
     * number picked here.
     */
    private void showfirstitem(int id){
        String nameitem = names[id];
        String phoneitem = phone[id];

        AgentName1.setText(nameitem);

        Call1.setOnClickListener(v ->{
            callANumber(phoneitem);
        });

        Message1.setOnClickListener(view -> {
            sendSmS(phoneitem);
        });

        WhatsApp1.setOnClickListener(view -> {
            SendWhatsappMessage(phoneitem);
        });

    }

    /**
     * Same as showfirstitem but for the second card's views, so the two cards stay independent.
     */
    private void showseconditem(int id){
        String nameitem = names[id];
        String phoneitem = phone[id];

        AgentName2.setText(nameitem);

        Call2.setOnClickListener(v ->{
            callANumber(phoneitem);
        });

        Message2.setOnClickListener(view -> {
            sendSmS(phoneitem);
        });

        WhatsApp2.setOnClickListener(view -> {
            SendWhatsappMessage(phoneitem);
        });

    }



    /**
     * Opens the single-course payment page in a Custom Tab with the app's primary colour, the page
     * title shown and the URL bar hidden on scroll.
     */
    private void payOnline250(){
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        builder.enableUrlBarHiding();
        builder.setShowTitle(true);
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(this, Uri.parse("https://pay.example/single-course"));

    }
    private void payOnline800(){
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        builder.enableUrlBarHiding();
        builder.setShowTitle(true);
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(this, Uri.parse("https://pay.example/general-courses"));

    }
    private void payOnline1500(){
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        builder.enableUrlBarHiding();
        builder.setShowTitle(true);
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(this, Uri.parse("https://pay.example/all-courses"));

    }
    /**
     * ACTION_CALL dials without the dialer's confirmation, so it needs CALL_PHONE at runtime. When
     * that is missing, this tap only asks for it (request code 0) and places no call; a tap after
     * the permission is granted dials.
     */
    private void callANumber(String number) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 0);
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
            startActivity(intent);
        }
    }
    private void SendWhatsappMessage(String number){
        // The text goes into the link as is, with no URL encoding, so it uses underscores instead
        // of spaces.
        String msg = "I_want_to_buy_pin";
        // ACTION_VIEW on the web link lets the system open WhatsApp or a browser to start a chat
        // with the number.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(String.format("https://api.whatsapp.com/send?phone=%s&text=%s", number, msg)));
        startActivity(intent);

    }
    private void sendSmS(String number){
        String text = "I Want to Buy Pin";
        Uri sms_uri = Uri.parse("smsto:"+number);
        // SENDTO with an smsto: URI opens a messaging app on that number with the body prefilled;
        // the user still has to send it.
        Intent sms_intent = new Intent(Intent.ACTION_SENDTO, sms_uri);
        sms_intent.putExtra("sms_body", text);
        startActivity(sms_intent);
    }
    private void selectPlan() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(BuyPinActivity.this);
        alertDialog.setTitle("Choose a plan");

        String[] items = {"Pay for a single course (₦300)", "Pay for all general courses (₦700)", "Pay for all courses (₦2000)"};


        // The tapped row index i picks the plan, so the order of items must match the switch cases
        // 0, 1 and 2.
        alertDialog.setItems(items, (dialogInterface, i) -> {
            switch (i) {
                case 0:
                    payOnline250();
                    break;
                case 1:
                    payOnline800();
                    break;
                case 2:
                    payOnline1500();
                    break;
            }
        });

        AlertDialog alert = alertDialog.create();
        alert.show();  //<-- alert is shown.
    }
}
