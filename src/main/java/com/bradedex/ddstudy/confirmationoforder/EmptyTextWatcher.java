/*
 * TextWatcher whose three callbacks are all empty, so attaching it to a field reacts to no text
 * change.
 */
package com.bradedex.ddstudy.confirmationoforder;

import android.text.Editable;
import android.text.TextWatcher;

final class EmptyTextWatcher implements TextWatcher {
    final ConfirmationOfOrderActivity activity;

    EmptyTextWatcher(ConfirmationOfOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {

    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
                                        int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
                                    int count) {

    }
}
