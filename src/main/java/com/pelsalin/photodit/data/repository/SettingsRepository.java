/*
 * Reads and writes the app settings, which are kept in a single row with id 0 in the shared
 * database. The constructor fetches that row once as LiveData, so observers see every later
 * change. Each setter passes its update for row 0 to mExecuter rather than running it on the
 * caller's thread.
 */
package com.pelsalin.photodit.data.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.pelsalin.photodit.data.room.ImageInfoDatabase;
import com.pelsalin.photodit.data.room.SettingsDao;
import com.pelsalin.photodit.data.room.SettingsEntity;
import com.pelsalin.photodit.utils.ThreadPerTaskExecutor;

public class SettingsRepository {

    private final Application mApplication;
    private final ThreadPerTaskExecutor mExecuter = new ThreadPerTaskExecutor();
    private SettingsDao mSettingsDao;
    /**
     * Room emits null here until row 0 exists; the database onCreate callback inserts that row.
     */
    private final LiveData<SettingsEntity> mSettings;

    public SettingsRepository(Application application) {
        ImageInfoDatabase databaseInstance = ImageInfoDatabase.getInstance(application);
        mSettingsDao = databaseInstance.settingsDao();
        mSettings = mSettingsDao.getSettingsEntity(0);
        mApplication = application;
    }

    public void setNightModel(boolean status) {
        // Unlike the other setters, this passes a whole entity for row 0, built from the flag
        // alone, instead of a single-column update.
        mExecuter.execute(() -> mSettingsDao.update(new SettingsEntity(0, status)));
    }

    public LiveData<SettingsEntity> getSettings() {
        return mSettings;
    }

    public void setShowRetouchTutorial(boolean showRetouchTutorial) {
        mExecuter.execute(() -> mSettingsDao.updateShowRetouchTutorial(0, showRetouchTutorial));
    }

    public void setShowEnhanceTutorial(boolean showEnhanceTutorial) {
        mExecuter.execute(() -> mSettingsDao.updateShowEnhanceTutorial(0, showEnhanceTutorial));
    }

    public void setRateUsStatus(boolean isRatingAquired) {
        mExecuter.execute(() -> mSettingsDao.updateRateUsRequest(0, isRatingAquired));
    }
}
