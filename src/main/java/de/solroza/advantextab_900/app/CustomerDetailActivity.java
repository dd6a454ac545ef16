/*
 * Hosts the customer detail screens: onCreate loads the customer named by the KUNDE_ID extra, then
 * builds two action bar tabs, each swapping its own fragment into the activity's content area when
 * selected. Fragments read the loaded customer back through getCustomer and report their list
 * sizes through setTabCountArticle and setTabCountContracts, which relabel the tabs. Loading comes
 * first because adding the first tab selects it and brings up its fragment.
 */
package de.solroza.advantextab_900.app;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;

import de.solroza.advantextab_900.R;
import de.solroza.advantextab_900.data.dao.KundeDAO;
import de.solroza.advantextab_900.data.dao.SolrozaDAOException;
import de.solroza.advantextab_900.data.model.Kunde;

/**
 * A customer's details, opened with the customer's id as int extra KUNDE_ID: one action bar tab
 * for the articles, one for the contracts.
 */
public class CustomerDetailActivity extends Activity {

    private static final String TAG = CustomerDetailActivity.class.getSimpleName();

    private Kunde mCustomer;
    private ActionBar.Tab mTabArticle;
    private ActionBar.Tab mTabContracts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KundeDAO kundeDao = new KundeDAO(this);
        kundeDao.openToRead();
        try {
            Kunde kunde = kundeDao.get(getIntent().getIntExtra("KUNDE_ID", -1));
            // Stays null both for an unknown id, which yields an uninitialized model, and when the
            // read throws, so fragments see a single case for no data.
            mCustomer = kunde.isInitialized() ? kunde : null;
        } catch (SolrozaDAOException e) {
            Log.e(TAG, "Exception when reading the customer!", e);
        } finally {
            kundeDao.close();
        }

        ActionBar actionBar = getActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        mTabArticle = addTab(actionBar, R.string.headline_customer_details_article, new CustomerDetailArticleFragment());
        mTabContracts = addTab(actionBar, R.string.headline_customer_details_contracts, new CustomerDetailContractsFragment());
    }

    /**
     * Each tab keeps one fragment instance, and selecting the tab replaces whatever fills
     * android.R.id.content with it; since this activity sets no layout of its own, that is the
     * whole screen. Nothing happens on unselect, because the replace alone removes the previous
     * fragment.
     */
    private ActionBar.Tab addTab(ActionBar actionBar, int textId, final Fragment fragment) {
        ActionBar.Tab tab = actionBar.newTab().setText(textId).setTabListener(new ActionBar.TabListener() {
            public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
                ft.replace(android.R.id.content, fragment);
            }

            public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
            }

            public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
            }
        });
        actionBar.addTab(tab);
        return tab;
    }

    /**
     * The customer shown, null when the id is missing or unknown.
     */
    public Kunde getCustomer() {
        return mCustomer;
    }

    public void setTabCountArticle(int count) {
        mTabArticle.setText(getString(R.string.tab_count, getString(R.string.headline_customer_details_article), count));
    }

    public void setTabCountContracts(int count) {
        mTabContracts.setText(getString(R.string.tab_count, getString(R.string.headline_customer_details_contracts), count));
    }
}
