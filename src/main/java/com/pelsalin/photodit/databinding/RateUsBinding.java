/*
 * Wraps the rate-us layout: a ConstraintLayout root holding five ImageViews, a TextView, a nested
 * ConstraintLayout and one more ImageView, all exposed as final fields. Both inflate overloads
 * produce the root view and hand it to bind. bind resolves seven of these children by id in
 * declaration order and throws a NullPointerException naming the first id it does not find.
 * rateUsView is not looked up: it is the root itself, so it and getRoot return the same object.
 */
package com.pelsalin.photodit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsalin.photodit.R;

public final class RateUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView rateUsTextId;

  /**
   * The same object as rootView; bind assigns it from the cast root, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout rateUsView;

  @NonNull
  public final ConstraintLayout stars;

  @NonNull
  public final ImageView storeView;

  private RateUsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull ImageView imageView5, @NonNull TextView rateUsTextId,
      @NonNull ConstraintLayout rateUsView, @NonNull ConstraintLayout stars,
      @NonNull ImageView storeView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.rateUsTextId = rateUsTextId;
    this.rateUsView = rateUsView;
    this.stars = stars;
    this.storeView = storeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateUsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated standalone, with no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so inflate returns the rate-us root rather than the parent; the
    // optional attach happens by hand just below.
    View root = inflater.inflate(R.layout.rate_us, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateUsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each lookup below sets id before searching, so a break leaves the failing id for the
    // message. The lookups stop at the first absent view, and later ids are not searched.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.rate_us_text_id;
      TextView rateUsTextId = ViewBindings.findChildViewById(rootView, id);
      if (rateUsTextId == null) {
        break missingId;
      }

      // Taken from the root itself with no search, so this view can never be the id reported as
      // missing.
      ConstraintLayout rateUsView = (ConstraintLayout) rootView;

      id = R.id.stars;
      ConstraintLayout stars = ViewBindings.findChildViewById(rootView, id);
      if (stars == null) {
        break missingId;
      }

      id = R.id.store_view;
      ImageView storeView = ViewBindings.findChildViewById(rootView, id);
      if (storeView == null) {
        break missingId;
      }

      // Both the rootView and rateUsView arguments are the same cast root view.
      return new RateUsBinding((ConstraintLayout) rootView, imageView, imageView2, imageView3,
          imageView4, imageView5, rateUsTextId, rateUsView, stars, storeView);
    }
    // Only reached through a break, with id naming the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
