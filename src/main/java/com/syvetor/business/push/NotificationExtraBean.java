/*
 * Holds one key/value string pair that can pass between Android components as a Parcelable, and
 * tests the key against two decoded strings. writeToParcel writes key then value, and both the
 * Parcel constructor used by CREATOR and readFromParcel read them back in that same order, so all
 * three must change together.
 */
package com.syvetor.business.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvetor.vipgift.StringDecoder;

public class NotificationExtraBean implements Parcelable {

    String key;
    String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }

    public void readFromParcel(Parcel source) {
        key = source.readString();
        value = source.readString();
    }

    public NotificationExtraBean() {
    }

    protected NotificationExtraBean(Parcel in) {
        key = in.readString();
        value = in.readString();
    }

    /**
     * The decoded string is the receiver of equals, so a null key gives false instead of throwing.
     */
    public boolean isKeyMatched() {
        String matchKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        return matchKey.equals(key);
    }

    /**
     * Same test as isKeyMatched but against a separately decoded string; a null key also gives
     * false.
     */
    public boolean isKeyAccepted() {
        String reg = StringDecoder.decode(new byte[]{}, new byte[]{});
        return reg.equals(key);
    }

    public static final Creator<NotificationExtraBean> CREATOR = new Creator<NotificationExtraBean>() {
        @Override
        public NotificationExtraBean createFromParcel(Parcel source) {
            return new NotificationExtraBean(source);
        }

        @Override
        public NotificationExtraBean[] newArray(int size) {
            return new NotificationExtraBean[size];
        }
    };
}
