/*
 * Binds the views of the activity_main layout to typed final fields, so callers can reach each
 * view without repeated id lookups. Callers either use inflate, which inflates the layout
 * unattached and then calls bind, or call bind on a root that is already inflated. bind looks up
 * every other child view by id in a fixed order. It throws a NullPointerException naming the first
 * id it cannot find, and only when all are found does it pass them to the private constructor. The
 * root must be a FrameLayout, and it is stored twice: as the value of getRoot and as
 * rootContainer.
 */
package net.brabedor.tyvix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import net.brabedor.tyvix.R;

/**
 * Instances are immutable holders. Every field is final and set once in the private constructor,
 * and only bind creates instances, so a binding that exists has all of its views non-null.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as rootContainer, because bind passes the root view
   * for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancelExit;

  @NonNull
  public final Button btnConfirmExit;

  @NonNull
  public final Button btnUpdateDownload;

  @NonNull
  public final Button btnUpdateLater;

  @NonNull
  public final ChipGroup categoryChipGroup;

  @NonNull
  public final LinearLayout drawerChannelList;

  @NonNull
  public final FrameLayout exitOverlay;

  @NonNull
  public final ImageView ivBannerLogo;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final ProgressBar pbUpdateDownload;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final Button promoActionButton;

  @NonNull
  public final ImageView promoImage;

  @NonNull
  public final TextView promoMessage;

  @NonNull
  public final FrameLayout promoOverlay;

  @NonNull
  public final TextView promoTitle;

  @NonNull
  public final RecyclerView recyclerViewChannels;

  /**
   * Not looked up by id: bind fills it with the root view cast to FrameLayout, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvBannerLive;

  @NonNull
  public final TextView tvChannelCategory;

  @NonNull
  public final TextView tvChannelNumber;

  @NonNull
  public final TextView tvChannelTitle;

  /**
   * Typed as a LinearLayout, so the view with this id in the layout must be a LinearLayout or a
   * subclass of it.
   */
  @NonNull
  public final LinearLayout tvInfoBanner;

  @NonNull
  public final TextView tvUpdateChangelog;

  @NonNull
  public final TextView tvUpdateDownloadStatus;

  @NonNull
  public final TextView tvUpdateTitle;

  @NonNull
  public final TextView tvUpdateVersionTag;

  @NonNull
  public final FrameLayout updateOverlay;

  @NonNull
  public final LinearLayout updateProgressContainer;

  /**
   * Private, so an instance can only come from bind, after every argument has been checked
   * non-null. It only copies each argument into the field of the same name.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancelExit,
      @NonNull Button btnConfirmExit, @NonNull Button btnUpdateDownload,
      @NonNull Button btnUpdateLater, @NonNull ChipGroup categoryChipGroup,
      @NonNull LinearLayout drawerChannelList, @NonNull FrameLayout exitOverlay,
      @NonNull ImageView ivBannerLogo, @NonNull ProgressBar loadingIndicator,
      @NonNull ProgressBar pbUpdateDownload, @NonNull PlayerView playerView,
      @NonNull Button promoActionButton, @NonNull ImageView promoImage,
      @NonNull TextView promoMessage, @NonNull FrameLayout promoOverlay,
      @NonNull TextView promoTitle, @NonNull RecyclerView recyclerViewChannels,
      @NonNull FrameLayout rootContainer, @NonNull TextView tvAppVersion,
      @NonNull TextView tvBannerLive, @NonNull TextView tvChannelCategory,
      @NonNull TextView tvChannelNumber, @NonNull TextView tvChannelTitle,
      @NonNull LinearLayout tvInfoBanner, @NonNull TextView tvUpdateChangelog,
      @NonNull TextView tvUpdateDownloadStatus, @NonNull TextView tvUpdateTitle,
      @NonNull TextView tvUpdateVersionTag, @NonNull FrameLayout updateOverlay,
      @NonNull LinearLayout updateProgressContainer) {
    this.rootView = rootView;
    this.btnCancelExit = btnCancelExit;
    this.btnConfirmExit = btnConfirmExit;
    this.btnUpdateDownload = btnUpdateDownload;
    this.btnUpdateLater = btnUpdateLater;
    this.categoryChipGroup = categoryChipGroup;
    this.drawerChannelList = drawerChannelList;
    this.exitOverlay = exitOverlay;
    this.ivBannerLogo = ivBannerLogo;
    this.loadingIndicator = loadingIndicator;
    this.pbUpdateDownload = pbUpdateDownload;
    this.playerView = playerView;
    this.promoActionButton = promoActionButton;
    this.promoImage = promoImage;
    this.promoMessage = promoMessage;
    this.promoOverlay = promoOverlay;
    this.promoTitle = promoTitle;
    this.recyclerViewChannels = recyclerViewChannels;
    this.rootContainer = rootContainer;
    this.tvAppVersion = tvAppVersion;
    this.tvBannerLive = tvBannerLive;
    this.tvChannelCategory = tvChannelCategory;
    this.tvChannelNumber = tvChannelNumber;
    this.tvChannelTitle = tvChannelTitle;
    this.tvInfoBanner = tvInfoBanner;
    this.tvUpdateChangelog = tvUpdateChangelog;
    this.tvUpdateDownloadStatus = tvUpdateDownloadStatus;
    this.tvUpdateTitle = tvUpdateTitle;
    this.tvUpdateVersionTag = tvUpdateVersionTag;
    this.updateOverlay = updateOverlay;
    this.updateProgressContainer = updateProgressContainer;
  }

  /**
   * Implements ViewBinding with a covariant FrameLayout return type, so callers get the root
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's layout parameters from the
   * layout file are not resolved against a container, and the view stays detached.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards. This way parent still
    // supplies layout params during inflation, but bind receives the layout's own root; inflating
    // with attach set to true would return parent instead.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a view is missing, bind throws here, and by then root may already have been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor call and
    // landing on the shared error path below, with id still holding the id that was not found.
    // Reaching the return inside means every lookup succeeded.
    missingId: {
      // id is reassigned before every lookup so that after a break it names exactly the view that
      // failed. For example, if btnUpdateLater is absent, the first three lookups pass, id is left
      // as R.id.btnUpdateLater, and the message reports that resource name.
      id = R.id.btnCancelExit;
      // findChildViewById searches the descendants of rootView. Its generic result is cast to the
      // declared variable type, so a view that has the right id but the wrong class fails with
      // ClassCastException instead of giving null.
      Button btnCancelExit = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelExit == null) {
        break missingId;
      }

      id = R.id.btnConfirmExit;
      Button btnConfirmExit = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmExit == null) {
        break missingId;
      }

      id = R.id.btnUpdateDownload;
      Button btnUpdateDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateDownload == null) {
        break missingId;
      }

      id = R.id.btnUpdateLater;
      Button btnUpdateLater = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateLater == null) {
        break missingId;
      }

      id = R.id.categoryChipGroup;
      ChipGroup categoryChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (categoryChipGroup == null) {
        break missingId;
      }

      id = R.id.drawerChannelList;
      LinearLayout drawerChannelList = ViewBindings.findChildViewById(rootView, id);
      if (drawerChannelList == null) {
        break missingId;
      }

      id = R.id.exitOverlay;
      FrameLayout exitOverlay = ViewBindings.findChildViewById(rootView, id);
      if (exitOverlay == null) {
        break missingId;
      }

      id = R.id.ivBannerLogo;
      ImageView ivBannerLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerLogo == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.pbUpdateDownload;
      ProgressBar pbUpdateDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbUpdateDownload == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.promoActionButton;
      Button promoActionButton = ViewBindings.findChildViewById(rootView, id);
      if (promoActionButton == null) {
        break missingId;
      }

      id = R.id.promoImage;
      ImageView promoImage = ViewBindings.findChildViewById(rootView, id);
      if (promoImage == null) {
        break missingId;
      }

      id = R.id.promoMessage;
      TextView promoMessage = ViewBindings.findChildViewById(rootView, id);
      if (promoMessage == null) {
        break missingId;
      }

      id = R.id.promoOverlay;
      FrameLayout promoOverlay = ViewBindings.findChildViewById(rootView, id);
      if (promoOverlay == null) {
        break missingId;
      }

      id = R.id.promoTitle;
      TextView promoTitle = ViewBindings.findChildViewById(rootView, id);
      if (promoTitle == null) {
        break missingId;
      }

      id = R.id.recyclerViewChannels;
      RecyclerView recyclerViewChannels = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChannels == null) {
        break missingId;
      }

      // The root itself serves as rootContainer, so it needs no lookup and cannot be missing. This
      // cast runs before the remaining lookups, so a root that is not a FrameLayout fails here
      // with ClassCastException even if later views are also absent.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.tvAppVersion;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvBannerLive;
      TextView tvBannerLive = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerLive == null) {
        break missingId;
      }

      id = R.id.tvChannelCategory;
      TextView tvChannelCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelCategory == null) {
        break missingId;
      }

      id = R.id.tvChannelNumber;
      TextView tvChannelNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelNumber == null) {
        break missingId;
      }

      id = R.id.tvChannelTitle;
      TextView tvChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelTitle == null) {
        break missingId;
      }

      id = R.id.tvInfoBanner;
      LinearLayout tvInfoBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoBanner == null) {
        break missingId;
      }

      id = R.id.tvUpdateChangelog;
      TextView tvUpdateChangelog = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateChangelog == null) {
        break missingId;
      }

      id = R.id.tvUpdateDownloadStatus;
      TextView tvUpdateDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateDownloadStatus == null) {
        break missingId;
      }

      id = R.id.tvUpdateTitle;
      TextView tvUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdateVersionTag;
      TextView tvUpdateVersionTag = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateVersionTag == null) {
        break missingId;
      }

      id = R.id.updateOverlay;
      FrameLayout updateOverlay = ViewBindings.findChildViewById(rootView, id);
      if (updateOverlay == null) {
        break missingId;
      }

      id = R.id.updateProgressContainer;
      LinearLayout updateProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (updateProgressContainer == null) {
        break missingId;
      }

      // The first argument and the rootContainer argument are the same root view, one cast and one
      // variable.
      return new ActivityMainBinding((FrameLayout) rootView, btnCancelExit, btnConfirmExit,
          btnUpdateDownload, btnUpdateLater, categoryChipGroup, drawerChannelList, exitOverlay,
          ivBannerLogo, loadingIndicator, pbUpdateDownload, playerView, promoActionButton,
          promoImage, promoMessage, promoOverlay, promoTitle, recyclerViewChannels, rootContainer,
          tvAppVersion, tvBannerLive, tvChannelCategory, tvChannelNumber, tvChannelTitle,
          tvInfoBanner, tvUpdateChangelog, tvUpdateDownloadStatus, tvUpdateTitle, tvUpdateVersionTag,
          updateOverlay, updateProgressContainer);
    }
    // Only reached through a break. getResourceName turns the int id into its full
    // package:type/entry name, so the message identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so callers need no throws clause, and no partly filled
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
