/*
 * Robolectric tests for CustomerDetailActivity: rows are inserted first, then the activity is
 * started with a KUNDE_ID extra, and the shown tab, its counts and the action bar are checked. An
 * id with no row has to bring up an error dialog whose OK finishes the activity.
 */
package de.solroza.advantextab_900.app;

import static de.solroza.advantextab_900.TestDb.insert;
import static de.solroza.advantextab_900.TestDb.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import de.solroza.advantextab_900.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CustomerDetailActivityTest {

    public static ActivityController<CustomerDetailActivity> start(int kundeId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerDetailActivity.class).putExtra("KUNDE_ID", kundeId);
        // setup runs the activity through create, start and resume.
        ActivityController<CustomerDetailActivity> controller = Robolectric.buildActivity(CustomerDetailActivity.class, intent).setup();
        // Idling the main looper runs the pending fragment transaction from the first tab's
        // selection before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    public static View content(CustomerDetailActivity activity) {
        // Finds whichever tab fragment currently fills the content area.
        return activity.getFragmentManager().findFragmentById(android.R.id.content).getView();
    }

    @Test
    public void showsArticlesAndContractsOfTheCustomer() {
        insert("kunde", "id", 7, "name1", "Wäscherei Nord", "kd_nr", "K100", "vertrag_wae", "EUR");
        insert("artikel", "id", 1, "artikel_nr", "A-1", "bez", "Hose");
        insert("kunden_artikel", "id", 1, "kunde_id", 7, "artikel_id", 1);
        insert("vertrag", "id", 1, "kunde_id", 7, "nr", 11);
        insert("vertrag", "id", 2, "kunde_id", 7, "nr", 12);

        CustomerDetailActivity activity = start(7).get();
        ActionBar actionBar = activity.getActionBar();
        // Customer 7 has one kunden_artikel row, so the articles tab shows a count of 1 in its
        // list header and in its tab label.
        assertEquals("1", text(content(activity), R.id.textViewListHeaderTotalCount));
        assertEquals("Articles (1)", actionBar.getTabAt(0).getText());

        // Selecting the second tab queues a replace of the content fragment, which the following
        // idle call then runs.
        actionBar.selectTab(actionBar.getTabAt(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", text(content(activity), R.id.textViewListHeaderTotalCount));
        assertEquals("Contracts (2)", actionBar.getTabAt(1).getText());
        // The subtitle combines name1 and kd_nr of customer 7.
        assertEquals("Wäscherei Nord [K100]", actionBar.getSubtitle());
    }

    @Test
    public void unknownCustomerShowsErrorAndOkFinishes() {
        // No row has id 99, so the activity holds no customer.
        ActivityController<CustomerDetailActivity> controller = start(99);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No data found.", shadowOf(dialog).getMessage());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }
}
