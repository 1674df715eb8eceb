/*
 * Holds the state list for SearchStateFragment. As a ClickGuard it also drops repeated back taps
 * there. The setter stores the given list reference as is.
 */
package io.ralsavan.traversal.ui.statesearch;

import io.ralsavan.traversal.model.State;
import io.ralsavan.traversal.ui.base.ClickGuard;

import java.util.List;

public class StateListHolder extends ClickGuard {

    private List<State> states;

    public List<State> getStates() {
        return states;
    }

    public void setStates(List<State> states) {
        this.states = states;
    }
}
