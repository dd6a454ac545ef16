/*
 * Reads kunden_artikel rows as KundenArtikel models, including every row of one customer.
 */
package de.solroza.advantextab_900.data.dao;

import android.content.Context;

import de.solroza.advantextab_900.data.model.KundenArtikel;
import de.solroza.advantextab_900.data.model.Kunde;

import java.util.List;

public class KundenArtikelDAO extends SolrozaDAO<KundenArtikel> {

    public KundenArtikelDAO(Context context) {
        super(context, "kunden_artikel", KundenArtikel::new);
    }

    /**
     * Rows come ordered by id; an uninitialized customer has id -1 and so only matches rows whose
     * kunde_id is -1.
     */
    public List<KundenArtikel> getKundenArtikelForCustomer(Kunde kunde) throws SolrozaDAOException {
        return query("kunde_id = ?", kunde.getId());
    }
}
