/*
 * Inflates or wraps fragment_banner_item, one page of the banner pager, and exposes its rounded
 * image and two labels. Both inflate overloads end in bind, which looks the three views up below
 * the root in the order after label, image, before label, and either builds the binding or throws
 * an exception naming the first absent id.
 */
package com.pelsalin.photodit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsalin.photodit.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds the views of fragment_banner_item: one banner page, its image and before/after labels.
 */
public final class FragmentBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are ordered by name, not by screen position, and the constructor and bind use the same
   * order.
   */
  @NonNull
  public final TextView afterBannerItemId;

  @NonNull
  public final RoundedImageView bannerImageItemId;

  @NonNull
  public final TextView beforeBannerItemId;

  private FragmentBannerItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView afterBannerItemId, @NonNull RoundedImageView bannerImageItemId, @NonNull TextView beforeBannerItemId) {
    this.rootView = rootView;
    this.afterBannerItemId = afterBannerItemId;
    this.bannerImageItemId = bannerImageItemId;
    this.beforeBannerItemId = beforeBannerItemId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured only through the addView below. A pager adapter creating a page
    // would pass false, since the pager attaches pages itself.
    View root = inflater.inflate(R.layout.fragment_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBannerItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // findChildViewById searches only below rootView. If the after label and the image are both
      // missing, the error names after_banner_item_id, because that lookup comes first.
      TextView afterBannerItemId = ViewBindings.findChildViewById(rootView, R.id.after_banner_item_id);
      if (afterBannerItemId == null) {
        id = R.id.after_banner_item_id;
        break missingId;
      }

      RoundedImageView bannerImageItemId = ViewBindings.findChildViewById(rootView, R.id.banner_image_item_id);
      if (bannerImageItemId == null) {
        id = R.id.banner_image_item_id;
        break missingId;
      }

      TextView beforeBannerItemId = ViewBindings.findChildViewById(rootView, R.id.before_banner_item_id);
      if (beforeBannerItemId == null) {
        id = R.id.before_banner_item_id;
        break missingId;
      }

      // Casting the root to ConstraintLayout throws a ClassCastException if the layout's top view
      // changes type.
      return new FragmentBannerItemBinding((ConstraintLayout) rootView, afterBannerItemId, bannerImageItemId, beforeBannerItemId);
    }
    // The int id becomes its full resource name for the message; an id unknown to these resources
    // makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
