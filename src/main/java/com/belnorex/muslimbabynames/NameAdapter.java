/*
 * Shows name records in a list and filters them by a case-insensitive substring match. The adapter
 * keeps two lists: _data, which is the very list the caller passed in and is what gets displayed,
 * and arraylist, a copy of all records taken once in the constructor. filter() empties _data,
 * refills it from that copy and tells the list to redraw. Because _data is shared, filtering also
 * changes the caller's list.
 */
package com.belnorex.muslimbabynames;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnorex.muslimbabynames.NameModel.NameModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NameAdapter extends BaseAdapter {
    public List<NameModel> _data;
    Context context;

    ViewHolder viewHolder;
    /**
     * Full set of records copied at construction; filter() always reads from this, so records
     * added to the caller's list later are not picked up by filtering.
     */
    private ArrayList<NameModel> arraylist;

    public NameAdapter(List<NameModel> singleContacts, Context context) {
        _data = singleContacts;
        this.context = context;
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(_data);
    }

    @Override
    public int getCount() {
        return _data.size();
    }

    @Override
    public Object getItem(int position) {
        return _data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so after filtering the same record can get a different id.
        return position;
    }

    @TargetApi(21)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.contact_list_item, null);
        }
        viewHolder = new ViewHolder();
        viewHolder.contact_name = convertView.findViewById(R.id.contact_name);

        NameModel data = _data.get(position);

        viewHolder.contact_name.setText(data.getName());


        // The tag holds the record shown in this row, not the ViewHolder.
        convertView.setTag(data);
        return convertView;
    }

    static class ViewHolder {
        TextView contact_name;
    }

    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // This clears the caller's list too, since _data is that same object.
        _data.clear();
        // An empty query restores every record from the copy.
        if (charText.length() == 0) {
            _data.addAll(arraylist);
        } else {

            for (NameModel wp : arraylist) {
                if (wp.getName().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    _data.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }
}
