/*
 * Room entity for one row of mission_table: a text id as primary key plus a name and a JSON
 * string, all non-null, set once in the constructor.
 */
package com.galdetix.android.icet.data.room;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "mission_table")
public class IceTakMission {
    @PrimaryKey @NonNull
    @ColumnInfo(name = "id")
    private String mId;
    @NonNull
    @ColumnInfo(name = "name")
    private String mName;
    @NonNull
    @ColumnInfo(name = "json")
    private String mJson;

    /**
     * There are no setters, so a changed mission is stored by inserting a new object with the same
     * id, which the DAO's insert replaces.
     */
    public IceTakMission(@NonNull String id, @NonNull String name, @NonNull String json){
        this.mJson = json;
        this.mId = id;
        this.mName = name;
    }

    public String getId(){return mId;}
    @NonNull
    public String getName(){return this.mName;}
    public String getJson(){return this.mJson;}
}
