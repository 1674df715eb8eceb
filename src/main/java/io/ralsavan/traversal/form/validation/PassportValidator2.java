package io.ralsavan.traversal.form.validation;

import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.util.DateTimeHelper;

import java.util.Arrays;
import java.util.Calendar;

/**
 * Validates a passport expiry field held as epoch millis against a limit seven days after today.
 */
public final class PassportValidator2 {
	/**
	 * Checks that the expiry date held by the field (epoch millis) passes the
	 * limit computed from today.
	 * @param inputObject field holding the expiry date
	 * @param rule rule being applied
	 * @return the outcome of the check
	 */
	public ValidationResult validate(ValidationField<String> inputObject, ValidationRule rule) {
		ValidationResult isValid = new ValidationResult();
		{
			// A null or empty value never gets parsed; it is reported as EMPTY_FIELD instead.
			if (inputObject.getValue() != null && inputObject.getValue().length() != 0) {

				String value = inputObject.getValue();
				// A value that is not a decimal long throws NumberFormatException here, and
				// nothing in this method catches it.
				long dateOfExpiration = Long.parseLong(value);

				Calendar calendar = Calendar.getInstance();
				DateTimeHelper helper = DateTimeHelper.INSTANCE;
				helper.removeTime(calendar);
				// 5 is Calendar.DATE: the limit lies seven days after today
				calendar.add(5, 7);
				long currentTimeInMillis = calendar.getTimeInMillis();


				if (helper.check2Time(dateOfExpiration, currentTimeInMillis)) {
					isValid.setValid(true);
					return isValid;
				}

				isValid.setValid(false);
				// The one-element array is the varargs list, so the field label fills the single
				// %s.
				String msg = String.format
						("%s is not correct. Passport must have 6 months validity ", Arrays.copyOf(new Object[]{inputObject.getName
						()}, 1));
				isValid.setMessage(msg);
				ErrorType type = ErrorType.WRONG_FORMAT;
				isValid.setErrorType(type);
				return isValid;
			}
			// fail
			isValid.setValid(false);
			{
				isValid.setMessage(TraversalApp
						.localizedString("enter_missing_info"));
				ErrorType type2 = ErrorType.EMPTY_FIELD;
				isValid.setErrorType(type2);
				return isValid;
			}
		}
	}

}
