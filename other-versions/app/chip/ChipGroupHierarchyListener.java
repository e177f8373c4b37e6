/*
 * Keeps a chip group's CheckedChipTracker in step with its chip children. On add, a chip is given
 * an id if needed, stored in checkablesById, recorded as checked if it already is, and wired to
 * the tracker through its internal check listener. On remove, that listener is detached and the
 * chip is dropped from checkablesById and checkedIds. Views whose parent is not this group, or
 * that are not chips, skip the bookkeeping. Every event is then passed on to parentListener, after
 * the group's own handling.
 */
package app.chip;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import common.ListenerWrapper;
import widget.CheckedChipTracker;

public final class ChipGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
		public final ChipGroup chipGroup;
		/**
		 * Optional second listener that receives every add and remove after this one. It may be
		 * null.
		 */
		public ViewGroup.OnHierarchyChangeListener parentListener;

		public ChipGroupHierarchyListener(ChipGroup chipGroup) {
                this.chipGroup = chipGroup;
        }

		@Override // android.view.ViewGroup.OnHierarchyChangeListener
		public final void onChildViewAdded(View parent, View child) {
                ChipGroup chipGroup = this.chipGroup;
                if (parent == chipGroup && (child instanceof Chip)) {
                        // The tracker keys chips by id, so a chip without one (View.NO_ID)
                        // gets a generated id before it is stored.
                        if (child.getId() == View.NO_ID) {
                                child.setId(View.generateViewId());
                        }
                        CheckedChipTracker checkedChipTracker = chipGroup.t;
                        Chip chip = (Chip) child;
                        checkedChipTracker.checkablesById.put(chip.getId(), chip);
                        // A chip that arrives already checked is recorded at once, since no
                        // check-change callback will fire for that existing state.
                        if (chip.isChecked()) {
                                checkedChipTracker.check(chip);
                        }
                        // The wrapper targets the tracker, so the chip's later check changes reach
                        // the same tracker that stored it above.
                        chip.setInternalOnCheckedChangeListener(new ListenerWrapper(22, checkedChipTracker));
                }
                ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = this.parentListener;
                if (onHierarchyChangeListener != null) {
                        onHierarchyChangeListener.onChildViewAdded(parent, child);
                }
        }

		@Override // android.view.ViewGroup.OnHierarchyChangeListener
		public final void onChildViewRemoved(View parent, View child) {
                ChipGroup chipGroup = this.chipGroup;
                if (parent == chipGroup && (child instanceof Chip)) {
                        CheckedChipTracker checkedChipTracker = chipGroup.t;
                        Chip chip = (Chip) child;
                        checkedChipTracker.getClass();
                        // The listener is detached before the chip leaves the tracker's
                        // collections, so a removed chip no longer reports check changes to this
                        // group.
                        chip.setInternalOnCheckedChangeListener(null);
                        checkedChipTracker.checkablesById.remove(Integer.valueOf(chip.getId()));
                        checkedChipTracker.checkedIds.remove(chip.getId());
                }
                ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = this.parentListener;
                if (onHierarchyChangeListener != null) {
                        onHierarchyChangeListener.onChildViewRemoved(parent, child);
                }
        }
}
