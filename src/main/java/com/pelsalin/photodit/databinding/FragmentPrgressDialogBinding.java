/*
 * Gives typed access to the fragment_prgress_dialog layout: a ProgressBar and a TextView under a
 * ConstraintLayout root. bind finds the two children by id and throws a NullPointerException
 * naming whichever is absent first. inflate just builds the tree from the layout and delegates to
 * bind. The root appears twice, as the value returned by getRoot and as the ProgressLayout field.
 */
package com.pelsalin.photodit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsalin.photodit.R;

public final class FragmentPrgressDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout ProgressLayout;

  @NonNull
  public final ProgressBar progressBarId;

  @NonNull
  public final TextView progressTextId;

  private FragmentPrgressDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ProgressLayout, @NonNull ProgressBar progressBarId,
      @NonNull TextView progressTextId) {
    this.rootView = rootView;
    this.ProgressLayout = ProgressLayout;
    this.progressBarId = progressBarId;
    this.progressTextId = progressTextId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through addView, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_prgress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrgressDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      // Taken from the root instead of a lookup, so it cannot fail and is not recorded in id. A
      // root that is not a ConstraintLayout throws ClassCastException here, before any child is
      // searched.
      ConstraintLayout ProgressLayout = (ConstraintLayout) rootView;

      id = R.id.progress_bar_id;
      ProgressBar progressBarId = ViewBindings.findChildViewById(rootView, id);
      if (progressBarId == null) {
        break missingId;
      }

      id = R.id.progress_text_id;
      TextView progressTextId = ViewBindings.findChildViewById(rootView, id);
      if (progressTextId == null) {
        break missingId;
      }

      return new FragmentPrgressDialogBinding((ConstraintLayout) rootView, ProgressLayout,
          progressBarId, progressTextId);
    }
    // At this point id can only be progress_bar_id or progress_text_id, since those are the only
    // lookups that break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
