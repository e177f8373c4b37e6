/*
 * Exposes a chip to accessibility services as two possible virtual views: id 0 for the chip itself
 * and id 1 for its close icon. collectVirtualViewIds decides which ids exist, and
 * populateNodeForVirtualView fills in the node for each id it is given. The close-icon node is
 * clickable, follows the chip's enabled state and gets bounds from Chip.a(chip). Every other id
 * gets an empty description and the bounds in Chip.J.
 */
package app.chip;

import accessibility.NodeAction;
import accessibility.NodeInfoWrapper;

import android.content.Context;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

import customview.TouchExplorationHelper;

import java.util.ArrayList;

public final class ChipAccessibilityHelper extends TouchExplorationHelper {
    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip host) {
        super(host);
        this.chip = chip;
    }

    @Override // customview.TouchExplorationHelper
    public final void collectVirtualViewIds(ArrayList virtualViewIds) {
        // 0 is the chip itself, 1 its close icon
        virtualViewIds.add(0);
        Chip chip = this.chip;
        // Id 1 is only considered when chip.c() is true. It is added only if a drawable exists,
        // its closeIconVisible flag is set and chip.t is non-null.
        if (chip.c()) {
            ChipDrawable chipDrawable = chip.q;
            // The ternary reduces to "drawable non-null and closeIconVisible". If either check
            // fails, or chip.t is null, the method returns with only id 0 listed.
            if (!((chipDrawable == null || !chipDrawable.closeIconVisible) ? false : true) || chip.t == null) {
                return;
            }
            virtualViewIds.add(1);
        }
    }

    @Override // customview.TouchExplorationHelper
    public final void populateNodeForVirtualView(int virtualViewId, NodeInfoWrapper node) {
        AccessibilityNodeInfo accessibilityNodeInfo = node.info;
        if (virtualViewId == 1) {
            Chip chip = this.chip;
            // An explicit close-icon description wins. Otherwise the description is built from a
            // string resource with the chip text as its single argument, then trimmed.
            CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
            if (closeIconContentDescription != null) {
                accessibilityNodeInfo.setContentDescription(closeIconContentDescription);
            } else {
                CharSequence text = chip.getText();
                Context context = chip.getContext();
                Object[] formatArgs = new Object[1];
                // TextUtils.isEmpty is true for both null and "". A null text is swapped for "" so
                // it formats as nothing rather than as the word null.
                if (TextUtils.isEmpty(text)) {
                    text = "";
                }
                formatArgs[0] = text;
                accessibilityNodeInfo.setContentDescription(context.getString(2131820709, formatArgs).trim());
            }
            accessibilityNodeInfo.setBoundsInParent(Chip.a(chip));
            node.addAction(NodeAction.ACTION_CLICK);
            accessibilityNodeInfo.setEnabled(chip.isEnabled());
            return;
        }
        // Any id other than 1, including the chip's own id 0, lands here.
        accessibilityNodeInfo.setContentDescription("");
        accessibilityNodeInfo.setBoundsInParent(Chip.J);
    }
}
