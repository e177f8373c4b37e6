/*
 * Click handler for one channel chip that marks the chip checked and passes the captured channel
 * name, with the activity, to AppUtils.onChipSelected.
 */
package app.stream.ui;

import android.view.View;

import com.google.android.material.chip.Chip;

import net.brabedor.tyvix.MainActivity;

import app.util.AppUtils;

public final class ChipSelectListener implements View.OnClickListener {
    public final Chip chip;
    public final MainActivity activity;
    public final String channelName;

    public ChipSelectListener(Chip chip, MainActivity mainActivity, String str) {
        this.chip = chip;
        this.activity = mainActivity;
        this.channelName = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The chip is checked before onChipSelected is called, so it is already checked whatever
        // that call does.
        this.chip.setChecked(true);
        AppUtils.onChipSelected(this.activity, this.channelName);
    }
}
