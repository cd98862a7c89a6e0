/*
 * Wraps the gallery-item layout, whose root is a CoordinatorLayout holding a card and an image.
 * Both inflate overloads inflate the layout and call bind. bind finds the card and the image, then
 * stores the root under a second public field, and throws at the first child it cannot find. Every
 * field of a built binding is therefore non-null and fixed.
 */
package com.pelsalin.photodit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsalin.photodit.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemInGalleryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView itemGalleryCardViewId;

  @NonNull
  public final ShapeableImageView itemGalleryImageViewId;

  /**
   * Not a child: bind sets this to the root, so it refers to the same CoordinatorLayout as
   * rootView.
   */
  @NonNull
  public final CoordinatorLayout itemInGalleryId;

  private ItemInGalleryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView itemGalleryCardViewId,
      @NonNull ShapeableImageView itemGalleryImageViewId,
      @NonNull CoordinatorLayout itemInGalleryId) {
    this.rootView = rootView;
    this.itemGalleryCardViewId = itemGalleryCardViewId;
    this.itemGalleryImageViewId = itemGalleryImageViewId;
    this.itemInGalleryId = itemInGalleryId;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root stays detached and its layout params are not generated from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only builds the view; addView below attaches it, so attachToParent true needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_in_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInGalleryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The card is looked up first, then the image; a layout lacking both reports
      // item_gallery_cardView_id.
      id = R.id.item_gallery_cardView_id;
      CardView itemGalleryCardViewId = ViewBindings.findChildViewById(rootView, id);
      if (itemGalleryCardViewId == null) {
        break missingId;
      }

      id = R.id.item_gallery_imageView_id;
      ShapeableImageView itemGalleryImageViewId = ViewBindings.findChildViewById(rootView, id);
      if (itemGalleryImageViewId == null) {
        break missingId;
      }

      // This cast runs only after both children are found, so a root of another type throws
      // ClassCastException here rather than the missing-view error.
      CoordinatorLayout itemInGalleryId = (CoordinatorLayout) rootView;

      return new ItemInGalleryBinding((CoordinatorLayout) rootView, itemGalleryCardViewId,
          itemGalleryImageViewId, itemInGalleryId);
    }
    // id holds the last lookup that was tried, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
