/*
 * Inflates or wraps the activity_gallery layout and exposes its two FrameLayout containers. Both
 * inflate overloads funnel into bind, which either returns a complete binding or throws an
 * exception naming the first container it could not find.
 */
package com.pelsalin.photodit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsalin.photodit.R;

/**
 * Binds the views of activity_gallery: the app bar and gallery containers.
 */
public final class ActivityGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The capitalised name matches the layout id Gallery_Container_id that bind looks up, not the
   * usual lower camel case.
   */
  @NonNull
  public final FrameLayout GalleryContainerId;

  @NonNull
  public final FrameLayout appbarGalleryContainerId;

  private ActivityGalleryBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout GalleryContainerId, @NonNull FrameLayout appbarGalleryContainerId) {
    this.rootView = rootView;
    this.GalleryContainerId = GalleryContainerId;
    this.appbarGalleryContainerId = appbarGalleryContainerId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so a true value with a null parent throws
    // a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // Lookup order decides which id the error names: if both containers are missing,
      // Gallery_Container_id is reported. The search covers only views below rootView, never
      // rootView itself.
      FrameLayout GalleryContainerId = ViewBindings.findChildViewById(rootView, R.id.Gallery_Container_id);
      if (GalleryContainerId == null) {
        id = R.id.Gallery_Container_id;
        break missingId;
      }

      FrameLayout appbarGalleryContainerId = ViewBindings.findChildViewById(rootView, R.id.appbarGalleryContainer_id);
      if (appbarGalleryContainerId == null) {
        id = R.id.appbarGalleryContainer_id;
        break missingId;
      }

      return new ActivityGalleryBinding((ConstraintLayout) rootView, GalleryContainerId, appbarGalleryContainerId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
