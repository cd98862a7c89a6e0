/*
 * Binds the item screen's bottom bar layout, exposing the bar, a floating action button and the
 * root. The root is exposed a second time as fragmentEditBottomAppbarLayoutId. bind checks the bar
 * first, casts the root, then checks the button, and throws naming the first child that is
 * missing.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The bottom app bar of items
 * It has a button to switch the item view
 * */
public final class FragmentItemBottomAppbarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomAppBar bottomItemAppBarId;

  @NonNull
  public final CoordinatorLayout fragmentEditBottomAppbarLayoutId;

  @NonNull
  public final FloatingActionButton switchItemViewId;

  private FragmentItemBottomAppbarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomAppBar bottomItemAppBarId,
      @NonNull CoordinatorLayout fragmentEditBottomAppbarLayoutId,
      @NonNull FloatingActionButton switchItemViewId) {
    // rootView and fragmentEditBottomAppbarLayoutId receive the same object from bind.
    this.rootView = rootView;
    this.bottomItemAppBarId = bottomItemAppBarId;
    this.fragmentEditBottomAppbarLayoutId = fragmentEditBottomAppbarLayoutId;
    this.switchItemViewId = switchItemViewId;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemBottomAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemBottomAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout parameters here; attachToParent true requires a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.fragment_item_bottom_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemBottomAppbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The bar is checked first: if both children are absent, the message names
      // R.id.bottom_item_app_bar_id and the button is never searched.
      id = R.id.bottom_item_app_bar_id;
      BottomAppBar bottomItemAppBarId = ViewBindings.findChildViewById(rootView, id);
      if (bottomItemAppBarId == null) {
        break missingId;
      }

      // A cast of the root, not a lookup, so id is not changed and no null check is needed.
      CoordinatorLayout fragmentEditBottomAppbarLayoutId = (CoordinatorLayout) rootView;

      id = R.id.switch_item_view_id;
      FloatingActionButton switchItemViewId = ViewBindings.findChildViewById(rootView, id);
      if (switchItemViewId == null) {
        break missingId;
      }

      return new FragmentItemBottomAppbarBinding((CoordinatorLayout) rootView, bottomItemAppBarId,
          fragmentEditBottomAppbarLayoutId, switchItemViewId);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
