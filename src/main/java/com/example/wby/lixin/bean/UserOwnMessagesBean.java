/*
 * Holds one page of the user's own messages and lets each message be passed to another screen
 * through a Parcel. The outer list has no setter and is filled only when the reply is parsed. Each
 * message writes a long id, four strings and a long time, and reads them back in that same order.
 */
package com.example.wby.lixin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply of /User/getUserMessage: one page of the user's own messages.
 */
public class UserOwnMessagesBean {

    private List<UserOwnMessage> userMessages;

    public List<UserOwnMessage> getUserMessages() {
        return userMessages;
    }

    /** One message; status "1" is read, "0" unread. Handed to MessageDetailActivity as "bean". */
    public static class UserOwnMessage implements Parcelable {

        /**
         * Android looks up this static CREATOR to turn a Parcel back into a message. newArray only
         * allocates an array.
         */
        public static final Creator<UserOwnMessage> CREATOR = new Creator<UserOwnMessage>() {
            @Override
            public UserOwnMessage createFromParcel(Parcel source) {
                return new UserOwnMessage(source);
            }

            @Override
            public UserOwnMessage[] newArray(int size) {
                return new UserOwnMessage[size];
            }
        };
        private long id;
        private String title;
        private String content;
        private String description;
        /**
         * status is held as text, not a number. Comparisons must use the string values, and a
         * missing key leaves it null.
         */
        private String status;
        private long insertTime;

        /**
         * Declaring the protected Parcel constructor removes the implicit default constructor, so
         * this explicit no-argument constructor keeps one available.
         */
        public UserOwnMessage() {
        }

        /**
         * Reads id first as a long, then title, content, description and status as strings, then
         * insertTime as a long. This mirrors writeToParcel exactly. Moving the id read would make
         * it consume the first string's bytes.
         */
        protected UserOwnMessage(Parcel in) {
            this.id = in.readLong();
            this.title = in.readString();
            this.content = in.readString();
            this.description = in.readString();
            this.status = in.readString();
            this.insertTime = in.readLong();
        }

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getDescription() {
            return description;
        }

        public String getStatus() {
            return status;
        }

        public long getInsertTime() {
            return insertTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.id);
            dest.writeString(this.title);
            dest.writeString(this.content);
            dest.writeString(this.description);
            dest.writeString(this.status);
            dest.writeLong(this.insertTime);
        }
    }
}
