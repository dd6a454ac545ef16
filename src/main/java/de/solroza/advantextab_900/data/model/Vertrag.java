/*
 * Contract row with status, text, number, area, term values and a set of dates. Dates are stored
 * as yyyy-MM-dd text and returned reformatted for the default locale.
 */
package de.solroza.advantextab_900.data.model;

import android.database.Cursor;

public class Vertrag extends SolrozaModel {

    public Vertrag(Cursor cursor) {
        super(cursor);
    }

    public boolean isStatusActive() {
        return getBoolean("status");
    }

    public String getBez() {
        return getString("bez");
    }

    /**
     * Gives -1 when the row has no number, and that -1 is what the contract list shows.
     */
    public int getNr() {
        return getInt("nr");
    }

    public int getBereichId() {
        return getInt("bereich_id");
    }

    public int getVertragFrist() {
        return getInt("vertrag_frist");
    }

    public int getVertragVerlaengerung() {
        return getInt("vertrag_verlaengerung");
    }

    /**
     * Returned as the stored text, without any number formatting.
     */
    public String getLetztePeProz() {
        return getString("letzte_pe_proz");
    }

    /**
     * Each date getter returns empty text when there is no date, and the raw stored text when it
     * isn't in yyyy-MM-dd form.
     */
    public String getVertragStartAsString() {
        return getDateAsString("vertrag_start");
    }

    public String getVertragEndeAsString() {
        return getDateAsString("vertrag_ende");
    }

    public String getVertragEndeMoeglAsString() {
        return getDateAsString("vertrag_ende_moegl");
    }

    public String getVertragAbschlussAsString() {
        return getDateAsString("vertrag_abschluss");
    }

    public String getVertragKuendEinAsString() {
        return getDateAsString("vertrag_kuend_ein");
    }

    public String getVertragKuendZumAsString() {
        return getDateAsString("vertrag_kuend_zum");
    }

    public String getLetztePeDatumAsString() {
        return getDateAsString("letzte_pe_datum");
    }

    public String getPreisgarantieAsString() {
        return getDateAsString("preisgarantie");
    }
}
