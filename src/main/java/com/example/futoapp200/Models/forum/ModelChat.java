/*
 * Holds one chat message with its text, receiver, sender, a timestamp kept as a String, an int
 * deleted value and a seen flag. It is built through the six-argument constructor or empty and
 * filled through the setters.
 */
package com.example.futoapp200.Models.forum;

public class ModelChat {

    private String  Message;
    private String  Receiver;
    private String  Sender;
    private String  TimeStamp;
    /**
     * An int rather than a boolean, so callers must agree on which numbers mean deleted.
     */
    private int Deleted;
    /**
     * Package-private, unlike the other fields, so classes in this package can change it without
     * using setSeen.
     */
    boolean IsSeen;

    public ModelChat(String message, String receiver, String sender, String timeStamp, int deleted,  boolean isSeen) {
        Message = message;
        Receiver = receiver;
        Sender = sender;
        TimeStamp = timeStamp;
        Deleted = deleted;
        IsSeen = isSeen;
    }

    public ModelChat() {
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getReceiver() {
        return Receiver;
    }

    public void setReceiver(String receiver) {
        Receiver = receiver;
    }

    public String getSender() {
        return Sender;
    }

    public void setSender(String sender) {
        Sender = sender;
    }

    /**
     * The accessor says "Timestamp" with a lowercase s while the field is TimeStamp. The value is
     * a String and is not parsed or checked here.
     */
    public String getTimestamp() {
        return TimeStamp;
    }

    public void setTimestamp(String timeStamp) {
        TimeStamp = timeStamp;
    }

    public boolean getSeen() {
        return IsSeen;
    }

    public void setSeen(boolean isSeen) {
        IsSeen = isSeen;
    }

    public int getDeleted() {
        return Deleted;
    }

    public void setDeleted(int deleted) {
        Deleted = deleted;
    }
}
