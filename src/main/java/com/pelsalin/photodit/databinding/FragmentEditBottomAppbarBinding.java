/*
 * Binds fragment_edit_bottom_appbar: a ConstraintLayout root holding a single RecyclerView.
 * inflate builds the tree and hands the root to bind, which requires the recycler view and returns
 * it with the root. The binding only exposes the view; it sets no adapter or layout manager.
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

public final class FragmentEditBottomAppbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView editItemsRecyclerView;

  private FragmentEditBottomAppbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView editItemsRecyclerView) {
    this.rootView = rootView;
    this.editItemsRecyclerView = editItemsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditBottomAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditBottomAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params without attaching. addView below attaches only when
    // attachToParent is true, and then the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_edit_bottom_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditBottomAppbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // This is the only required child, so edit_items_recycler_view is the only id the error
      // below can name.
      RecyclerView editItemsRecyclerView = ViewBindings.findChildViewById(rootView, R.id.edit_items_recycler_view);
      if (editItemsRecyclerView == null) {
        id = R.id.edit_items_recycler_view;
        break missingId;
      }

      // The root is cast after the lookup, so a root that is not a ConstraintLayout fails with a
      // ClassCastException only once the recycler view has been found.
      return new FragmentEditBottomAppbarBinding((ConstraintLayout) rootView, editItemsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the resource name from getResourceName, ending in
    // id/edit_items_recycler_view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
