/*
 * Robolectric tests of the Payam, Tag and Note models against the database. They cover list order
 * and filters, search across titles, content, tags and notes, and which message tags and notes
 * belong to. Each test seeds rows through Messages.store, Tag.add and Note.add and compares
 * results by payam id through the ids helper.
 */
package org.selvero.uhj.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.selvero.uhj.Messages;

@RunWith(RobolectricTestRunner.class)
public class PayamTest {

    private static List<Integer> ids(List<Payam> payams) {
        List<Integer> ids = new ArrayList<>();
        for (Payam payam : payams) {
            ids.add(payam.getPayamID());
        }
        return ids;
    }

    @Test
    public void listsAreNewestFirstWithoutDeletedMessages() {
        // maxId is 0 on an empty table and still 13 after message 13 is deleted, while the lists
        // below leave that message out.
        assertEquals(0, Payam.maxId());
        Messages.store(1, "2015-06-01", "الف", "متن");
        Payam favourite = Messages.store(2, "2017-01-09", "ب", "متن");
        favourite.setFavourite(1);
        favourite.save();
        Messages.store(3, "2016-02-03", "پ", "متن");
        for (int id = 4; id <= 13; id++) {
            Messages.store(id, "2014-01-01", "ت", "متن");
        }
        Payam.delete(13);

        List<Payam> all = Payam.getAllList();
        // Newest first: id 2 (2017), id 3 (2016), id 1 (2015), then the 2014 ones; 13 stored less
        // the deleted one gives 12.
        assertEquals(Arrays.asList(2, 3, 1), ids(all).subList(0, 3));
        assertEquals(12, all.size());
        assertEquals(Collections.singletonList(2), ids(Payam.getFavouriteList()));
        // The recent list holds ten messages by id descending, not by date: 12 down to 3, skipping
        // deleted 13.
        assertEquals(Arrays.asList(12, 11, 10, 9, 8, 7, 6, 5, 4, 3), ids(Payam.getRecentlyList()));
        assertEquals(13, Payam.maxId());
        Payam unsaved = new Payam();
        unsaved.setPayamID(2);
        // An unsaved Payam with id 2 is found in a HashSet of saved ones, so equality and hash are
        // expected to go by payamID alone.
        assertTrue(new HashSet<>(Payam.getFavouriteList()).contains(unsaved));
    }

    @Test
    public void searchTagsEachHitWithItsPlace() {
        Messages.store(1, "2016-01-01", "نامهٔ صلح", "دربارهٔ صلح");
        Messages.store(2, "2017-01-01", "نامهٔ دیگر", "دربارهٔ صلح جهانی");
        Messages.store(3, "2018-01-01", "صلح پنهان", "متن");
        // Message 3 matches in its title but is deleted, so it must not be among the hits.
        Payam.delete(3);
        Tag.add("صلح", 1);
        Note.add("صلح نخست", 2);

        List<SearchableModel> hits = Payam.search("صلح");
        // Only the place and message of the first two hits are pinned down: message 1 by title,
        // then message 2 by content. The third must belong to message 1, and its place is not
        // checked.
        assertEquals(3, hits.size());
        assertEquals(SearchPlace.TITLE, hits.get(0).getSearchPlace());
        assertEquals(1, hits.get(0).getPayam().getPayamID());
        assertEquals(SearchPlace.CONTEXT, hits.get(1).getSearchPlace());
        assertEquals(2, hits.get(1).getPayam().getPayamID());
        assertEquals(1, hits.get(2).getPayam().getPayamID());
        // Tag and note search also match part of the text: "صل" finds the tag "صلح", and "نخست"
        // finds the end of the note "صلح نخست".
        assertEquals(SearchPlace.TAG, Tag.searchByTag("صل").get(0).getSearchPlace());
        assertEquals(1, Tag.searchByTag("صل").get(0).getTag().getPayam());
        assertEquals(SearchPlace.NOTE, Note.searchByNote("نخست").get(0).getSearchPlace());
        assertEquals(2, Note.searchByNote("نخست").get(0).getNote().getPayam());
    }

    @Test
    public void tagsAndNotesBelongToTheirMessage() {
        Tag.add("وحدت", 1);
        Tag.add("عدالت", 1);
        Tag.add("وحدت", 2);
        Note.add("یک", 1);
        Note.add("دو", 2);

        assertEquals(Arrays.asList("وحدت", "عدالت"), Tag.getAllStringByID(1));
        // An id with no tags gives an empty list, not null.
        assertEquals(Collections.emptyList(), Tag.getAllStringByID(99));
        assertEquals(2, Tag.getAllByID(1).size());
        // deleteByTag removes the text from every message, so both rows of it go and only message
        // 1's other tag is left.
        Tag.deleteByTag("وحدت");
        assertEquals(1, Tag.getAll().size());
        assertEquals("عدالت", Tag.getAll().get(0).getTag());
        assertEquals(2, Note.getAll().size());
        assertEquals("دو", Note.getAllById(2).get(0).getNote());
    }
}
