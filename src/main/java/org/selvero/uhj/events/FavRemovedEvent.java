/*
 * Immutable pair of a list position and a payam ID, both fixed by the constructor and read through
 * getters.
 */
package org.selvero.uhj.events;

public class FavRemovedEvent {
    private final int position, payamID;

    public FavRemovedEvent(int position, int payamID) {
        this.position = position;
        this.payamID = payamID;
    }

    public int getPosition() {
        return position;
    }


    public int getPayamID() {
        return payamID;
    }
}
