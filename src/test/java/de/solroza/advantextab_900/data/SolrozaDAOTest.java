/*
 * Robolectric tests for the DAO layer, run against rows inserted in each test. They check that
 * missing rows or null foreign-key columns read as -1, that per-customer queries return only that
 * customer's rows, and that the localized description falls back to bez. Every DAO is opened for
 * reading through the helper before it is queried.
 */
package de.solroza.advantextab_900.data;

import static de.solroza.advantextab_900.TestDb.insert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import de.solroza.advantextab_900.data.dao.ArtikelDAO;
import de.solroza.advantextab_900.data.dao.KundeDAO;
import de.solroza.advantextab_900.data.dao.KundenArtikelDAO;
import de.solroza.advantextab_900.data.dao.KundenBereichDAO;
import de.solroza.advantextab_900.data.dao.SolrozaDAO;
import de.solroza.advantextab_900.data.dao.VertragDAO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SolrozaDAOTest {

    private final Context mContext = RuntimeEnvironment.getApplication();

    /**
     * Opens the DAO for reading and returns it, so that construction, opening and a query fit in
     * one expression.
     */
    private <T extends SolrozaDAO<?>> T open(T dao) {
        dao.openToRead();
        return dao;
    }

    @Test
    public void missingRowOrValueReadsMinusOne() throws Exception {
        // The row has no fak_freq_id, so the initialized object must still report -1 for it.
        insert("kunden_bereich", "id", 1, "bez", "Küche");
        KundenBereichDAO dao = open(new KundenBereichDAO(mContext));
        assertTrue(dao.get(1).isInitialized());
        assertEquals(-1, dao.get(1).getFakFreqId());
        // No row has id -1, so the object stays uninitialized and its ids default to -1.
        assertFalse(dao.get(-1).isInitialized());
        assertEquals(-1, dao.get(-1).getBereichId());
    }

    @Test
    public void eachCustomerGetsOnlyHisOwnRows() throws Exception {
        insert("kunde", "id", 1);
        insert("kunde", "id", 2);
        insert("kunden_artikel", "id", 10, "kunde_id", 1);
        insert("kunden_artikel", "id", 20, "kunde_id", 2);
        insert("vertrag", "id", 11, "kunde_id", 1);
        insert("vertrag", "id", 21, "kunde_id", 2);
        KundeDAO kundeDao = open(new KundeDAO(mContext));
        // Customer 2 owns only kunden_artikel 20, so the first entry has id 20. Customer 1 owns
        // only vertrag 11, so the list size is 1.
        assertEquals(20, open(new KundenArtikelDAO(mContext)).getKundenArtikelForCustomer(kundeDao.get(2)).get(0).getId());
        assertEquals(1, open(new VertragDAO(mContext)).getVertraegeForCustomer(kundeDao.get(1)).size());
    }

    @Test
    public void localizedBezFallsBackToBez() throws Exception {
        insert("artikel", "id", 1, "bez", "Hose", "bez_en", "Trousers");
        insert("artikel", "id", 2, "bez", "Jacke");
        ArtikelDAO dao = open(new ArtikelDAO(mContext));
        // Under the English test locale, article 1 uses bez_en. Article 2 has no bez_en, so its
        // bez is returned.
        assertEquals("Trousers", dao.getArtikel(1).getLocalizedBez(mContext));
        assertEquals("Jacke", dao.getArtikel(2).getLocalizedBez(mContext));
    }
}
