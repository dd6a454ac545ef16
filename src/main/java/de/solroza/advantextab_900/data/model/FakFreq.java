/*
 * Row of the fak_freq table; getFakPerId gives its fak_per_id, or -1 when missing.
 */
package de.solroza.advantextab_900.data.model;

import android.database.Cursor;

public class FakFreq extends SolrozaModel {

    public FakFreq(Cursor cursor) {
        super(cursor);
    }

    public int getFakPerId() {
        return getInt("fak_per_id");
    }
}
