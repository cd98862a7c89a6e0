/*
 * Drives the crop screen's bottom navigation bar, whose items pick the crop aspect ratio that the
 * shared CropViewModel passes on to the crop view. A first selection applies the ratio the item
 * currently shows. Tapping an already selected item counts as a reselection, and for the two
 * orientation items it swaps the ratio, icon and title. The boolean pair in state remembers which
 * orientation each of those items shows, so selection and reselection agree. A ratio of 0:0 stands
 * for free cropping.
 */
package com.pelsalin.photodit.ui.edit.crop;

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
import com.pelsalin.photodit.databinding.FragmentCropBottomAppbarBinding;

public class CropBottomAppbarFragment extends Fragment {
    private CropViewModel mCropViewModel;
    private FragmentCropBottomAppbarBinding mFragmentCropBottomAppbarBinding;
    /**
     * Index 0 tracks the 9:16 item and index 1 the 3:2 item; true means the item shows its default
     * orientation. The values last only as long as this fragment instance.
     */
    boolean[] state = {true,true};
    public CropBottomAppbarFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mFragmentCropBottomAppbarBinding =
                FragmentCropBottomAppbarBinding.inflate(inflater,container,false);
        initDisplayContent();
        return mFragmentCropBottomAppbarBinding.getRoot();
    }

    private void initDisplayContent (){
        mFragmentCropBottomAppbarBinding.bottomCropAppBarId.setBackgroundColor(
                getResources().getColor(R.color.bottom_appbar));
        // Returning true from the selection listener lets the bar mark the item as selected, while
        // false for an unknown id leaves the selection unchanged.
        mFragmentCropBottomAppbarBinding.bottomCropAppBarId.
                setOnItemSelectedListener(
                        item -> {
                                    return menuButtonsSelectionBehavior(item.getItemId());
                                });
        // The reselection handler's boolean result is dropped, since the bar's reselection
        // callback returns nothing.
        mFragmentCropBottomAppbarBinding.bottomCropAppBarId.
                setOnItemReselectedListener(
                        item -> {
                                    menuButtonsReSelectionBehavior(item.getItemId());
                                });
    }

    private boolean menuButtonsSelectionBehavior(int itemId) {
        boolean isClicked ;
        switch (itemId){
            case  R.id.crop_1_1_item_id:
                mCropViewModel.setCropAspectRatio(1,1);
                isClicked = true;
                break;
            case R.id.crop_free_item_id:
                // CropFragment reads a first value of 0 as no fixed ratio and clears it.
                mCropViewModel.setCropAspectRatio(0,0);
                isClicked = true;
                break;
            case R.id.crop_9_16_item_id:
                // The ratio the item shows: 16:9 once a reselection has turned it.
                if (state[0]) mCropViewModel.setCropAspectRatio(9,16);
                else mCropViewModel.setCropAspectRatio(16,9);
                isClicked = true;
                break;
            case R.id.crop_3_2_item_id:
                // Works like the 9:16 item: 3:2 by default and 2:3 after an odd number of
                // reselections.
                if (state[1]) mCropViewModel.setCropAspectRatio(3,2);
                else mCropViewModel.setCropAspectRatio(2,3);
                isClicked = true;
                break;
            default:
                Toast.makeText(getContext(), "no item matches id",
                        Toast.LENGTH_SHORT).show();
                isClicked = false;
        }
        return isClicked;
    }

    /**
     * Worked trace for the 9:16 item: state[0] starts true, so the first reselection shows 16:9,
     * sends 16:9 and flips state[0] to false. A second reselection sends 9:16 and flips it back to
     * true. The 1:1 and free items just resend their ratio.
     */
    private boolean menuButtonsReSelectionBehavior(int itemId) {
        boolean isClicked;
        switch (itemId){
            case  R.id.crop_1_1_item_id:
                mCropViewModel.setCropAspectRatio(1,1);
                isClicked = true;
                break;
            case R.id.crop_free_item_id:
                mCropViewModel.setCropAspectRatio(0,0);
                isClicked = true;
                break;
            case R.id.crop_9_16_item_id:
                // Relies on the 9:16 item being at position 0 of the menu and the 3:2 item at
                // position 1; reordering the menu would relabel the wrong item.
                MenuItem item1 = mFragmentCropBottomAppbarBinding.bottomCropAppBarId
                        .getMenu().getItem(0);
                if (state[0]){
                    item1.setIcon(R.drawable.ic_baseline_crop_16_9_24);
                    item1.setTitle(getResources().getString(R.string.crop_16_9));
                    mCropViewModel.setCropAspectRatio(16,9);
                    isClicked = true;
                } else {
                    item1.setIcon(R.drawable.ic_baseline_crop_9_16_24);
                    item1.setTitle(getResources().getString(R.string.crop_9_16));
                    mCropViewModel.setCropAspectRatio(9,16);
                    isClicked = true;
                }
                // Flipped after the branch so the next selection or reselection reads the
                // orientation now on screen.
                state[0] = !state[0];
                break;
            case R.id.crop_3_2_item_id:
                MenuItem item2 = mFragmentCropBottomAppbarBinding.bottomCropAppBarId
                        .getMenu().getItem(1);
                if (state[1]){
                    item2.setIcon(R.drawable.ic_baseline_crop_2_3_24);
                    item2.setTitle(getResources().getString(R.string.crop_2_3));
                    mCropViewModel.setCropAspectRatio(2,3);
                    isClicked = true;
                } else {
                    item2.setIcon(R.drawable.ic_baseline_crop_3_2_24);
                    item2.setTitle(getResources().getString(R.string.crop_3_2));
                    mCropViewModel.setCropAspectRatio(3,2);
                    isClicked = true;
                }
                state[1] = !state[1];
                break;
            default:
                Toast.makeText(getContext(), "no item matches id",
                        Toast.LENGTH_SHORT).show();
                isClicked = false;
        }
        return isClicked;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assigned after onCreateView has set the listeners; taps can only come once the view
        // exists, so the field is set by then.
        mCropViewModel =
                new ViewModelProvider(this.requireActivity()).get(CropViewModel.class);
    }

}
