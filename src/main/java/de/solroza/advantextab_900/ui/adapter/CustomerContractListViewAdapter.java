/*
 * Lists contracts two lines a row: the contract number above its text.
 */
package de.solroza.advantextab_900.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import de.solroza.advantextab_900.data.model.Vertrag;

import java.util.List;

public class CustomerContractListViewAdapter extends SolrozaListViewAdapter<Vertrag> {

    public CustomerContractListViewAdapter(Context context, List<Vertrag> contracts) {
        super(context, contracts);
    }

    @Override
    protected void fillRow(int position, TextView text1, TextView text2) {
        Vertrag contract = getItem(position);
        // A contract without a number shows "-1", the default of getInt.
        text1.setText(String.valueOf(contract.getNr()));
        text2.setText(contract.getBez());
    }
}
