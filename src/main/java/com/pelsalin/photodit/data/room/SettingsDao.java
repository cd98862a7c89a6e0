/*
 * Declares the operations on settings_table. These are whole-row insert, delete and update keyed
 * by id, three single-flag updates by id, and an observable read of one row.
 */
package com.pelsalin.photodit.data.room;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface SettingsDao {

    @Insert
    void insert(SettingsEntity settings);

    @Delete
    void delete(SettingsEntity settings);

    @Update
    void update(SettingsEntity settings);

    /**
     * status is stored as 1 or 0. An id with no row updates nothing and raises no error.
     */
    @Query("UPDATE settings_table SET show_retouch_tutorial = :status WHERE id = :id")
    void updateShowRetouchTutorial(int id, boolean status);

    @Query("UPDATE settings_table SET show_enhance_tutorial = :status WHERE id = :id")
    void updateShowEnhanceTutorial(int id, boolean status);

    @Query("UPDATE settings_table SET rate_us_aquired = :status WHERE id = :id")
    void updateRateUsRequest(int id, boolean status);

    /**
     * The returned LiveData emits again whenever settings_table changes, and emits null while no
     * row has this id.
     */
    @Query("Select * FROM settings_table WHERE id = :indx")
    LiveData<SettingsEntity> getSettingsEntity(int indx);
}
