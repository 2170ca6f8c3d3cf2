/*
 * Marks where a search hit came from. Each constant carries a numeric id from 1001 to 1004 and a
 * display title. The setters change the shared enum constant, so every user of that constant sees
 * the new value.
 */
package org.selvero.uhj.model;

public enum  SearchPlace {

    TITLE(1001l,"جستجو در عنوان"),
    CONTEXT(1002l,"جستجو در متن"),
    TAG (1003l,"جستجو در برچسب ها"),
    NOTE (1004l,"جستجو در یادداشت ها");


    private Long id;
    private String title;

    SearchPlace(Long typeId,String title) {
        this.id = typeId;
        this.title = title;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
