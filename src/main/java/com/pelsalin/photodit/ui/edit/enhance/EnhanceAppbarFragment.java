/*
 * Runs the enhance screen's top toolbar, which has a save menu item and a navigation (back)
 * button. The toolbar listeners are wired while the view is inflated; once the view exists, the
 * fragment follows the activity-scoped EnhanceViewModel to reveal the save item. Save and back
 * leave the screen the same way: they finish the activity when its intent carries the DIRECT_EDIT
 * extra and pop the fragment back stack otherwise. Both then raise the view model's exit signal,
 * which EnhanceBottomAppabrFragment observes, and clear the save-item flag.
 */
package com.pelsalin.photodit.ui.edit.enhance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.pelsalin.photodit.R;
import com.pelsalin.photodit.databinding.FragmentEnhanceAppbarBinding;

public class EnhanceAppbarFragment extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroy; everything that touches the toolbar goes
     * through it.
     */
    FragmentEnhanceAppbarBinding mFragmentEnhanceAppbarBinding;

    private EnhanceViewModel mEnhanceViewModel;
    /**
     * Cached once in intDislplayContent so the observer and the save handler can change the item
     * without searching the menu again.
     */
    private MenuItem mSaveItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        mFragmentEnhanceAppbarBinding = FragmentEnhanceAppbarBinding.inflate(inflater, container, false);
        // Must come after inflate, because it reads the toolbar and its menu from the binding.
        intDislplayContent();
        return mFragmentEnhanceAppbarBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Activity scope gives this fragment, EnhanceFragment and the bottom bar the same
        // instance, which is how they pass signals to each other.
        mEnhanceViewModel = new ViewModelProvider(requireActivity()).get(EnhanceViewModel.class);

        // The observer is bound to the view lifecycle and registered after intDislplayContent, so
        // mSaveItem is already set when the first value arrives.
        mEnhanceViewModel.isSetSaveItemVisible().observe(getViewLifecycleOwner(), this::onShowSaveItem);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mFragmentEnhanceAppbarBinding = null;
    }

    private void intDislplayContent() {
        mSaveItem = mFragmentEnhanceAppbarBinding.enhanceAppbarId.getMenu().findItem(R.id.save_enhanced_item_id);
        mFragmentEnhanceAppbarBinding.enhanceAppbarId.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.save_enhanced_item_id) onSaveClicked();
            // Returning false reports the click as not consumed.
            return false;
        });
        // handle back button clicked fragment
        mFragmentEnhanceAppbarBinding.enhanceAppbarId.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackNavigationClicked();
            }
        });
    }

    /**
     * Only a true value changes the item; false leaves its visibility as it is.
     */
    private void onShowSaveItem(Boolean show) {
        if (show) mSaveItem.setVisible(true);
    }

    private void onSaveClicked() {
        // The item is disabled first, so a second tap cannot start another save while the screen
        // is closing.
        mSaveItem.setEnabled(false);
        mEnhanceViewModel.saveEnhancedImageInfo();
        Toast.makeText(requireContext(), "Save", Toast.LENGTH_SHORT).show();

        // If the launching intent has the DIRECT_EDIT extra, the whole activity closes; otherwise
        // only the top back-stack entry is popped.
        if (requireActivity().getIntent().hasExtra("DIRECT_EDIT"))
            requireActivity().finish();
        else
            requireActivity().getSupportFragmentManager().popBackStack();


        // values used also in onBackNavigationClicked
        mEnhanceViewModel.setExitFragment();
        mEnhanceViewModel.setSaveItemInvisible();
    }

    /**
     * Leaves the screen like onSaveClicked but saves nothing, and it also removes any warning
     * pop-up the view model is showing.
     */
    private void onBackNavigationClicked() {
        if (requireActivity().getIntent().hasExtra("DIRECT_EDIT"))
            requireActivity().finish();
        else
            requireActivity().getSupportFragmentManager().popBackStack();

        // values used also in onSaveClicked
        mEnhanceViewModel.setExitFragment();
        mEnhanceViewModel.setSaveItemInvisible();

        // make sure that no warnning will be apeared
        mEnhanceViewModel.removePopUP();
    }
}
