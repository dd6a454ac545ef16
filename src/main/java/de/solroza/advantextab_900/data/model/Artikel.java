/*
 * Article row that exposes the article number and selling price, giving empty text or 0.0 when a
 * column is missing.
 */
package de.solroza.advantextab_900.data.model;

import android.database.Cursor;

public class Artikel extends SolrozaModel {

    public Artikel(Cursor cursor) {
        super(cursor);
    }

    public String getArtikelNr() {
        return getString("artikel_nr");
    }

    public double getVkPreis() {
        return getDouble("vk_preis");
    }
}
