/*
 * Holds the state shared by the face-retouch screens of one activity and runs the retouch model
 * off the main thread. Most events are Boolean LiveData used as one-shot signals: a setter raises
 * true, observers act, then call the matching ...instantiated method to drop it back to false so
 * it does not fire again. A retouch needs setInputBitmap, then initRetouchThread, then
 * startRetouch, and the result is posted to the output LiveData. setSaveItemClicked hands that
 * result to the image saver and inserts its record, with its lineage, into the repository. Bitmaps
 * and the model are freed in onCleared once the pool has finished running.
 */
package com.pelsalin.photodit.ui.edit.face_retouch;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelsalin.photodit.data.helper.ImageInfo;
import com.pelsalin.photodit.data.repository.ImageInfoRepository;
import com.pelsalin.photodit.net.NetUtils;
import com.pelsalin.photodit.net.RetouchNet;
import com.pelsalin.photodit.utils.ImageSaver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class FaceRetouchViewModel extends AndroidViewModel {

    /**
     * Null until the first initRetouchThread builds it; every startRetouch submits this same task
     * again.
     */
    private Runnable mModelRunnable;
    private final MutableLiveData<Boolean> mStartRetouchStatus = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mResetRetouchItemStatus = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mResetProgressBtnStatus = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mRetouchFinish = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mBack = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mShowBottomFragments = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mFabEraseClicked = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mFabMaskClicked = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mShowRetouchStart = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mZoomItemCLicked = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mEnhanceProgressBar = new MutableLiveData<>();
    private final MutableLiveData<Bitmap> mOutputBitmap = new MutableLiveData<>();
    private final MutableLiveData<List<Bitmap>> mBitmaps = new MutableLiveData<>();
    /**
     * Four workers, so repeated startRetouch calls can run inferences side by side, each reading
     * mInputBitmap at the moment it starts.
     */
    private final ExecutorService mExecutorService = Executors.newFixedThreadPool(4);
    private final MutableLiveData<ImageInfo> mSavedImageInfo = new MutableLiveData<>();
    private final MutableLiveData<Float> mMaskRaduis = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mSaveItemVisible = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mRestItemVisible = new MutableLiveData<>();
    private final RetouchNet mRetouchNet;
    private final ImageSaver mImageSaver;
    private final ImageInfoRepository mImageInfoRepository;
    /**
     * Set by setParentImageInfo; setSaveItemClicked reads it without a null check, so it must be
     * set before a save.
     */
    private ImageInfo mParentImageInfo;
    /**
     * Held by reference, not copied; clearData recycles it, so the caller must not keep using it
     * after that.
     */
    private Bitmap mInputBitmap;



    public FaceRetouchViewModel(@NonNull Application application) {
        super(application);

        mRetouchNet = new RetouchNet(application);
        mImageSaver = new ImageSaver(application);
        mImageInfoRepository = new ImageInfoRepository(application);

    }


    /**
     * Recycles every bitmap held here and drops the references. It uses setValue, so it must run
     * on the main thread, which is why onCleared posts it there. The list is emptied in place and
     * stays held by its LiveData, so getSaveBitmaps returns an empty list afterwards.
     */
    public void clearData(){


        if (mInputBitmap != null){
            mInputBitmap.recycle();
            mInputBitmap = null;
        }
        if (mOutputBitmap.getValue() != null){
            mOutputBitmap.getValue().recycle();
            mOutputBitmap.setValue(null);
        }


        if (mBitmaps.getValue() != null){

            for (int i = 0; i < mBitmaps.getValue().size(); i++){

                mBitmaps.getValue().get(i).recycle();

            }
            mBitmaps.getValue().clear();
        }

        Log.i("ENHANCEVIEWMODEL", "clear bitmaps");

    }


    public void setParentImageInfo(ImageInfo imageInfo){
        // reseting the ourput bitmap;
        this.mOutputBitmap.setValue(null);

        mParentImageInfo = imageInfo;

    }

    public void setStartRetouchClicked(){
        mStartRetouchStatus.setValue(true);
    }


    public LiveData<Boolean> isStartRetouchClicked(){
        return mStartRetouchStatus;
    }

    public void startRetouchActionHasInstantiated(){
        mStartRetouchStatus.setValue(false);
    }




    public void resetRetouchItemCLicked(){
        // Lowers the finished flag before raising reset, so a reset also withdraws a pending
        // finish signal.
        mRetouchFinish.setValue(false);
        mResetRetouchItemStatus.setValue(true);
    }

    public LiveData<Boolean> isResetItemCLicked(){
        return mResetRetouchItemStatus;
    }

    public void resetRetouchActionHasInstantiated(){
        // The output is dropped as the reset is consumed, so a later save finds nothing until a
        // new run posts a result.
        this.mOutputBitmap.setValue(null);
        mResetRetouchItemStatus.setValue(false);
    }



    public void setRestProgressBtn(){
        mResetProgressBtnStatus.setValue(true);
    }

    public LiveData<Boolean> isResetProgressBtnRequested(){
        return mResetProgressBtnStatus;
    }

    public void restProgressBtnActionInstantiated(){
        mResetProgressBtnStatus.setValue(false);
    }



    /****************************** Retouch Modle Handling *****************************/

    public void loadModel(){
        mRetouchNet.loadModel();
    }

    public void closeModel(){

        mRetouchNet.destroyModel();

    }

    public void initRetouchThread(){
        // Loads the model, only if not loaded yet, from the calling thread before the task is
        // built.
        if(!mRetouchNet.isModelLoaded()){
            loadModel();
        }

        this.mOutputBitmap.setValue(null);

        // The lambda reads mInputBitmap when it runs, not when it is built, so setInputBitmap may
        // still be called between this and startRetouch.
        this.mModelRunnable = () -> {

            long startTimeForInference = SystemClock.elapsedRealtime();

            Bitmap outputBitmap = mRetouchNet.run(NetUtils.processInputRetouch(mInputBitmap));

            // postValue because this runs on a pool thread; observers get the bitmap later on the
            // main thread, and if several posts land before then, only the last is delivered.
            mOutputBitmap.postValue(outputBitmap);

            long endTimeForInference = SystemClock.elapsedRealtime();

            // The logged time covers input preparation, the model run and the post.
            Log.i("RETOUCH","-----------------------inference time (ms): " + (endTimeForInference - startTimeForInference));

        };
    }

    public void startRetouch(){
        Log.i("Retouch", "start Retouch thread");
        // initRetouchThread must have run first; with no task built, submit rejects the null with
        // a NullPointerException.
        this.mExecutorService.submit(this.mModelRunnable);
    }



    public void setInputBitmap(Bitmap bitmap){
        this.mInputBitmap = bitmap;
    }

    public LiveData<Bitmap> isRetouchedBitmapReady(){
        return this.mOutputBitmap;
    }



    public void seRetouchFinished(){
        this.mRetouchFinish.setValue(true);
    }

    public LiveData<Boolean> isRetouchFinished(){
        return this.mRetouchFinish;
    }

    public void setRetouchFinishedinstantiated(){
        this.mRetouchFinish.setValue(false);
    }




    public LiveData<ImageInfo> getRetouchedImageInfo() {return mSavedImageInfo;}

    public void RetouchInstantiated(){
        this.mSavedImageInfo.setValue(null);
        this.mOutputBitmap.setValue(null);

    }

    public void setSaveItemClicked(){

        // Does nothing when no result is waiting, for example after a reset or a new parent has
        // cleared it.
        if (mOutputBitmap.getValue() != null){
            Log.i("RETOUCH", "saving retouched Image");
            // The saver and the repository insert below are called on the thread that calls this
            // method.
            ImageInfo imageInfo = mImageSaver.saveImage(mOutputBitmap.getValue(), "PhotoDit", "retouched");
            imageInfo.setEditType("retouched");
            // The added date is the current epoch time in milliseconds, stored as its decimal
            // string.
            imageInfo.setAddedDate(String.valueOf(System.currentTimeMillis()));

            // a retouched parent passes on its own original as the parent
            if ("retouched".equals(mParentImageInfo.getEditType())){

                // Example: retouching original O gives R1 with parent O; retouching R1 gives R2
                // whose parent is again O, with O's edit type and date, not R1.
                imageInfo.setParentUri(mParentImageInfo.getParentUri());
                imageInfo.setParentEditType(mParentImageInfo.getParentEditType());
                imageInfo.setParentAddedDate(mParentImageInfo.getParentAddedDate());

            }else {

                // Any other parent becomes the parent directly; a null edit type also lands here,
                // since equals is called on the constant.
                imageInfo.setParentUri(mParentImageInfo.getImageInfoUri());
                imageInfo.setParentEditType(mParentImageInfo.getEditType());
                imageInfo.setParentAddedDate(mParentImageInfo.getAddedDate());
            }

            mImageInfoRepository.insert(imageInfo.toEntity());

            // postValue, so observers learn of the saved record only after this method returns.
            this.mSavedImageInfo.postValue(imageInfo);

        }
    }

    public void setExitFragment(){
        this.mBack.setValue(true);
    }

    public LiveData<Boolean> isExitFragment(){
        return mBack;
    }

    public void setExitFragmentInstantiated(){
        this.mBack.setValue(false);
    }


    public void setMaskRaduis(float slider_val){
        // setValue, so this must be called on the main thread, as the tool bar's slider listener
        // and onStart do.
        this.mMaskRaduis.setValue(slider_val);
    }

    public LiveData<Float> isRaduisChanged(){
        return mMaskRaduis;
    }


    public void setStartProgressBar(){
        mEnhanceProgressBar.setValue(true);
    }

    public LiveData<Boolean> isStartProgressBarRequested(){
        return mEnhanceProgressBar;
    }

    public void startProgressBarHasBeenInitiated(){
        mEnhanceProgressBar.setValue(false);
    }


    public void showBottomFragment(){
        this.mShowBottomFragments.setValue(true);
    }

    public void hideBottomFragment(){
        this.mShowBottomFragments.setValue(false);
    }

    public LiveData<Boolean> getBottomFragmentStatus(){
        return this.mShowBottomFragments;
    }


    public void setEraseClicked(){
        this.mFabEraseClicked.setValue(true);
    }

    public LiveData<Boolean> isEraseClicked(){
        return this.mFabEraseClicked;
    }

    public void eraseActioninstantiated(){
        this.mFabEraseClicked.setValue(false);
    }

    public void setMaskClicked(){
        this.mFabMaskClicked.setValue(true);
    }

    public LiveData<Boolean> isMaskClicked(){
        return this.mFabMaskClicked;
    }

    public void maskActioninstantiated(){
        this.mFabMaskClicked.setValue(false);
    }

    public void setShowRetouchStart(){
        this.mShowRetouchStart.setValue(true);
        
        
    }

    public LiveData<Boolean> isShowRetouchStart(){
        return this.mShowRetouchStart;
    }

    public void showRetouchStartActioninstantiated(){
        this.mShowRetouchStart.setValue(false);
    }


    public void setZoomItemCLicked(){
        this.mZoomItemCLicked.setValue(true);
    }

    public LiveData<Boolean> isZoomItemCLicked(){
        return this.mZoomItemCLicked;
    }

    public void zoomActioninstantiated(){
        this.mZoomItemCLicked.setValue(false);
    }

    public void saveBitmaps(ArrayList<Bitmap> bitmaps){

        // The list itself is kept, not copied; clearData later recycles each bitmap in it and
        // empties it.
        this.mBitmaps.setValue(bitmaps);

    }

    public List<Bitmap> getSaveBitmaps(){
        return this.mBitmaps.getValue();
    }


    public void setSaveItemVisible(){
        this.mSaveItemVisible.setValue(true);
    }

    public void setSaveItemInvisible(){
        this.mSaveItemVisible.setValue(false);
    }

    public LiveData<Boolean> isSaveItemSetToVisible(){
        return this.mSaveItemVisible;
    }

    public void setRestItemVisible(){
        this.mRestItemVisible.setValue(true);
    }

    public void setRestItemInvisible(){
        this.mRestItemVisible.setValue(false);
    }

    public LiveData<Boolean> isRestItemSetToVisible(){
        return this.mRestItemVisible;
    }



    @Override
    protected void onCleared() {
        super.onCleared();
        // Bitmaps are released before the model is destroyed. This runs once, when the owning
        // activity is finished for good. The pool takes no new inference, and one still running
        // keeps its input and the model: both are freed on the main thread once it has ended.
        mExecutorService.shutdown();
        // The wait runs on a new thread so the main thread is not blocked while a run finishes;
        // Long.MAX_VALUE nanoseconds is in effect no limit.
        new Thread(() -> {
            try {
                mExecutorService.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Cleanup goes back to the main thread because clearData uses setValue, and it runs
            // even if the wait was interrupted.
            getApplication().getMainExecutor().execute(() -> {
                clearData();
                closeModel();
            });
        }).start();

        // Logged before the cleanup above has run.
        Log.i("RETOUCH_VIEWMODEL", "retouch view model is cleared");
    }
}
