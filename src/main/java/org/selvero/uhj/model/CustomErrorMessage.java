/*
 * Reports where an unexpected error happened. sendError saves a record of a class name and a place
 * label to Backendless in the background and only logs whether it arrived, so callers can use it
 * inside a catch without further handling.
 */
package org.selvero.uhj.model;

import com.backendless.Backendless;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessFault;

import org.selvero.uhj.tools.Logger;

/**
 * A record of where an unexpected error happened, saved to the Backendless table
 * CustomErrorMessage.
 */
public class CustomErrorMessage {
    private String className;
    private String where;

    /**
     * Backendless creates the object returned by a save through this constructor and the setters.
     */
    public CustomErrorMessage() {
    }

    public CustomErrorMessage(String className, String where) {
        this.className = className;
        this.where = where;
    }

    public static void sendError(String className, String where) {
        // The save returns at once; the callback runs later, and a fault is only logged.
        Backendless.Persistence.save(new CustomErrorMessage(className, where), new AsyncCallback<CustomErrorMessage>() {
            @Override
            public void handleResponse(CustomErrorMessage response) {
                Logger.logD("Error sent: " + response.getClassName());
            }

            @Override
            public void handleFault(BackendlessFault fault) {
                Logger.logD("Error not sent: " + fault.getMessage());
            }
        });
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getWhere() {
        return where;
    }

    public void setWhere(String where) {
        this.where = where;
    }
}
