/*
 * Opens or creates the local SQLite file solroza.db; on first creation it runs one CREATE TABLE
 * statement per model table, giving each an INTEGER PRIMARY KEY id that SolrozaDAO looks up and
 * sorts by.
 */
package de.solroza.advantextab_900.data.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database: a table a model. The rows come from the sync.
 */
public class SolrozaDbHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "solroza.db";
    /**
     * onUpgrade does nothing, so raising this number alone leaves existing tables as they were; a
     * schema change needs upgrade code as well.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Column names here must match the names the model getters read; a column missing from a table
     * makes that getter return its default (empty text, -1, 0.0 or false).
     */
    private static final String[] CREATE_TABLES = {
        "CREATE TABLE kunde (id INTEGER PRIMARY KEY, name1 TEXT, kd_nr TEXT, vertrag_wae TEXT)",
        "CREATE TABLE artikel (id INTEGER PRIMARY KEY, artikel_nr TEXT, bez TEXT, bez_en TEXT, vk_preis REAL)",
        "CREATE TABLE bereich (id INTEGER PRIMARY KEY, bez TEXT, bez_en TEXT)",
        "CREATE TABLE fak_freq (id INTEGER PRIMARY KEY, fak_per_id INTEGER, bez TEXT, bez_en TEXT)",
        "CREATE TABLE kunden_bereich (id INTEGER PRIMARY KEY, bez TEXT, bereich_id INTEGER, fak_freq_id INTEGER)",
        "CREATE TABLE kunden_artikel (id INTEGER PRIMARY KEY, kunde_id INTEGER, artikel_id INTEGER,"
            + " kunden_bereich_id INTEGER, status INTEGER, variante TEXT, variant_bez TEXT, wasch_preis REAL,"
            + " vk_preis REAL, leasing_preis REAL, perioden_preis REAL)",
        "CREATE TABLE mitarbeiter (id INTEGER PRIMARY KEY, kd_arti_preise_in_app INTEGER)",
        "CREATE TABLE vertrag (id INTEGER PRIMARY KEY, kunde_id INTEGER, status INTEGER, bez TEXT, nr INTEGER,"
            + " bereich_id INTEGER, vertrag_frist INTEGER, vertrag_verlaengerung INTEGER, letzte_pe_proz TEXT,"
            + " vertrag_start TEXT, vertrag_ende TEXT, vertrag_ende_moegl TEXT, vertrag_abschluss TEXT,"
            + " vertrag_kuend_ein TEXT, vertrag_kuend_zum TEXT, letzte_pe_datum TEXT, preisgarantie TEXT)"
    };

    public SolrozaDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * SQLiteOpenHelper calls this only when the database file does not exist yet.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String sql : CREATE_TABLES) {
            db.execSQL(sql);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
