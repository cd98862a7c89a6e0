/*
 * Inflates or wraps the tutorial item layout and exposes its ConstraintLayout root, one ImageView
 * and one TextView as final fields. Both inflate overloads end in bind, which looks up each child
 * by id under the given root. bind throws a NullPointerException naming the first id it cannot
 * find, so a returned binding never holds a null view.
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

public final class ItemInTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemTutorialImageViewId;

  @NonNull
  public final TextView itemTutorialTextId;

  private ItemInTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemTutorialImageViewId, @NonNull TextView itemTutorialTextId) {
    this.rootView = rootView;
    this.itemTutorialImageViewId = itemTutorialImageViewId;
    this.itemTutorialTextId = itemTutorialTextId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps root as the inflated layout itself. With
    // true, LayoutInflater would return the parent instead, and bind could not cast that to this
    // layout's root.
    View root = inflater.inflate(R.layout.item_in_tutorial, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInTutorialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_tutorial_image_view_id;
      ImageView itemTutorialImageViewId = ViewBindings.findChildViewById(rootView, id);
      if (itemTutorialImageViewId == null) {
        break missingId;
      }

      id = R.id.item_tutorial_text_id;
      TextView itemTutorialTextId = ViewBindings.findChildViewById(rootView, id);
      if (itemTutorialTextId == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ItemInTutorialBinding((ConstraintLayout) rootView, itemTutorialImageViewId,
          itemTutorialTextId);
    }
    // Reached only through a break, so id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
