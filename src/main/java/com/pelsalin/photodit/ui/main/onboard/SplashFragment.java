/*
 * Shows a splash screen whose skip button counts down before it can be pressed, and lets the back
 * key close the activity. While the view is built, a single background thread runs the countdown
 * and posts each label change to the main thread. When the countdown ends, the button becomes
 * clickable, and a tap is reported to the activity-scoped MainViewModel. shutdownNow stops the
 * thread when the fragment is destroyed or back is pressed, and it interrupts the thread's sleep.
 */
package com.pelsalin.photodit.ui.main.onboard;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.pelsalin.photodit.R;
import com.pelsalin.photodit.databinding.FragmentSplashBinding;
import com.pelsalin.photodit.ui.main.MainViewModel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SplashFragment extends Fragment{
    FragmentSplashBinding mFragmentSplashBinding ;
    /**
     * One worker thread runs the single countdown task. It belongs to the fragment, not to the
     * view.
     */
    private final  ExecutorService  mExecutorService = Executors.newFixedThreadPool(1);
    private Handler mHandler;
    private String mSkipText;
    private Button mBtn;
    private final int interval = 2200;
    private MainViewModel mMainViewModel;


    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mFragmentSplashBinding = FragmentSplashBinding.inflate(inflater, container, false);

        initDisplayContent();
        return mFragmentSplashBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMainViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        onBackPressed();
    }

    private void initDisplayContent(){
        mBtn = mFragmentSplashBinding.skipSplash;
        mBtn.setOnClickListener(this::onskipCLicked);
        // The text is read once on the main thread, and runcount builds each label from this
        // cached value.
        mSkipText = getContext().getResources().getString(R.string.tutorial_skip);
        // This must come after setOnClickListener, which makes the view clickable again. The
        // button stays unclickable until runcount finishes.
        mBtn.setClickable(false);
        mHandler = new Handler();
        mExecutorService.submit(this::runcount);
    }

    private void onskipCLicked(View view) {
        mMainViewModel.setSkipButtonClicked();
    }

    // counts down on the skip button, then makes it clickable
    private void runcount() {
        // Decrementing before building the text gives the labels "(2)", "(1)" and "(0)", one
        // second apart, so the button unlocks about three seconds after the start.
        int counter = 3;
        while (counter > 0) {
            counter--;
            final String text = mSkipText + " (" + counter + ")";
            // Views may only be changed on the main thread, so each label is posted through the
            // activity's main executor. text is a fresh final per loop, so every lambda captures
            // its own value.
            this.requireActivity().getMainExecutor().execute(()-> mBtn.setText(text));
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // Interrupted by shutdownNow: the splash is going away, so the countdown stops.
                e.printStackTrace();
                return;
            }
        }
        // The plain label and clickability are restored together on the main thread after the last
        // one-second sleep.
        this.requireActivity().getMainExecutor().execute(()-> {
                        mBtn.setText(mSkipText);
                        mBtn.setClickable(true);});
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This interrupts the countdown's sleep so the worker thread ends with the fragment.
        mExecutorService.shutdownNow();
    }

    private void onBackPressed() {
        // must setFocusable(true) as done below , or it can't consume back command
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {
            // Back is consumed here: focus is released, the countdown is stopped and the whole
            // activity finishes. Any other key returns false and is passed on.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                getView().setFocusableInTouchMode(false);
                getView().clearFocus();
                mExecutorService.shutdownNow();
                requireActivity().finish();
                return true;
            } else return false;
        });
    }
}
