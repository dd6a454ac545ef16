/*
 * Reads rows of the kunde table as Kunde models, looked up by id.
 */
package de.solroza.advantextab_900.data.dao;

import android.content.Context;

import de.solroza.advantextab_900.data.model.Kunde;

public class KundeDAO extends SolrozaDAO<Kunde> {

    public KundeDAO(Context context) {
        super(context, "kunde", Kunde::new);
    }
}
