/*
 * Wraps a layout made of a single RoundedImageView that has no children. inflate builds it and
 * passes it to bind, which uses that one view both as the root and as the image field.
 */
package com.pelsalin.photodit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelsalin.photodit.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemInMainGalleryBinding implements ViewBinding {
  @NonNull
  private final RoundedImageView rootView;

  /**
   * Same object as rootView, since bind assigns the root to both fields.
   */
  @NonNull
  public final RoundedImageView itemMainGalleryImageviewId;

  private ItemInMainGalleryBinding(@NonNull RoundedImageView rootView,
      @NonNull RoundedImageView itemMainGalleryImageviewId) {
    this.rootView = rootView;
    this.itemMainGalleryImageviewId = itemMainGalleryImageviewId;
  }

  @Override
  @NonNull
  public RoundedImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInMainGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInMainGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_in_main_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInMainGalleryBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException carrying the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed here; a root that is not a RoundedImageView fails with
    // ClassCastException.
    RoundedImageView itemMainGalleryImageviewId = (RoundedImageView) rootView;

    return new ItemInMainGalleryBinding((RoundedImageView) rootView, itemMainGalleryImageviewId);
  }
}
