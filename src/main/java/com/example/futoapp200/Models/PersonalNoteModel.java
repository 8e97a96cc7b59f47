/*
 * Carries one personal note's title, text and Long time through getters, and is Serializable so it
 * can travel in Intent extras or Bundles.
 */
package com.example.futoapp200.Models;

import java.io.Serializable;

/**
 * A personal note as stored under PersonalNotes/<uId>/<dateTime> in Firebase.
 */
public class PersonalNoteModel implements Serializable {
    private String noteTitle, noteDescription;
    private Long dateTime;

    public String getNoteTitle() {
        return noteTitle;
    }

    public String getNoteDescription() {
        return noteDescription;
    }

    public Long getDateTime() {
        return dateTime;
    }
}
