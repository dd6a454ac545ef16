/*
 * A customer's area: its text, plus the ids of its bereich row and its fak_freq row, each -1 when
 * missing.
 */
package de.solroza.advantextab_900.data.model;

import android.database.Cursor;

public class KundenBereich extends SolrozaModel {

    public KundenBereich(Cursor cursor) {
        super(cursor);
    }

    public String getBez() {
        return getString("bez");
    }

    public int getBereichId() {
        return getInt("bereich_id");
    }

    public int getFakFreqId() {
        return getInt("fak_freq_id");
    }
}
