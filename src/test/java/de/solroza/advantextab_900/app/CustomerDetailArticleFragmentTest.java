/*
 * Robolectric tests for the article tab of the customer detail screen. Before each test, shared
 * rows are seeded for customer 7, and each test then starts the activity for a customer. Clicking
 * the article list changes which article the panel shows. The tests check the group text, the
 * price with the contract currency, whether the price is labelled as a leasing price or a period
 * price, the switch to the article detail screen, and hidden prices for an employee without the
 * price right. login must run before start so the stored user id is already present.
 */
package de.solroza.advantextab_900.app;

import static de.solroza.advantextab_900.TestDb.insert;
import static de.solroza.advantextab_900.TestDb.label;
import static de.solroza.advantextab_900.TestDb.text;
import static de.solroza.advantextab_900.app.CustomerDetailActivityTest.content;
import static de.solroza.advantextab_900.app.CustomerDetailActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import de.solroza.advantextab_900.R;
import de.solroza.advantextab_900.login.LoginManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomerDetailArticleFragmentTest {

    /**
     * Article 1 has only a list price of 12.5 and reaches its group text through area 1, which
     * points to bereich 5. Article 2 has no list price but a customer price of 9, and area 2
     * carries its own text and frequency 4, whose period id is 2.
     */
    @Before
    public void insertCustomer() {
        insert("kunde", "id", 7, "vertrag_wae", "EUR");
        insert("artikel", "id", 1, "artikel_nr", "A-1", "bez", "Hose", "vk_preis", 12.5);
        insert("artikel", "id", 2, "artikel_nr", "A-2", "bez", "Jacke");
        // no customer price, an area without text and frequency
        insert("kunden_artikel", "id", 1, "kunde_id", 7, "artikel_id", 1, "kunden_bereich_id", 1);
        insert("kunden_bereich", "id", 1, "bereich_id", 5);
        insert("bereich", "id", 5, "bez", "Wäsche");
        // a customer price, an area with text and a frequency with a period
        insert("kunden_artikel", "id", 2, "kunde_id", 7, "artikel_id", 2, "kunden_bereich_id", 2, "vk_preis", 9);
        insert("kunden_bereich", "id", 2, "bez", "Küche", "fak_freq_id", 4);
        insert("fak_freq", "id", 4, "fak_per_id", 2, "bez", "Monthly");
    }

    /**
     * Creates employee 3 with the price flag set to 1 or 0, then stores 3 as the logged-in user
     * id. commit writes synchronously, so the value is readable as soon as the activity starts.
     */
    private static void login(boolean showPrices) {
        insert("mitarbeiter", "id", 3, "kd_arti_preise_in_app", showPrices ? 1 : 0);
        RuntimeEnvironment.getApplication().getSharedPreferences(LoginManager.PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putInt(LoginManager.KEY_USER_ID, 3).commit();
    }

    @Test
    public void tappedArticleIsShownAndOpensItsDetails() {
        CustomerDetailActivity activity = start(7).get();
        View view = content(activity);
        ((ListView) view.findViewById(R.id.listViewCustomerDetailsArticle)).performItemClick(null, 2, 0);
        assertEquals("Jacke", text(view, R.id.layoutEditCustomerArticleBez));

        // The image button must start an intent whose ARTIKEL_ID is the selected row's article id,
        // 2 here, not the first row's id.
        view.findViewById(R.id.imageButtonCustomerDetailArticle).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("ARTIKEL_ID", -1));
        // Building the detail activity from that same intent proves that the id resolves to
        // article A-2 on the detail screen.
        View details = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get().getWindow().getDecorView();
        assertEquals("A-2", text(details, R.id.layoutEditArticleNumber));
        assertEquals("Jacke", text(details, R.id.layoutEditArticleBez));
    }

    @Test
    public void panelFollowsPriceAndGroupRules() {
        // Area 1 has no frequency, so the first article is labelled as a leasing price and the
        // period price field is GONE. Its list price of 12.5 is formatted with the EUR contract
        // currency as €12.50.
        login(true);
        View view = content(start(7).get());
        assertEquals("Wäsche", text(view, R.id.layoutEditCustomerArticleGroup));
        assertEquals("€12.50", text(view, R.id.layoutEditCustomerArticleSellingPrice));
        assertEquals("Leasing price*", label(view, R.id.layoutEditCustomerArticleLeasingPrice));
        assertEquals(View.GONE, view.findViewById(R.id.layoutEditCustomerArticlePeriodPrice).getVisibility());

        ((ListView) view.findViewById(R.id.listViewCustomerDetailsArticle)).performItemClick(null, 2, 0);
        // After the click, the customer price of 9 is shown as €9.00. Frequency 4 has a period, so
        // the period price label shows and the leasing field is GONE.
        assertEquals("Küche", text(view, R.id.layoutEditCustomerArticleGroup));
        assertEquals("€9.00", text(view, R.id.layoutEditCustomerArticleSellingPrice));
        assertEquals("Period price*", label(view, R.id.layoutEditCustomerArticlePeriodPrice));
        assertEquals(View.GONE, view.findViewById(R.id.layoutEditCustomerArticleLeasingPrice).getVisibility());
        assertEquals("Invoicing frequency: Monthly", text(view, R.id.textViewCustomerArticleFakFreqBez));
    }

    @Test
    public void pricesAreHiddenWithoutTheRight() {
        login(false);
        // a customer without a contract currency
        insert("kunde", "id", 8);
        insert("kunden_artikel", "id", 3, "kunde_id", 8, "artikel_id", 1, "kunden_bereich_id", 1);
        View view = content(start(8).get());
        assertEquals("12.50", text(view, R.id.layoutEditCustomerArticleSellingPrice));
        // The field keeps its text but is INVISIBLE rather than GONE, so it still takes up its
        // place in the layout.
        assertEquals(View.INVISIBLE, view.findViewById(R.id.layoutEditCustomerArticleSellingPrice).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.textViewCustomerArticleFakFreqBez).getVisibility());
    }
}
