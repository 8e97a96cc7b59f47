package com.example.futoapp200.notification;

/**
 * A row of the local notification table (columns mTitle, mBody, mTimeStamp).
 */
public class NotificationModel {
    private String mTitle, mBody, mTimeStamp;

    public NotificationModel(String mTitle, String mBody, String mTimeStamp) {
        this.mTitle = mTitle;
        this.mBody = mBody;
        this.mTimeStamp = mTimeStamp;
    }

    public String getmTitle() {
        return mTitle;
    }

    public String getmBody() {
        return mBody;
    }

    public String getmTimeStamp() {
        return mTimeStamp;
    }
}
