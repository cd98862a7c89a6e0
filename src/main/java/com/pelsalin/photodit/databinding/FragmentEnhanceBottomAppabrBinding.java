/*
 * Binds the enhance bottom bar layout, a ConstraintLayout root holding an included progress-button
 * layout, and nests a ProgressButtonBinding for that include. Inflation routes through bind, which
 * finds the include's root by id and hands it to ProgressButtonBinding.bind; a missing include
 * raises a NullPointerException naming its id.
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

public final class FragmentEnhanceBottomAppabrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fragmentEditBottomAppbarLayoutId;

  /**
   * A nested binding built from the included layout's root view, so that layout's children are
   * reached as this field's own fields.
   */
  @NonNull
  public final ProgressButtonBinding includeProgressButton;

  private FragmentEnhanceBottomAppabrBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentEditBottomAppbarLayoutId,
      @NonNull ProgressButtonBinding includeProgressButton) {
    this.rootView = rootView;
    this.fragmentEditBottomAppbarLayoutId = fragmentEditBottomAppbarLayoutId;
    this.includeProgressButton = includeProgressButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnhanceBottomAppabrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnhanceBottomAppabrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_enhance_bottom_appabr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnhanceBottomAppabrBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as the layout field; this cast runs before any lookup, so a
      // non-ConstraintLayout root throws ClassCastException before id is assigned.
      ConstraintLayout fragmentEditBottomAppbarLayoutId = (ConstraintLayout) rootView;

      id = R.id.include_progress_button;
      View includeProgressButton = ViewBindings.findChildViewById(rootView, id);
      if (includeProgressButton == null) {
        break missingId;
      }
      // Only the include's root is located here; resolving its inner views is left to
      // ProgressButtonBinding.bind, and anything it throws leaves this method uncaught.
      ProgressButtonBinding binding_includeProgressButton = ProgressButtonBinding.bind(includeProgressButton);

      return new FragmentEnhanceBottomAppabrBinding((ConstraintLayout) rootView,
          fragmentEditBottomAppbarLayoutId, binding_includeProgressButton);
    }
    // Reached only through break, so id is R.id.include_progress_button here, the single lookup in
    // this method.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
