/*
 * Holds the state that the item fragments share through the activity: the current ImageInfo, the
 * before/after switch status and two boolean request flags. It also wraps the repository calls for
 * deleting an item. setImageInfo must run before deleteImageInfo, because it starts the query on
 * whether the item is a parent of another one.
 */
package com.pelsalin.photodit.ui.item;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelsalin.photodit.data.helper.ImageInfo;
import com.pelsalin.photodit.data.repository.ImageInfoRepository;

public class ItemViewModel extends AndroidViewModel {

    private MutableLiveData<String> mFabStatus;
    private MutableLiveData<Boolean> mDetails;
    private MutableLiveData<Boolean> mRemoveEditFabs;

    private MutableLiveData<ImageInfo> mImageInfo;

    private final Application mApplication;
    private final ImageInfoRepository mImageInfoRepository;

    private LiveData<Boolean> mChildExistAsParent;

    public ItemViewModel(Application application) {
        super(application);
        mFabStatus = new MutableLiveData<>();
        mDetails = new MutableLiveData<>();
        mRemoveEditFabs = new MutableLiveData<>();

        mImageInfo = new MutableLiveData<>();

        mApplication = application;
        mImageInfoRepository = new ImageInfoRepository(application);
    }

    public void setSwitchFabStatus(String switchStatus) {
        mFabStatus.setValue(switchStatus);
    }

    public LiveData<String> getSwitchFabStatus() {
        return mFabStatus;
    }

    public void setImageInfo(ImageInfo imageInfo) {
        // Queried with the item's own URI string; the result is read later in deleteImageInfo.
        mChildExistAsParent = mImageInfoRepository.checkIfExitAsParent(imageInfo.getImageInfoUri().toString());
        mImageInfo.setValue(imageInfo);
    }

    public ImageInfo getImageInfo() {
        return mImageInfo.getValue();
    }

    public void deleteImageInfo() {
        if(mImageInfo.getValue() != null) {
            // The database row is removed first. The file behind getUri is deleted only when no
            // other item uses this one as its parent, so a parent's file stays available for its
            // children. The repository is refreshed in either case.
            mImageInfoRepository.delete(mImageInfo.getValue().toEntity());

            if (!mChildExistAsParent.getValue()) {
                mApplication.getContentResolver().delete(mImageInfo.getValue().getUri(), null, null);
                mImageInfoRepository.resetVar();
            } else {
                Log.i("DELETE","item is parent of another item");
            }
            mImageInfoRepository.refreshDatabase();
        }
    }

    public void deleteChild() {
        mApplication.getContentResolver().delete(mImageInfo.getValue().getUri(), null, null);
    }

    /**
     * True marks a pending request; setDetailInstentiated writes false so the flag can be cleared
     * once it has been handled.
     */
    public void setDetailClicked() {
        mDetails.setValue(true);
    }

    public LiveData<Boolean> getDetailsClicked() {
        return mDetails;
    }

    public void setDetailInstentiated() {
        mDetails.setValue(false);
    }

    /**
     * Follows the same true and false pattern as the details flag and is cleared by
     * setRemoveFabsEditActionInstantiated.
     */
    public void removeFabsEdit() {
       mRemoveEditFabs.setValue(true);
    }

    public LiveData<Boolean> isRemoveFabsEditRequiested() {
        return mRemoveEditFabs;
    }

    public void setRemoveFabsEditActionInstantiated() {
        mRemoveEditFabs.setValue(false);
    }
}
