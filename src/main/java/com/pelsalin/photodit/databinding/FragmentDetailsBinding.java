/*
 * Binds the ScrollView-rooted fragment_details layout, which holds two included blocks, two labels
 * and three constraint sections. bind checks the ids in a fixed order and stops at the first one
 * that is absent, throwing with that view's resource name. The two included views are not kept as
 * plain views. ItemInDetailsBinding.bind wraps each of them, so callers reach their inner views
 * through nested bindings. The inflate overloads only build the tree and hand the root to bind.
 */
package com.pelsalin.photodit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsalin.photodit.R;

public final class FragmentDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ItemInDetailsBinding childIdDetails;

  @NonNull
  public final ConstraintLayout details1Id;

  @NonNull
  public final ConstraintLayout details2Id;

  @NonNull
  public final TextView detailsChildLabelId;

  @NonNull
  public final ConstraintLayout detailsLayoutId;

  @NonNull
  public final TextView detailsParentLabelId;

  @NonNull
  public final ItemInDetailsBinding parentIdDetails;

  private FragmentDetailsBinding(@NonNull ScrollView rootView,
      @NonNull ItemInDetailsBinding childIdDetails, @NonNull ConstraintLayout details1Id,
      @NonNull ConstraintLayout details2Id, @NonNull TextView detailsChildLabelId,
      @NonNull ConstraintLayout detailsLayoutId, @NonNull TextView detailsParentLabelId,
      @NonNull ItemInDetailsBinding parentIdDetails) {
    this.rootView = rootView;
    this.childIdDetails = childIdDetails;
    this.details1Id = details1Id;
    this.details2Id = details2Id;
    this.detailsChildLabelId = detailsChildLabelId;
    this.detailsLayoutId = detailsLayoutId;
    this.detailsParentLabelId = detailsParentLabelId;
    this.parentIdDetails = parentIdDetails;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only sets up layout params. Attaching is done by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // The lookup is typed as a plain View because the field stores a nested binding built from
      // it, not the view itself.
      View childIdDetails = ViewBindings.findChildViewById(rootView, R.id.child_id_details);
      if (childIdDetails == null) {
        id = R.id.child_id_details;
        break missingId;
      }
      // The view is wrapped right after its null check and before the next lookup.
      // parent_id_details follows the same pattern further down.
      ItemInDetailsBinding binding_childIdDetails = ItemInDetailsBinding.bind(childIdDetails);

      // The check order decides which id the exception names. If details_1_id and
      // details_layout_id are both absent, only details_1_id is reported, because the break leaves
      // the block at the first miss.
      ConstraintLayout details1Id = ViewBindings.findChildViewById(rootView, R.id.details_1_id);
      if (details1Id == null) {
        id = R.id.details_1_id;
        break missingId;
      }

      ConstraintLayout details2Id = ViewBindings.findChildViewById(rootView, R.id.details_2_id);
      if (details2Id == null) {
        id = R.id.details_2_id;
        break missingId;
      }

      TextView detailsChildLabelId = ViewBindings.findChildViewById(rootView, R.id.details_child_label_id);
      if (detailsChildLabelId == null) {
        id = R.id.details_child_label_id;
        break missingId;
      }

      ConstraintLayout detailsLayoutId = ViewBindings.findChildViewById(rootView, R.id.details_layout_id);
      if (detailsLayoutId == null) {
        id = R.id.details_layout_id;
        break missingId;
      }

      TextView detailsParentLabelId = ViewBindings.findChildViewById(rootView, R.id.details_parent_label_id);
      if (detailsParentLabelId == null) {
        id = R.id.details_parent_label_id;
        break missingId;
      }

      View parentIdDetails = ViewBindings.findChildViewById(rootView, R.id.parent_id_details);
      if (parentIdDetails == null) {
        id = R.id.parent_id_details;
        break missingId;
      }
      ItemInDetailsBinding binding_parentIdDetails = ItemInDetailsBinding.bind(parentIdDetails);

      // The root is cast to ScrollView only here, after every lookup has passed. A root of another
      // type clears all the checks and then fails with a ClassCastException.
      return new FragmentDetailsBinding((ScrollView) rootView, binding_childIdDetails, details1Id,
          details2Id, detailsChildLabelId, detailsLayoutId, detailsParentLabelId,
          binding_parentIdDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName, such as one ending in
    // id/details_2_id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
