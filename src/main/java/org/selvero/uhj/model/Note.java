/*
 * Stores free-text notes in table Note, each keyed by an int message id in the notepayamID column.
 * Static helpers return every note, return the notes for one id, insert a note, and run a
 * substring search. Search hits are wrapped as NOTE-place SearchableModel entries.
 */
package org.selvero.uhj.model;

import android.util.Log;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.selvero.uhj.UHJApplication;
import org.selvero.uhj.tools.Logger;

/**
 * ActiveAndroid's row id column is named nid here, so nid is the primary key and one notepayamID
 * value may repeat across many notes.
 */
@Table(name = "Note", id = "nid")
public class Note extends Model implements Serializable {

    public Note() {
    }

    @Column(name = "notepayamID")
    private int payam;

    public static List<Note> getAll() {
        List<Note> list = new Select().from(Note.class).execute();
        Log.d(UHJApplication.TAG, "Note size:" + list.size());
        return list;
    }

    public static List<Note> getAllById(int id) {
        List<Note> list = new Select().from(Note.class).where("notepayamID = ?", id).execute();
        Logger.logD("Note size:" + list.size() + " for id=" + id);
        return list;
    }

    /**
     * Fills both columns before save() and returns the id that save() reports; each call inserts a
     * new row, so the same text added twice is stored twice.
     */
    public static long add(String text, int payamId) {
        Note note = new Note();
        note.setPayam(payamId);
        note.setNote(text);
        return note.save();
    }

    public static List<SearchableModel> searchByNote(String inputSearch) {

        // The input is wrapped as %input%, so "rain" matches any note containing it, and a % or _
        // in the input acts as a LIKE wildcard.
        List<Note> list = new Select().from(Note.class).where("note LIKE ?", "%" + inputSearch + "%").execute();

        List<SearchableModel> searchList = new ArrayList<>();
        for (Note n : list) {
            searchList.add(new SearchableModel(n));
        }

        return searchList;
    }

    @Column(name = "note")
    private String note;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getPayam() {
        return payam;
    }

    public void setPayam(int payam) {
        this.payam = payam;

    }
}
