/*
 * Immutable pair of a list position and a payam ID, set once in the constructor and exposed
 * through getters.
 */
package org.selvero.uhj.events;

public class PayamRemovedEvent {
    private final int position, payamID;

    public PayamRemovedEvent(int position, int payamID) {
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
