/*
 * Reads rows of the fak_freq table as FakFreq models through the shared SolrozaDAO lookups.
 */
package de.solroza.advantextab_900.data.dao;

import android.content.Context;

import de.solroza.advantextab_900.data.model.FakFreq;

public class FakFreqDAO extends SolrozaDAO<FakFreq> {

    public FakFreqDAO(Context context) {
        super(context, "fak_freq", FakFreq::new);
    }
}
