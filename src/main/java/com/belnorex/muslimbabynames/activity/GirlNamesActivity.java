/*
 * Shows girl names from the local database in a ListView, filtered by first letter through a
 * spinner, and opens NameDetailActivity for a tapped name. On first launch, tracked by a boolean
 * in default SharedPreferences, DownloadFileAsync runs DB() off the main thread to import records
 * from a raw text file. During the import it shows a non-cancelable progress dialog, and it
 * refreshes the list when done. Each data load replaces singleNameArrayList together with a new
 * GirlNameAdapter, so click positions line up with the shown rows. A banner and an interstitial
 * are requested from onCreate, and the banner is reloaded on every resume.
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
import com.belnorex.muslimbabynames.adapter.GirlNameAdapter;
import com.belnorex.muslimbabynames.databases.DatabaseHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class GirlNamesActivity extends AppCompatActivity {
    /**
     * Holds the fields of the most recent line split by DB(); it is written on the AsyncTask's
     * background thread.
     */
    String[] strings;
    List<NameModel> singleNameArrayList;
    GirlNameAdapter girlNamesAdapter;
    ListView lv_grlnames;
    Spinner spinnerAlpha;
    Cursor cursor;
    private AdView adView;
    AdRequest adRequest;
    /**
     * Created in onCreate; shown and dismissed by DownloadFileAsync.
     */
    ProgressDialog progress;
    private LinearLayout adLayout;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_girl_names);

        spinnerAlpha = findViewById(R.id.spinner);

        progress = new ProgressDialog(this);
        progress.setTitle("Please Wait");
        progress.setMessage("Loading Names......");

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // Runs before the first-launch import, so adView is set before onResume and the ad
        // requests go out while the import runs.
        loadAd();

        // On first launch, fill the database from the bundled names file
        if (!prefs.getBoolean("firstTimegrl", false)) {
            final SharedPreferences.Editor editor = prefs.edit();
            // The flag is committed before the import begins, so the import runs only once unless
            // the preferences are cleared, even if it does not finish. commit() writes
            // synchronously, so the flag is stored before execute().
            editor.putBoolean("firstTimegrl", true);
            editor.commit();
            // The task starts before lv_grlnames is assigned below. This works because
            // onPostExecute runs on the main thread, which cannot reach it until onCreate has
            // returned.
            new DownloadFileAsync().execute();
        }

        spinnerAlpha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {

                DatabaseHandler db = new DatabaseHandler(GirlNamesActivity.this);

                // Labels are matched case-insensitively by independent ifs. A label that matches
                // none keeps the previous list, and the adapter below is rebuilt from it.
                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("All Names A-Z")) {
                    singleNameArrayList = db.getAllContacts();
                }

                Log.d("Cleck", "Click");


                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with A")) {
                    // Each letter branch passes that letter followed by '%' to getContacts, e.g.
                    // the label 'Starting with K' gives "K%".
                    singleNameArrayList = db.getContacts("A%");

                }
                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with B")) {

                    singleNameArrayList = db.getContacts("B%");
                }

                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with C")) {
                    singleNameArrayList = db.getContacts("C%");

                }


                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with D")) {
                    singleNameArrayList = db.getContacts("D%");
                }

                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with E")) {
                    singleNameArrayList = db.getContacts("E%");
                }
                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with F")) {
                    singleNameArrayList = db.getContacts("F%");
                }

                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with G")) {
                    singleNameArrayList = db.getContacts("G%");
                }


                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with H")) {
                    singleNameArrayList = db.getContacts("H%");

                }


                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with I")) {
                    singleNameArrayList = db.getContacts("I%");

                }


                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with J")) {
                    singleNameArrayList = db.getContacts("J%");
                }


                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with K")) {
                    singleNameArrayList = db.getContacts("K%");
                }


                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with L")) {

                    singleNameArrayList = db.getContacts("L%");
                }

                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with M")) {

                    singleNameArrayList = db.getContacts("M%");
                }


                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with N")) {


                    singleNameArrayList = db.getContacts("N%");
                }


                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with O")) {

                    singleNameArrayList = db.getContacts("O%");
                }


                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with P")) {
                    singleNameArrayList = db.getContacts("P%");

                }

                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with Q")) {
                    singleNameArrayList = db.getContacts("Q%");

                }


                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with R")) {


                    singleNameArrayList = db.getContacts("R%");
                }


                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with S")) {

                    singleNameArrayList = db.getContacts("S%");
                }


                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with T")) {
                    singleNameArrayList = db.getContacts("T%");

                }

                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with U")) {
                    singleNameArrayList = db.getContacts("U%");

                }


                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with V")) {


                    singleNameArrayList = db.getContacts("V%");
                }

                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with W")) {
                    singleNameArrayList = db.getContacts("W%");

                }

                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with X")) {
                    singleNameArrayList = db.getContacts("X%");

                }


                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with Y")) {
                    singleNameArrayList = db.getContacts("Y%");

                }


                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with Z")) {

                    singleNameArrayList = db.getContacts("Z%");
                }


                // A new adapter is set on each selection; this is the only point where the
                // filtered list reaches the screen.
                girlNamesAdapter = new GirlNameAdapter(singleNameArrayList, GirlNamesActivity.this);
                lv_grlnames.setAdapter(girlNamesAdapter);


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        lv_grlnames = findViewById(R.id.lv_contacts);
        DatabaseHandler db = new DatabaseHandler(GirlNamesActivity.this);
        // On first launch this can read the table before the import has added anything;
        // onPostExecute runs the same query again once DB() finishes.
        singleNameArrayList = db.getAllContacts();

        girlNamesAdapter = new GirlNameAdapter(singleNameArrayList, GirlNamesActivity.this);
        lv_grlnames.setAdapter(girlNamesAdapter);

        lv_grlnames.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes singleNameArrayList, which every load replaces together with
                // the adapter, so it names the tapped row.
                NameModel searchDto = singleNameArrayList.get(position);

                Intent detailIntent = new Intent(GirlNamesActivity.this, NameDetailActivity.class);

                // These are the same five extras and keys that FavNamesActivity sends to its own
                // detail screen.
                detailIntent.putExtra("Ename", searchDto.getName());
                detailIntent.putExtra("Emeaning", searchDto.getEmeaning());
                detailIntent.putExtra("Gender", searchDto.getGender());
                detailIntent.putExtra("Uname", searchDto.getUname());
                detailIntent.putExtra("Umeaning", searchDto.getUmeaning());


                startActivity(detailIntent);
            }
        });


    }

    // Reads "="-separated name records from the raw resource and stores them in the database
    private void DB() {
        String data;

        // The raw resource new1 is read line by line through an InputStreamReader using the
        // platform default charset.
        InputStream is = this.getResources().openRawResource(R.raw.new1);


        BufferedReader reader = new BufferedReader(new InputStreamReader(is));

        if (is != null) {


            try {
                while ((data = reader.readLine()) != null) {


                    // A new DatabaseHandler is created for each line read.
                    DatabaseHandler db = new DatabaseHandler(this);




                    // TextUtils.split keeps trailing empty fields. For example, 'a=b=c=d=e' gives
                    // 5 fields, 'a=b=c=d=' also gives 5 with the last one empty, and 'a=b=c=d'
                    // gives 4.
                    strings = TextUtils.split(data, "=");


                    // Only lines with exactly 4 or 5 fields are stored; any other count, including
                    // an empty line (0 fields), is skipped.
                    if (strings.length == 5) {

                        db.addContact(strings[0], strings[1], strings[2], strings[3], strings[4]);
                    }

                    if (strings.length == 4) {
                        // A 4-field line is padded with an empty fifth value, e.g. 'a=b=c=d' is
                        // stored as ('a','b','c','d','').
                        db.addContact(strings[0], strings[1], strings[2], strings[3], "");
                    }
                }


                // Reached only when the whole file was read. An IOException jumps to the catch,
                // and rows added before it stay in the database.
                is.close();


            } catch (IOException e) {
                e.printStackTrace();
            }


        }


    }

    /**
     * Same ad setup as the favourites screen: the container is revealed only after a banner loads,
     * and the interstitial shows itself as soon as its load finishes.
     */
    private void loadAd() {
        adLayout = findViewById(R.id.ad_layout);
        adView = findViewById(R.id.adView);


        adView.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();
                adLayout.setVisibility(View.VISIBLE);
            }

            public void onAdFailedToLoad(int error) {
                super.onAdFailedToLoad(error);
            }
        });

        mInterstitialAd = new InterstitialAd(this);

        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getString(R.string.fullscreen));

        // Load ads into Interstitial Ads
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                showInterstitial();
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        adRequest = new AdRequest.Builder().build();
        // Only the banner is reloaded here; unlike the favourites screen, the list is not
        // re-queried on resume.
        adView.loadAd(adRequest);
    }

    public void onDestroy() {
        // The null check covers destruction before loadAd assigned adView.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (adView != null) {
            // Pauses the banner while in the background; onResume issues a new load.
            adView.pause();
        }
        super.onPause();
    }

    private void showInterstitial() {
        // Show ads if it loaded
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * The String type parameters carry nothing: no arguments are passed and doInBackground returns
     * null. The task only runs DB() off the main thread between showing and dismissing the
     * progress dialog.
     */
    class DownloadFileAsync extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.show();
            // Non-cancelable, so the user cannot dismiss the dialog and use the list while the
            // import is still writing.
            progress.setCancelable(false);
        }


        @Override
        protected String doInBackground(String... aurl) {

            try {

                // Any exception from the import is caught and logged here, so onPostExecute still
                // runs and the dialog is dismissed.
                DB();

            } catch (Exception e) {
                Log.d("Downloader", e.getMessage());
            }

            return null;

        }

        @Override
        protected void onPostExecute(String unused) {
            // Runs on the main thread after DB() returns, so it can touch the views. It reloads
            // all names, so imported records appear without reselecting a filter.
            progress.hide();
           progress.dismiss();
            DatabaseHandler db = new DatabaseHandler(GirlNamesActivity.this);
            singleNameArrayList = db.getAllContacts();
            girlNamesAdapter = new GirlNameAdapter(singleNameArrayList, GirlNamesActivity.this);
            lv_grlnames.setAdapter(girlNamesAdapter);
        }
    }


}
