/*
 * Runs the face-retouch bottom bar, whose progress button starts retouching by setting a start
 * event in the activity-scoped FaceRetouchViewModel. Observers turn view-model events into
 * ProgressButton states. A progress request activates the button and disables it. A finished
 * retouch shows the finished state. An exit or reset request returns the button to its reset
 * state. Each handler also consumes the flags it acts on, so a recreated view does not replay
 * them. The button's enabled state is kept in the saved-instance bundle across recreation.
 */
package com.pelsalin.photodit.ui.edit.face_retouch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.pelsalin.photodit.databinding.FragmentFaceRetouchBottomAppbarBinding;
import com.pelsalin.photodit.ui.other.progress.ProgressButton;

public class FaceRetouchBottomAppbarFragment extends Fragment {

    FragmentFaceRetouchBottomAppbarBinding mFragmentFaceRetouchBottomAppbarBinding;
    private ConstraintLayout mRetouchBtn;
    /**
     * Bundle key for the enabled state of the retouch button.
     */
    private final String mStar_button_status = "star_button_status";
    private ProgressButton mProgressButton;
    private View mView;
    private FaceRetouchViewModel mFaceRetouchViewModel;

    public FaceRetouchBottomAppbarFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mFragmentFaceRetouchBottomAppbarBinding =FragmentFaceRetouchBottomAppbarBinding.inflate(inflater, container, false);

        mView = mFragmentFaceRetouchBottomAppbarBinding.getRoot();

        initDisplayContent();

        //reinit the save instance state here
        if(savedInstanceState != null){
            // This runs after initDisplayContent, so mRetouchBtn is already bound when the saved
            // state is applied.
            mRetouchBtn.setEnabled(savedInstanceState.getBoolean(mStar_button_status));
        }


        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);



        //implement helper class
        mFaceRetouchViewModel = new ViewModelProvider(requireActivity()).get(FaceRetouchViewModel.class);

        //observers and callback methods here

        mFaceRetouchViewModel.isRetouchFinished().observe(getViewLifecycleOwner(), this::onRetouchFinished);

        mFaceRetouchViewModel.isExitFragment().observe(getViewLifecycleOwner(), this::onExitEnhancing);

        mFaceRetouchViewModel.isResetProgressBtnRequested().observe(getViewLifecycleOwner(), this::onRestClicked);

        mFaceRetouchViewModel.isStartProgressBarRequested().observe(getViewLifecycleOwner(),this::onStartEnhancing);

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored so a recreated view keeps the button disabled if a retouch was running.
        outState.putBoolean(mStar_button_status, mRetouchBtn.isEnabled());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mFragmentFaceRetouchBottomAppbarBinding = null;
    }

    private void initDisplayContent() {

        // ProgressButton is built on the inflated root, so mView must be set first, as
        // onCreateView does.
        mProgressButton = new ProgressButton(requireContext(), mView);

        mRetouchBtn = mFragmentFaceRetouchBottomAppbarBinding.includeProgressButton.enhanceStartBtnConstraintId;

        // The click uses mFaceRetouchViewModel, which is only assigned in onViewCreated.
        mRetouchBtn.setOnClickListener(view -> {
            mFaceRetouchViewModel.setStartRetouchClicked();
        });

    }

    //method to start enhancing animation
    private void onStartEnhancing(boolean bool){
        if(bool){
            mProgressButton.buttonActivated();
            mRetouchBtn.setEnabled(false);
        }

    }

    //method to finish enhancing
    private void onRetouchFinished(Boolean bool){
        if(bool){
            mProgressButton.buttonFinished();
            mFaceRetouchViewModel.startProgressBarHasBeenInitiated();
        }
    }

    /**
     * Resets the button and clears the finished, exit and progress flags, so the next visit starts
     * from a clean state.
     */
    private void onExitEnhancing(Boolean bool){
        if(bool){
            mProgressButton.buttonReset();

            mFaceRetouchViewModel.setRetouchFinishedinstantiated();

            mFaceRetouchViewModel.setExitFragmentInstantiated();

            mFaceRetouchViewModel.startProgressBarHasBeenInitiated();
        }
    }

    /**
     * Resets the button animation, then consumes the reset request so it is not handled again.
     */
    private void onRestClicked(Boolean bool){
        if(bool){
            mProgressButton.buttonReset();

            mFaceRetouchViewModel.restProgressBtnActionInstantiated();
        }
    }


}
