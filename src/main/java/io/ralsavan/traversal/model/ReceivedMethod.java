/*
 * Names three receiving methods: email, mail and in person.
 */
package io.ralsavan.traversal.model;

public enum ReceivedMethod {
    email,
    mail,
    in_person
}
