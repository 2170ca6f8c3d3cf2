/*
 * Saves a Payam row built from the arguments and returns it, so tests can seed messages and
 * compare them with what screens pass on.
 */
package org.selvero.uhj;

import org.selvero.uhj.model.Payam;

/** Stores test messages through the app's own model. */
public final class Messages {
    private Messages() {
    }

    public static Payam store(int id, String gdate, String title, String content) {
        Payam payam = new Payam();
        payam.setPayamID(id);
        payam.setGregorianDate(gdate);
        // The year is the date's first four characters, so 2016-03-20 gives 2016.
        payam.setYear(gdate.substring(0, 4));
        payam.setTitle(title);
        payam.setContent(content);
        payam.save();
        return payam;
    }
}
