/*
 * Mutable record of one contact's name, email, phone number and int id.
 */
package io.ralsavan.traversal.model;

public final class AndroidContact {

    private String contactName;
    private String contactEmail;
    private String contactPhonenumber;
    private int id;

    public final String getContactName() {
        return contactName;
    }

    public final void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public final String getContactEmail() {
        return contactEmail;
    }

    public final void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public final String getContactPhonenumber() {
        return contactPhonenumber;
    }

    public final void setContactPhonenumber(String contactPhonenumber) {
        this.contactPhonenumber = contactPhonenumber;
    }

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the name when it is set and otherwise the email, which may itself be null. An empty
     * name is non-null and is returned as it is.
     */
    public final String getDisplay() {
        String name = contactName;
        return name != null ? name : contactEmail;
    }
}
