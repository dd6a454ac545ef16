/*
 * Employee row; isKdArtiPreiseInApp is true only when kd_arti_preise_in_app holds 1.
 */
package de.solroza.advantextab_900.data.model;

import android.database.Cursor;

public class Mitarbeiter extends SolrozaModel {

    public Mitarbeiter(Cursor cursor) {
        super(cursor);
    }

    public boolean isKdArtiPreiseInApp() {
        return getBoolean("kd_arti_preise_in_app");
    }
}
