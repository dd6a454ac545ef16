/*
 * Base of the form rows: lays out a label and, after it, the one control a subclass adds, in the
 * given orientation.
 */
package de.solroza.advantextab_900.ui.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.solroza.advantextab_900.R;

/**
 * A label, its text from the layout's labelText attribute, followed by a form control.
 */
public abstract class SolrozaFormLayout extends LinearLayout {

    protected final TextView mLabel;

    protected SolrozaFormLayout(Context context, AttributeSet attrs, int orientation) {
        super(context, attrs);
        setOrientation(orientation);
        mLabel = new TextView(context);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SolrozaFormLayout);
        mLabel.setText(attributes.getString(R.styleable.SolrozaFormLayout_labelText));
        // The TypedArray has to be recycled once it has been read.
        attributes.recycle();
        // Added first, so a subclass control comes after it, at index 1.
        addView(mLabel);
    }
}
