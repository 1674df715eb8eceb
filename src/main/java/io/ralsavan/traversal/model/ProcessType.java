/*
 * Names the four package process kinds: interview, mail, auto and in person.
 */
package io.ralsavan.traversal.model;

public enum ProcessType {
    package_interview,
    package_mail,
    package_auto,
    package_in_person
}
