/*
 * One local database row for a message: its id and Unread flag, both Strings. The adapter keeps
 * default colors only for "0", and the list screen writes "1" after a tap.
 */
package com.example.futoapp200.Models;

public class notification_row_model {
    public String _Id,Unread;

    public String get_Id() {
        return _Id;
    }

    public notification_row_model() {
    }

    public void set_Id(String _Id) {
        this._Id = _Id;
    }

    public String getUnread() {
        return Unread;
    }

    public void setUnread(String unread) {
        Unread = unread;
    }

    public notification_row_model(String _Id, String unread) {
        this._Id = _Id;
        Unread = unread;
    }
}
