/*
 * Lists the user's favourite names in a ListView, with a spinner that narrows the list to names
 * starting with a chosen letter, and opens FavNameDetailActivity for a tapped name. Each place
 * that loads data (onCreate, the spinner listener and onResume) replaces singleNameArrayList and
 * sets a fresh FavNameAdapter built from it, so a click position indexes the same list the adapter
 * shows. onResume reloads the full favourites list each time the activity returns to the
 * foreground. It relies on loadAd, called from onCreate, having already set adView. A banner and a
 * full-screen interstitial are requested when the screen is created.
 */
package com.belnorex.muslimbabynames.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
import com.belnorex.muslimbabynames.adapter.FavNameAdapter;
import com.belnorex.muslimbabynames.databases.DatabaseHandler;

import java.util.List;

public class FavNamesActivity extends AppCompatActivity {

    String[] strings;
    /**
     * Backs both the adapter and the item-click lookup; reassign it only together with a new
     * adapter, or a tap's position will index a different list than the one on screen.
     */
    List<NameModel> singleNameArrayList;
    FavNameAdapter favNamesAdapter;
    ListView lv_favnames;
    Spinner spinnerAlpha;
    Cursor cursor;
    private AdView adView;
    AdRequest adRequest;
    private LinearLayout adLayout;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav_names);

        spinnerAlpha = findViewById(R.id.spinner);
        // The listener reads lv_favnames, which is only assigned further down in onCreate. That
        // assignment has to stay in onCreate so the field is set before a selection reaches the
        // listener.
        spinnerAlpha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {

                DatabaseHandler db = new DatabaseHandler(FavNamesActivity.this);

                // The branches are independent ifs compared case-insensitively against the
                // spinner's label text, so these strings must match the spinner's entries. A label
                // that matches none leaves singleNameArrayList as it was, and the adapter below is
                // rebuilt from that previous list.
                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("All Names A-Z")) {
                    singleNameArrayList = db.getAllFavName();
                }

                Log.d("Cleck", "Click");


                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with A")) {
                    // Each letter branch passes that letter followed by '%' to getFavName, e.g.
                    // the label 'Starting with M' gives "M%".
                    singleNameArrayList = db.getFavName("A%");

                }
                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with B")) {

                    singleNameArrayList = db.getFavName("B%");
                }

                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with C")) {
                    singleNameArrayList = db.getFavName("C%");

                }


                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with D")) {
                    singleNameArrayList = db.getFavName("D%");
                }

                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with E")) {
                    singleNameArrayList = db.getFavName("E%");
                }
                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with F")) {
                    singleNameArrayList = db.getFavName("F%");
                }

                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with G")) {
                    singleNameArrayList = db.getFavName("G%");
                }


                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with H")) {
                    singleNameArrayList = db.getFavName("H%");

                }


                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with I")) {
                    singleNameArrayList = db.getFavName("I%");

                }


                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with J")) {
                    singleNameArrayList = db.getFavName("J%");
                }


                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with K")) {
                    singleNameArrayList = db.getFavName("K%");
                }


                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with L")) {

                    singleNameArrayList = db.getFavName("L%");
                }

                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with M")) {

                    singleNameArrayList = db.getFavName("M%");
                }


                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with N")) {


                    singleNameArrayList = db.getFavName("N%");
                }


                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with O")) {

                    singleNameArrayList = db.getFavName("O%");
                }


                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with P")) {
                    singleNameArrayList = db.getFavName("P%");

                }

                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with Q")) {
                    singleNameArrayList = db.getFavName("Q%");

                }


                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with R")) {


                    singleNameArrayList =db.getFavName("R%");
                }


                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with S")) {

                    singleNameArrayList = db.getFavName("S%");
                }


                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with T")) {
                    singleNameArrayList = db.getFavName("T%");

                }

                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with U")) {
                    singleNameArrayList = db.getFavName("U%");

                }


                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with V")) {


                    singleNameArrayList = db.getFavName("V%");
                }

                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with W")) {
                    singleNameArrayList = db.getFavName("W%");

                }

                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with X")) {
                    singleNameArrayList = db.getFavName("X%");

                }


                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with Y")) {
                    singleNameArrayList = db.getFavName("Y%");

                }


                if (spinnerAlpha.getSelectedItem().toString().equalsIgnoreCase("Starting with Z")) {

                    singleNameArrayList = db.getFavName("Z%");
                }


                // Runs after whichever branch matched; a new adapter is set on each selection
                // rather than the old one being updated.
                favNamesAdapter = new FavNameAdapter(singleNameArrayList, FavNamesActivity.this);
                lv_favnames.setAdapter(favNamesAdapter);


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });





        // The first list comes from getAllContacts rather than getAllFavName. onResume, which the
        // lifecycle runs after onCreate and before the user can interact, replaces it with the
        // getAllFavName result.
        lv_favnames = findViewById(R.id.lv_contacts);
        DatabaseHandler db = new DatabaseHandler(FavNamesActivity.this);
        singleNameArrayList = db.getAllContacts();

        favNamesAdapter = new FavNameAdapter(singleNameArrayList, FavNamesActivity.this);
        lv_favnames.setAdapter(favNamesAdapter);

        lv_favnames.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position is looked up in singleNameArrayList, the list most recently handed to
                // the adapter, so it names the tapped row.
                NameModel searchDto = singleNameArrayList.get(position);

                Intent detailIntent = new Intent(FavNamesActivity.this, FavNameDetailActivity.class);

                // The detail activity receives only these five values under these keys, so any key
                // it reads must match one of them.
                detailIntent.putExtra("Ename", searchDto.getName());
                detailIntent.putExtra("Emeaning", searchDto.getEmeaning());
                detailIntent.putExtra("Gender", searchDto.getGender());
                detailIntent.putExtra("Uname", searchDto.getUname());
                detailIntent.putExtra("Umeaning", searchDto.getUmeaning());


                startActivity(detailIntent);
            }
        });


        // Called after the list is set up; it assigns adView, which onResume, onPause and
        // onDestroy all use.
        loadAd();


    }

    @Override
    protected void onResume() {
        super.onResume();
        DatabaseHandler db = new DatabaseHandler(FavNamesActivity.this);
        // Reloads the full favourites list on every resume, e.g. after returning from
        // FavNameDetailActivity, whatever the spinner currently shows.
        singleNameArrayList = db.getAllFavName();
        favNamesAdapter = new FavNameAdapter(singleNameArrayList, FavNamesActivity.this);
        lv_favnames.setAdapter(favNamesAdapter);
        // A new banner request is made on every resume; adView is non-null here because onCreate
        // has already run loadAd.
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    public void onDestroy() {
        // The null check covers destruction before loadAd assigned adView; the banner is destroyed
        // before the superclass tears down the activity.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (adView != null) {
            // Pauses the banner while the activity is in the background; onResume issues a fresh
            // load when it returns.
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Sets up both ads. The banner container is made visible only once a banner loads, and the
     * interstitial is shown as soon as its own load completes, so it appears once per onCreate
     * without any user action.
     */
    private void loadAd() {
        adLayout = findViewById(R.id.ad_layout);
        adView = findViewById(R.id.adView);


        adView.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();
                adLayout.setVisibility(View.VISIBLE);
            }

            // A failed banner load only calls through to the superclass, so the container's
            // visibility is left as it was.
            public void onAdFailedToLoad(int error) {
                super.onAdFailedToLoad(error);
            }
        });


        mInterstitialAd = new InterstitialAd(FavNamesActivity.this);
        // The interstitial unit ID comes from the string resource fullscreen. adRequest is a
        // shared field, overwritten again in onResume.
        mInterstitialAd.setAdUnitId(getString(R.string.fullscreen));
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                showInterstitial();
            }
        });


    }

    /**
     * Guards show() with isLoaded(), so a call before the interstitial is ready does nothing.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
