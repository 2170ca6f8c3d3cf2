/*
 * Carries a list of Payam objects; the getter returns the same list instance that was passed to
 * the constructor.
 */
package org.selvero.uhj.events;

import java.util.List;

import org.selvero.uhj.model.Payam;

public class PayamUpdatedEvent {
    private final List<Payam> payams;


    public PayamUpdatedEvent(List<Payam> payams) {
        this.payams = payams;
    }


    public List<Payam> getPayams() {
        return payams;
    }


}
