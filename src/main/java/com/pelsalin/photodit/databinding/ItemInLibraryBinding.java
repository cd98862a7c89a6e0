/*
 * Wraps the library-item layout, whose CoordinatorLayout root holds a card and an image. Both
 * inflate overloads inflate the layout and hand it to bind. bind resolves the card, stores the
 * root under a second public field, then resolves the image. Any child that cannot be found makes
 * bind throw instead of returning.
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

public final class ItemInLibraryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found under the id item_gallery_cardView_id, the same id name the gallery-item binding uses
   * for its card.
   */
  @NonNull
  public final CardView itemGalleryCardViewId;

  /**
   * Aliases rootView; bind assigns the root itself here.
   */
  @NonNull
  public final CoordinatorLayout itemInGalleryId;

  @NonNull
  public final ShapeableImageView liabraryItemImageviewId;

  private ItemInLibraryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView itemGalleryCardViewId, @NonNull CoordinatorLayout itemInGalleryId,
      @NonNull ShapeableImageView liabraryItemImageviewId) {
    this.rootView = rootView;
    this.itemGalleryCardViewId = itemGalleryCardViewId;
    this.itemInGalleryId = itemInGalleryId;
    this.liabraryItemImageviewId = liabraryItemImageviewId;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_in_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInLibraryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.item_gallery_cardView_id;
      CardView itemGalleryCardViewId = ViewBindings.findChildViewById(rootView, id);
      if (itemGalleryCardViewId == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a root that is not a CoordinatorLayout throws
      // ClassCastException once the card is found but before the image is searched.
      CoordinatorLayout itemInGalleryId = (CoordinatorLayout) rootView;

      id = R.id.liabrary_item_imageview_id;
      ShapeableImageView liabraryItemImageviewId = ViewBindings.findChildViewById(rootView, id);
      if (liabraryItemImageviewId == null) {
        break missingId;
      }

      return new ItemInLibraryBinding((CoordinatorLayout) rootView, itemGalleryCardViewId,
          itemInGalleryId, liabraryItemImageviewId);
    }
    // Only a break gets here, so id names the child that was not found, for example
    // liabrary_item_imageview_id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
