/*
 * Label beside a switch that displays a boolean set through setToggleButtonChecked.
 */
package de.solroza.advantextab_900.ui.form;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * A label beside a switch that shows a state.
 */
public class SolrozaSwitchLayout extends SolrozaFormLayout {

    private final Switch mSwitch;

    public SolrozaSwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs, HORIZONTAL);
        mSwitch = new Switch(context);
        // Not clickable, so only setToggleButtonChecked changes the state, not a tap.
        mSwitch.setClickable(false);
        addView(mSwitch);
    }

    public void setToggleButtonChecked(boolean checked) {
        mSwitch.setChecked(checked);
    }
}
