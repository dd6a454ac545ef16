package de.solroza.advantextab_900.data;

import static de.solroza.advantextab_900.TestDb.insert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import de.solroza.advantextab_900.data.dao.ArtikelDAO;
import de.solroza.advantextab_900.data.dao.FakFreqDAO;
import de.solroza.advantextab_900.data.dao.KundeDAO;
import de.solroza.advantextab_900.data.dao.KundenArtikelDAO;
import de.solroza.advantextab_900.data.dao.KundenBereichDAO;
import de.solroza.advantextab_900.data.dao.VertragDAO;
import de.solroza.advantextab_900.data.model.KundenBereich;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SolrozaDAOTest {

    private final Context mContext = RuntimeEnvironment.getApplication();

    @Test
    public void missingRowOrValueReadsMinusOne() throws Exception {
        insert("kunden_bereich", "id", 1, "bez", "Küche");
        KundenBereichDAO kundenBereichDao = new KundenBereichDAO(mContext);
        kundenBereichDao.openToRead();
        KundenBereich given = kundenBereichDao.get(1);
        KundenBereich missing = kundenBereichDao.get(2);
        kundenBereichDao.close();
        assertTrue(given.isInitialized());
        assertEquals(-1, given.getFakFreqId());
        assertFalse(missing.isInitialized());
        assertEquals(-1, missing.getBereichId());

        FakFreqDAO fakFreqDao = new FakFreqDAO(mContext);
        fakFreqDao.openToRead();
        assertEquals(-1, fakFreqDao.get(-1).getFakPerId());
        fakFreqDao.close();
    }

    @Test
    public void eachCustomerGetsOnlyHisOwnRows() throws Exception {
        insert("kunde", "id", 1);
        insert("kunde", "id", 2);
        insert("kunden_artikel", "id", 10, "kunde_id", 1);
        insert("kunden_artikel", "id", 20, "kunde_id", 2);
        insert("vertrag", "id", 11, "kunde_id", 1);
        insert("vertrag", "id", 12, "kunde_id", 1);
        insert("vertrag", "id", 21, "kunde_id", 2);
        KundeDAO kundeDao = new KundeDAO(mContext);
        KundenArtikelDAO kundenArtikelDao = new KundenArtikelDAO(mContext);
        VertragDAO vertragDao = new VertragDAO(mContext);
        kundeDao.openToRead();
        kundenArtikelDao.openToRead();
        vertragDao.openToRead();

        assertEquals(10, kundenArtikelDao.getKundenArtikelForCustomer(kundeDao.get(1)).get(0).getId());
        assertEquals(1, kundenArtikelDao.getKundenArtikelForCustomer(kundeDao.get(2)).size());
        assertEquals(12, vertragDao.getVertraegeForCustomer(kundeDao.get(1)).get(1).getId());
        assertEquals(21, vertragDao.getVertraegeForCustomer(kundeDao.get(2)).get(0).getId());
        assertEquals(1, vertragDao.getVertraegeForCustomer(kundeDao.get(2)).size());
    }

    @Test
    public void localizedBezFallsBackToBez() throws Exception {
        insert("artikel", "id", 1, "bez", "Hose", "bez_en", "Trousers");
        insert("artikel", "id", 2, "bez", "Jacke");
        ArtikelDAO artikelDao = new ArtikelDAO(mContext);
        artikelDao.openToRead();
        assertEquals("Trousers", artikelDao.getArtikel(1).getLocalizedBez(mContext));
        assertEquals("Jacke", artikelDao.getArtikel(2).getLocalizedBez(mContext));
        artikelDao.close();
    }
}
