/*
 * Holds a list of mailing addresses and a last position index, both mutable through setters. The
 * index defaults to -1 when no value is given.
 */
package io.ralsavan.traversal.model;

import java.util.ArrayList;
import java.util.List;

public final class ListMailingAddress {
    private List<MailingAddress> listAddress;
    private Integer lastPosition;

    public ListMailingAddress(List<MailingAddress> listAddress, Integer lastPosition) {
        this.listAddress = listAddress;
        this.lastPosition = lastPosition;
    }

    public ListMailingAddress() {
        this(new ArrayList<>(), -1);
    }

    /**
     * Delegates to the no-arg constructor, then overwrites both fields. The ArrayList created
     * there is discarded, and the given list is kept as the same object, not copied.
     */
    public ListMailingAddress(List<MailingAddress> mailingAddresses) {
        this();
        this.lastPosition = -1;
        this.listAddress = mailingAddresses;
    }

    public final List<MailingAddress> getListAddress() {
        return listAddress;
    }

    public final void setListAddress(List<MailingAddress> listAddress) {
        this.listAddress = listAddress;
    }

    public final Integer getLastPosition() {
        return lastPosition;
    }

    public final void setLastPosition(Integer lastPosition) {
        this.lastPosition = lastPosition;
    }
}
