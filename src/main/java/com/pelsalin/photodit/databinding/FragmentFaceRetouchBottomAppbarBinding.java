/*
 * Binds the face-retouch bottom app-bar layout, a CoordinatorLayout root that includes the
 * progress-button layout, and wraps that include in a nested ProgressButtonBinding. Inflation
 * passes through bind, which casts the root, finds the include's root view by id, binds it, and
 * throws a NullPointerException naming include_progress_button when it is absent.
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

public final class FragmentFaceRetouchBottomAppbarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout fragmentFaceRetouchBottomAppbarLayoutId;

  /**
   * Built from the include's root in bind, so the included layout's views are reached through this
   * nested binding's fields rather than on this class.
   */
  @NonNull
  public final ProgressButtonBinding includeProgressButton;

  private FragmentFaceRetouchBottomAppbarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout fragmentFaceRetouchBottomAppbarLayoutId,
      @NonNull ProgressButtonBinding includeProgressButton) {
    this.rootView = rootView;
    this.fragmentFaceRetouchBottomAppbarLayoutId = fragmentFaceRetouchBottomAppbarLayoutId;
    this.includeProgressButton = includeProgressButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaceRetouchBottomAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the parent for layout params, attaches by hand when asked, then binds;
   * attachToParent true with a null parent throws at addView.
   */
  @NonNull
  public static FragmentFaceRetouchBottomAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_face_retouch_bottom_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaceRetouchBottomAppbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first, so binding a root that is not a CoordinatorLayout throws
      // ClassCastException before any id lookup.
      CoordinatorLayout fragmentFaceRetouchBottomAppbarLayoutId = (CoordinatorLayout) rootView;

      id = R.id.include_progress_button;
      View includeProgressButton = ViewBindings.findChildViewById(rootView, id);
      if (includeProgressButton == null) {
        break missingId;
      }
      // Exceptions from ProgressButtonBinding.bind are not caught here and leave this method as
      // thrown.
      ProgressButtonBinding binding_includeProgressButton = ProgressButtonBinding.bind(includeProgressButton);

      return new FragmentFaceRetouchBottomAppbarBinding((CoordinatorLayout) rootView,
          fragmentFaceRetouchBottomAppbarLayoutId, binding_includeProgressButton);
    }
    // The labeled block is left only by break, and the include lookup holds the sole break, so id
    // names include_progress_button here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
