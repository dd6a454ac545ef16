/*
 * Reads rows of the bereich table as Bereich models through the shared SolrozaDAO lookups.
 */
package de.solroza.advantextab_900.data.dao;

import android.content.Context;

import de.solroza.advantextab_900.data.model.Bereich;

public class BereichDAO extends SolrozaDAO<Bereich> {

    public BereichDAO(Context context) {
        super(context, "bereich", Bereich::new);
    }
}
