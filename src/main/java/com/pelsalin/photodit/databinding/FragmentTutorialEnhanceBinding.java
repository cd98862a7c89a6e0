/*
 * Wraps the enhance-tutorial layout, exposing its root, three text views and a skip button as
 * typed final fields. Either inflate overload inflates the layout and passes the root to bind.
 * bind looks up the children in a fixed order and builds the binding only when all of them are
 * found, so the public fields are filled once and never change. A layout missing any of them makes
 * bind throw instead of returning a partial binding.
 */
package com.pelsalin.photodit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsalin.photodit.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentTutorialEnhanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root and stores it under this name as well.
   */
  @NonNull
  public final ConstraintLayout frameLayout6;

  @NonNull
  public final TextView itemTutorialText1;

  @NonNull
  public final TextView itemTutorialText2;

  @NonNull
  public final TextView itemTutorialText3;

  @NonNull
  public final MaterialButton tutorialSkipButtonId;

  private FragmentTutorialEnhanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frameLayout6, @NonNull TextView itemTutorialText1,
      @NonNull TextView itemTutorialText2, @NonNull TextView itemTutorialText3,
      @NonNull MaterialButton tutorialSkipButtonId) {
    this.rootView = rootView;
    this.frameLayout6 = frameLayout6;
    this.itemTutorialText1 = itemTutorialText1;
    this.itemTutorialText2 = itemTutorialText2;
    this.itemTutorialText3 = itemTutorialText3;
    this.tutorialSkipButtonId = tutorialSkipButtonId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialEnhanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's own layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialEnhanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the explicit addView afterwards does, and needs parent to
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tutorial_enhance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialEnhanceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails this cast with ClassCastException before any
      // child is searched.
      ConstraintLayout frameLayout6 = (ConstraintLayout) rootView;

      // Lookups run text 1, 2, 3, then the button; if both item_tutorial_text_2 and the button are
      // absent, the error names only item_tutorial_text_2.
      id = R.id.item_tutorial_text_1;
      TextView itemTutorialText1 = ViewBindings.findChildViewById(rootView, id);
      if (itemTutorialText1 == null) {
        break missingId;
      }

      id = R.id.item_tutorial_text_2;
      TextView itemTutorialText2 = ViewBindings.findChildViewById(rootView, id);
      if (itemTutorialText2 == null) {
        break missingId;
      }

      id = R.id.item_tutorial_text_3;
      TextView itemTutorialText3 = ViewBindings.findChildViewById(rootView, id);
      if (itemTutorialText3 == null) {
        break missingId;
      }

      id = R.id.tutorial_skip_button_id;
      MaterialButton tutorialSkipButtonId = ViewBindings.findChildViewById(rootView, id);
      if (tutorialSkipButtonId == null) {
        break missingId;
      }

      return new FragmentTutorialEnhanceBinding((ConstraintLayout) rootView, frameLayout6,
          itemTutorialText1, itemTutorialText2, itemTutorialText3, tutorialSkipButtonId);
    }
    // getResourceName turns the int id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
