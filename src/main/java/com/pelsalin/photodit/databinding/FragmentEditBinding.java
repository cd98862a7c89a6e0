/*
 * Binds fragment_edit: a ConstraintLayout root holding a PhotoView and an extended floating action
 * button. bind first takes the root as PictureLayoutId, then requires the image view and the
 * button in that order. It returns one object holding all three, or throws naming the first absent
 * id. The inflate overloads only create the tree and defer to bind.
 */
package com.pelsalin.photodit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsalin.photodit.R;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class FragmentEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout PictureLayoutId;

  @NonNull
  public final PhotoView editImageView;

  @NonNull
  public final ExtendedFloatingActionButton extendedFab;

  private FragmentEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout PictureLayoutId, @NonNull PhotoView editImageView,
      @NonNull ExtendedFloatingActionButton extendedFab) {
    this.rootView = rootView;
    this.PictureLayoutId = PictureLayoutId;
    this.editImageView = editImageView;
    this.extendedFab = extendedFab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build matching layout params. The root is added by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // Casting before the lookups means a wrong root type fails with a ClassCastException ahead
      // of any missing-view error. The same root object also becomes the private root field.
      ConstraintLayout PictureLayoutId = (ConstraintLayout) rootView;

      // If both edit_image_view and extended_fab are absent, this check breaks first and the
      // message names only edit_image_view.
      PhotoView editImageView = ViewBindings.findChildViewById(rootView, R.id.edit_image_view);
      if (editImageView == null) {
        id = R.id.edit_image_view;
        break missingId;
      }

      ExtendedFloatingActionButton extendedFab = ViewBindings.findChildViewById(rootView, R.id.extended_fab);
      if (extendedFab == null) {
        id = R.id.extended_fab;
        break missingId;
      }

      // By this point both lookups have returned non-null views, so every field handed to the
      // constructor is non-null, as its annotations require.
      return new FragmentEditBinding((ConstraintLayout) rootView, PictureLayoutId, editImageView,
          extendedFab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/entry name, so the message ends in
    // id/edit_image_view or id/extended_fab.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
