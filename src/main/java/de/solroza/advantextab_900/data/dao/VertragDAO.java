/*
 * Reads vertrag rows as Vertrag models, including all contracts of one customer.
 */
package de.solroza.advantextab_900.data.dao;

import android.content.Context;

import de.solroza.advantextab_900.data.model.Vertrag;
import de.solroza.advantextab_900.data.model.Kunde;

import java.util.List;

public class VertragDAO extends SolrozaDAO<Vertrag> {

    public VertragDAO(Context context) {
        super(context, "vertrag", Vertrag::new);
    }

    /**
     * Returns the rows whose kunde_id equals the customer's id, in id order, or an empty list when
     * there are none.
     */
    public List<Vertrag> getVertraegeForCustomer(Kunde kunde) throws SolrozaDAOException {
        return query("kunde_id = ?", kunde.getId());
    }
}
