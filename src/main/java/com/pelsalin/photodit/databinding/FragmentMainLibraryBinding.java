/*
 * Binds the fragment_main_library layout, whose root must be a ConstraintLayout, to typed fields
 * for a RecyclerView, a floating action button and an included block wrapped in its own
 * RateUsBinding. inflate creates the tree and delegates to bind, which checks the three children
 * in order and throws a NullPointerException naming the first one not found. The constructor is
 * private and only stores what bind found, so instances come only from bind or inflate.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentMainLibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView libraryReyclerview;

  /**
   * A nested binding rather than a raw view: the views inside rate_us_view_id are reached through
   * this object's own fields.
   */
  @NonNull
  public final RateUsBinding rateUsViewId;

  @NonNull
  public final FloatingActionButton startImageView;

  private FragmentMainLibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView libraryReyclerview, @NonNull RateUsBinding rateUsViewId,
      @NonNull FloatingActionButton startImageView) {
    this.rootView = rootView;
    this.libraryReyclerview = libraryReyclerview;
    this.rateUsViewId = rateUsViewId;
    this.startImageView = startImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater use it for layout params. addView
    // then attaches the root, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainLibraryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.library_reyclerview;
      RecyclerView libraryReyclerview = ViewBindings.findChildViewById(rootView, id);
      if (libraryReyclerview == null) {
        break missingId;
      }

      id = R.id.rate_us_view_id;
      // Looked up as a plain View because it is only handed to RateUsBinding.bind; the null check
      // comes first so that bind receives an existing view.
      View rateUsViewId = ViewBindings.findChildViewById(rootView, id);
      if (rateUsViewId == null) {
        break missingId;
      }
      RateUsBinding binding_rateUsViewId = RateUsBinding.bind(rateUsViewId);

      id = R.id.start_image_view;
      FloatingActionButton startImageView = ViewBindings.findChildViewById(rootView, id);
      if (startImageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout, which
      // getRoot is typed to return.
      return new FragmentMainLibraryBinding((ConstraintLayout) rootView, libraryReyclerview,
          binding_rateUsViewId, startImageView);
    }
    // id still holds the lookup that failed. For example, when only the button is absent it is
    // start_image_view, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
