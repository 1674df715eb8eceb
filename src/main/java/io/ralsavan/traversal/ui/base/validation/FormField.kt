package io.ralsavan.traversal.ui.base.validation

import io.ralsavan.traversal.form.validation.InputValidator
import io.ralsavan.traversal.form.validation.ValidationField

/**
 * The form validation classes under the names some screens use for them.
 */
typealias FormField<InputType> = ValidationField<InputType>
typealias FieldValidator = InputValidator
typealias ValidationCallback = io.ralsavan.traversal.form.validation.ValidationCallback
