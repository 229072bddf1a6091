/*
 * Copies five string extras (Ename, Emeaning, Uname, Umeaning and Gender) into text views when the
 * screen is created. The add button writes those same five extras, not the text shown, into the
 * favourites table through DatabaseHandler.addFavName and then confirms with a toast. The list
 * screens must send all five extras under exactly these keys.
 */
package com.belnorex.muslimbabynames.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.belnorex.muslimbabynames.R;
import com.belnorex.muslimbabynames.databases.DatabaseHandler;

/**
 * Shows a name's details from the intent extras, as the list screens send them, and lets the user
 * add it to favorites.
 */
public class NameDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_detail);

        TextView tvEname = findViewById(R.id.txt_Ename);
        TextView tvEmeaning = findViewById(R.id.txt_EnameMeaning);
        TextView tvUname = findViewById(R.id.txt_uname);
        TextView tvUmeaning = findViewById(R.id.txt_EurduMeaning);
        TextView tvgender = findViewById(R.id.tv1);
        Button btnfav = findViewById(R.id.btnAddFav);

        tvEname.setText(getIntent().getStringExtra("Ename"));
        tvEmeaning.setText(getIntent().getStringExtra("Emeaning"));
        tvUname.setText(getIntent().getStringExtra("Uname"));
        tvUmeaning.setText(getIntent().getStringExtra("Umeaning"));
        // Gender is the one extra that must be present: getStringExtra gives null for a missing
        // key, and toUpperCase on null throws, so the screen would fail to open. For example,
        // "Girl" shows as "GIRL Name".
        tvgender.setText(getIntent().getStringExtra("Gender").toUpperCase() + " Name");

        btnfav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap makes its own handler and adds one more row; addFavName keeps
                // duplicates, so tapping twice stores the name twice.
                DatabaseHandler db = new DatabaseHandler(NameDetailActivity.this);
                // The extras are read again rather than the views, so the stored gender keeps its
                // sent casing ("Girl"), not the shown "GIRL Name".
                db.addFavName(getIntent().getStringExtra("Ename"), getIntent().getStringExtra("Emeaning"),
                        getIntent().getStringExtra("Gender"), getIntent().getStringExtra("Uname"),
                        getIntent().getStringExtra("Umeaning"));
                Toast.makeText(getBaseContext(), "Added To Favorite", Toast.LENGTH_LONG).show();
            }
        });
    }
}
