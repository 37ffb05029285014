/*
 * Base TextWatcher for callers that only react after an edit: the two earlier callbacks are final
 * no-ops, so subclasses implement afterTextChanged alone.
 */
package net.quamera.customer.utils;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class AfterTextChangedWatcher implements TextWatcher {

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public abstract void afterTextChanged(Editable editable);
}
