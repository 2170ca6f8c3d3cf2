/*
 * Models a message row in table Payam and holds the queries over it. Deletion is soft: delete sets
 * deleted to 1, every list and search query filters on deleted = 0, and maxId reads all rows.
 * Dates are kept as strings, and gdate in yyyy-MM-dd form drives ordering, the day and month
 * getters, compareTo, and the Persian and BahaiDate views. Equality and hashing use only payamID.
 */
package org.selvero.uhj.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.activeandroid.query.Update;
import com.activeandroid.util.SQLiteUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.selvero.uhj.tools.Utils;
import org.selvero.uhj.tools.bcal.BahaiDate;
import org.selvero.uhj.tools.bcal.GregorianDate;

@Table(name = "Payam", id = "payamID")
public class Payam extends Model implements Serializable, Comparable<Payam> {


    /**
     * Newest first by the date SQLite's date() reads from gdate; a gdate it cannot read gives
     * NULL, which sorts last in descending order.
     */
    public static List<Payam> getAllList() {

        return new Select().from(Payam.class).where("deleted = 0").orderBy("date(gdate) DESC").execute();
    }

    /**
     * No deleted filter is applied, so this is the highest id stored, including hidden rows.
     */
    public static int maxId() {

        return SQLiteUtils.intQuery("SELECT MAX(payamID) FROM PAYAM", null);

    }

    /**
     * favourite is an int flag; only rows where it is exactly 1 are listed.
     */
    public static List<Payam> getFavouriteList() {
        return new Select().from(Payam.class).where("favourite = ? AND deleted = 0", 1).orderBy("date(gdate) DESC").execute();
    }

    /**
     * Orders by id rather than by date, so the ten rows with the highest payamID come back
     * whatever their gdate.
     */
    public static List<Payam> getRecentlyList() {
        return new Select().from(Payam.class).where("deleted = 0").orderBy("payamID DESC").limit(10).execute();
    }

    public static List<SearchableModel> searchByTitle(String inputSearch) {

        List<Payam> list = new Select().from(Payam.class).where("title LIKE ? AND deleted = 0", "%" + inputSearch + "%").orderBy("date(gdate) DESC")
                .execute();

        List<SearchableModel> searchList = new ArrayList<>();
        for (Payam p : list) {
            searchList.add(new SearchableModel(p, SearchPlace.TITLE));
        }

        return searchList;
    }

    public static List<SearchableModel> searchByContext(String inputSearch) {


        List<Payam> list = new Select().from(Payam.class).where("content LIKE ? AND deleted = 0", "%" + inputSearch + "%").orderBy("date(gdate) DESC")
                .execute();

        List<SearchableModel> searchList = new ArrayList<>();
        for (Payam p : list) {
            searchList.add(new SearchableModel(p, SearchPlace.CONTEXT));
        }

        return searchList;

    }

    /**
     * Title hits come first, then content hits; a message that matches in both places appears
     * twice, once as TITLE and once as CONTEXT.
     */
    public static List<SearchableModel> search(String inputSearch) {
        List<SearchableModel> list = new ArrayList<>();
        list.addAll(searchByTitle(inputSearch));
        list.addAll(searchByContext(inputSearch));

        return list;
    }

    /**
     * Only flags the row: it stays in the table and is hidden from the queries above.
     */
    public static void delete(int id) {
        new Update(Payam.class).set("deleted = 1").where("payamID = ?", id).execute();
    }

    public Payam() {

    }

    @Column(name = "payamID", onUniqueConflict = Column.ConflictAction.REPLACE)
    private int payamID;

    public int getPayamID() {
        return payamID;
    }

    public void setPayamID(int payamID) {
        this.payamID = payamID;
    }

    @Column(name = "favourite")
    private int favourite;

    public int getFavourite() {
        return favourite;
    }

    public void setFavourite(int favourite) {
        this.favourite = favourite;

    }

    @Column(name = "ydate")
    private String year;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    @Column(name = "title")
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Column(name = "content")
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Column(name = "name")
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Column(name = "bdate")
    private String bahaiDate;

    /**
     * Ignores the stored bdate field and computes the value on each call from ydate plus the month
     * and day taken from gdate. For example, ydate "2015" with gdate "2015-03-21" gives
     * GregorianDate(2015, 3, 21), which is converted through its Julian day. A non-numeric part
     * makes Integer.parseInt throw NumberFormatException.
     */
    public String getBahaiDate() {

        return new BahaiDate(new GregorianDate(Integer.parseInt(getYear()), Integer.parseInt
                (getMonth()), Integer.parseInt(getDay())).getJulianDay()).toString();
    }

    public void setBahaiDate(String bahaiDate) {
        this.bahaiDate = bahaiDate;
    }

    @Column(name = "gdate")
    private String gregorianDate;

    public String getGregorianDate() {
        return gregorianDate;
    }

    public void setGregorianDate(String gregorianDate) {
        this.gregorianDate = gregorianDate;
    }

    @Column(name = "pdate")
    private String persianDate;

    public String getPersianDate() {
        return persianDate;
    }

    public void setPersianDate(String persianDate) {
        this.persianDate = persianDate;
    }

    @Column(name = "lang")
    private String lang;

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    @Column(name = "recipient")
    private String recipient;


    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    /**
     * Assumes yyyy-MM-dd: "2015-03-21" split on "-" gives "21" here and "03" in getMonth; a value
     * with fewer parts throws ArrayIndexOutOfBoundsException.
     */
    public String getDay() {
        return gregorianDate.split("-")[2];
    }

    public String getMonth() {
        return gregorianDate.split("-")[1];
    }

    public String getPersianFullDate() {
        return Utils.convertToPersianDate(gregorianDate);
    }

    /**
     * Each of these three getters converts again and takes one space-separated token, index 0, 1
     * or 2, so the converted string must have at least three tokens.
     */
    public String getPersianDay() {
        return Utils.convertToPersianDate(gregorianDate).split(" ")[0];
    }

    public String getPersianMonth() {
        return Utils.convertToPersianDate(gregorianDate).split(" ")[1];
    }

    /**
     * The third token gets "13" prefixed, so a token "94" is returned as "1394".
     */
    public String getPersianYear() {
        return "13" + Utils.convertToPersianDate(gregorianDate).split(" ")[2];
    }

    public String getFullGregorianDate() {
        return Utils.convertToPersianGregorianDate(gregorianDate);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Payam payam = (Payam) o;

        // Two instances with the same payamID are equal whatever their other fields hold.
        return payamID == payam.payamID;

    }

    @Override
    public int hashCode() {
        // Only payamID, as in equals, so a loaded and an unsaved Payam hash alike.
        return payamID;
    }

    /**
     * Sorts newest first because it compares the other date to this one, so 2015-03-21 comes
     * before 2014-01-01. For the same object, or when a date fails to parse, the result stays 0
     * and the pair keeps its order.
     */
    @Override
    public int compareTo(Payam another) {
        int result = 0;
        if (this != another) {
            // A new formatter is made on each call because SimpleDateFormat keeps parse state in
            // the instance.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date thisDate, anotherDate;
            try {
                thisDate = sdf.parse(this.gregorianDate);
                anotherDate = sdf.parse(another.getGregorianDate());
                result = anotherDate.compareTo(thisDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public String toString() {
        return "Payam{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", name='" + name + '\'' +
                ", year='" + year + '\'' +
                ", lang='" + lang + '\'' +
                ", gregorianDate='" + gregorianDate + '\'' +
                '}';
    }

    @Column(name = "deleted")
    private int deleted;

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    @Column(name = "last_update")
    private Date lastUpdate;

    public Date getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
    }
}
