/*
 * Feeds a ViewPager2 banner with one fragment per stored image, reporting the list many times over
 * so paging can run a long way in one direction before an end is reached; changeList swaps the
 * list and refreshes every page.
 */
package com.pelsalin.photodit.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.pelsalin.photodit.data.helper.ImageInfo;
import com.pelsalin.photodit.data.room.ImageInfoEntity;
import com.pelsalin.photodit.ui.main.banner.BannerItemFragment;

import java.util.List;

public class BannerAdapter extends FragmentStateAdapter {
      private List<ImageInfoEntity> mEntities;

    //    the list is repeated this many times so the banner appears to loop
    public  static  int LOOPS_COUNT = 1000;

    public BannerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, List<ImageInfoEntity> entities ) {
        super(fragmentManager, lifecycle);
        mEntities = entities;
    }


    public void changeList(List<ImageInfoEntity> entities) {
        mEntities = entities;
        notifyDataSetChanged();
    }



    @Override
    public int getItemCount() {
        if (mEntities != null&&mEntities.size()>0) {
            return mEntities.size() * LOOPS_COUNT;
        }
        return 0;
    }

    @Override
    public Fragment createFragment(int position) {
        if (mEntities != null&&mEntities.size()>0) {
//            map the looped position back onto the list

            int actualPosition = position % mEntities.size();
            return BannerItemFragment.newInstance(new ImageInfo(mEntities.get(actualPosition)));
        }

//        return blank
        return BannerItemFragment.newInstance(null);
    }
}
