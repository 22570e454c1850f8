/*
 * Carries a push message's metadata as a Parcelable: a nested key/value extra, channel, message
 * id, timestamp, type, priority and target. writeToParcel, readFromParcel and the Parcel
 * constructor used by CREATOR all handle the seven fields in one fixed order, extra first, so
 * adding or moving a field means editing all three in step. toString joins the fields with decoded
 * separator strings to give a readable text form.
 */
package com.syvetor.business.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvetor.vipgift.StringDecoder;

public class NotificationHmsExtraBean implements Parcelable {

    /**
     * Nested Parcelable that may be null; writeParcelable and readParcelable carry a null through
     * as null.
     */
    private NotificationExtraBean extra;
    private String channel;
    private String messageId;
    private long timestamp;
    private int type;
    private int priority;

    private String target;

    public NotificationExtraBean getExtra() {
        return extra;
    }

    public void setExtra(NotificationExtraBean extra) {
        this.extra = extra;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written together with its class name so readParcelable can recreate it; the same flags
        // are passed on to the nested bean.
        dest.writeParcelable(this.extra, flags);
        dest.writeString(this.channel);
        dest.writeString(this.messageId);
        // The primitives follow the strings: one long, then two ints. Readers must call readLong
        // and readInt in exactly this order, or every later field is misread.
        dest.writeLong(this.timestamp);
        dest.writeInt(this.type);
        dest.writeInt(this.priority);
        dest.writeString(this.target);
    }

    public void readFromParcel(android.os.Parcel source) {
        // Passing NotificationExtraBean's class loader lets the parcel find the class named in the
        // stream when it rebuilds the nested bean.
        this.extra = source.readParcelable(NotificationExtraBean.class.getClassLoader());
        this.channel = source.readString();
        this.messageId = source.readString();
        this.timestamp = source.readLong();
        this.type = source.readInt();
        this.priority = source.readInt();
        this.target = source.readString();
    }

    public NotificationHmsExtraBean() {
    }

    /**
     * Mirrors readFromParcel so that CREATOR can build a fresh instance; the two must stay
     * identical.
     */
    protected NotificationHmsExtraBean(android.os.Parcel in) {
        this.extra = in.readParcelable(NotificationExtraBean.class.getClassLoader());
        this.channel = in.readString();
        this.messageId = in.readString();
        this.timestamp = in.readLong();
        this.type = in.readInt();
        this.priority = in.readInt();
        this.target = in.readString();
    }

    @Override
    public String toString() {
        // Despite its name this is a plain String built by concatenation. extra is rendered
        // through its own toString, which NotificationExtraBean does not override, null fields
        // print as "null", and channel, messageId and target each get a trailing quote.
        String stringBuilder = StringDecoder.decode(new byte[]{}, new byte[]{})
                + extra
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + channel + '\''
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + messageId + '\''
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + timestamp
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + type
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + priority
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + target + '\'' +
                '}';
        return stringBuilder;
    }

    /**
     * Android looks up this static field to rebuild instances from a Parcel; newArray only
     * allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<NotificationHmsExtraBean> CREATOR = new Parcelable.Creator<NotificationHmsExtraBean>() {
        @Override
        public NotificationHmsExtraBean createFromParcel(android.os.Parcel source) {
            return new NotificationHmsExtraBean(source);
        }

        @Override
        public NotificationHmsExtraBean[] newArray(int size) {
            return new NotificationHmsExtraBean[size];
        }
    };
}
