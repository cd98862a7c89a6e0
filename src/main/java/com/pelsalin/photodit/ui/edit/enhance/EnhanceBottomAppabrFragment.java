/*
 * Hosts the start-enhancing button at the bottom of the enhance screen and shows each enhancing
 * stage on a ProgressButton. A click only asks the shared EnhanceViewModel to start. The button's
 * visuals then follow four view-model flags (start, finished, exit and warning), and after
 * handling each flag the fragment calls back into the view model. The button's enabled state
 * survives recreation through the saved-instance bundle.
 */
package com.pelsalin.photodit.ui.edit.enhance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.pelsalin.photodit.databinding.FragmentEnhanceBottomAppabrBinding;
import com.pelsalin.photodit.ui.other.progress.ProgressButton;

public class EnhanceBottomAppabrFragment extends Fragment {

    FragmentEnhanceBottomAppabrBinding mFragmentEnhanceBottomAppabrBinding;

    private ConstraintLayout mEnhanceBtn;
    private EnhanceViewModel mEnhanceViewModel;
    private ProgressButton mProgressButton;

    private View mView;
    /**
     * Bundle key for the button's enabled flag; it is written in onSaveInstanceState and read in
     * onCreateView.
     */
    private final String mButton_status_key = "button status key";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mFragmentEnhanceBottomAppabrBinding = FragmentEnhanceBottomAppabrBinding.inflate(inflater, container, false);
        // The root is stored before initDisplayContent, which passes it to ProgressButton.
        mView = mFragmentEnhanceBottomAppabrBinding.getRoot();
        initDisplayContent();

        // Restored only after initDisplayContent has assigned mEnhanceBtn. On first creation the
        // bundle is null and the button keeps its layout state.
        if (savedInstanceState != null)
            mEnhanceBtn.setEnabled(savedInstanceState.getBoolean(mButton_status_key));
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The click listener set in onCreateView reads this field only when tapped, so clicks
        // reach the view model assigned here.
        mEnhanceViewModel = new ViewModelProvider(requireActivity()).get(EnhanceViewModel.class);

        // The four observers are bound to the view lifecycle and stop when the view is destroyed.
        mEnhanceViewModel.isEnhanceFinished().observe(getViewLifecycleOwner(), this::onEnhancingFinished);
        mEnhanceViewModel.isExitFragment().observe(getViewLifecycleOwner(), this::onExitEnhancing);
        mEnhanceViewModel.isStartProgressBarRequested().observe(getViewLifecycleOwner(), this::onStartEnhancing);
        mEnhanceViewModel.isProgressBtnWarnning().observe(getViewLifecycleOwner(), this::onProgressBarWarnning);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the state that onStartEnhancing may have disabled, so a rotation mid-enhance keeps
        // the button disabled.
        outState.putBoolean(mButton_status_key, mEnhanceBtn.isEnabled());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mFragmentEnhanceBottomAppabrBinding = null;
    }

    private void initDisplayContent() {

        mProgressButton = new ProgressButton(requireContext(), mView);
        mEnhanceBtn = mFragmentEnhanceBottomAppabrBinding.includeProgressButton.enhanceStartBtnConstraintId;

        // The click does not touch the UI directly; EnhanceFragment observes the start request and
        // decides whether to enhance or warn.
        mEnhanceBtn.setOnClickListener(view -> mEnhanceViewModel.setStartEnhancing());
    }

    /**
     * The button stays disabled after a start; nothing in this fragment enables it again, apart
     * from the value restored from the bundle.
     */
    private void onStartEnhancing(boolean clicked) {
        if (clicked) {
            mProgressButton.buttonActivated();
            mEnhanceBtn.setEnabled(false);
        }
    }

    /**
     * When the result is ready, the progress visual switches to finished and the start-progress
     * flag is acknowledged.
     */
    private void onEnhancingFinished(boolean status) {
        if (status) {
            mProgressButton.buttonFinished();
            // values used also in onExitEnhancing
            mEnhanceViewModel.startProgressBarHasBeenInitiated();
        }
    }

    /**
     * On leaving the screen, the progress button is reset, and the finished, exit and
     * start-progress flags are all acknowledged.
     */
    private void onExitEnhancing(Boolean status) {
        if (status) {
            mProgressButton.buttonReset();
            mEnhanceViewModel.setEnhanceFinishedinstantiated();

            // values used also after enhacing finished
            mEnhanceViewModel.setExitFragmentInstantiated();
            mEnhanceViewModel.startProgressBarHasBeenInitiated();

        }
    }

    /**
     * Shows the warning state set by EnhanceFragment when an image is too large, then acknowledges
     * the warning flag.
     */
    private void onProgressBarWarnning(Boolean show) {
        if (show) {
            mProgressButton.buttonWarnning();
            mEnhanceViewModel.setProgressBtnWarnningInstantiated();
        }
    }
}
