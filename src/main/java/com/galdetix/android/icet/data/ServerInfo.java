/*
 * Holds one server's URL, user name, user id, display name and status, and carries them through an
 * Android Parcel.
 */
package com.galdetix.android.icet.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * All fields are final and set only by the constructors; getters return them unchanged.
 */
public class ServerInfo implements Parcelable {

    final String url;
    final String userName;
    final String userId;
    final String userDisplayName;
    final ServerStatus status;


    public ServerInfo(String url, String userName, String userId, String userDisplayName, ServerStatus status) {
        this.url = url;
        this.userName = userName;
        this.userId = userId;
        this.userDisplayName = userDisplayName;
        this.status = status;
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them (url, userName, userId,
     * userDisplayName, status), or values land in the wrong fields.
     */
    protected ServerInfo(Parcel in) {
        url = in.readString();
        userName = in.readString();
        userId = in.readString();
        userDisplayName = in.readString();
        // Status is nested as its own Parcelable, so its class loader is passed to find
        // ServerStatus.CREATOR.
        status = in.readParcelable(ServerStatus.class.getClassLoader());
    }

    public static final Creator<ServerInfo> CREATOR = new Creator<ServerInfo>() {
        @Override
        public ServerInfo createFromParcel(Parcel in) {
            return new ServerInfo(in);
        }

        @Override
        public ServerInfo[] newArray(int size) {
            return new ServerInfo[size];
        }
    };

    public ServerStatus getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public String getUserDisplayName() {
        return userDisplayName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(userName);
        dest.writeString(userId);
        dest.writeString(userDisplayName);
        dest.writeParcelable(status, flags);
    }


}
