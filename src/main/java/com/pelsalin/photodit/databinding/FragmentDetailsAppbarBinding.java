/*
 * Binds the fragment_details_appbar layout, whose ConstraintLayout root holds a MaterialToolbar.
 * inflate builds the tree and hands the root to bind, which finds the toolbar by id and returns it
 * together with the root. frameLayout5 and getRoot refer to the same root view.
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

public final class FragmentDetailsAppbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar editAppbarId;

  @NonNull
  public final ConstraintLayout frameLayout5;

  private FragmentDetailsAppbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialToolbar editAppbarId, @NonNull ConstraintLayout frameLayout5) {
    this.rootView = rootView;
    this.editAppbarId = editAppbarId;
    this.frameLayout5 = frameLayout5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailsAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailsAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater size the layout params for that
    // parent without adding the view twice. addView does the attaching, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_details_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailsAppbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // The toolbar is the only view looked up, so edit_appbar_id is the only id this error can
      // name. fragment_edit_appbar uses the same id name but a CoordinatorLayout root, so binding
      // that root here fails at the cast below.
      MaterialToolbar editAppbarId = ViewBindings.findChildViewById(rootView, R.id.edit_appbar_id);
      if (editAppbarId == null) {
        id = R.id.edit_appbar_id;
        break missingId;
      }

      // A ClassCastException here means the root type changed in the layout, not that a view is
      // missing.
      ConstraintLayout frameLayout5 = (ConstraintLayout) rootView;

      return new FragmentDetailsAppbarBinding((ConstraintLayout) rootView, editAppbarId,
          frameLayout5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
