/*
 * Reads artikel rows as Artikel models; getArtikel is get by id, so a missing row gives an
 * uninitialized model.
 */
package de.solroza.advantextab_900.data.dao;

import android.content.Context;

import de.solroza.advantextab_900.data.model.Artikel;

public class ArtikelDAO extends SolrozaDAO<Artikel> {

    public ArtikelDAO(Context context) {
        super(context, "artikel", Artikel::new);
    }

    public Artikel getArtikel(int id) throws SolrozaDAOException {
        return get(id);
    }
}
