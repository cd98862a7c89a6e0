/*
 * Binds the main screen's top bar layout, a FrameLayout root with one MaterialToolbar. inflate
 * builds the view tree and bind looks up the toolbar. bind creates the holder only when the
 * toolbar exists, and otherwise throws naming it.
 */
package com.pelsalin.photodit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsalin.photodit.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Top App Bar for main page
 * */

public final class FragmentMainAppbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialToolbar appbarMainToolbarId;

  private FragmentMainAppbarBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialToolbar appbarMainToolbarId) {
    this.rootView = rootView;
    this.appbarMainToolbarId = appbarMainToolbarId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, so parent may be null
    // otherwise.
    View root = inflater.inflate(R.layout.fragment_main_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainAppbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigned first so the exception can name this resource if the toolbar is not among
      // rootView's descendants.
      id = R.id.appbar_main_toolbar_id;
      MaterialToolbar appbarMainToolbarId = ViewBindings.findChildViewById(rootView, id);
      if (appbarMainToolbarId == null) {
        break missingId;
      }

      // The cast expects a FrameLayout root; another type throws ClassCastException after the
      // toolbar lookup succeeds.
      return new FragmentMainAppbarBinding((FrameLayout) rootView, appbarMainToolbarId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
