/*
 * A Switch that notifies a single listener only from toggle(), which the click path goes through;
 * setToggleState and setToggleOff call setChecked directly, so they change the state without a
 * notification.
 */
package com.brivivia.sdk.ui.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Switch;

/**
 * A switch that tells its listener, with itself as the view, when a click flips it; setting the
 * state in code tells nobody.
 */
public class SwitchButton extends Switch {
    /**
     * Holds one listener; setOnToggleChanged replaces it, and null removes it.
     */
    private OnToggleChangedListener listener;

    public interface OnToggleChangedListener {
        void onToggleChanged(View view, boolean state);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnToggleChanged(OnToggleChangedListener listener) {
        this.listener = listener;
    }

    public void setToggleState(boolean on) {
        // setChecked does not go through toggle, so the listener is not called.
        setChecked(on);
    }

    public void setToggleOff() {
        setChecked(false);
    }

    @Override
    public void toggle() {
        // Flips the state first, so isChecked() hands the listener the new state.
        super.toggle();
        if (listener != null) {
            listener.onToggleChanged(this, isChecked());
        }
    }
}
