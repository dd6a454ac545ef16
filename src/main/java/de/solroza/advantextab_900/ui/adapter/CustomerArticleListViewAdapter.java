/*
 * Lists a customer's articles, two lines a row: the article number and the localized description,
 * looked up by each KundenArtikel's artikel_id. The adapter opens its own ArtikelDAO when built
 * and keeps it open for every row it binds, so its owner has to call close() when the list is
 * done.
 */
package de.solroza.advantextab_900.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import de.solroza.advantextab_900.data.dao.ArtikelDAO;
import de.solroza.advantextab_900.data.dao.SolrozaDAOException;
import de.solroza.advantextab_900.data.model.Artikel;
import de.solroza.advantextab_900.data.model.KundenArtikel;

import java.util.List;

/**
 * Lists customer articles by their article. Keeps an ArtikelDAO open until close().
 */
public class CustomerArticleListViewAdapter extends SolrozaListViewAdapter<KundenArtikel> {

    private static final String TAG = CustomerArticleListViewAdapter.class.getSimpleName();

    private final ArtikelDAO mArtikelDao;

    public CustomerArticleListViewAdapter(Context context, List<KundenArtikel> customerArticles) {
        super(context, customerArticles);
        mArtikelDao = new ArtikelDAO(context);
        mArtikelDao.openToRead();
    }

    /**
     * The article of the row at this adapter index, null when it can't be read.
     */
    public Artikel getArtikel(int position) {
        try {
            // Makes one database lookup per call, and fillRow calls this for every row drawn,
            // including redraws of recycled rows.
            return mArtikelDao.getArtikel(getItem(position).getArtikelId());
        } catch (SolrozaDAOException e) {
            Log.e(TAG, "Exception when reading the article!", e);
            return null;
        }
    }

    public void close() {
        mArtikelDao.close();
    }

    @Override
    protected void fillRow(int position, TextView text1, TextView text2) {
        Artikel article = getArtikel(position);
        // A read failure gives null and blank lines; an article id with no row gives an
        // uninitialized Artikel, which also shows empty text.
        text1.setText(article != null ? article.getArtikelNr() : "");
        text2.setText(article != null ? article.getLocalizedBez(getContext()) : "");
    }
}
