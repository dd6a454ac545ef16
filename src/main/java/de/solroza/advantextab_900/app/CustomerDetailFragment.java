/*
 * Base class that turns the fragment lifecycle into hooks for the customer detail tabs: onCreate
 * enables the options menu and calls init, onCreateView inflates the subclass layout,
 * onViewCreated fills the action bar headline, onDestroyView runs cleanupScreen and onDestroy runs
 * cleanup. Subclasses reach the customer through the hosting CustomerDetailActivity and report
 * problems through an OK dialog.
 */
package de.solroza.advantextab_900.app;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import de.solroza.advantextab_900.data.model.Kunde;
import de.solroza.advantextab_900.data.model.SolrozaModel;
import de.solroza.advantextab_900.ui.AlertDialogOkHandler;

/**
 * Base of the customer detail screens: joins their hooks to the fragment's lifecycle.
 */
public abstract class CustomerDetailFragment extends Fragment {

    protected abstract int getHeadlineIconId();

    protected abstract String getHeadlineText();

    protected abstract String getSubHeadlineText();

    protected abstract int getFragmentLayoutId();

    protected abstract void init(Bundle state);

    protected abstract void cleanup();

    protected abstract int getMenuResourceId();

    protected abstract void onApiSyncDone();

    protected abstract void onModelDataChanged(SolrozaModel model, String id);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the options menu callback below is never called, so the menu from
        // getMenuResourceId would not appear.
        setHasOptionsMenu(true);
        init(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(getFragmentLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initScreen(view);
    }

    @Override
    public void onDestroyView() {
        // Called before super, while the fragment's view is still in place.
        cleanupScreen();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        cleanup();
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(getMenuResourceId(), menu);
    }

    /**
     * Shows the headline icon, text and sub text in the action bar.
     */
    protected void initScreen(View fragmentView) {
        // Each tab sets all three values when its view is created, so switching tabs overwrites
        // the previous tab's headline instead of leaving parts of it behind.
        ActionBar actionBar = getActivity().getActionBar();
        actionBar.setIcon(getHeadlineIconId());
        actionBar.setTitle(getHeadlineText());
        actionBar.setSubtitle(getSubHeadlineText());
    }

    protected void cleanupScreen() {
    }

    protected Kunde getCustomer() {
        // The cast makes this fragment usable only inside CustomerDetailActivity, and the result
        // is null when the customer could not be loaded.
        return ((CustomerDetailActivity) getActivity()).getCustomer();
    }

    protected Activity getSolrozaActivity() {
        return getActivity();
    }

    protected String getVertragWae() {
        // Needs a loaded customer: with getCustomer() returning null this throws
        // NullPointerException.
        return getCustomer().getVertragWae();
    }

    protected void showErrorDialog(String message) {
        showErrorDialog(message, null);
    }

    protected void showErrorDialog(String message, final AlertDialogOkHandler okHandler) {
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // With a null handler, the OK button only dismisses the dialog.
                        if (okHandler != null) {
                            okHandler.onOkButtonPressed();
                        }
                    }
                })
                .show();
    }
}
