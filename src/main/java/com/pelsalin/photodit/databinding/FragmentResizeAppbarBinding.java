/*
 * Binds the fragment_resize_appbar layout, a ConstraintLayout root holding a MaterialToolbar, to
 * typed fields. inflate builds the tree and passes the root to bind, which finds the toolbar by id
 * and throws a NullPointerException naming it if it is absent. resizeAppbarLayoutId and getRoot
 * return the same root object.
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
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentResizeAppbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar resizeAppbarId;

  @NonNull
  public final ConstraintLayout resizeAppbarLayoutId;

  private FragmentResizeAppbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialToolbar resizeAppbarId,
      @NonNull ConstraintLayout resizeAppbarLayoutId) {
    this.rootView = rootView;
    this.resizeAppbarId = resizeAppbarId;
    this.resizeAppbarLayoutId = resizeAppbarLayoutId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResizeAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResizeAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment is the separate addView call, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_resize_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResizeAppbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.resize_appbar_id;
      MaterialToolbar resizeAppbarId = ViewBindings.findChildViewById(rootView, id);
      if (resizeAppbarId == null) {
        break missingId;
      }

      // The root fills this field by a cast, not a lookup, so only the toolbar can be missing and
      // id needs no update here.
      ConstraintLayout resizeAppbarLayoutId = (ConstraintLayout) rootView;

      return new FragmentResizeAppbarBinding((ConstraintLayout) rootView, resizeAppbarId,
          resizeAppbarLayoutId);
    }
    // Here id can only be resize_appbar_id, the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
