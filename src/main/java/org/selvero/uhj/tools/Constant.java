package org.selvero.uhj.tools;

/**
 * Keys shared by the screens.
 */
public class Constant {
    /** Extra and saved-state key of the Payam a screen shows. */
    public static final String Payam = "PAYAM";
}
