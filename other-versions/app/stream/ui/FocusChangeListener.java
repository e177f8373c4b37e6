/*
 * Focus listener that refreshes a view's focus styling through ViewUtils.updateFocusEffect on
 * every focus change. kind picks a switch branch, and both branches make the same call whatever
 * hasFocus is.
 */
package app.stream.ui;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.util.ViewUtils;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int kind;

    public FocusChangeListener(int kind) {
        this.kind = kind;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                // checkNotNull throws if the framework passes a null view.
                Intrinsics.checkNotNull(view);
                ViewUtils.updateFocusEffect(view);
                break;
            default:
                Intrinsics.checkNotNull(view);
                ViewUtils.updateFocusEffect(view);
                break;
        }
    }
}
