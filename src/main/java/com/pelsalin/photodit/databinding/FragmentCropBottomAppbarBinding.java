/*
 * Gives typed access to the views of the fragment_crop_bottom_appbar layout. The inflate overloads
 * build the view tree and pass its root to bind, which finds the bottom navigation view and wraps
 * it with the root in one immutable object. The root is a CoordinatorLayout, and getRoot and
 * fragmentCropBottomAppbarLayoutId both return that same view.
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
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class FragmentCropBottomAppbarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView bottomCropAppBarId;

  @NonNull
  public final CoordinatorLayout fragmentCropBottomAppbarLayoutId;

  private FragmentCropBottomAppbarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView bottomCropAppBarId,
      @NonNull CoordinatorLayout fragmentCropBottomAppbarLayoutId) {
    this.rootView = rootView;
    this.bottomCropAppBarId = bottomCropAppBarId;
    this.fragmentCropBottomAppbarLayoutId = fragmentCropBottomAppbarLayoutId;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCropBottomAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCropBottomAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can make layout params that suit it; attaching is
    // left to the next step. A true attachToParent with a null parent therefore throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_crop_bottom_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCropBottomAppbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      BottomNavigationView bottomCropAppBarId = ViewBindings.findChildViewById(rootView, R.id.bottom_crop_app_bar_id);
      if (bottomCropAppBarId == null) {
        id = R.id.bottom_crop_app_bar_id;
        break missingId;
      }

      // The root view is this field, so a layout whose root is not a CoordinatorLayout fails here
      // with a ClassCastException, not with the missing-view error.
      CoordinatorLayout fragmentCropBottomAppbarLayoutId = (CoordinatorLayout) rootView;

      return new FragmentCropBottomAppbarBinding((CoordinatorLayout) rootView, bottomCropAppBarId,
          fragmentCropBottomAppbarLayoutId);
    }
    // getResourceName returns the full package:type/entry name, so the message ends in
    // id/bottom_crop_app_bar_id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
