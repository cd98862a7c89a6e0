/*
 * Inflates the gallery bottom bar layout and finds its BottomAppBar, keeping the CoordinatorLayout
 * root and the bar in final fields. bind is the only path to the private constructor, so a holder
 * exists only when the bar was found.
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
import com.google.android.material.bottomappbar.BottomAppBar;

/**
* Bottom app bar for Gallery
* */
public final class FragmentGalleryBottomAppbarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomAppBar bottomGalleryNavigation;

  private FragmentGalleryBottomAppbarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomAppBar bottomGalleryNavigation) {
    this.rootView = rootView;
    this.bottomGalleryNavigation = bottomGalleryNavigation;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryBottomAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryBottomAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added by hand only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_gallery_bottom_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryBottomAppbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Set before the lookup so the exception below can name this resource if findChildViewById
      // returns null.
      id = R.id.bottom_gallery_navigation;
      BottomAppBar bottomGalleryNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomGalleryNavigation == null) {
        break missingId;
      }

      // The cast expects a CoordinatorLayout root; any other root type throws ClassCastException
      // even though the bar was found.
      return new FragmentGalleryBottomAppbarBinding((CoordinatorLayout) rootView,
          bottomGalleryNavigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
