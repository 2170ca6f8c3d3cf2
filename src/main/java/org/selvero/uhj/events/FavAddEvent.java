/*
 * Carries either a list position with a payam ID or a whole Payam, depending on which constructor
 * is used; whatever that constructor skips stays 0 or null.
 */
package org.selvero.uhj.events;

import org.selvero.uhj.model.Payam;

public class FavAddEvent {
    private int position, payamID;
    private Payam payam;


    public FavAddEvent(int position, int payamID) {
        this.position = position;
        this.payamID = payamID;
    }

    public FavAddEvent(Payam payam) {
        this.payam = payam;
    }

    public Payam getPayam() {
        return payam;
    }

    public int getPosition() {
        return position;
    }


    public int getPayamID() {
        return payamID;
    }
}
