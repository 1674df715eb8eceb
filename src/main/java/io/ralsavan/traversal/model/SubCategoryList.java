/*
 * Nine plain enum constants naming sub-categories, with no fields or methods.
 */
package io.ralsavan.traversal.model;

public enum SubCategoryList {
   core_info,
   copy_of_document,
   original_document,
   document,
   original,
   application_order,
   visa_photo,
   us_immigration,
   vn_immigration
}
