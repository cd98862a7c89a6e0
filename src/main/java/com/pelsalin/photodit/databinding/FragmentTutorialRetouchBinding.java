/*
 * Wraps the retouch-tutorial layout, exposing its root, four text views and a skip button as typed
 * final fields. Both inflate overloads inflate the layout and hand the root to bind, which callers
 * can also use on a root they inflated themselves. bind checks each child in a fixed order and
 * returns a binding only once all five are found. The binding holds references only; the views
 * belong to whatever hierarchy the root sits in.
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

public final class FragmentTutorialRetouchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind stores the root here too, so this field aliases rootView rather than naming a separate
   * child.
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
  public final TextView itemTutorialText4;

  @NonNull
  public final MaterialButton tutorialSkipButtonId;

  private FragmentTutorialRetouchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frameLayout6, @NonNull TextView itemTutorialText1,
      @NonNull TextView itemTutorialText2, @NonNull TextView itemTutorialText3,
      @NonNull TextView itemTutorialText4, @NonNull MaterialButton tutorialSkipButtonId) {
    this.rootView = rootView;
    this.frameLayout6 = frameLayout6;
    this.itemTutorialText1 = itemTutorialText1;
    this.itemTutorialText2 = itemTutorialText2;
    this.itemTutorialText3 = itemTutorialText3;
    this.itemTutorialText4 = itemTutorialText4;
    this.tutorialSkipButtonId = tutorialSkipButtonId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialRetouchBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root is left detached and its layout params are not
    // taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialRetouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so the same path works whether or not the caller wants it;
    // with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_tutorial_retouch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialRetouchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The cast fails with ClassCastException at once if the root is not a ConstraintLayout.
      ConstraintLayout frameLayout6 = (ConstraintLayout) rootView;

      // Order of checks is text 1 to 4, then the skip button; the first null stops the search, so
      // later missing views go unreported.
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

      // This fourth text view is the only child not also required by the enhance-tutorial layout.
      id = R.id.item_tutorial_text_4;
      TextView itemTutorialText4 = ViewBindings.findChildViewById(rootView, id);
      if (itemTutorialText4 == null) {
        break missingId;
      }

      id = R.id.tutorial_skip_button_id;
      MaterialButton tutorialSkipButtonId = ViewBindings.findChildViewById(rootView, id);
      if (tutorialSkipButtonId == null) {
        break missingId;
      }

      return new FragmentTutorialRetouchBinding((ConstraintLayout) rootView, frameLayout6,
          itemTutorialText1, itemTutorialText2, itemTutorialText3, itemTutorialText4,
          tutorialSkipButtonId);
    }
    // id still holds whichever lookup failed, so a missing item_tutorial_text_4 gives a message
    // ending in id/item_tutorial_text_4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
