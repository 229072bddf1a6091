/*
 * Lists boy names, lets the user narrow them by first letter with a spinner, opens a detail screen
 * on tap and shows banner and interstitial ads. On the first start it records a preference flag
 * and runs an AsyncTask that imports a bundled raw text resource into the database. When that
 * finishes it reloads all boy names on the UI thread and rebinds the list. singleNameArrayList is
 * shared state: the initial load, each spinner pick and the import each replace it, and the click
 * handler indexes whichever list was assigned last.
 */
package com.belnorex.muslimbabynames.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.belnorex.muslimbabynames.NameModel.NameModel;
import com.belnorex.muslimbabynames.R;
import com.belnorex.muslimbabynames.adapter.BoyNameAdapter;
import com.belnorex.muslimbabynames.databases.DatabaseHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class BoyNamesActivity extends AppCompatActivity {

    Spinner spinnerAlpha;
    InterstitialAd mInterstitialAd;
    ProgressDialog progress;
    Cursor cursor;
    BoyNameAdapter boyNamesAdapter;
    AdRequest adRequest;
    /**
     * Fields of the most recently parsed resource line, written by DBboy on the background thread.
     */
    String[] strings;
    /**
     * The list behind the current adapter; item clicks index into it, so it must always be
     * replaced together with the adapter.
     */
    List<NameModel> singleNameArrayList;
    ListView lv_boynames;
    private LinearLayout adLayout;

    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boy_names);

        spinnerAlpha = findViewById(R.id.spinner);

        progress = new ProgressDialog(this);
        progress.setTitle("Please Wait");
        progress.setMessage("Loading Names......");

        loadAd();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing flag reads as false, meaning first start; the flag is committed before the
        // import begins, so an interrupted import is not run again on the next launch.
        if (!prefs.getBoolean("firstTime", false)) {
            // import the bundled names only on the first start
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstTime", true);
            editor.commit();
            // Parsing runs off the UI thread; the list is refreshed in onPostExecute.
            new DownloadFileAsync().execute();
        }


        // The handler uses lv_boynames, which is assigned further down in onCreate; the field is
        // read only when a selection arrives.
        spinnerAlpha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                DatabaseHandler db = new DatabaseHandler(BoyNamesActivity.this);
                // Labels are compared ignoring case; this label loads the full boy list.
                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("All Names A-Z")) {
                    singleNameArrayList = db.getAllBoyNames();
                }
                Log.d("Cleck", "Click");
                // Each "Starting with" label maps to its letter followed by %, for example
                // "Starting with M" gives getBoyName("M%"). The checks are independent, and since
                // the labels differ at most one matches; a label matching none leaves the previous
                // list in place.
                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with A")) {
                    singleNameArrayList = db.getBoyName("A%");
                }

                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with B")) {

                    singleNameArrayList = db.getBoyName("B%");

                }
                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with C")) {

                    singleNameArrayList = db.getBoyName("C%");

                }
                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with D")) {

                    singleNameArrayList = db.getBoyName("D%");

                }
                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with E")) {

                    singleNameArrayList = db.getBoyName("E%");

                }
                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with F")) {

                    singleNameArrayList = db.getBoyName("F%");

                }
                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with G")) {

                    singleNameArrayList = db.getBoyName("G%");

                }
                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with H")) {

                    singleNameArrayList = db.getBoyName("H%");

                }
                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with I")) {

                    singleNameArrayList = db.getBoyName("I%");

                }
                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with J")) {

                    singleNameArrayList = db.getBoyName("J%");

                }
                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with K")) {

                    singleNameArrayList = db.getBoyName("K%");

                }
                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with L")) {

                    singleNameArrayList = db.getBoyName("L%");

                }
                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with M")) {

                    singleNameArrayList = db.getBoyName("M%");

                }
                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with N")) {

                    singleNameArrayList = db.getBoyName("N%");

                }
                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with O")) {

                    singleNameArrayList = db.getBoyName("O%");

                }
                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with P")) {

                    singleNameArrayList = db.getBoyName("P%");

                }
                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with Q")) {

                    singleNameArrayList = db.getBoyName("Q%");

                }
                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with R")) {

                    singleNameArrayList = db.getBoyName("R%");

                }
                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with S")) {

                    singleNameArrayList = db.getBoyName("S%");

                }
                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with T")) {

                    singleNameArrayList = db.getBoyName("T%");

                }
                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with U")) {

                    singleNameArrayList = db.getBoyName("U%");

                }
                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with V")) {

                    singleNameArrayList = db.getBoyName("V%");

                }
                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with W")) {

                    singleNameArrayList = db.getBoyName("W%");

                }
                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with X")) {

                    singleNameArrayList = db.getBoyName("X%");

                }
                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with Y")) {

                    singleNameArrayList = db.getBoyName("Y%");

                }
                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with Z")) {

                    singleNameArrayList = db.getBoyName("Z%");

                }

                // A fresh adapter is built on every selection instead of updating the existing
                // one.
                boyNamesAdapter = new BoyNameAdapter(singleNameArrayList, BoyNamesActivity.this);
                lv_boynames.setAdapter(boyNamesAdapter);
            }


            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }

        });

        lv_boynames = findViewById(R.id.lv_contacts);
        DatabaseHandler db = new DatabaseHandler(this);
        // The first content comes from getAllContacts; on the first start the import's
        // onPostExecute replaces it with getAllBoyNames.
        singleNameArrayList = db.getAllContacts();
        boyNamesAdapter = new BoyNameAdapter(singleNameArrayList, this);
        lv_boynames.setAdapter(boyNamesAdapter);

        lv_boynames.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i matches singleNameArrayList because the current adapter was built
                // from that list.
                NameModel searchDto = singleNameArrayList.get(i);
                Intent intent = new Intent(BoyNamesActivity.this, NameDetailActivity.class);
                // These five extra keys must match the keys the detail screen reads.
                intent.putExtra("Ename", searchDto.getName());
                intent.putExtra("Emeaning", searchDto.getEmeaning());
                intent.putExtra("Gender", searchDto.getGender());
                intent.putExtra("Uname", searchDto.getUname());
                intent.putExtra("Umeaning", searchDto.getUmeaning());
                BoyNamesActivity.this.startActivity(intent);
            }
        });

    }

    /**
     * Imports the bundled resource line by line, splitting each line on "=". A line with five
     * fields is stored as is, a line with four gets an empty fifth field, and any other count is
     * skipped. TextUtils.split keeps trailing empty fields, so "a=b=c=d=" yields five fields with
     * an empty last one. This runs on the AsyncTask's background thread.
     */
    private void DBboy() {
        InputStream is = getResources().openRawResource(R.raw.new17);
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        String data;

        if (is != null) {
            try {
                // each line holds the fields of one name separated by "="
                while ((data = reader.readLine()) != null) {
                    // A new DatabaseHandler is made for every line read.
                    DatabaseHandler db = new DatabaseHandler(this);
                    strings = TextUtils.split(data, "=");

                    if (strings.length == 5) {
                        db.addBoyNames(strings[0], strings[1], strings[2], strings[3], strings[4]);
                    }
                    if (strings.length == 4) {
                        db.addBoyNames(strings[0], strings[1], strings[2], strings[3], "");

                    }
                }
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Sets up both ad kinds. The banner's layout is made visible only once an ad has loaded. The
     * interstitial is shown as soon as it loads, with no counter here. This method runs again from
     * onPostExecute, so on the first start a second interstitial is created and requested.
     */
    private void loadAd() {
        adLayout = findViewById(R.id.ad_layout);
        adView = findViewById(R.id.adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

        });
        mInterstitialAd = new InterstitialAd(BoyNamesActivity.this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getString(R.string.fullscreen));

        adRequest = new AdRequest.Builder().build();

        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is requested on every resume, including the first one right after onCreate.
        adRequest = new AdRequest.Builder()
                .build();

        adView.loadAd(adRequest);
    }

    @Override
    public void onDestroy() {
        // Guards against teardown before loadAd has assigned the view.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    private void showInterstitial() {
        // show() is called only once the interstitial reports it has loaded.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Runs the one-time import; no arguments or progress values are used.
     */
    class DownloadFileAsync extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.show();
            // The dialog cannot be cancelled, so the user waits until the import ends.
            progress.setCancelable(false);

        }

        @Override
        protected String doInBackground(String... aurl) {
            try {
                // Any exception from the import is caught and logged, so onPostExecute still runs
                // and shows whatever was stored.
                DBboy();
            } catch (Exception e) {
                Log.d("Downloader", e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(String unused) {
            progress.dismiss();
            progress.hide();
            DatabaseHandler db = new DatabaseHandler(BoyNamesActivity.this);
            // Reload from the database so the list shows the freshly imported boy names.
            singleNameArrayList = db.getAllBoyNames();
            boyNamesAdapter = new BoyNameAdapter(singleNameArrayList, BoyNamesActivity.this);
            lv_boynames.setAdapter(boyNamesAdapter);
            loadAd();
        }
    }
}
