/*
 * Reads rows of the mitarbeiter table as Mitarbeiter models, looked up by id through SolrozaDAO.
 */
package de.solroza.advantextab_900.data.dao;

import android.content.Context;

import de.solroza.advantextab_900.data.model.Mitarbeiter;

public class MitarbeiterDAO extends SolrozaDAO<Mitarbeiter> {

    public MitarbeiterDAO(Context context) {
        super(context, "mitarbeiter", Mitarbeiter::new);
    }
}
