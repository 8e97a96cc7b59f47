package com.example.futoapp200.Models;

import java.io.Serializable;

/**
 * A personal note as stored under PersonalNotes/<uId>/<dateTime> in Firebase.
 */
public class PersonalNoteModel implements Serializable {
    private String uId, memail, noteTitle, noteDescription;
    private Long dateTime;

    public PersonalNoteModel() {
    }

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public String getMemail() {
        return memail;
    }

    public void setMemail(String memail) {
        this.memail = memail;
    }

    public String getNoteTitle() {
        return noteTitle;
    }

    public void setNoteTitle(String noteTitle) {
        this.noteTitle = noteTitle;
    }

    public String getNoteDescription() {
        return noteDescription;
    }

    public void setNoteDescription(String noteDescription) {
        this.noteDescription = noteDescription;
    }

    public Long getDateTime() {
        return dateTime;
    }

    public void setDateTime(Long dateTime) {
        this.dateTime = dateTime;
    }
}
