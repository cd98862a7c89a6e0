/*
 * Binds fragment_edit_appbar: a CoordinatorLayout root that holds a MaterialToolbar. inflate
 * builds the tree and hands it to bind, which requires the toolbar and then casts the root.
 * getRoot and fragmentEditAppbarId return the same root view.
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
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentEditAppbarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialToolbar editAppbarId;

  @NonNull
  public final CoordinatorLayout fragmentEditAppbarId;

  private FragmentEditAppbarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialToolbar editAppbarId, @NonNull CoordinatorLayout fragmentEditAppbarId) {
    this.rootView = rootView;
    this.editAppbarId = editAppbarId;
    this.fragmentEditAppbarId = fragmentEditAppbarId;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below and only when asked, so true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_edit_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditAppbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // The lookup runs before the cast, so a layout with no edit_appbar_id reports the missing
      // view even if its root type is also wrong.
      MaterialToolbar editAppbarId = ViewBindings.findChildViewById(rootView, R.id.edit_appbar_id);
      if (editAppbarId == null) {
        id = R.id.edit_appbar_id;
        break missingId;
      }

      // fragment_details_appbar has a toolbar with the same id under a ConstraintLayout root, so
      // binding that root with this class passes the lookup and fails here with a
      // ClassCastException.
      CoordinatorLayout fragmentEditAppbarId = (CoordinatorLayout) rootView;

      return new FragmentEditAppbarBinding((CoordinatorLayout) rootView, editAppbarId,
          fragmentEditAppbarId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message ends with the full resource name, for example id/edit_appbar_id after the
    // package prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
