/*
 * Holds the one row of settings_table: a caller-chosen int key and five boolean flags. Room builds
 * it with the two-argument constructor and fills the other flags through setters, as
 * SettingsDao_Impl.getSettingsEntity does. Writes read every flag through its is-getter and store
 * it as 1 or 0.
 */
package com.pelsalin.photodit.data.room;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "settings_table")
public class SettingsEntity {

    /**
     * The flags not set here start as false in Java. The SQL defaults of 1 apply only when an
     * insert leaves a column out, and the DAO insert always writes all six. So an entity built
     * here and inserted stores 0 for both tutorial flags unless their setters are called first.
     */
    public SettingsEntity(int id, boolean night_mode) {
        this.id = id;
        this.night_mode = night_mode;
    }
    /**
     * There is no autoGenerate, so the caller picks the key, and inserting an id already present
     * aborts.
     */
    @PrimaryKey
    private int id;
    private boolean night_mode;
    private boolean enable_notification;
    @ColumnInfo(name = "show_retouch_tutorial", defaultValue = "1")
    private boolean show_retouch_tutorial;
    @ColumnInfo(name = "show_enhance_tutorial", defaultValue = "1")
    private boolean show_enhance_tutorial;
    @ColumnInfo(name = "rate_us_aquired", defaultValue = "0")
    private boolean rate_us_aquired;

    public int getId() {
        return id;
    }

    public boolean isEnable_notification() {
        return enable_notification;
    }

    public boolean isNight_mode() {
        return night_mode;
    }

    public boolean isShow_retouch_tutorial() {
        return show_retouch_tutorial;
    }

    public boolean isShow_enhance_tutorial() {
        return show_enhance_tutorial;
    }

    public boolean isRate_us_aquired() {
        return rate_us_aquired;
    }

    public void setRate_us_aquired(boolean rate_us_aquired) {
        this.rate_us_aquired = rate_us_aquired;
    }

    public void setShow_retouch_tutorial(boolean show_retouch_tutorial) {
        this.show_retouch_tutorial = show_retouch_tutorial;
    }

    public void setShow_enhance_tutorial(boolean show_enhance_tutorial) {
        this.show_enhance_tutorial = show_enhance_tutorial;
    }

    public void setEnable_notification(boolean enable_notification) {
        this.enable_notification = enable_notification;
    }
}
