/*
 * Carries a list of Payam objects, holding the caller's own list reference rather than a copy.
 */
package org.selvero.uhj.events;

import java.util.List;

import org.selvero.uhj.model.Payam;

public class NewPayamEvent {
    private final List<Payam> payams;


    public NewPayamEvent(List<Payam> payams) {
        this.payams = payams;
    }

    public List<Payam> getPayams() {
        return payams;
    }


}
