/*
 * Binds the main screen's bottom bar layout, exposing a BottomNavigationView, a floating action
 * button and the CoordinatorLayout root. The root is exposed a second time as actionButtonsLayout.
 * bind casts the root, then looks up the navigation view and the button in that order. It throws
 * naming the first one missing, so callers receive either a fully populated holder or an
 * exception.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Bottom app bar for main page
 * */

public final class FragmentMainBottomAppbarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout actionButtonsLayout;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final FloatingActionButton startImageView;

  private FragmentMainBottomAppbarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout actionButtonsLayout,
      @NonNull BottomNavigationView bottomNavigationView,
      @NonNull FloatingActionButton startImageView) {
    // rootView and actionButtonsLayout hold the same object.
    this.rootView = rootView;
    this.actionButtonsLayout = actionButtonsLayout;
    this.bottomNavigationView = bottomNavigationView;
    this.startImageView = startImageView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBottomAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBottomAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only; with attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.fragment_main_bottom_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBottomAppbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast needs no lookup and cannot set id, so a wrong root type surfaces as
      // ClassCastException.
      CoordinatorLayout actionButtonsLayout = (CoordinatorLayout) rootView;

      // Checked before the button: with both absent, the message names R.id.bottomNavigationView.
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      // Reached only after the navigation view was found, so a null here reports this resource.
      id = R.id.start_image_view;
      FloatingActionButton startImageView = ViewBindings.findChildViewById(rootView, id);
      if (startImageView == null) {
        break missingId;
      }

      return new FragmentMainBottomAppbarBinding((CoordinatorLayout) rootView,
          actionButtonsLayout, bottomNavigationView, startImageView);
    }
    // The message is built from the id left by the lookup that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
