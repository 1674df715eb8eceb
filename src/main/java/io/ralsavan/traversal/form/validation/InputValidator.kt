/*
 * Runs a queue of field-and-rule pairs through rule-specific validators, sorts the outcomes into
 * passed and failed lists, and counts how many failures are empty fields. Callers queue pairs with
 * addItem, or replace the queue with validateSingle, then call validate. validate rebuilds both
 * result lists, shows or hides each field's inline error indicator when displayErrors is set, and
 * hands the lists to the callback. errorMessage and showMessage read the empty-field count left by
 * the latest validate, so they belong after it.
 */
package io.ralsavan.traversal.form.validation

import android.content.Context
import android.util.Pair
import android.view.View
import android.widget.Toast
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.util.DialogHelper

class InputValidator {

    /**
     * Nullable, but it is assigned in init and never set to null here, so the !! uses below hold.
     */
    private var items: ArrayList<Pair<ValidationField<*>, ValidationRule>>? = null
    /**
     * These lateinit lists throw UninitializedPropertyAccessException if read before the first
     * validate; each validate assigns new lists, so references kept from an earlier run are not
     * updated.
     */
    lateinit var failedResults: ArrayList<Pair<ValidationField<*>, ValidationResult>>
    lateinit var passedResults: ArrayList<Pair<ValidationField<*>, ValidationResult>>
    var callback: ValidationCallback? = null
    /**
     * Counts the EMPTY_FIELD failures of the latest validate and is reset to zero at its start.
     */
    private var errorCount = 0
    /**
     * When false, validate only collects results and leaves every field's error indicator
     * untouched.
     */
    var displayErrors = false

    private val emptyFieldMessage = TraversalApp.localizedString("enter_missing_info")
    private val wrongFormatMessage = TraversalApp.localizedString("correct_info_red")

    init {
        items = ArrayList()
    }

    fun addItem(item: Pair<ValidationField<*>, ValidationRule>) {
        items!!.add(item)
    }

    /**
     * Replaces the whole queue with one pair and drops the callback, so earlier items and the
     * listener must be added and set again before a later multi-field validate.
     */
    fun validateSingle(item: Pair<ValidationField<*>, ValidationRule>) {
        clearItems()
        this.callback = null
        addItem(item)
        validate()
    }

    /**
     * Any empty field decides the text: one empty and two badly formatted fields give the
     * empty-field message. Before any validate the count is zero, which gives the format message.
     */
    val errorMessage: String
        get() = if (errorCount >= 1) emptyFieldMessage else wrongFormatMessage

    fun clearItems() {
        items!!.clear()
    }

    /**
     * NULL, or any other type, shows nothing.
     */
    fun showMessage(context: Context, displayType: DisplayType) {
        val errMessage = errorMessage

        when (displayType) {
            DisplayType.POPUP -> DialogHelper.displaySimpleMessage(context, errMessage)
            DisplayType.TOAST -> Toast.makeText(context, errMessage, Toast.LENGTH_SHORT).show()
            else -> {}
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun validate() {
        failedResults = ArrayList()
        passedResults = ArrayList()
        errorCount = 0

        for (item in items!!) {
            val first = item.first
            val rule = item.second
            // Each rule picks its own validator, and the generic casts are unchecked, so a value
            // type that does not match its rule is not caught here. Rules not listed fall through
            // to RequiredValidator.
            val result: ValidationResult = when (rule) {
                ValidationRule.STRING_FORMAT -> {
                    val temp = first.value
                    // A list value is checked word by word. Non-String elements are skipped, and
                    // the loop stops at the first invalid word, so that word's result is the one
                    // recorded. With three words where the second fails, the third is never
                    // checked. An empty list, or one with no Strings, yields a default
                    // ValidationResult.
                    if (temp is List<*>) {
                        var tempResult = ValidationResult()
                        for (tempWord in temp) {
                            if (tempWord is String) {
                                val field = ValidationField(
                                        first.name as String,
                                        tempWord,
                                        *first.errorIndicators
                                )
                                tempResult = LettersValidator().validate(field, rule)
                                if (!tempResult.isValid) {
                                    break
                                }
                            }
                        }
                        tempResult
                    } else {
                        // A non-list value must be a String, or this cast throws
                        // ClassCastException.
                        LettersValidator().validate(
                                ValidationField(
                                        first.name as String,
                                        temp as String,
                                        *first.errorIndicators
                                ), rule
                        )
                    }
                }
                ValidationRule.LENGTH -> LengthValidator().validate(first as ValidationField<String?>, rule)
                ValidationRule.NOT_EQUAL -> NotEqualValidator().validate(first as ValidationField<Pair<String, String>>)
                ValidationRule.PASS_WORD_FORMAT -> PasswordValidator().validate(first as ValidationField<String?>, rule)
                ValidationRule.PASSPORT_FORMAT -> PassportValidator().validate(first as ValidationField<String?>, rule)
                ValidationRule.EMAIL_FORMAT -> EmailValidator().validate(first as ValidationField<String>, rule)
                ValidationRule.PHONE_FORMAT -> PhoneValidator().validate(first as ValidationField<String?>, rule)
                ValidationRule.PRIOR_THAN -> DateRangeValidator().validate(first as ValidationField<String?>, rule)
                ValidationRule.GREATER_THAN -> DateLaterValidator().validate(first as ValidationField<String?>, rule)
                ValidationRule.PRIOR_THAN_TODAY_FORMAT -> BirthDateValidator().validate(
                        first as ValidationField<String?>,
                        rule
                )
                ValidationRule.EQUAL_PRIOR_TODAY_FORMAT -> TodayOrEarlierValidator().checkPastDate(
                        first as ValidationField<String>,
                        rule
                )
                ValidationRule.EQUAL_GREATER_TODAY_FORMAT -> TodayOrLaterValidator().checkFutureDate(
                        first as ValidationField<String>,
                        rule
                )
                ValidationRule.GREATER_THAN_TODAY_FORMAT -> FutureDateValidator().checkNotToday(
                        first as ValidationField<String>,
                        rule
                )
                ValidationRule.GREATER_TIME_THAN_FORMAT -> DateOrderValidator().checkTimeRange(
                        first as ValidationField<String>,
                        rule
                )
                ValidationRule.VISA_FORMAT -> PassportValidator2().validate(first as ValidationField<String?>, rule)
                // PATTERN needs the field's format to be set; a null format throws before any
                // validation runs.
                ValidationRule.PATTERN -> PatternValidator(first.format!!).validate(first as ValidationField<String?>, rule)
                else -> RequiredValidator().validate(first as ValidationField<String?>, rule)
            }


            if (result.isValid) {
                // passed
                passedResults.add(Pair<ValidationField<*>, ValidationResult>(first, result))
            } else {
                // failed
                failedResults.add(Pair<ValidationField<*>, ValidationResult>(first, result))
                // Only EMPTY_FIELD failures raise errorCount; other failures are recorded without
                // counting.
                if (result.errorType === ErrorType.EMPTY_FIELD) {
                    timber.log.Timber.d("empty Field: " + first.name)
                    errorCount++
                }
            }
        }

        // Inline errors appear only for failures that are not empty fields, and only when no field
        // is empty. One empty field and one badly formatted field give errorCount 1, so neither
        // indicator is made visible.
        for (item in failedResults) {
            val first = item.first
            val second = item.second
            if (displayErrors && first.errorIndicators.isNotEmpty()) {
                if (second.errorType !== ErrorType.EMPTY_FIELD && errorCount == 0) {
                    first.setError(View.VISIBLE, second.message)
                    timber.log.Timber.d("validate message: " + second.message!!)
                }
            }
        }

        // Passed fields have their indicators hidden, which clears errors shown by an earlier run.
        for (item in passedResults) {
            val first = item.first
            val second = item.second
            if (displayErrors && first.errorIndicators.isNotEmpty()) {
                first.setError(View.INVISIBLE, second.message)
            }
        }
        // The callback always receives the empty-field text, whatever errorCount is. It is skipped
        // when null, as it is after validateSingle.
        callback?.onValidated(passedResults, failedResults, emptyFieldMessage, errorCount)
    }

    /**
     * Chooses how showMessage presents errorMessage; NULL produces no output.
     */
    enum class DisplayType {
        TOAST,
        POPUP,
        NULL
    }
}
