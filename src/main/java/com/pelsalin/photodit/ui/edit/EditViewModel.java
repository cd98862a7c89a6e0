/*
 * Holds activity-scoped state for the edit screen: LiveData flags that one component sets and
 * another observes and then resets, so each event is handled once; a Stack of edited ImageInfo
 * entries with the newest on top, falling back to the initial ImageInfo when empty; and deletion
 * routines that remove images through the ContentResolver and ImageInfoRepository and report
 * counts through LiveData. Counts are published with setValue, so these methods are meant for the
 * main thread. Plain fields keep tutorial flags and switch visibility across fragment view
 * recreation.
 */
package com.pelsalin.photodit.ui.edit;

import android.app.Application;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelsalin.photodit.constants.Constants;
import com.pelsalin.photodit.data.helper.ImageInfo;
import com.pelsalin.photodit.data.repository.ImageInfoRepository;
import com.pelsalin.photodit.utils.ThreadPerTaskExecutor;

import java.util.ArrayList;
import java.util.Stack;

public class EditViewModel extends AndroidViewModel {

    private final MutableLiveData<Boolean> mSkipClicked = new MutableLiveData<>();

    /**
     * Holds the name of the chosen expand action, replaced by "no action" once handled.
     */
    private final MutableLiveData<String> mExpandFabClicked = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mFabLabelStatus = new MutableLiveData<>();

    private final MutableLiveData<Boolean> mCropFabClicked = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mResizeCropFabClicked = new MutableLiveData<>();

    private final MutableLiveData<Boolean> mEnhanceFabClicked = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mFaceRetouchFabClicked = new MutableLiveData<>();

    // list item MutableLiveData
    private final MutableLiveData<Boolean> mRevertItemClicked = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mRevertItemVisible = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mDetailsItemStatus = new MutableLiveData<>();

    private final MutableLiveData<Boolean> mLibraryPictureClicked = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mLibraryPictureItemVisible = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mRemoveEditFabs = new MutableLiveData<>();

    private final MutableLiveData<ImageInfo> mInitialImageInfo = new MutableLiveData<>();
    /**
     * Stays null until the first addEditedImage creates the stack.
     */
    private final MutableLiveData<Stack<ImageInfo>> mEditedImagesList = new MutableLiveData<>();

    // helps with deletion of edited images and resetting of current image to the initial stage
    private final MutableLiveData<Boolean> mInitializeRequested = new MutableLiveData<>();
    /**
     * Shared by deleteLastEditedImage and deleteEditedImages; deletionConfirmed resets it to 0 so
     * the next result is seen as a change.
     */
    private final MutableLiveData<Integer> mDeleteItemNum = new MutableLiveData<>();
    private final MutableLiveData<Integer> mDeleteScratchNum = new MutableLiveData<>();

    // used to delete Images of local database
    private final ImageInfoRepository mImageInfoRepository;

    // deletes images from the system
    private ThreadPerTaskExecutor mExecutor = new ThreadPerTaskExecutor();
    private final Application mApplication;

    // used for onboarding
    private boolean enhance_tutorial_off = false;
    private boolean retouch_tutoiral_off = false;

    /**
     * Stores a View visibility constant as a plain int for EditFragment.
     */
    private int mSwitchVisible = View.INVISIBLE;

    public EditViewModel(@NonNull Application application) {
        super(application);

        this.mApplication = application;
        mImageInfoRepository = new ImageInfoRepository(mApplication);
    }

    public void setExpandFabClicked(String action) {
        mExpandFabClicked.setValue(action);
    }
    public LiveData<String> isExpandFabClicked() { return mExpandFabClicked; }
    public void expandFabActionHasBeenTaken(){mExpandFabClicked.setValue("no action");}

    public void setCropItemClicked(){mCropFabClicked.setValue(true);}
    public LiveData<Boolean> isCropfabClicked(){ return mCropFabClicked;}
    public void cropActionHasBeenInstantiated(){mCropFabClicked.setValue(false);}

    public void setEnhanceFabClicked(){mEnhanceFabClicked.setValue(true);}
    public LiveData<Boolean> isEnhanceFabClicked(){ return mEnhanceFabClicked;}
    public void fabEnhanceActionHasBeenTaken(){ mEnhanceFabClicked.setValue(false);}

    public void setFaceRetouchFabClicked(){mFaceRetouchFabClicked.setValue(true);}
    public LiveData<Boolean> isFaceRetouchFabClicked(){return mFaceRetouchFabClicked;}
    public void faceRetouchActionHasBeenTaken(){mFaceRetouchFabClicked.setValue(false);}

    public void setResizeFabClicked(){mResizeCropFabClicked.setValue(true);}
    public LiveData<Boolean> isResizeFabClicked(){ return mResizeCropFabClicked;}
    public void resizeActionInstantiated(){mResizeCropFabClicked.setValue(false);}

    public void setPictureLibraryClicked(){ mLibraryPictureClicked.setValue(true);}
    public LiveData<Boolean> isPictureLibraryClicked(){ return mLibraryPictureClicked;}
    public void pictureLibraryClickedActionInstantiated(){ mLibraryPictureClicked.setValue(false);}

    public void setPictureLibraryItemVisible(){ mLibraryPictureItemVisible.setValue(true);}
    public LiveData<Boolean> isPictureLibraryItemSetToVisible(){ return mLibraryPictureItemVisible;}
    public void setPictureLibraryItemInvisible(){ mLibraryPictureItemVisible.setValue(false);}

    public LiveData<Boolean> isResetInitialImageRequested(){ return mInitializeRequested;}
    public void setResetInitialImage(){ mInitializeRequested.setValue(true);}
    public void initialImageHasBeenReset(){ mInitializeRequested.setValue(false);}

    public void revertEdit(boolean check){mRevertItemClicked.setValue(check);}
    public LiveData<Boolean> isRevertEditClicked(){ return mRevertItemClicked;}
    public void revertEditHasBeenSet(){mRevertItemClicked.setValue(false);}

    public void setRevertItemVisible(){mRevertItemVisible.setValue(true);}
    public void setRevertItemInvisible(){mRevertItemVisible.setValue(false);}
    public LiveData<Boolean> isRevetItemVisible(){ return mRevertItemVisible;}

    public void setDetailsClicked(){mDetailsItemStatus.setValue(true);}
    public LiveData<Boolean> isDetailsClicked(){ return mDetailsItemStatus;}
    public void setDetailsInitiated(){ mDetailsItemStatus.setValue(false);}

    public void setInitialImageInfo(ImageInfo imageinfo){mInitialImageInfo.setValue(imageinfo);}
    public MutableLiveData<ImageInfo> getInitialImageInfo(){return mInitialImageInfo;}

    /**
     * The same Stack instance is pushed to and then set again, so observers are notified of the
     * change.
     */
    public void addEditedImage(ImageInfo imageInfo){
        Stack<ImageInfo> list = new Stack<>();
        if (mEditedImagesList.getValue()!= null){
            list = mEditedImagesList.getValue();
        }
        list.push(imageInfo);
        Log.i("EDITADD", "added imageinfo of id"+imageInfo.getId_()+ " to the list of size"+list.size());
        mEditedImagesList.setValue(list);
    }

    /**
     * Expects the stack to exist, which only happens after at least one addEditedImage.
     */
    public int getStackSize(){return mEditedImagesList.getValue().size();}

    public ImageInfo getLastEditedImage(){
        if (mEditedImagesList.getValue() != null && !mEditedImagesList.getValue().empty()){
            return mEditedImagesList.getValue().peek();
        }
        return null;
    }

    /**
     * With no edits, the initial image is treated as the latest.
     */
    public ImageInfo getLastImageInfo(){
        ImageInfo lastEditedImage = getLastEditedImage();
        if (lastEditedImage == null){
            return getInitialImageInfo().getValue();
        }
        return lastEditedImage;
    }

    public LiveData<Integer> deleteLastEditedImage(){
        int deleteNum = deleteLastImage(0);
        mDeleteItemNum.setValue(deleteNum);
        return mDeleteItemNum;
    }

    public LiveData<Integer> deleteEditedImages(){
        int deleteNum = DeleteImages();
        mDeleteItemNum.setValue(deleteNum);
        return mDeleteItemNum;
    }

    // resets the count so that the next deletion result is emitted as a change
    public void deletionConfirmed(){mDeleteItemNum.setValue(0);}

    /**
     * Every entry is popped newest first, so the stack is always left empty; for a stack pushed as
     * cropped, enhanced, enhanced the list is enhanced, enhanced, cropped, the middle entry is
     * deleted, and the other two are kept.
     */
    public LiveData<Integer> deleteScratchImages(){
        ArrayList<ImageInfo> list = new ArrayList<>();
        if (mEditedImagesList.getValue() != null && !mEditedImagesList.getValue().empty()){
            int numOfItems = mEditedImagesList.getValue().size();
            for (int i = 0; i < numOfItems; i++){
                list.add(mEditedImagesList.getValue().pop());
            }
        }
        int deleteNum = 0;
        ImageInfo info = null;
        ImageInfo preInfo = null;
        boolean enhanced = false;
        boolean retouched = false;
        for (int i = 0; i < list.size(); i++){
            if (info !=null){
                preInfo = info;
            }
            info = list.get(i);
            // The first cropped or resized entry met sets both flags, so it is kept and any later
            // cropped or resized entry falls to the deletion test below.
            boolean croppedOrResized = (!enhanced && info.getEditType() == "cropped") | (!retouched && info.getEditType() == "resized");
            if (croppedOrResized){
                enhanced = true;
                retouched = true;
            }
            else if(info.getEditType() == "enhanced" ? preInfo != null && preInfo.getEditType() == "enhanced": info.getEditType() != "retouched" || preInfo != null && preInfo.getEditType() == "retouched"){
                deleteNum = deleteCr(deleteNum, info);
                mImageInfoRepository.delete(info.toEntity());
            }
        }
        mDeleteScratchNum.setValue(deleteNum);
        return mDeleteScratchNum;
    }

    public void setScratchDeleteActionInstantiated(){mDeleteScratchNum.setValue(0);}
    public void setLabelsStatus(boolean status){mFabLabelStatus.setValue(status);}
    public LiveData<Boolean> getLabelsStatus(){ return mFabLabelStatus;}


    /**
     * Runs the deletion on the executor's thread and discards the count.
     */
    public void deleteImageInfo(ImageInfo imageInfo){
        mExecutor.execute(()->{
            deleteCr(0, imageInfo);
        });

    }

    /**
     * Prefers the entry's content URI; otherwise it deletes the MediaStore row whose DATA column
     * equals the file path; with neither, the running total is returned unchanged.
     */
    private int deleteCr(int deleteNum, ImageInfo info){
        if (info.getUri() != null){
            deleteNum += mApplication.getContentResolver().delete(info.getUri(), null, null);
        }
        else if (info.getImagePath() != null){
            deleteNum += mApplication.getContentResolver().delete(Constants.EXTERNAL_CONTENT_URI,
                            MediaStore.Images.Media.DATA + "=?",
                            new String[]{info.getImagePath()});
        }
        return deleteNum;
    }

    /**
     * A null stack returns the argument unchanged and an empty one returns 0; on a pop that
     * empties the stack, 2 is added to the resolver's count.
     */
    private int deleteLastImage(int deleteNumber){
        if(mEditedImagesList.getValue() != null){
            if (!mEditedImagesList.getValue().empty()){
                ImageInfo infoToDelete = mEditedImagesList.getValue().pop();

                mImageInfoRepository.delete(infoToDelete.toEntity());
                deleteNumber = deleteCr(deleteNumber, infoToDelete);

                if (mEditedImagesList.getValue().isEmpty()){
                    // it is important that we add a 2 so fragment can detect that it
                    // has gone down to 0 after popping a value
                    deleteNumber = deleteNumber + 2;
                }
            }
            else{
                deleteNumber = 0;
            }
        }
        return deleteNumber;
    }

    private int clearEditedImages(int deleteNumber){
        // The size is read once because each pop shrinks the stack during the loop.
        int numOfItems = mEditedImagesList.getValue().size();
        for (int i = 0; i < numOfItems; i++){
            ImageInfo infoToDelete = mEditedImagesList.getValue().pop();

            mImageInfoRepository.delete(infoToDelete.toEntity());
            deleteNumber = deleteCr(deleteNumber, infoToDelete);
        }
        return deleteNumber;
    }


    /**
     * A non-empty stack is cleared and the total resolver deletions returned, which can be 0 if no
     * row matched.
     */
    private int DeleteImages(){
        if (mEditedImagesList.getValue() != null && !mEditedImagesList.getValue().empty()){
            return clearEditedImages(0);
        }
        else{
            ImageInfo initialImage = mInitialImageInfo.getValue();
            deleteCr(0, initialImage);

            // returning -1 tells the fragment to finish the activity
            return -1;
        }
    }

    /**
     * Removes the top entry without deleting its file or database row; checkVariableStatus uses it
     * when that file is already gone.
     */
    public void popLastImage(){
        mEditedImagesList.getValue().pop();
    }

    public void removeEditFabs() {
        mRemoveEditFabs.setValue(true);
    }

    public LiveData<Boolean> isRemoveEditFabsRequired() {
        return mRemoveEditFabs;
    }

    public void setEditFabsRemoved() {
        mRemoveEditFabs.setValue(false);
    }

    /**
     * Plain fields, not LiveData, so reading them notifies no observer.
     */
    public void setEnhanceTutorialHasBeenViewed(){ enhance_tutorial_off = true; }
    public void setRetouchTutorialHasBeenViewed(){ retouch_tutoiral_off = true; }

    public boolean isEnhance_tutorial_off(){ return enhance_tutorial_off; }
    public boolean isRetouch_tutorial_off(){ return retouch_tutoiral_off; }

    public int isSwitchVisible(){ return mSwitchVisible;}
    public void setSwitchVisible(int switchVisible){ mSwitchVisible = switchVisible;}
}
