/*
 * Binds the fragment_resize_home layout, two TextViews and a PhotoView under a ConstraintLayout
 * root, to typed fields. inflate builds the tree and hands it to bind, which searches for the
 * three children in order and throws a NullPointerException naming the first that is absent.
 * resizeLayoutId is the root itself, so it and getRoot refer to one object.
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

public final class FragmentResizeHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView imgDimenId;

  @NonNull
  public final TextView imgOkId;

  /**
   * PhotoView comes from the chrisbanes photoview library and extends ImageView, so the usual
   * image-setting calls work on this field.
   */
  @NonNull
  public final PhotoView resizeImageview;

  @NonNull
  public final ConstraintLayout resizeLayoutId;

  private FragmentResizeHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView imgDimenId, @NonNull TextView imgOkId,
      @NonNull PhotoView resizeImageview, @NonNull ConstraintLayout resizeLayoutId) {
    this.rootView = rootView;
    this.imgDimenId = imgDimenId;
    this.imgOkId = imgOkId;
    this.resizeImageview = resizeImageview;
    this.resizeLayoutId = resizeLayoutId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResizeHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResizeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params but not attached; addView below does that and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_resize_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResizeHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.img_dimen_id;
      TextView imgDimenId = ViewBindings.findChildViewById(rootView, id);
      if (imgDimenId == null) {
        break missingId;
      }

      id = R.id.img_ok_id;
      TextView imgOkId = ViewBindings.findChildViewById(rootView, id);
      if (imgOkId == null) {
        break missingId;
      }

      // The lookups run in the order imgDimenId, imgOkId, resizeImageview. For example, with only
      // resize_imageview missing, the first two succeed and id ends as resize_imageview.
      id = R.id.resize_imageview;
      PhotoView resizeImageview = ViewBindings.findChildViewById(rootView, id);
      if (resizeImageview == null) {
        break missingId;
      }

      // Taken by casting the root, so it adds no failure case to the lookups above.
      ConstraintLayout resizeLayoutId = (ConstraintLayout) rootView;

      return new FragmentResizeHomeBinding((ConstraintLayout) rootView, imgDimenId, imgOkId,
          resizeImageview, resizeLayoutId);
    }
    // The message names the id of the first child not found, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
