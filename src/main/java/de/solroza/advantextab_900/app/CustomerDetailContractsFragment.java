/*
 * Shows the current customer's contracts (Vertrag records) as a list with a total-count header,
 * and a detail panel for the selected contract. init opens VertragDAO and BereichDAO for reading
 * and cleanup closes them. initScreen builds the list and its click handler and then calls
 * refreshContractsList. That method loads the customer's contracts, selects a row and passes it to
 * refreshContractDetails, which fills dates, numbers and the area name, or clears every field for
 * null. Load errors show an error dialog; a failed area lookup only blanks the group field.
 */
package de.solroza.advantextab_900.app;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import de.solroza.advantextab_900.R;
import de.solroza.advantextab_900.data.dao.SolrozaDAOException;
import de.solroza.advantextab_900.data.dao.BereichDAO;
import de.solroza.advantextab_900.data.dao.VertragDAO;
import de.solroza.advantextab_900.data.model.SolrozaModel;
import de.solroza.advantextab_900.data.model.Bereich;
import de.solroza.advantextab_900.data.model.Vertrag;
import de.solroza.advantextab_900.ui.AlertDialogOkHandler;
import de.solroza.advantextab_900.ui.adapter.CustomerContractListViewAdapter;
import de.solroza.advantextab_900.ui.form.SolrozaEditTextLayout;
import de.solroza.advantextab_900.ui.form.SolrozaSwitchLayout;

import java.util.ArrayList;

public class CustomerDetailContractsFragment extends CustomerDetailFragment {

    /**
     * Opened read-only in init and closed in cleanup: VertragDAO loads the list, and BereichDAO
     * resolves each contract's area name.
     */
    private VertragDAO mVertragDao;
    private BereichDAO mBereichDao;
    
    private ListView mListViewContracts;
    /**
     * Adapter indexes are one lower than list view positions because of the header row.
     */
    private CustomerContractListViewAdapter mListAdapter;

    @Override
    protected int getHeadlineIconId() {
        return R.drawable.ic_contracts;
    }

    @Override
    protected String getHeadlineText() {
        return getString(R.string.headline_customer_details_contracts);
    }

    @Override
    protected String getSubHeadlineText() {
        if (getCustomer() != null) {
            // Builds "name1 [kdNr]", e.g. "Alpha [42]"; with no customer it is empty.
            return String.format("%s [%s]", getCustomer().getName1(), getCustomer().getKdNr());
        } else {
            return "";
        }
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_customer_detail_contracts;
    }

    @Override
    protected void init(Bundle state) {
        mVertragDao = new VertragDAO(getActivity());
        mVertragDao.openToRead();
        mBereichDao = new BereichDAO(getActivity());
        mBereichDao.openToRead();
        
    }

    @Override
    protected void cleanup() {
        mVertragDao.close();
        mBereichDao.close();
    }

    @Override
    protected int getMenuResourceId() {
        return R.menu.menu_action_bar_customer_detail_contracts;
    }

    /**
     * Sync completion and model changes do not reload the list; it is loaded only from initScreen.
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
        
        // Without a customer no list is built, and the error dialog finishes the activity once OK
        // is pressed.
        if (getCustomer() != null) {
            mListViewContracts = fragmentView.findViewById(R.id.listViewCustomerDetailsContracts);
            
            // layout header for the total count
            View panelHeader = getActivity().getLayoutInflater().inflate(R.layout.view_list_header_total_count, null);
            mListViewContracts.addHeaderView(panelHeader);
            
            mListAdapter = new CustomerContractListViewAdapter(getActivity(), new ArrayList<Vertrag>());
            // Highlights row 0 ahead of time, matching the default that refreshContractsList
            // applies after loading.
            mListAdapter.setSelectedItemPosition(0);
            mListViewContracts.setAdapter(mListAdapter);
            mListViewContracts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // the header row holds no contract
                    if (position < 1) {
                        return;
                    }
                    // remove the offset by the header
        	    mListAdapter.setSelectedItemPosition(position - 1);
        	    mListAdapter.notifyDataSetChanged();
           	    // getItemAtPosition on the ListView counts the header row itself, so it takes the
           	    // raw position, while the adapter calls above take position minus one; tapping
           	    // position 2 reaches adapter item 1 either way.
           	    Vertrag contract = (Vertrag) parent.getItemAtPosition(position);
        	    // show contract details
        	    refreshContractDetails(fragmentView, contract);
        	}
            });
            
            // finally go
            refreshContractsList(fragmentView, 0);
        } else {
            showErrorDialog(getString(R.string.error_no_data_found),
                    new AlertDialogOkHandler() {
                        public void onOkButtonPressed() {
                            getActivity().finish();
                        }
                    });
        }
    }
    
    /**
     * Reloads every contract of the customer and selects a row: an in-range selectItem is used,
     * otherwise row 0 if there is one, e.g. selectItem 3 with 2 contracts selects row 0. With no
     * contracts the details are cleared by passing null. The count is written to the header and to
     * the activity's contracts tab.
     */
    private void refreshContractsList(View fragmentView,  int selectItem) {
        // retrieve the contracts for the customer and fill the list view
        TextView textViewTotalCount = fragmentView.findViewById(R.id.textViewListHeaderTotalCount);
	try {
	    mListAdapter.clear();
	    // Clearing first makes a reload replace the rows rather than append to them.
	    mListAdapter.addAll(mVertragDao.getVertraegeForCustomer(getCustomer()));
	    
	    if (selectItem >= 0 && selectItem < mListAdapter.getCount()) {
	        // setSelection scrolls the list; setSelectedItemPosition plus notifyDataSetChanged
	        // redraws the highlighted row.
	        mListViewContracts.setSelection(selectItem);
        	mListAdapter.setSelectedItemPosition(selectItem);
        	mListAdapter.notifyDataSetChanged();
                // preset the current contract
                refreshContractDetails(fragmentView, mListAdapter.getItem(selectItem));
            } else if (mListAdapter.getCount() > 0) {
                // preset the first contract if available
        	mListViewContracts.setSelection(0);
        	mListAdapter.setSelectedItemPosition(0);
        	mListAdapter.notifyDataSetChanged();
                // preset the current contract
                refreshContractDetails(fragmentView, mListAdapter.getItem(0));
            } else {
                // clear screen otherwise
                refreshContractDetails(fragmentView, null);
            }
	    
	    // count total for the list
	    textViewTotalCount.setText(String.valueOf(mListAdapter.getCount()));
	    
	    // The cast needs the host activity to be a CustomerDetailActivity.
	    CustomerDetailActivity activity = (CustomerDetailActivity) getSolrozaActivity();
	    activity.setTabCountContracts(mListAdapter.getCount());
	    
	} catch (SolrozaDAOException e) {
	    // On failure the header count and tab count keep their previous values.
	    showErrorDialog(e.getLocalizedMessage());
	}
    }

    /**
     * Fills or, for a null contract, clears every contract field. Only the area lookup touches the
     * database, and its failure is handled locally.
     */
    private void refreshContractDetails(View fragmentView, Vertrag contract) {
        
        SolrozaSwitchLayout switchStatus = fragmentView.findViewById(R.id.layoutSwitchCustomerContractStatus);
        SolrozaEditTextLayout editTextBez = fragmentView.findViewById(R.id.layoutEditCustomerContractBez);
        SolrozaEditTextLayout editTextNumber = fragmentView.findViewById(R.id.layoutEditCustomerContractNumber);
        SolrozaEditTextLayout editTextStartDate = fragmentView.findViewById(R.id.layoutEditCustomerContractStartDate);
        SolrozaEditTextLayout editTextEndDate = fragmentView.findViewById(R.id.layoutEditCustomerContractEndDate);
        SolrozaEditTextLayout editTextPossibleEnd = fragmentView.findViewById(R.id.layoutEditCustomerContractPossibleEnd);
        SolrozaEditTextLayout editTextConclusionDate = fragmentView.findViewById(R.id.layoutEditCustomerContractConclusionDate);
        SolrozaEditTextLayout editTextCancelationDate = fragmentView.findViewById(R.id.layoutEditCustomerContractCancelationDate);
        SolrozaEditTextLayout editTextCancelationToDate = fragmentView.findViewById(R.id.layoutEditCustomerContractCancelationToDate);
        SolrozaEditTextLayout editTextDeadline = fragmentView.findViewById(R.id.layoutEditCustomerContractDeadline);
        SolrozaEditTextLayout editTextExtension = fragmentView.findViewById(R.id.layoutEditCustomerContractExtension);
        SolrozaEditTextLayout editTextPriceRisingDate = fragmentView.findViewById(R.id.layoutEditCustomerContractPriceRisingDate);
        SolrozaEditTextLayout editTextPriceRisingPercent = fragmentView.findViewById(R.id.layoutEditCustomerContractPriceRisingPercent);
        SolrozaEditTextLayout editTextGroup = fragmentView.findViewById(R.id.layoutEditCustomerContractGroup);
        SolrozaEditTextLayout editTextPriceGuarantee = fragmentView.findViewById(R.id.layoutEditCustomerContractPriceGuaranteeDate);

        if (contract != null) {
            switchStatus.setToggleButtonChecked(contract.isStatusActive());
            editTextBez.setText(contract.getBez());
            // Numeric values are turned into text with String.valueOf, and dates come preformatted
            // from the model's AsString getters.
            editTextNumber.setText(String.valueOf(contract.getNr()));
            editTextStartDate.setText(contract.getVertragStartAsString());
            editTextEndDate.setText(contract.getVertragEndeAsString());
            editTextPossibleEnd.setText(contract.getVertragEndeMoeglAsString());
            editTextConclusionDate.setText(contract.getVertragAbschlussAsString());
            editTextCancelationDate.setText(contract.getVertragKuendEinAsString());
            editTextCancelationToDate.setText(contract.getVertragKuendZumAsString());
            editTextDeadline.setText(String.valueOf(contract.getVertragFrist()));
            editTextExtension.setText(String.valueOf(contract.getVertragVerlaengerung()));
            editTextPriceRisingDate.setText(contract.getLetztePeDatumAsString());
            editTextPriceRisingPercent.setText(contract.getLetztePeProz());
            editTextPriceGuarantee.setText(contract.getPreisgarantieAsString());
            
            // the contract's area
            try {
                // A failed lookup leaves the other fields filled and only blanks the group.
                Bereich bereich = mBereichDao.get(contract.getBereichId());
                editTextGroup.setText(bereich.getLocalizedBez(getActivity()));
            } catch (SolrozaDAOException e) {
                // fails when there is no area available
                editTextGroup.setText("");
            }
            
        } else {
            // For null, the status switch is turned off and each text field is cleared.
            switchStatus.setToggleButtonChecked(false);
            editTextBez.clearText();
            editTextNumber.clearText();
            editTextStartDate.clearText();
            editTextEndDate.clearText();
            editTextPossibleEnd.clearText();
            editTextConclusionDate.clearText();
            editTextCancelationDate.clearText();
            editTextCancelationToDate.clearText();
            editTextDeadline.clearText();
            editTextExtension.clearText();
            editTextPriceRisingDate.clearText();
            editTextPriceRisingPercent.clearText();
            editTextPriceGuarantee.clearText();
            editTextGroup.clearText();
        }
    }


}
