/*
 * Binds the gallery screen layout to a holder exposing its root and its one list view. The
 * ConstraintLayout root is exposed a second time as frameLayout. inflate builds the tree and
 * delegates to bind, which throws, naming the resource, if the list is absent.
 */
package com.pelsalin.photodit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsalin.photodit.R;

/**
 * Gallery Fragment
 * Contains recycler view
 *
 */
public final class FragmentGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final RecyclerView galleryRecyclerViewId;

  private FragmentGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frameLayout,
      @NonNull RecyclerView galleryRecyclerViewId) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.galleryRecyclerViewId = galleryRecyclerViewId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends layout parameters here; attaching happens below, so a null parent works
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast, not looked up, so it needs no null check; a root of another type throws
      // ClassCastException before the list is searched.
      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      id = R.id.gallery_Recycler_View_id;
      RecyclerView galleryRecyclerViewId = ViewBindings.findChildViewById(rootView, id);
      if (galleryRecyclerViewId == null) {
        break missingId;
      }

      return new FragmentGalleryBinding((ConstraintLayout) rootView, frameLayout,
          galleryRecyclerViewId);
    }
    // id still holds R.id.gallery_Recycler_View_id, the only lookup that can break out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
