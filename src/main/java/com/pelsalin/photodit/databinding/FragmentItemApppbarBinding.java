/*
 * Binds the item screen's top bar layout, a FrameLayout root holding one MaterialToolbar. inflate
 * builds the tree, and bind finds the toolbar before it creates the holder, so appbarItemToolbarId
 * is never null.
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
 * The app bar for item fragment
 * */
public final class FragmentItemApppbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialToolbar appbarItemToolbarId;

  private FragmentItemApppbarBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialToolbar appbarItemToolbarId) {
    this.rootView = rootView;
    this.appbarItemToolbarId = appbarItemToolbarId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemApppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemApppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent may be null; with it true, the root is added to parent
    // after inflation.
    View root = inflater.inflate(R.layout.fragment_item_apppbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemApppbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one lookup can fail, so a missing toolbar is always reported under this resource
      // name.
      id = R.id.appbar_item_toolbar_id;
      MaterialToolbar appbarItemToolbarId = ViewBindings.findChildViewById(rootView, id);
      if (appbarItemToolbarId == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the toolbar is found; another root type throws
      // ClassCastException.
      return new FragmentItemApppbarBinding((FrameLayout) rootView, appbarItemToolbarId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
