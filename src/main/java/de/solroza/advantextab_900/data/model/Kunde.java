/*
 * Customer row with name, customer number and contract currency code, each as text that is empty
 * when the column is missing.
 */
package de.solroza.advantextab_900.data.model;

import android.database.Cursor;

public class Kunde extends SolrozaModel {

    public Kunde(Cursor cursor) {
        super(cursor);
    }

    public String getName1() {
        return getString("name1");
    }

    public String getKdNr() {
        return getString("kd_nr");
    }

    public String getVertragWae() {
        return getString("vertrag_wae");
    }
}
