package de.solroza.advantextab_900.data.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * One table row, kept as read from the cursor. A model made without a row is not initialized.
 */
public class SolrozaModel {

    private static final String DATE_FORMAT_DB = "yyyy-MM-dd";

    private final ContentValues mValues = new ContentValues();

    public SolrozaModel(Cursor cursor) {
        if (cursor != null) {
            DatabaseUtils.cursorRowToContentValues(cursor, mValues);
        }
    }

    public boolean isInitialized() {
        return mValues.size() > 0;
    }

    public int getId() {
        return getInt("id");
    }

    /**
     * The text in the context's language (column bez_<language>) where the row has one, else bez.
     */
    public String getLocalizedBez(Context context) {
        String localized = getString("bez_" + context.getResources().getConfiguration().getLocales().get(0).getLanguage());
        return TextUtils.isEmpty(localized) ? getString("bez") : localized;
    }

    // "" when not given
    protected String getString(String column) {
        String value = mValues.getAsString(column);
        return value != null ? value : "";
    }

    // -1 when not given
    protected int getInt(String column) {
        Integer value = mValues.getAsInteger(column);
        return value != null ? value : -1;
    }

    // 0.0 when not given
    protected double getDouble(String column) {
        Double value = mValues.getAsDouble(column);
        return value != null ? value : 0.0;
    }

    protected boolean getBoolean(String column) {
        return getInt(column) == 1;
    }

    // the stored date (yyyy-MM-dd) in the default locale's form, "" when there is none
    protected String getDateAsString(String column) {
        String date = getString(column);
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        try {
            return DateFormat.getDateInstance().format(new SimpleDateFormat(DATE_FORMAT_DB, Locale.US).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
