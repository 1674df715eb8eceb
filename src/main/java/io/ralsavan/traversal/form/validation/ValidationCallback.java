/*
 * Receives the outcome of validating fields, split into passing and failing field/result pairs,
 * together with a type text and a field type number.
 */
package io.ralsavan.traversal.form.validation;

import android.util.Pair;

import java.util.ArrayList;

public interface ValidationCallback {
    void onValidated(ArrayList<Pair<ValidationField<?>, ValidationResult>> validItems, ArrayList<Pair<ValidationField<?>, ValidationResult>> invalidItems, String type, int fieldType);
}
