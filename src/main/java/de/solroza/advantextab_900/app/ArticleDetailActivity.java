/*
 * Shows one article read-only: onCreate looks up the row named by the ARTIKEL_ID extra through an
 * ArtikelDAO and copies its number, localized description and selling price into three
 * SolrozaEditTextLayout fields. The DAO is opened before the lookup and closed in finally, so the
 * database is released even when the read fails.
 */
package de.solroza.advantextab_900.app;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import de.solroza.advantextab_900.R;
import de.solroza.advantextab_900.data.dao.ArtikelDAO;
import de.solroza.advantextab_900.data.dao.SolrozaDAOException;
import de.solroza.advantextab_900.data.model.Artikel;
import de.solroza.advantextab_900.ui.form.SolrozaEditTextLayout;

/**
 * An article's details, opened with the article's id as int extra ARTIKEL_ID.
 */
public class ArticleDetailActivity extends Activity {

    private static final String TAG = ArticleDetailActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        ArtikelDAO artikelDao = new ArtikelDAO(this);
        artikelDao.openToRead();
        try {
            // A missing extra gives -1, and with no matching row get returns an uninitialized
            // Artikel, so the fields show empty text and a price of "0.0" rather than failing.
            Artikel article = artikelDao.getArtikel(getIntent().getIntExtra("ARTIKEL_ID", -1));
            ((SolrozaEditTextLayout) findViewById(R.id.layoutEditArticleNumber)).setText(article.getArtikelNr());
            ((SolrozaEditTextLayout) findViewById(R.id.layoutEditArticleBez)).setText(article.getLocalizedBez(this));
            ((SolrozaEditTextLayout) findViewById(R.id.layoutEditArticleSellingPrice)).setText(String.valueOf(article.getVkPreis()));
        } catch (SolrozaDAOException e) {
            Log.e(TAG, "Exception when reading the article!", e);
        } finally {
            artikelDao.close();
        }
    }
}
