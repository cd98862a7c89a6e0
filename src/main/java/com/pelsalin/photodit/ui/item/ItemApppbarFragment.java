/*
 * Top toolbar for the single-item screen: the navigation button pops the activity's fragment back
 * stack, and the details menu entry goes to the activity-scoped ItemViewModel, the same instance
 * the other item fragments fetch through requireActivity().
 */
package com.pelsalin.photodit.ui.item;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.pelsalin.photodit.R;
import com.pelsalin.photodit.databinding.FragmentItemApppbarBinding;

public class ItemApppbarFragment extends Fragment {

    FragmentItemApppbarBinding mFragmentItemApppbarBinding;
    private ItemViewModel mItemViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without attaching; the root is returned and the framework adds it to the
        // container.
        mFragmentItemApppbarBinding = FragmentItemApppbarBinding.inflate(inflater, container, false);
        mFragmentItemApppbarBinding.appbarItemToolbarId.setNavigationOnClickListener(view ->
           requireActivity().getSupportFragmentManager().popBackStack()
        );

        mFragmentItemApppbarBinding.appbarItemToolbarId.setOnMenuItemClickListener(item -> menuItemBehavior(item.getItemId()));

        return mFragmentItemApppbarBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assigned once the view exists, before the toolbar's menu can be clicked and reach
        // menuItemBehavior.
        mItemViewModel = new ViewModelProvider(requireActivity()).get(ItemViewModel.class);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is dropped to release the view tree.
        mFragmentItemApppbarBinding = null;
    }

    /**
     * Returns true only for the details item, marking that click as consumed; any other id returns
     * false.
     */
    private boolean menuItemBehavior(int item) {
        switch (item) {
            case R.id.item_details_item_id:
                mItemViewModel.setDetailClicked();
                return true;
            default:
                return false;
        }
    }
}
