/*
 * Five plain enum constants naming special cases, with no fields or methods.
 */
package io.ralsavan.traversal.model;

public enum SpecialCase {
   country,
   country_of_birth,
   state_of_birth,
   current_date,
   array
}
