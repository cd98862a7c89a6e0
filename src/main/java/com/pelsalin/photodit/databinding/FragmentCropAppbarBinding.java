/*
 * Inflates or wraps fragment_crop_appbar, whose root is a CoordinatorLayout holding a single
 * MaterialToolbar. bind either returns a binding with the toolbar set or throws an exception
 * naming crop_appbar_id.
 */
package com.pelsalin.photodit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsalin.photodit.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binds the views of fragment_crop_appbar: the crop toolbar with its save and reset items.
 */
public final class FragmentCropAppbarBinding implements ViewBinding {
  /**
   * Typed CoordinatorLayout, unlike the ConstraintLayout roots of the other bindings; bind casts
   * to this type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialToolbar cropAppbarId;

  private FragmentCropAppbarBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialToolbar cropAppbarId) {
    this.rootView = rootView;
    this.cropAppbarId = cropAppbarId;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCropAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCropAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape layout params. Attaching happens in addView below, which
    // throws a NullPointerException for true with a null parent.
    View root = inflater.inflate(R.layout.fragment_crop_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCropAppbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // Only views below rootView are searched, so the toolbar cannot be the layout's root view
      // itself.
      MaterialToolbar cropAppbarId = ViewBindings.findChildViewById(rootView, R.id.crop_appbar_id);
      if (cropAppbarId == null) {
        id = R.id.crop_appbar_id;
        break missingId;
      }

      return new FragmentCropAppbarBinding((CoordinatorLayout) rootView, cropAppbarId);
    }
    // getResourceName gives the full package:type/name text for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
