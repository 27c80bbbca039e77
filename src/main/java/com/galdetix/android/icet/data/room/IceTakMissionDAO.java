/*
 * Declares Room's read and write operations on mission_table, each keyed by the id column where
 * one row is meant.
 */
package com.galdetix.android.icet.data.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
interface IceTakMissionDAO {
    // a mission with an existing id replaces the stored one
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(IceTakMission mission);

    @Query("DELETE from mission_table")
    void deleteAll();

    @Query("DELETE from mission_table where id = :uid")
    void delete(String uid);

    @Query("SELECT COUNT(*) FROM mission_table")
    Integer getCount();

    /**
     * Room returns null here when no row has that id.
     */
    @Query("SELECT * from mission_table where id = :uid")
    IceTakMission getMission(String uid);

    @Query("SELECT * from mission_table")
    List<IceTakMission> getMissions();
}
