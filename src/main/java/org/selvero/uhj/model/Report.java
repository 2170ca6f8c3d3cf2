package org.selvero.uhj.model;

/**
 * An error report on one payam, saved to the Backendless table Report. The type is the position of
 * the chosen report type: 0 an editing error, 1 a technical one.
 */
public class Report {
    private int type;
    private String detail;
    private int payamID;
    private String email;

    public Report() {
    }

    public Report(int type, String detail, int payamID, String email) {
        this.type = type;
        this.detail = detail;
        this.payamID = payamID;
        this.email = email;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getPayamID() {
        return payamID;
    }

    public void setPayamID(int payamID) {
        this.payamID = payamID;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
