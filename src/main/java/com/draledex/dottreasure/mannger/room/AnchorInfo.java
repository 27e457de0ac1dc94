/*
 * Parcelable holder for one anchor's ID, name, avatar and accelerate URL, so it can be passed
 * between Android components in Intents or Bundles. writeToParcel and the Parcel constructor use
 * the same field order, with accelerateURL before userAvatar, which differs from the public
 * constructor's order. hashCode depends only on userID.
 */
package com.draledex.dottreasure.mannger.room;

import android.os.Parcel;
import android.os.Parcelable;

public class AnchorInfo implements Parcelable {

    public String   userID;
    public String   userName;
    public String   userAvatar;
    public String   accelerateURL;

    public AnchorInfo() {
    }

    public AnchorInfo(String userID, String userName,
            String userAvatar, String accelerateURL) {
        this.userID        = userID;
        this.userName      = userName;
        this.userAvatar    = userAvatar;
        this.accelerateURL = accelerateURL;
    }

    /**
     * Reads in the exact order writeToParcel writes; swapping any two reads would put one field's
     * string into another.
     */
    protected AnchorInfo(Parcel in) {
        userID        = in.readString();
        userName      = in.readString();
        accelerateURL = in.readString();
        userAvatar    = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userID);
        dest.writeString(userName);
        dest.writeString(accelerateURL);
        dest.writeString(userAvatar);
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to create typed arrays of a given
     * size.
     */
    public static final Creator<AnchorInfo> CREATOR = new Creator<AnchorInfo>() {
        @Override
        public AnchorInfo createFromParcel(Parcel in) {
            return new AnchorInfo(in);
        }

        @Override
        public AnchorInfo[] newArray(int size) {
            return new AnchorInfo[size];
        }
    };

    @Override
    public int hashCode() {
        // Anchors with the same userID hash alike, and a null userID hashes to 0.
        return userID == null ? 0 : userID.hashCode();
    }

    @Override
    public String toString() {
        return "AnchorInfo{" +
                "userID='" + userID + '\'' +
                ", userName='" + userName + '\'' +
                ", accelerateURL='" + accelerateURL + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                '}';
    }
}
