/*
 * Binds the item view layout, exposing a zoomable PhotoView, a TextView and the ConstraintLayout
 * root. The root is exposed a second time as itemViewLayoutId. bind casts the root first, then
 * looks up the image and the text in that order, so a missing image is reported even when the text
 * is also missing.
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
import com.github.chrisbanes.photoview.PhotoView;

/**
* Item Fragment
* Contains item view
* */
public final class FragmentItemHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemViewLayoutId;

  @NonNull
  public final PhotoView libraryImageId;

  @NonNull
  public final TextView swtichTextId;

  private FragmentItemHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemViewLayoutId, @NonNull PhotoView libraryImageId,
      @NonNull TextView swtichTextId) {
    this.rootView = rootView;
    // Same object as rootView; both come from the single cast in bind.
    this.itemViewLayoutId = itemViewLayoutId;
    this.libraryImageId = libraryImageId;
    this.swtichTextId = swtichTextId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the optional addView below decides placement; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_item_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-view message.
      ConstraintLayout itemViewLayoutId = (ConstraintLayout) rootView;

      id = R.id.library_image_id;
      PhotoView libraryImageId = ViewBindings.findChildViewById(rootView, id);
      if (libraryImageId == null) {
        break missingId;
      }

      // Reached only when the image was found; overwriting id means a missing text view is
      // reported by its own name.
      id = R.id.swtich_text_id;
      TextView swtichTextId = ViewBindings.findChildViewById(rootView, id);
      if (swtichTextId == null) {
        break missingId;
      }

      return new FragmentItemHomeBinding((ConstraintLayout) rootView, itemViewLayoutId,
          libraryImageId, swtichTextId);
    }
    // id is the last lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
