/*
 * Reads rows of the kunden_bereich table as KundenBereich models through the shared SolrozaDAO
 * lookups.
 */
package de.solroza.advantextab_900.data.dao;

import android.content.Context;

import de.solroza.advantextab_900.data.model.KundenBereich;

public class KundenBereichDAO extends SolrozaDAO<KundenBereich> {

    public KundenBereichDAO(Context context) {
        super(context, "kunden_bereich", KundenBereich::new);
    }
}
