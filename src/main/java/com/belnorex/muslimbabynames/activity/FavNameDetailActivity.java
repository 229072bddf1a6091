/*
 * Shows a favourite name passed in through intent extras and lets the user remove it from
 * favourites, with banner and interstitial ads. Removing deletes the row keyed by the "Ename"
 * extra and closes the screen. The interstitial is paced by the process-wide static counter
 * utilis.BoyContadd. It starts at 0, so the first load shows an ad and resets the counter to 5,
 * and the next five loads count it down to 0. The sixth load shows an ad again. The counter lives
 * in a static field, so it carries across screens until the process restarts.
 */
package com.belnorex.muslimbabynames.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.belnorex.muslimbabynames.R;
import com.belnorex.muslimbabynames.databases.DatabaseHandler;
import com.belnorex.muslimbabynames.utilis;

public class FavNameDetailActivity extends AppCompatActivity {

    private LinearLayout adLayout;
    private AdView adView;
    AdRequest adRequest;
    InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav_name_detail);

        TextView tvEname = findViewById(R.id.txt_Ename);
        TextView tvEmeaning = findViewById(R.id.txt_EnameMeaning);
        TextView tvUname = findViewById(R.id.txt_uname);
        TextView tvUmeaning = findViewById(R.id.txt_EurduMeaning);
        TextView tvgender = findViewById(R.id.tv1);
        Button btnfav = findViewById(R.id.btnRemFav);

        tvEname.setText(getIntent().getStringExtra("Ename"));
        tvEmeaning.setText(getIntent().getStringExtra("Emeaning"));
        tvUname.setText(getIntent().getStringExtra("Uname"));
        tvUmeaning.setText(getIntent().getStringExtra("Umeaning"));
        // The "Gender" extra must be present: a missing one yields null and toUpperCase would
        // throw. Casing follows the default locale, for example "boy" shows "BOY Name".
        tvgender.setText(getIntent().getStringExtra("Gender").toUpperCase()+" Name");

        btnfav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatabaseHandler db = new DatabaseHandler(FavNameDetailActivity.this);
                // Deletion is keyed by the English name extra; finish() then returns to the
                // previous screen.
                db.deleteFavName(getIntent().getStringExtra("Ename"));
                Toast.makeText(getBaseContext(),"Remove  From Favorite",Toast.LENGTH_LONG).show();
                finish();
            }
        });


        adLayout=findViewById(R.id.ad_layout);
        adView=findViewById(R.id.adView);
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


        mInterstitialAd = new InterstitialAd(FavNameDetailActivity.this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getString(R.string.fullscreen));

        adRequest = new AdRequest.Builder().build();

        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // show the interstitial only when the shared counter has run down
                if (utilis.BoyContadd==0) {
                    showInterstitial();
                    utilis.BoyContadd=5;
                }else {
                    utilis.BoyContadd--;
                }
            }
        });
    }
    private void showInterstitial() {
        // show() is called only once the ad reports it has loaded.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        adRequest = new AdRequest.Builder()
                .build();

        // A new banner request is made on each resume.
        adView.loadAd(adRequest);
    }

    @Override
    public void onDestroy() {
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
}
