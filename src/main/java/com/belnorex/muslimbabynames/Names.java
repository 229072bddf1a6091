/*
 * Screen that lists every name from the local database and narrows the list as the user types.
 * onCreate sets the layout and finds the search field and toolbar, then init() wires the toolbar's
 * back arrow, registers the search listener, loads the records and attaches a NameAdapter. Each
 * text change goes to the adapter's filter, which rewrites singleContactArrayList in place because
 * the adapter holds that same list.
 */
package com.belnorex.muslimbabynames;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.belnorex.muslimbabynames.NameModel.NameModel;
import com.belnorex.muslimbabynames.databases.DatabaseHandler;

import java.util.List;

public class Names extends AppCompatActivity {

    Cursor cursor;
    ListView lv_contacts;
    SearchView sv_search_contact;
    TextView tv_no_contact_found;
    Toolbar toolbar;
    RelativeLayout rl_data_layout;
    NameAdapter contactsAdapter;
    List<NameModel> singleContactArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_names);
        sv_search_contact = findViewById(R.id.sv_search_contact);
        toolbar = findViewById(R.id.toolbar);
        init();
    }

    private void init() {
        rl_data_layout = findViewById(R.id.data_layout);

        // The layout may have no toolbar, so the action bar setup is skipped in that case.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        //  Listener for the "Search Contact" Field
        sv_search_contact.setIconified(false);
        // contactsAdapter is assigned at the end of init, after this listener is registered; the
        // listener reads the field only when text changes.
        sv_search_contact.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit handling to the SearchView; filtering already
                // happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {

                contactsAdapter.filter(s);
                return false;
            }
        });
        // fetch names from the local database
        lv_contacts = findViewById(R.id.lv_contacts);
        DatabaseHandler db = new DatabaseHandler(this);
        singleContactArrayList = db.getAllContacts();
        // The adapter keeps this list and mutates it when filtering.
        contactsAdapter = new NameAdapter(singleContactArrayList, Names.this);
        lv_contacts.setAdapter(contactsAdapter);
    }

}
