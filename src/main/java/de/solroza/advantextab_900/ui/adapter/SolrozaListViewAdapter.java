/*
 * ArrayAdapter base for lists built from the platform's two-line row layout; subclasses fill the
 * two text views in fillRow, and getView colours the selected row.
 */
package de.solroza.advantextab_900.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Two text lines a row; the selected row stands out.
 */
public abstract class SolrozaListViewAdapter<T> extends ArrayAdapter<T> {

    /**
     * -1 means no row is selected, since no adapter position is negative.
     */
    private int mSelectedItemPosition = -1;

    protected SolrozaListViewAdapter(Context context, List<T> items) {
        super(context, 0, items);
    }

    /**
     * Does not redraw the list; the caller has to refresh it, for example with
     * notifyDataSetChanged, before the colour changes.
     */
    public void setSelectedItemPosition(int position) {
        mSelectedItemPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        fillRow(position, view.findViewById(android.R.id.text1), view.findViewById(android.R.id.text2));
        // Set on every call because a recycled view keeps the colour of the row it showed before.
        view.setBackgroundResource(position == mSelectedItemPosition ? android.R.color.holo_blue_light : android.R.color.transparent);
        return view;
    }

    protected abstract void fillRow(int position, TextView text1, TextView text2);
}
