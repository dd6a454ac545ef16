/*
 * Read-only text field under the label from SolrozaFormLayout, filled through setText.
 */
package de.solroza.advantextab_900.ui.form;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A label over a text field that shows a value.
 */
public class SolrozaEditTextLayout extends SolrozaFormLayout {

    private final EditText mEditText;

    public SolrozaEditTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs, VERTICAL);
        mEditText = new EditText(context);
        // Not focusable, so the field shows a value that the user cannot edit.
        mEditText.setFocusable(false);
        // Added after the label, so the field is child 1, which TestDb.text relies on.
        addView(mEditText);
    }

    public void setText(String text) {
        mEditText.setText(text);
    }

    public void clearText() {
        mEditText.setText("");
    }

    public void setLabelText(String text) {
        mLabel.setText(text);
    }
}
