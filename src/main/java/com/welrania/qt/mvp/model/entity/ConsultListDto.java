/*
 * Parcelable record of code, title and pubDate.
 */
package com.welrania.qt.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ConsultListDto implements Parcelable {

    private String code;
    private String title;
    private String pubDate;

    /**
     * Reads fields in the same order writeToParcel writes them. A field added to one method must
     * go into the other at the same place, or values shift.
     */
    protected ConsultListDto(Parcel in) {
        code = in.readString();
        title = in.readString();
        pubDate = in.readString();
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel. It is the only public way
     * to create one, because the constructor is protected.
     */
    public static final Creator<ConsultListDto> CREATOR = new Creator<ConsultListDto>() {
        @Override
        public ConsultListDto createFromParcel(Parcel in) {
            return new ConsultListDto(in);
        }

        @Override
        public ConsultListDto[] newArray(int size) {
            return new ConsultListDto[size];
        }
    };

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getPubDate() {
        return pubDate;
    }

    /**
     * 0: the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(title);
        dest.writeString(pubDate);
    }
}
