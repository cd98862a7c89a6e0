/*
 * Bottom bar for the single-item screen: its floating button toggles between before and after
 * states, and its menu deletes or shares the current image. Every action goes through the
 * activity-scoped ItemViewModel, which the home fragment fills in its own onViewCreated.
 * checkItemDeletePossibility reads the image info from that model, so the value must already be
 * set when this fragment's view is created.
 */
package com.pelsalin.photodit.ui.item;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.pelsalin.photodit.R;
import com.pelsalin.photodit.data.helper.ImageInfo;
import com.pelsalin.photodit.databinding.FragmentItemBottomAppbarBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ItemBottomAppbarFragment extends Fragment {


    FragmentItemBottomAppbarBinding mFragmentItemBottomAppbarBinding;
    /**
     * Starts true, so the first tap shows the after state; see onFabClicked.
     */
    private boolean mSwithBtnClicked = true;

    private FloatingActionButton mFab;
    private ItemViewModel mItemViewModel;

    private String mEditType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mFragmentItemBottomAppbarBinding = FragmentItemBottomAppbarBinding.inflate(inflater, container, false);
        initDisplayContent();
        return mFragmentItemBottomAppbarBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mItemViewModel = new ViewModelProvider(requireActivity()).get(ItemViewModel.class);
        checkItemDeletePossibility();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Resets the shared status to a value that is neither "before" nor "after", so a later
        // delivery to the home fragment's observer changes neither the label nor the image.
        mItemViewModel.setSwitchFabStatus("nothing");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mFragmentItemBottomAppbarBinding = null;
    }

    private void initDisplayContent() {
        mFab = mFragmentItemBottomAppbarBinding.switchItemViewId;
        mFab.setOnClickListener(this::onFabClicked);
        mFragmentItemBottomAppbarBinding.bottomItemAppBarId.setOnMenuItemClickListener(this::onItemClicked);
    }

    private boolean onItemClicked(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.delete_item_id:
                this.onDeleteCLicked();
                break;

            case R.id.share_item_id:
                this.onShareClicked();
                break;

            default:
                Toast.makeText(requireContext(), "default", Toast.LENGTH_SHORT).show();
                break;
        }
        // Returns false for every id, including the handled ones, so no click is reported as
        // consumed.
        return false;
    }

    private void onDeleteCLicked() {
        // The view model removes the database row and possibly the file; popping the back stack
        // then leaves the screen for the removed image.
        mItemViewModel.deleteImageInfo();
        requireActivity().getSupportFragmentManager().popBackStack();
    }


    private void onFabClicked(View view) {
        // Alternates on each tap: with the flag true (the start) it shows the after icon,
        // publishes "after" and sets the flag false; the next tap publishes "before" and sets it
        // true again.
        if(!mSwithBtnClicked) {
            mFab.setImageResource(R.drawable.before);
            mItemViewModel.setSwitchFabStatus("before");
            mSwithBtnClicked = true;
        } else {
            mFab.setImageResource(R.drawable.after);
            mItemViewModel.setSwitchFabStatus("after");
            mSwithBtnClicked = false;
        }
    }

    private void onShareClicked() {
        shareImageandText(mItemViewModel.getImageInfo());
    }

    private void shareImageandText(ImageInfo imageInfo) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // Only the stream extra is set, so the chooser receives the image URI with a PNG MIME type
        // and no text.
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageInfo.getImageInfoUri());
        shareIntent.setType("image/png");
        startActivity(Intent.createChooser(shareIntent, "Share Via"));
    }

    private void checkItemDeletePossibility() {
        // For edit types containing PRE_, the menu item at index 1 is hidden; the index follows
        // the item order in the menu resource.
        if(mItemViewModel.getImageInfo().getEditType().contains("PRE_")) {
            Menu menu = mFragmentItemBottomAppbarBinding.bottomItemAppBarId.getMenu();
            menu.getItem(1).setVisible(false);
        }
    }
}
