/*
 * Row of the bereich table, read only through the base model's getters.
 */
package de.solroza.advantextab_900.data.model;

import android.database.Cursor;

public class Bereich extends SolrozaModel {

    public Bereich(Cursor cursor) {
        super(cursor);
    }
}
