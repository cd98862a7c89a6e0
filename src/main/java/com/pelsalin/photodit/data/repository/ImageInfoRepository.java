/*
 * Wraps the image history table in asynchronous writes and LiveData reads. The constructor takes
 * the DAO from the shared database and keeps one LiveData list of all rows, which Room refreshes
 * whenever the table changes. Writes and the parent check go to mExecuter, and their answers come
 * back through id_ and mExist via postValue. Callers observe those answers, then clear them with
 * idReceived or resetVar so a stale value is not taken for a new one.
 */
package com.pelsalin.photodit.data.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelsalin.photodit.data.room.ImageInfoDao;
import com.pelsalin.photodit.data.room.ImageInfoDatabase;
import com.pelsalin.photodit.data.room.ImageInfoEntity;
import com.pelsalin.photodit.utils.ThreadPerTaskExecutor;

import java.util.Date;
import java.util.List;

public class ImageInfoRepository {

    private final Application mApplication;
    private ImageInfoDao mImageInfoDao;
    /**
     * Newest-first list of rows; it is fetched again only when refreshDatabase is called.
     */
    private LiveData<List<ImageInfoEntity>> mAllImages;
    private long insert_id;
    /**
     * Row id from the most recent insert, or null after idReceived.
     */
    private MutableLiveData<Long> id_ = new MutableLiveData<>();
    /**
     * A single answer slot shared by every checkIfExitAsParent call, so the answer posted last
     * wins.
     */
    private MutableLiveData<Boolean> mExist = new MutableLiveData<>();
    private ThreadPerTaskExecutor mExecuter = new ThreadPerTaskExecutor();

    public ImageInfoRepository(Application application) {
        ImageInfoDatabase databaseInstance = ImageInfoDatabase.getInstance(application);
        mImageInfoDao = databaseInstance.imageInfoDao();
        mAllImages = mImageInfoDao.getAllImages();
        mApplication = application;
    }

    public void insert(ImageInfoEntity imageInfo) {
        // The date is set on the caller's thread before the insert is queued, and getAllImages
        // sorts on this field.
        imageInfo.setAdd_date(new Date());

        mExecuter.execute(() ->{
            long id = mImageInfoDao.insert(imageInfo);
            // postValue is used because the lambda may run off the main thread; observers of getId
            // then receive the new id.
            id_.postValue(id);
        });
    }

    public LiveData<Long> getId(){
        return id_;
    }

    /**
     * Only the uri, edit type and add date are rewritten for the matching id; the parent fields
     * keep their stored values.
     */
    public void update(ImageInfoEntity imageInfo) {
        mExecuter.execute(() -> mImageInfoDao.update(imageInfo.getId(), imageInfo.getImage_uri(), imageInfo.getImage_edity_type(), imageInfo.getAdd_date()));
    }

    public void delete(ImageInfoEntity imageInfo) {
            mExecuter.execute(() -> mImageInfoDao.delete(imageInfo.getImage_uri(), imageInfo.getImage_parent_uri()));

    }

    public void deleteAll() {
            mExecuter.execute(() -> mImageInfoDao.deleteAllImages());
    }

    public LiveData<List<ImageInfoEntity>> getAllImages() {
        return mAllImages;
    }

    /**
     * Swaps in a new LiveData, so callers must call getAllImages again to observe it.
     */
    public void refreshDatabase() {
        mAllImages = mImageInfoDao.getAllImages();
    }

    public LiveData<Boolean> checkIfExitAsParent(String uri) {

            // mExist is returned at once and the answer arrives later, so observers may first see
            // the previous value.
            mExecuter.execute(() -> mExist.postValue(mImageInfoDao.existsAsParent(uri)));

        return mExist;
    }

    public void resetVar() {
        // setValue must be called on the main thread.
        mExist.setValue(false);
    }

    public void idReceived() {
        id_.setValue(null);
    }

}
