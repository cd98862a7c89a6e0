/*
 * Wraps the details layout, giving typed access to its root and seven children: five text views
 * and two image views. Both inflate overloads inflate the layout and pass the root to bind. bind
 * finds each child once, in a fixed order, and constructs the binding only after every lookup
 * succeeds. Unlike bindings that alias their root, no public field here refers to the root; it is
 * reachable only through getRoot.
 */
package com.pelsalin.photodit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsalin.photodit.R;

public final class ItemInDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView imageAddedDate;

  @NonNull
  public final ImageView imageDateIcon;

  @NonNull
  public final TextView imageName;

  @NonNull
  public final ImageView imageNameIcon;

  @NonNull
  public final TextView imagePathId;

  @NonNull
  public final TextView imageResolutionId;

  @NonNull
  public final TextView imageSizeId;

  /**
   * Private, so a binding can only come from bind, which guarantees every argument was found in
   * the layout.
   */
  private ItemInDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView imageAddedDate, @NonNull ImageView imageDateIcon,
      @NonNull TextView imageName, @NonNull ImageView imageNameIcon,
      @NonNull TextView imagePathId, @NonNull TextView imageResolutionId,
      @NonNull TextView imageSizeId) {
    this.rootView = rootView;
    this.imageAddedDate = imageAddedDate;
    this.imageDateIcon = imageDateIcon;
    this.imageName = imageName;
    this.imageNameIcon = imageNameIcon;
    this.imagePathId = imagePathId;
    this.imageResolutionId = imageResolutionId;
    this.imageSizeId = imageSizeId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps no container-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; addView does it below, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_in_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInDetailsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The seven lookups run in id name order, date first and size last; the first one to return
      // null ends the block.
      id = R.id.image_added_date;
      TextView imageAddedDate = ViewBindings.findChildViewById(rootView, id);
      if (imageAddedDate == null) {
        break missingId;
      }

      id = R.id.image_date_icon;
      ImageView imageDateIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageDateIcon == null) {
        break missingId;
      }

      id = R.id.image_name;
      TextView imageName = ViewBindings.findChildViewById(rootView, id);
      if (imageName == null) {
        break missingId;
      }

      id = R.id.image_name_icon;
      ImageView imageNameIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageNameIcon == null) {
        break missingId;
      }

      id = R.id.image_path_id;
      TextView imagePathId = ViewBindings.findChildViewById(rootView, id);
      if (imagePathId == null) {
        break missingId;
      }

      id = R.id.image_resolution_id;
      TextView imageResolutionId = ViewBindings.findChildViewById(rootView, id);
      if (imageResolutionId == null) {
        break missingId;
      }

      id = R.id.image_size_id;
      TextView imageSizeId = ViewBindings.findChildViewById(rootView, id);
      if (imageSizeId == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups; a root of another type passes every
      // check and then fails with ClassCastException.
      return new ItemInDetailsBinding((ConstraintLayout) rootView, imageAddedDate, imageDateIcon,
          imageName, imageNameIcon, imagePathId, imageResolutionId, imageSizeId);
    }
    // Reached only by a break, so id names the missing view; with image_path_id absent the message
    // ends in id/image_path_id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
