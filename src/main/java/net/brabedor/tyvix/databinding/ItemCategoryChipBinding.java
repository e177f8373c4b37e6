/*
 * Wraps the item_category_chip layout, whose root is itself a Chip with no child views to look up,
 * so binding is only a null check and a cast. inflate inflates the layout unattached, adds it to
 * parent if asked, and hands it to bind.
 */
package net.brabedor.tyvix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

import net.brabedor.tyvix.R;

public final class ItemCategoryChipBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private ItemCategoryChipBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryChipBinding bind(@NonNull View rootView) {
    // The explicit check runs even though the parameter is marked @NonNull, since that annotation
    // is not enforced at runtime. A root that is not a Chip fails at the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemCategoryChipBinding((Chip) rootView);
  }
}
