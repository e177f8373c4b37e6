/*
 * Relays a chip's check-state changes in a fixed order. The group tracker behind chip.v updates
 * first, then the listener in chip.u sees the change. That way an outside listener reading group
 * state after a change sees the tracker already updated.
 */
package app.chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import common.ListenerWrapper;
import widget.CheckedChipTracker;
import widget.ChipCheckedCallback;

public final class ChipCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Chip chip;

    public ChipCheckListener(Chip chip) {
        this.chip = chip;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Chip chip = this.chip;
        ChipCheckedCallback chipCheckedCallback = chip.v;
        if (chipCheckedCallback != null) {
            // The cast throws ClassCastException unless chip.v is a ListenerWrapper whose target
            // is a CheckedChipTracker.
            CheckedChipTracker checkedChipTracker = (CheckedChipTracker) ((ListenerWrapper) chipCheckedCallback).target;
            // Unchecking passes the tracker's selectionRequired flag. Listeners are notified only
            // when check or uncheck reports an actual change, so a repeated state is not announced
            // twice.
            boolean changed = isChecked ? checkedChipTracker.check(chip) : checkedChipTracker.uncheck(chip, checkedChipTracker.selectionRequired);
            if (changed) {
                checkedChipTracker.notifyCheckedChanged();
            }
        }
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.u;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
        }
    }
}
