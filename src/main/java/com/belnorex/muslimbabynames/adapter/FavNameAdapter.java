/*
 * Adds nothing to NameAdapter: the favourites list and context go up unchanged, so rows, count and
 * items all come from NameAdapter.
 */
package com.belnorex.muslimbabynames.adapter;

import android.content.Context;

import com.belnorex.muslimbabynames.NameAdapter;
import com.belnorex.muslimbabynames.NameModel.NameModel;

import java.util.List;

/**
 * The rows of the favourite names list: a NameAdapter under this screen's name.
 */
public class FavNameAdapter extends NameAdapter {

    public FavNameAdapter(List<NameModel> singleContacts, Context context) {
        super(singleContacts, context);
    }
}
