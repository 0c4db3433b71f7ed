/*
 * One photo album row, made Parcelable so albums can travel in an Intent or Bundle. writeToParcel
 * and the Parcel constructor must handle the four fields in the same order (id, title, isDefault,
 * cover), because a Parcel is read back in sequence. A new field has to be added at the same
 * position in both. CREATOR is what Android calls to rebuild instances and arrays.
 */
package cn.britenor.kkmembers.entity.school;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * school/listAlbum item (also GetSchoolPage.ablumList).
 */
public class ActivityAlbum implements Parcelable {

    private int id;
    private String title;
    private int isDefault;
    private String cover;

    /**
     * Lets JSON parsing create instances without a Parcel; the only other constructor needs one.
     */
    public ActivityAlbum() {
    }

    protected ActivityAlbum(Parcel in) {
        id = in.readInt();
        title = in.readString();
        isDefault = in.readInt();
        cover = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public String getCover() {
        return cover;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeInt(isDefault);
        dest.writeString(cover);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Creator<ActivityAlbum> CREATOR = new Creator<ActivityAlbum>() {
        @Override
        public ActivityAlbum createFromParcel(Parcel in) {
            return new ActivityAlbum(in);
        }

        @Override
        public ActivityAlbum[] newArray(int size) {
            return new ActivityAlbum[size];
        }
    };
}
