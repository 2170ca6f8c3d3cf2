/*
 * Holds the name, email and text of one contact-us message. Backendless builds such objects with
 * the no-argument constructor and reads and writes their values through the getters and setters,
 * so these stay public.
 */
package org.selvero.uhj.model;

/**
 * A contact-us message, saved to the Backendless table Comment.
 */
public class Comment {
    private String name;
    private String email;
    private String comment;

    public Comment() {
    }

    public Comment(String name, String email, String comment) {
        this.name = name;
        this.email = email;
        this.comment = comment;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
