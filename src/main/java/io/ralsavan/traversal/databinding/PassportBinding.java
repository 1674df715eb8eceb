/*
 * Abstract binding base for passport details. It keeps final references to the name, number,
 * expiry, issue-date and status text views and the details container, and a protected Passport
 * that subclasses set through the abstract setPassport.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.Passport;

public abstract class PassportBinding extends ViewDataBinding {
    public final TextView nameText;
    public final TextView numberText;
    public final TextView expiryText;
    public final TextView issuedText;
    public final RelativeLayout detailsContainer;
    public final TextView statusText;
    /**
     * Null until a subclass's setPassport stores a value. getPassport returns this field directly,
     * without waiting for a binding pass.
     */
    protected Passport passport;

    protected PassportBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView name, TextView number, LinearLayout status, TextView expires, TextView issued,
            RelativeLayout details, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = name;
        this.numberText = number;
        this.expiryText = expires;
        this.issuedText = issued;
        this.detailsContainer = details;
        this.statusText = statusText;
    }

    public Passport getPassport() {
        return passport;
    }

    public abstract void setPassport(Passport passport);

}
