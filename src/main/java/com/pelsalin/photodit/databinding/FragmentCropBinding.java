/*
 * Inflates or wraps fragment_crop and exposes its single CropImageView. bind returns a binding
 * only when that view is found below the root; otherwise it throws an exception naming
 * cropImageview_id.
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
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Binds the views of fragment_crop: the crop view.
 */
public final class FragmentCropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lower-case v and the _id suffix follow the layout id cropImageview_id that bind looks up.
   */
  @NonNull
  public final CropImageView cropImageviewId;

  private FragmentCropBinding(@NonNull ConstraintLayout rootView, @NonNull CropImageView cropImageviewId) {
    this.rootView = rootView;
    this.cropImageviewId = cropImageviewId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached only through addView below, so a true flag with a
    // null parent fails with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCropBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // findChildViewById looks only at descendants of rootView, not at rootView itself.
      CropImageView cropImageviewId = ViewBindings.findChildViewById(rootView, R.id.cropImageview_id);
      if (cropImageviewId == null) {
        id = R.id.cropImageview_id;
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentCropBinding((ConstraintLayout) rootView, cropImageviewId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
