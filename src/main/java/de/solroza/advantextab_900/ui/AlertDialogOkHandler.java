/*
 * Callback that CustomerDetailFragment's error dialog runs when its OK button is pressed.
 */
package de.solroza.advantextab_900.ui;

public interface AlertDialogOkHandler {

    void onOkButtonPressed();
}
