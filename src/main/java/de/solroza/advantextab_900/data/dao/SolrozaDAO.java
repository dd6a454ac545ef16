/*
 * Shared read access to one table: the constructor fixes the table name and a factory that turns
 * the cursor's current row into a model, openToRead fetches the database, get and query run
 * selections bound to one integer, and close releases the database. openToRead has to come before
 * any lookup.
 */
package de.solroza.advantextab_900.data.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import de.solroza.advantextab_900.data.model.SolrozaModel;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Reads the rows of one table as models.
 */
public abstract class SolrozaDAO<T extends SolrozaModel> {

    private final SolrozaDbHelper mDbHelper;
    private final String mTable;
    private final Function<Cursor, T> mModelFactory;
    /**
     * Null until openToRead, so a lookup before that fails with NullPointerException.
     */
    private SQLiteDatabase mDatabase;

    protected SolrozaDAO(Context context, String table, Function<Cursor, T> modelFactory) {
        mDbHelper = new SolrozaDbHelper(context);
        mTable = table;
        mModelFactory = modelFactory;
    }

    public void openToRead() {
        mDatabase = mDbHelper.getReadableDatabase();
    }

    public void close() {
        mDbHelper.close();
    }

    /**
     * The row with this id, or an uninitialized model when there is none.
     */
    public T get(int id) throws SolrozaDAOException {
        List<T> rows = query("id = ?", id);
        // id is the primary key, so at most one row matches; an empty result asks the factory for
        // a model with a null cursor, which stays uninitialized.
        return rows.isEmpty() ? mModelFactory.apply(null) : rows.get(0);
    }

    protected List<T> query(String selection, int arg) throws SolrozaDAOException {
        List<T> rows = new ArrayList<T>();
        // Passing null for the columns selects every column, and try-with-resources closes the
        // cursor even when a row fails to convert.
        try (Cursor cursor = mDatabase.query(mTable, null, selection, new String[] { String.valueOf(arg) }, null, null, "id")) {
            while (cursor.moveToNext()) {
                rows.add(mModelFactory.apply(cursor));
            }
        } catch (SQLException e) {
            throw new SolrozaDAOException(e);
        }
        return rows;
    }
}
