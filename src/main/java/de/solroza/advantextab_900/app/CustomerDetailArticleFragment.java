/*
 * Shows the current customer's articles as a list and fills a detail panel for the selected entry.
 * init opens the DAOs for reading and cleanup closes them. initScreen builds the list with a
 * header row for the total count, wires row clicks and calls refreshCustomerArticleList. That
 * method loads the customer's KundenArtikel records, picks a row and passes it to
 * refreshCustomerArticleDetails. The detail method combines the KundenArtikel with its Artikel,
 * KundenBereich, Bereich, FakFreq and the logged-in Mitarbeiter to fill the fields, choose between
 * leasing and period price, and hide prices the user may not see. DAO errors end in an error
 * dialog.
 */
package de.solroza.advantextab_900.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import de.solroza.advantextab_900.R;
import de.solroza.advantextab_900.data.dao.SolrozaDAOException;
import de.solroza.advantextab_900.data.dao.ArtikelDAO;
import de.solroza.advantextab_900.data.dao.BereichDAO;
import de.solroza.advantextab_900.data.dao.FakFreqDAO;
import de.solroza.advantextab_900.data.dao.KundenArtikelDAO;
import de.solroza.advantextab_900.data.dao.KundenBereichDAO;
import de.solroza.advantextab_900.data.dao.MitarbeiterDAO;
import de.solroza.advantextab_900.data.model.SolrozaModel;
import de.solroza.advantextab_900.data.model.Artikel;
import de.solroza.advantextab_900.data.model.Bereich;
import de.solroza.advantextab_900.data.model.FakFreq;
import de.solroza.advantextab_900.data.model.KundenArtikel;
import de.solroza.advantextab_900.data.model.KundenBereich;
import de.solroza.advantextab_900.data.model.Mitarbeiter;
import de.solroza.advantextab_900.login.LoginManager;
import de.solroza.advantextab_900.ui.AlertDialogOkHandler;
import de.solroza.advantextab_900.ui.adapter.CustomerArticleListViewAdapter;
import de.solroza.advantextab_900.ui.form.SolrozaEditTextLayout;
import de.solroza.advantextab_900.ui.form.SolrozaSwitchLayout;
import de.solroza.advantextab_900.util.CurrencyUtils;

import java.util.ArrayList;

public class CustomerDetailArticleFragment extends CustomerDetailFragment {

    /**
     * Log tag, used only when filling the detail panel fails.
     */
    private static final String TAG = CustomerDetailArticleFragment.class.getSimpleName();
    
    /**
     * All six DAOs are opened read-only in init and closed in cleanup; mKundenArtikelDao feeds the
     * list, the others are queried while filling the detail panel.
     */
    private KundenArtikelDAO mKundenArtikelDao;
    private KundenBereichDAO mKundenBereichDao;
    private BereichDAO mBereichDao;
    private FakFreqDAO mFakFreqDao;
    private ArtikelDAO mArtikelDao;
    private MitarbeiterDAO mMitarbeiterDAO;
    
    private ListView mListViewArticle;
    /**
     * Adapter indexes are one lower than list view positions because of the header row added in
     * initScreen.
     */
    private CustomerArticleListViewAdapter mListAdapter;

    @Override
    protected int getHeadlineIconId() {
        return R.drawable.ic_article;
    }

    @Override
    protected String getHeadlineText() {
        return getString(R.string.headline_customer_details_article);
    }

    @Override
    protected String getSubHeadlineText() {
        // Builds "name1 [kdNr]", e.g. "Alpha [42]"; with no customer the sub headline is empty.
        if (getCustomer() != null) {
            return String.format("%s [%s]", getCustomer().getName1(), getCustomer().getKdNr());
        } else {
            return "";
        }
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_customer_detail_articles;
    }

    @Override
    protected void init(Bundle state) {
        // Each DAO is opened for reading only, so this screen never writes through them.
        mKundenArtikelDao = new KundenArtikelDAO(getActivity());
        mKundenArtikelDao.openToRead();
        mKundenBereichDao = new KundenBereichDAO(getActivity());
        mKundenBereichDao.openToRead();
        mBereichDao = new BereichDAO(getActivity());
        mBereichDao.openToRead();
        mFakFreqDao = new FakFreqDAO(getActivity());
        mFakFreqDao.openToRead();
        mArtikelDao = new ArtikelDAO(getActivity());
        mArtikelDao.openToRead();
        mMitarbeiterDAO = new MitarbeiterDAO(getActivity());
        mMitarbeiterDAO.openToRead();
    }

    @Override
    protected void cleanup() {
        // Closes the same six DAOs that init opened.
        mKundenArtikelDao.close();
        mKundenBereichDao.close();
        mBereichDao.close();
        mFakFreqDao.close();
        mArtikelDao.close();
        mMitarbeiterDAO.close();
    }

    @Override
    protected int getMenuResourceId() {
        return R.menu.menu_action_bar_customer_detail_articles;
    }

    /**
     * Neither sync completion nor model changes reload this screen; the list is loaded only from
     * initScreen.
     */
    @Override
    protected void onApiSyncDone() {
        
    }

    @Override
    protected void onModelDataChanged(SolrozaModel model, String id) {
        
    }

    @Override
    protected void initScreen(final View fragmentView) {
        super.initScreen(fragmentView);
        
        // Without a customer no list is built, and the error dialog finishes the whole activity
        // once OK is pressed.
        if (getCustomer() != null) {
            mListViewArticle = fragmentView.findViewById(R.id.listViewCustomerDetailsArticle);
            
            // layout header for the total count
            View panelHeader = getActivity().getLayoutInflater().inflate(R.layout.view_list_header_total_count, null);
            mListViewArticle.addHeaderView(panelHeader);
            
            // Starts empty; refreshCustomerArticleList fills it.
            mListAdapter = new CustomerArticleListViewAdapter(getActivity(), new ArrayList<KundenArtikel>());
            // Highlights the first row in advance, matching the default selection that
            // refreshCustomerArticleList applies once the data is loaded.
            mListAdapter.setSelectedItemPosition(0);
            mListViewArticle.setAdapter(mListAdapter);
            mListViewArticle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // the header row holds no customer article
                    if (position < 1) {
                        return;
                    }
                    // remove the offset by the header
        	    mListAdapter.setSelectedItemPosition(position - 1);
        	    mListAdapter.notifyDataSetChanged();

        	    // The item and its Artikel are read at the same adapter index, e.g. tapping list
        	    // position 3 reads adapter item 2 for both.
        	    KundenArtikel selectedCustomerArticle = mListAdapter.getItem(position -1);
        	    Artikel selectedArticle = mListAdapter.getArtikel(position -1);
        	    // show customer article details
        	    refreshCustomerArticleDetails(fragmentView, selectedCustomerArticle, selectedArticle);
        	}
            });
            
            // finally go
            refreshCustomerArticleList(fragmentView, 0);
        } else {
            showErrorDialog(getString(R.string.error_no_data_found),
                    new AlertDialogOkHandler() {
                        public void onOkButtonPressed() {
                            getActivity().finish();
                        }
                    });
        }
    }
    
    @Override
    protected void cleanupScreen() {
        super.cleanupScreen();
        // The adapter exists only when initScreen found a customer, hence the null check.
        if (mListAdapter != null) mListAdapter.close();
    }
    
    /**
     * Reloads every customer article and selects a row: an in-range selectItem is used, otherwise
     * the first row if there is one, e.g. selectItem 5 with 3 rows selects row 0. An empty list
     * clears the detail panel by passing nulls. The total count goes both to the header row and to
     * the article tab of the activity.
     */
    private void refreshCustomerArticleList(View fragmentView, int selectItem) {
        // retrieve the customer articles and fill the list view
        TextView textViewTotalCount = fragmentView.findViewById(R.id.textViewListHeaderTotalCount);
	try {
	    mListAdapter.clear();
	    // Clearing first makes a reload replace the rows instead of appending to them.
	    mListAdapter.addAll(mKundenArtikelDao.getKundenArtikelForCustomer(getCustomer()));
	    if (selectItem >= 0 && selectItem < mListAdapter.getCount()) {
	        // setSelection scrolls the list, while setSelectedItemPosition followed by
	        // notifyDataSetChanged redraws the highlighted row.
	        mListViewArticle.setSelection(selectItem);
        	mListAdapter.setSelectedItemPosition(selectItem);
        	mListAdapter.notifyDataSetChanged();
                // preset the current customer article
                refreshCustomerArticleDetails(fragmentView, mListAdapter.getItem(selectItem), mListAdapter.getArtikel(selectItem));
            } else if (mListAdapter.getCount() > 0) {
                // preset the first customer article if available
        	mListViewArticle.setSelection(0);
        	mListAdapter.setSelectedItemPosition(0);
        	mListAdapter.notifyDataSetChanged();
                // preset the current customer article
                refreshCustomerArticleDetails(fragmentView, mListAdapter.getItem(0), mListAdapter.getArtikel(0));
            } else {
                // clear screen otherwise
                refreshCustomerArticleDetails(fragmentView, null, null);
            }
	    // count total for the list
	    textViewTotalCount.setText(String.valueOf(mListAdapter.getCount()));
	    
	    // The cast needs the host activity to be a CustomerDetailActivity.
	    CustomerDetailActivity activity = (CustomerDetailActivity) getSolrozaActivity();
	    activity.setTabCountArticle(mListAdapter.getCount());
	    
	} catch (SolrozaDAOException e) {
	    // On a DAO failure the header count and the tab count are not updated.
	    showErrorDialog(e.getLocalizedMessage());
	}
    }

    /**
     * Either argument may be null: article drives the number, description and details button, and
     * kundenArtikel drives every other field. Price visibility depends on the logged-in user and
     * on the billing frequency data of the customer area.
     */
    private void refreshCustomerArticleDetails(View fragmentView, KundenArtikel kundenArtikel, final Artikel article) {
        
        ImageButton imageButtonArticleDetails = fragmentView.findViewById(R.id.imageButtonCustomerDetailArticle);
        SolrozaSwitchLayout switchStatus = fragmentView.findViewById(R.id.layoutSwitchCustomerArticleStatus);
        SolrozaEditTextLayout editTextArticleNumber = fragmentView.findViewById(R.id.layoutEditCustomerArticleNumber);
        SolrozaEditTextLayout editTextArticleBez = fragmentView.findViewById(R.id.layoutEditCustomerArticleBez);
        SolrozaEditTextLayout editTextVariant = fragmentView.findViewById(R.id.layoutEditCustomerArticleVariant);
        SolrozaEditTextLayout editTextVariantBez = fragmentView.findViewById(R.id.layoutEditCustomerArticleVariantBez);
        SolrozaEditTextLayout editTextSellingPrice = fragmentView.findViewById(R.id.layoutEditCustomerArticleSellingPrice);
        SolrozaEditTextLayout editTextWashPrice = fragmentView.findViewById(R.id.layoutEditCustomerArticleWashPrice);
        SolrozaEditTextLayout editTextLeasingPrice = fragmentView.findViewById(R.id.layoutEditCustomerArticleLeasingPrice);
        SolrozaEditTextLayout editTextPeriodPrice = fragmentView.findViewById(R.id.layoutEditCustomerArticlePeriodPrice);
        SolrozaEditTextLayout editTextGroup = fragmentView.findViewById(R.id.layoutEditCustomerArticleGroup);
        TextView textViewFakFreqBez = fragmentView.findViewById(R.id.textViewCustomerArticleFakFreqBez);

        // Any SolrozaDAOException from the lookups below stops the fill at that point, so fields
        // already set keep their values, and it ends in the catch at the bottom.
        try {
            // initialize fields from the article data
            if (article != null) {
        	editTextArticleNumber.setText(article.getArtikelNr());
        	editTextArticleBez.setText(article.getLocalizedBez(getActivity()));
        	
        	// allow to view the article's details
        	imageButtonArticleDetails.setEnabled(true);
        	// The listener captures article, which is why it is final, and opens
        	// ArticleDetailActivity with the article id under "ARTIKEL_ID".
        	imageButtonArticleDetails.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			    Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
			    intent.putExtra("ARTIKEL_ID", article.getId());
			    startActivity(intent);
			}
		    });
        	
            } else {
        	editTextArticleNumber.clearText();
        	editTextArticleBez.clearText();
        	// A disabled button ignores clicks, so a listener left over from an earlier article
        	// cannot fire.
        	imageButtonArticleDetails.setEnabled(false);
            }
            
            // special handling since we have a kunden article record that needs data from several other tables
            if (kundenArtikel != null) {
        	// initialize with customer article's data
        	KundenBereich kundenBereich = mKundenBereichDao.get(kundenArtikel.getKundenBereichId());
        	// customer area is still available? (should be!)
        	if (kundenBereich.isInitialized()) {
        	    // group is taken from area's text
        	    if (!TextUtils.isEmpty(kundenBereich.getBez())) {
        		// The group prefers the KundenBereich's own bez and falls back to the linked
        		// Bereich's localized bez. If either record is not initialized, the field is
        		// cleared.
        		editTextGroup.setText(kundenBereich.getBez());
        	    } else {
        		// or a area's parent if not
        		Bereich bereich = mBereichDao.get(kundenBereich.getBereichId());
        		// area's parent still exists? (should be!)
        		if (bereich.isInitialized()) {
        		    // group is taken from parent area's text
        		    editTextGroup.setText(bereich.getLocalizedBez(getActivity()));
        		} else {
        		    editTextGroup.clearText();
        		}
        	    }
        	} else {
        	    editTextGroup.clearText();
        	}
        	

        	
        	// These fields come straight from the customer article and need no other table.
        	switchStatus.setToggleButtonChecked(kundenArtikel.isStatusActive());
        	editTextVariant.setText(kundenArtikel.getVariante());
        	editTextVariantBez.setText(kundenArtikel.getVariantBez());
        	editTextWashPrice.setText(String.valueOf(kundenArtikel.getWaschPreis()));
        	
        	// prices are only visible when enabled for the logged in user
        	int userId = LoginManager.getInstance().getLoginState(getActivity()).getUserId();
        	Mitarbeiter user = mMitarbeiterDAO.get(userId);
        	boolean showPrices = user.isKdArtiPreiseInApp();
        	
        	if (!showPrices) {
        	    editTextWashPrice.setVisibility(View.INVISIBLE);
        	    editTextSellingPrice.setVisibility(View.INVISIBLE);
        	    editTextLeasingPrice.setVisibility(View.INVISIBLE);
        	    editTextPeriodPrice.setVisibility(View.INVISIBLE);
        	    textViewFakFreqBez.setVisibility(View.INVISIBLE);
        	}
        	
        	// need to request the frequency data
        	if (kundenBereich.isInitialized()) {
        	    // The frequency lookup and the whole price block need an initialized
        	    // KundenBereich; otherwise the else branch below clears every price.
        	    FakFreq fakFreq = mFakFreqDao.get(kundenBereich.getFakFreqId());
        	    
        	    // show the leasing price unless both FakFreq and FakPerId are given
        	    // (-1 is the default value when they are not given)
        	    boolean showLeasingPrice = kundenBereich.getFakFreqId() == -1 || fakFreq.getFakPerId() == -1;
        	    
        	    // if there is no customer article price use the one from the article
        	    double artikelVKPreis = kundenArtikel.getVkPreis();
        	    // A stored selling price of exactly 0.0 counts as not set. For example, 0.0 on the
        	    // customer article and 12.5 on the Artikel shows 12.5, formatted in the currency
        	    // from getVertragWae().
        	    if (artikelVKPreis == 0.0) {
        		artikelVKPreis = mArtikelDao.getArtikel(kundenArtikel.getArtikelId()).getVkPreis();
        	    }
        	    
        	    editTextSellingPrice.setText(CurrencyUtils.getInstance().formatCurrency(artikelVKPreis, getVertragWae()));
        	    // Only one of leasing and period price is shown. The shown one gets "*" as its
        	    // label argument; the other gets an empty argument and is set GONE. For example,
        	    // FakFreqId 4 with FakPerId -1 shows the leasing price, while FakFreqId 4 with
        	    // FakPerId 2 shows the period price.
        	    if (showPrices) {
            	    	if (showLeasingPrice) {
            	    	    editTextLeasingPrice.setLabelText(getString(R.string.label_customer_detail_article_leasing_price, "*"));
            	    	    editTextPeriodPrice.setLabelText(getString(R.string.label_customer_detail_article_period_price, ""));
            	    	    editTextPeriodPrice.setVisibility(View.GONE);
            	    	    
            	    	    editTextLeasingPrice.setVisibility(View.VISIBLE);
            	    	    editTextLeasingPrice.setText(CurrencyUtils.getInstance().formatCurrency(kundenArtikel.getLeasingPreis(), getVertragWae()));
            	    	} else {
            	    	    editTextPeriodPrice.setLabelText(getString(R.string.label_customer_detail_article_period_price, "*"));
            	    	    editTextLeasingPrice.setLabelText(getString(R.string.label_customer_detail_article_leasing_price, ""));
            	    	    editTextLeasingPrice.setVisibility(View.GONE);
            	    	    
            	    	    editTextPeriodPrice.setVisibility(View.VISIBLE);
            	    	    editTextPeriodPrice.setText(CurrencyUtils.getInstance().formatCurrency(kundenArtikel.getPeriodenPreis(), getVertragWae()));
            	    	}
        	    }
        	    
        	    // The frequency text is set even when prices are hidden; it simply stays invisible
        	    // then.
        	    textViewFakFreqBez.setText(getString(R.string.label_customer_detail_article_fakfreq_bez, fakFreq.getLocalizedBez(getActivity())));
        	} else {
        	    // cannot display leasing price
        	    editTextSellingPrice.clearText();
        	    // Labels are reset without the "*" so no marker is left from a previously shown
        	    // entry.
        	    editTextLeasingPrice.clearText();
        	    editTextPeriodPrice.clearText();
        	    textViewFakFreqBez.setText("");
        	    editTextLeasingPrice.setLabelText(getString(R.string.label_customer_detail_article_leasing_price, ""));
        	    editTextPeriodPrice.setLabelText(getString(R.string.label_customer_detail_article_period_price, ""));
        	}
    	    } else {
    		// no kundenArtikel given to show either only the article
    		switchStatus.setToggleButtonChecked(false);
    		editTextVariant.clearText();
    		editTextVariantBez.clearText();
    		editTextWashPrice.clearText();
    		editTextLeasingPrice.clearText();
    		editTextPeriodPrice.clearText();
    		editTextGroup.clearText();
    		textViewFakFreqBez.setText("");
    		editTextLeasingPrice.setLabelText(getString(R.string.label_customer_detail_article_leasing_price, ""));
    		editTextPeriodPrice.setLabelText(getString(R.string.label_customer_detail_article_period_price, ""));
    	    }
    	} catch (SolrozaDAOException e) {
    	    // Logs the cause and shows a generic no-data message instead of the exception text.
    	    Log.e(TAG, "Exception when populating custoemr article details!", e);
    	    showErrorDialog(getString(R.string.error_no_data_found));
    	}

    }
}
