/*
 * Wraps the splash layout so callers reach its root and two child views through typed final fields
 * instead of repeated lookups. Both inflate overloads end in bind, and callers holding an already
 * inflated root can call bind directly. bind resolves every child once and throws at the first one
 * it cannot find, so a built binding never holds a null field.
 */
package com.pelsalin.photodit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsalin.photodit.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child view: bind assigns the root itself here, so this field and rootView refer to the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout frameLayout8;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final MaterialButton skipSplash;

  private FragmentSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frameLayout8, @NonNull ImageView imageView6,
      @NonNull MaterialButton skipSplash) {
    this.rootView = rootView;
    this.frameLayout8 = frameLayout8;
    this.imageView6 = imageView6;
    this.skipSplash = skipSplash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view, though a non-null parent still supplies
    // layout params; addView below attaches it when asked, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The cast throws ClassCastException before any lookup if the root is not a
      // ConstraintLayout.
      ConstraintLayout frameLayout8 = (ConstraintLayout) rootView;

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.skip_splash;
      MaterialButton skipSplash = ViewBindings.findChildViewById(rootView, id);
      if (skipSplash == null) {
        break missingId;
      }

      return new FragmentSplashBinding((ConstraintLayout) rootView, frameLayout8, imageView6,
          skipSplash);
    }
    // Only a break reaches here, so id names the first lookup that returned null; a layout lacking
    // skip_splash gives a message ending in id/skip_splash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
