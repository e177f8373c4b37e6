/*
 * Holds the six child views of one inflated channel row, so ChannelAdapter's bind step can set
 * number, name, categories, logo, selection marker and divider directly. The adapter creates one
 * holder per inflated row in d, and c writes into these fields each time the holder is reused for
 * another position.
 */
package app.channels;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import p1.W_2;

public final class ChannelViewHolder extends W_2 {
    public final TextView categoryView;
    /**
     * Hidden on the last visible row and shown on every other row.
     */
    public final View dividerView;
    public final ImageView logo;
    public final TextView nameView;
    public final TextView numberView;
    /**
     * Visible only on the row whose channel id equals the adapter's selectedId.
     */
    public final View selectedView;

    /**
     * Views are looked up once per holder, not on every bind. The item layout must contain all six
     * ids. The selected and divider views stay plain Views because only their visibility changes.
     */
    public ChannelViewHolder(View view) {
        super(view);
        // A missing id throws at construction, and a view of the wrong type fails at its cast, so
        // layout mistakes show up when the row is inflated rather than later at bind.
        View viewFindViewById = view.findViewById(R.id.channel_logo);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        this.logo = (ImageView) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.channel_number);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
        this.numberView = (TextView) viewFindViewById2;
        View viewFindViewById3 = view.findViewById(R.id.channel_name);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(...)");
        this.nameView = (TextView) viewFindViewById3;
        View viewFindViewById4 = view.findViewById(R.id.channel_category);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "findViewById(...)");
        this.categoryView = (TextView) viewFindViewById4;
        View viewFindViewById5 = view.findViewById(R.id.channel_selected);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById5, "findViewById(...)");
        this.selectedView = viewFindViewById5;
        View viewFindViewById6 = view.findViewById(R.id.channel_divider);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById6, "findViewById(...)");
        this.dividerView = viewFindViewById6;
    }
}
