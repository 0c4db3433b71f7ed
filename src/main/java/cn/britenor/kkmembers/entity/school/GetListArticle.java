/*
 * One article row, made Parcelable so articles can travel in an Intent or Bundle. The Parcel
 * constructor and writeToParcel must use the same field order, because a Parcel is read back in
 * sequence. Here isDefault comes second, unlike ActivityAlbum where title does, so the two layouts
 * are not interchangeable. CREATOR is what Android calls to rebuild instances and arrays.
 */
package cn.britenor.kkmembers.entity.school;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * school/listArticle item (also GetSchoolPage.articleList).
 */
public class GetListArticle implements Parcelable {

    private int id;
    private int isDefault;
    private String cover;
    private String title;
    private String create_time;
    private String author;

    /**
     * Lets JSON parsing create instances without a Parcel.
     */
    public GetListArticle() {
    }

    /**
     * Reads in the order id, isDefault, cover, title, create_time, author, matching writeToParcel
     * exactly; moving one line here shifts every later value.
     */
    protected GetListArticle(Parcel in) {
        id = in.readInt();
        isDefault = in.readInt();
        cover = in.readString();
        title = in.readString();
        create_time = in.readString();
        author = in.readString();
    }

    public int getId() {
        return id;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getAuthor() {
        return author;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(isDefault);
        dest.writeString(cover);
        dest.writeString(title);
        dest.writeString(create_time);
        dest.writeString(author);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Creator<GetListArticle> CREATOR = new Creator<GetListArticle>() {
        @Override
        public GetListArticle createFromParcel(Parcel in) {
            return new GetListArticle(in);
        }

        @Override
        public GetListArticle[] newArray(int size) {
            return new GetListArticle[size];
        }
    };
}
