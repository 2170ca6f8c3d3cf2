/*
 * Wraps one search hit for a combined result list. Each non-empty constructor fills exactly one of
 * payam, tag or note and sets searchPlace to match: TITLE or CONTEXT for a Payam, TAG for a Tag,
 * NOTE for a Note. Readers should branch on getSearchPlace before calling a getter, since the
 * others return null. inputSearch stays null until setInputSearch is called.
 */
package org.selvero.uhj.model;

public class SearchableModel {

    private String inputSearch;
    private SearchPlace searchPlace;
    private Payam payam;
    private Tag tag;
    private Note note;

    public SearchableModel() {
    }

    public SearchableModel(Payam payam, SearchPlace place) {
        this.payam = payam;
        this.searchPlace = place;
    }

    public SearchableModel(Tag t) {
        tag = t;
        searchPlace = SearchPlace.TAG;
    }

    public SearchableModel(Note n) {
        note = n;
        searchPlace = SearchPlace.NOTE;
    }

    public SearchPlace getSearchPlace() {
        return searchPlace;
    }

    public void setSearchPlace(SearchPlace searchPlace) {
        this.searchPlace = searchPlace;
    }

    public Payam getPayam() {
        return payam;
    }

    public void setPayam(Payam payam) {
        this.payam = payam;
    }

    public Note getNote() {
        return note;
    }

    public void setNote(Note note) {
        this.note = note;
    }

    public Tag getTag() {
        return tag;
    }

    public void setTag(Tag tag) {
        this.tag = tag;
    }

    public String getInputSearch() {
        return inputSearch;
    }

    public void setInputSearch(String inputSearch) {
        this.inputSearch = inputSearch;
    }
}
