/*
 * Binds the item_channel layout, a LinearLayout root holding a category label, a logo image, a
 * name and a number, to typed final fields. inflate inflates the layout without attaching it, adds
 * the root to parent if asked, and calls bind. bind finds each child by id in a fixed order and
 * throws a NullPointerException naming the first one missing. Only a complete set of four views
 * reaches the private constructor.
 */
package net.brabedor.tyvix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brabedor.tyvix.R;

public final class ItemChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemChannelCategory;

  @NonNull
  public final ImageView itemChannelLogo;

  @NonNull
  public final TextView itemChannelName;

  @NonNull
  public final TextView itemChannelNumber;

  private ItemChannelBinding(@NonNull LinearLayout rootView, @NonNull TextView itemChannelCategory,
      @NonNull ImageView itemChannelLogo, @NonNull TextView itemChannelName,
      @NonNull TextView itemChannelNumber) {
    this.rootView = rootView;
    this.itemChannelCategory = itemChannelCategory;
    this.itemChannelLogo = itemChannelLogo;
    this.itemChannelName = itemChannelName;
    this.itemChannelNumber = itemChannelNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's own LinearLayout for bind,
    // while a given parent still supplies layout params. attachToParent set to true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // id is set before each lookup so the error path below reports the view that failed. For
      // example, a missing itemChannelName leaves id at R.id.itemChannelName.
      id = R.id.itemChannelCategory;
      TextView itemChannelCategory = ViewBindings.findChildViewById(rootView, id);
      if (itemChannelCategory == null) {
        break missingId;
      }

      id = R.id.itemChannelLogo;
      ImageView itemChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemChannelLogo == null) {
        break missingId;
      }

      id = R.id.itemChannelName;
      TextView itemChannelName = ViewBindings.findChildViewById(rootView, id);
      if (itemChannelName == null) {
        break missingId;
      }

      id = R.id.itemChannelNumber;
      TextView itemChannelNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemChannelNumber == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException. The cast is only
      // reached after all four children have been found.
      return new ItemChannelBinding((LinearLayout) rootView, itemChannelCategory, itemChannelLogo,
          itemChannelName, itemChannelNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
