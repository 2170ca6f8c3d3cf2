/*
 * Stores text labels in table Tag, keyed by tid, with one row per label and message id held in
 * tagPayamID. Static helpers fetch the labels for an id as objects or as plain strings, add a
 * label, and remove one from a single id or from every id. A substring search yields TAG-place
 * SearchableModel hits.
 */
package org.selvero.uhj.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Table(name = "Tag", id = "tid")
public class Tag extends Model implements Serializable {

    public Tag() {
    }

    public Tag(String tag) {
        this.tag = tag;
    }

    public Tag(String tag, int payamID) {
        this.tag = tag;
        this.payam = payamID;
    }

    public static List<Tag> getAll() {
        return new Select().from(Tag.class).execute();
    }

    public static List<Tag> getAllByID(int id) {
        return new Select().from(Tag.class).where("tagPayamID = ?", id).execute();
    }

    public static List<String> getAllStringByID(int payamId) {
        List<Tag> list = new Select().from(Tag.class).where("tagPayamID = ?", payamId).execute();
        List<String> returnTags = new ArrayList<>();
        for (Tag tag : list) {
            returnTags.add(tag.getTag());
        }
        return returnTags;
    }


    /**
     * Deletes every row with exactly this text across all message ids and always returns 0, not a
     * count.
     */
    public static long deleteByTag(String tag) {
        new Delete().from(Tag.class).where("tags = ?", tag).execute();
        return 0;
    }

    /**
     * Removes this text from one message only.
     */
    public static void delete(String tag, int payamId) {
        new Delete().from(Tag.class).where("tags = ? AND tagPayamID = ?", tag, payamId).execute();
    }

    /**
     * Inserts without checking for an existing row, so adding the same label to the same id twice
     * stores two rows.
     */
    public static long add(String tag, int payamId) {
        return new Tag(tag, payamId).save();
    }

    public static List<SearchableModel> searchByTag(String inputSearch) {

        // A substring match via %input%, where a % or _ in the input acts as a wildcard.
        List<Tag> list = new Select().from(Tag.class).where("tags LIKE ?", "%" + inputSearch + "%")
                .execute();

        List<SearchableModel> searchList = new ArrayList<>();
        for (Tag t : list) {
            searchList.add(new SearchableModel(t));
        }

        return searchList;

    }

    @Column(name = "tags")
    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Column(name = "tagPayamID")
    private int payam;

    public int getPayam() {
        return payam;
    }

    public void setPayam(int payam) {
        this.payam = payam;
    }

    /**
     * Returns only the label text, so printing or joining a Tag shows the label alone.
     */
    @Override
    public String toString() {
        return tag;
    }
}
