/*
 * Links a customer to an article within a customer area and carries that pairing's status, variant
 * and prices. Ids read -1, prices 0.0 and texts empty when the column is missing.
 */
package de.solroza.advantextab_900.data.model;

import android.database.Cursor;

public class KundenArtikel extends SolrozaModel {

    public KundenArtikel(Cursor cursor) {
        super(cursor);
    }

    public int getArtikelId() {
        return getInt("artikel_id");
    }

    public int getKundenBereichId() {
        return getInt("kunden_bereich_id");
    }

    /**
     * True only when status holds exactly 1; 0, any other number or no value reads as false.
     */
    public boolean isStatusActive() {
        return getBoolean("status");
    }

    public String getVariante() {
        return getString("variante");
    }

    public String getVariantBez() {
        return getString("variant_bez");
    }

    public double getWaschPreis() {
        return getDouble("wasch_preis");
    }

    public double getVkPreis() {
        return getDouble("vk_preis");
    }

    public double getLeasingPreis() {
        return getDouble("leasing_preis");
    }

    public double getPeriodenPreis() {
        return getDouble("perioden_preis");
    }
}
