/*
 * Helpers for Robolectric tests: insert writes one row into the app's database through
 * SolrozaDbHelper, and text and label read what a layout shows by view id.
 */
package de.solroza.advantextab_900;

import android.content.ContentValues;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.solroza.advantextab_900.data.dao.SolrozaDbHelper;

import org.robolectric.RuntimeEnvironment;

public final class TestDb {

    public static void insert(String table, Object... columnsAndValues) {
        Context context = RuntimeEnvironment.getApplication();
        SolrozaDbHelper helper = new SolrozaDbHelper(context);
        ContentValues values = new ContentValues();
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            // Arguments alternate between column name and value, and each value is stored as text
            // that SQLite converts for INTEGER and REAL columns, so 7 is stored as integer 7.
            values.put((String) columnsAndValues[i], String.valueOf(columnsAndValues[i + 1]));
        }
        // insertOrThrow fails the test on a rejected row, such as a repeated id.
        helper.getWritableDatabase().insertOrThrow(table, null, values);
        helper.close();
    }

    // a SolrozaEditTextLayout's field, or a TextView
    public static String text(View root, int id) {
        View view = root.findViewById(id);
        if (view instanceof ViewGroup) {
            // In a form layout child 0 is the label and child 1 the field.
            view = ((ViewGroup) view).getChildAt(1);
        }
        return ((TextView) view).getText().toString();
    }

    public static String label(View root, int id) {
        return ((TextView) ((ViewGroup) root.findViewById(id)).getChildAt(0)).getText().toString();
    }
}
