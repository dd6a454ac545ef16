/*
 * Robolectric test for the contracts tab of the customer detail screen. It selects tab 1, lets the
 * main looper run, and checks that the first contract fills the panel. It then clicks list rows
 * and checks that the panel follows the selected contract, including empty fields and a group text
 * looked up through the contract's bereich id.
 */
package de.solroza.advantextab_900.app;

import static de.solroza.advantextab_900.TestDb.insert;
import static de.solroza.advantextab_900.TestDb.text;
import static de.solroza.advantextab_900.app.CustomerDetailActivityTest.content;
import static de.solroza.advantextab_900.app.CustomerDetailActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import de.solroza.advantextab_900.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomerDetailContractsFragmentTest {

    @Test
    public void tappedContractIsShownAndHeaderKeepsIt() {
        insert("kunde", "id", 7);
        // Contract 1 has a start date and a deadline but no area. Contract 2 has no start date but
        // has area 5 and a price rise of 2.5.
        insert("vertrag", "id", 1, "kunde_id", 7, "nr", 11, "bez", "Wäsche", "vertrag_start", "2026-01-05", "vertrag_frist", 3);
        insert("vertrag", "id", 2, "kunde_id", 7, "nr", 12, "bez", "Matten", "bereich_id", 5, "letzte_pe_proz", "2.5");
        insert("bereich", "id", 5, "bez", "Küche");
        CustomerDetailActivity activity = start(7).get();
        ActionBar actionBar = activity.getActionBar();
        actionBar.selectTab(actionBar.getTabAt(1));
        // Selecting the tab queues work on the main looper, and idling runs it so the contract
        // views exist before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        View view = content(activity);
        assertEquals("11", text(view, R.id.layoutEditCustomerContractNumber));
        assertEquals("Jan 5, 2026", text(view, R.id.layoutEditCustomerContractStartDate));
        assertEquals("3", text(view, R.id.layoutEditCustomerContractDeadline));

        ListView list = view.findViewById(R.id.listViewCustomerDetailsContracts);
        list.performItemClick(null, 2, 0);
        assertEquals("Matten", text(view, R.id.layoutEditCustomerContractBez));
        // Contract 2 has no start date, so the field is cleared rather than keeping contract 1's
        // date.
        assertEquals("", text(view, R.id.layoutEditCustomerContractStartDate));
        assertEquals("2.5", text(view, R.id.layoutEditCustomerContractPriceRisingPercent));
        assertEquals("Küche", text(view, R.id.layoutEditCustomerContractGroup));

        // A later click at position 0 leaves contract 12 and its group in the panel.
        list.performItemClick(null, 0, 0);
        assertEquals("12", text(view, R.id.layoutEditCustomerContractNumber));
        assertEquals("Küche", text(view, R.id.layoutEditCustomerContractGroup));
    }
}
