/*
 * Wraps the inflated enhance app-bar layout, a CoordinatorLayout root holding one MaterialToolbar,
 * so callers reach the toolbar through a final field instead of lookups. Either inflate overload
 * ends in bind, which finds the toolbar by id and throws a NullPointerException naming any absent
 * view.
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

public final class FragmentEnhanceAppbarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialToolbar enhanceAppbarId;

  /**
   * Points at the same object as rootView: the root carries this id, so bind casts the root itself
   * instead of searching for it.
   */
  @NonNull
  public final CoordinatorLayout fragmentEnhanceAppbarId;

  private FragmentEnhanceAppbarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialToolbar enhanceAppbarId,
      @NonNull CoordinatorLayout fragmentEnhanceAppbarId) {
    this.rootView = rootView;
    this.enhanceAppbarId = enhanceAppbarId;
    this.fragmentEnhanceAppbarId = fragmentEnhanceAppbarId;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnhanceAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so the root's layout_ attributes resolve against
   * parent, then adds it by hand only when asked; attachToParent true needs a non-null parent or
   * addView throws.
   */
  @NonNull
  public static FragmentEnhanceAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_enhance_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnhanceAppbarBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out to a single error path while id still holds
    // the resource id that was last tried.
    missingId: {
      id = R.id.enhance_appbar_id;
      MaterialToolbar enhanceAppbarId = ViewBindings.findChildViewById(rootView, id);
      if (enhanceAppbarId == null) {
        break missingId;
      }
      CoordinatorLayout fragmentEnhanceAppbarId = (CoordinatorLayout) rootView;

      return new FragmentEnhanceAppbarBinding((CoordinatorLayout) rootView, enhanceAppbarId,
          fragmentEnhanceAppbarId);
    }
    // getResourceName turns the id into its package:type/entry form, so the message reads 'Missing
    // required view with ID: <package>:id/enhance_appbar_id'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
