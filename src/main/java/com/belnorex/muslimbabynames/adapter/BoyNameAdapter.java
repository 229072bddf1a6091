/*
 * Adds nothing to NameAdapter: it passes the list and context up unchanged, so each row, the count
 * and every item come from NameAdapter.
 */
package com.belnorex.muslimbabynames.adapter;

import android.content.Context;

import com.belnorex.muslimbabynames.NameAdapter;
import com.belnorex.muslimbabynames.NameModel.NameModel;

import java.util.List;

/**
 * The rows of the boy names list: a NameAdapter under this screen's name.
 */
public class BoyNameAdapter extends NameAdapter {

    public BoyNameAdapter(List<NameModel> singleContacts, Context context) {
        super(singleContacts, context);
    }
}
