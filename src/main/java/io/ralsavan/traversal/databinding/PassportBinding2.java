/*
 * Binds an observable Passport to the text views of a passport card. setPassport registers the
 * object in local slot 0 so its property changes come back through onFieldChange, then marks dirty
 * bits and schedules a rebind. executeBindings takes and clears the bits under the instance lock,
 * derives texts, visibilities, a status drawable and an expiry colour from the passport's expired
 * level, and writes them to the views.
 */
package io.ralsavan.traversal.databinding;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.model.Passport;

public class PassportBinding2 extends PassportBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The passport layout has an id but no expression, so mapBindings places it in slot 6 of
        // the seven-slot array.
        sViewsWithIds.put(R.id.passportLayout, 6);
    }

    public PassportBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PassportBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved, and it is the one the Passport occupies through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[3]
            );
        this.detailsContainer.setTag(null);
        this.expiryText.setTag(null);
        this.issuedText.setTag(null);
        this.nameText.setTag(null);
        this.numberText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // Resets the dirty bits to 0x10, so the first pass recomputes every value from whatever
        // passport is set by then.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (146 == variableId) {
            setPassport((Passport) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public void setPassport(Passport Passport) {
        // Registering before the field is assigned moves slot 0 from the old passport to the new
        // one, so later property changes on the new object reach onFieldChange.
        updateRegistration(0, Passport);
        this.passport = Passport;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPassportChanged((Passport) object, fieldId);
        }
        return false;
    }
    private boolean onPassportChanged(Passport Passport, int fieldId) {
        // fieldId 0 signals a change of the whole object and is marked like a new passport. The
        // field id that the flag mapping lists as expiredLevel sets 0x8. Any other property change
        // returns false, signalling no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 140) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing the bits in one locked step means a setter that runs during this
        // pass leaves its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Passport passport = this.passport;
        java.lang.String passportGetDisplay;
        java.lang.String passportGetFullNameDisplay;
        int passportExpiredLevel;
        boolean passportExpiredLevelEquals2;
        Drawable statusBackground;
        java.lang.String passportGetNationalityStr;
        int expiryVisibility;
        java.lang.String passportExpDisplay;
        Spanned passportExpiredWarningText;
        int statusVisibility;

        if ((dirtyFlags & 0x19L) != 0) {
            // Mask 0x19 includes 0x8, so a change of expiredLevel alone recomputes these values.
            long passportDirtyFlags = dirtyFlags & 0x19L;
            if (passportDirtyFlags != 0) {
                // A null passport yields null texts and level 0, which later hides both the expiry
                // line and the status line.
                if (passport != null) {
                    passportGetDisplay = passport.primaryDisplay();
                    passportGetFullNameDisplay = passport.getFullNameDisplay();
                    passportExpDisplay = passport.getExpDisplay();
                    passportExpiredLevel = passport.getExpiredLevel();
                    passportExpiredWarningText = passport.getExpiredWarningText();
                }
                else {
                    passportGetDisplay = null;
                    passportGetFullNameDisplay = null;
                    passportExpiredLevel = 0;
                    passportExpDisplay = null;
                    passportExpiredWarningText = null;
                }
                // A null or empty expiry string gives length 0, and that later sets the expiry
                // text to GONE.
                int expDisplayLength = passportExpDisplay != null ? passportExpDisplay.length() : 0;
                boolean passportExpiredLevelAbove0 = passportExpiredLevel > 0;
                passportExpiredLevelEquals2 = passportExpiredLevel == 2;
                if (passportDirtyFlags != 0) {
                    // The branch bits set here and below (0x1000/0x800, 0x40/0x400, 0x100/0x80)
                    // record which side of each condition was taken. Only 0x200, set when the
                    // level is not 2, is read again in this method.
                    dirtyFlags |= passportExpiredLevelAbove0 ? 0x1000L : 0x800L;
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (passportExpiredLevelEquals2) {
                        dirtyFlags |= 0x40L | 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x20L | 0x200L;
                    }
                }
                boolean expDisplayEmpty = expDisplayLength == 0;
                // the warning line only shows once the passport nears or passes expiry
                statusVisibility = passportExpiredLevelAbove0 ? View.VISIBLE : View.GONE;
                // Level 2 picks the error card background. Every other level, 0 included, picks
                // the warning card, although at level 0 the status view is hidden.
                statusBackground = passportExpiredLevelEquals2
                        ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.statusText.getContext(), R.drawable.shape_rounded_error_card_board)
                        : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.statusText.getContext(), R.drawable.shape_rounded_warning_card_board);
                if ((dirtyFlags & 0x11L) != 0) {
                    dirtyFlags |= expDisplayEmpty ? 0x100L : 0x80L;
                }
                expiryVisibility = expDisplayEmpty ? View.GONE : View.VISIBLE;
            }
            else {
                passportExpiredLevelEquals2 = false;
                passportGetDisplay = null;
                passportGetFullNameDisplay = null;
                statusBackground = null;
                passportExpiredLevel = 0;
                expiryVisibility = 0;
                passportExpDisplay = null;
                passportExpiredWarningText = null;
                statusVisibility = 0;
            }
            if (passport != null) {
                passportGetNationalityStr = passport.getNationalityStr();
            }
            else {
                passportGetNationalityStr = null;
            }
        }
        else {
            passportGetNationalityStr = null;
            passportExpiredLevelEquals2 = false;
            passportExpDisplay = null;
            passportGetDisplay = null;
            passportGetFullNameDisplay = null;
            statusBackground = null;
            passportExpiredWarningText = null;
            expiryVisibility = 0;
            passportExpiredLevel = 0;
            statusVisibility = 0;
        }
        // 0x200 is set only when the level is not 2 on a passport, expiredLevel or full-refresh
        // pass, so this color is looked up only when it is used.
        long levelColorFlags = dirtyFlags & 0x200L;
        int levelOneColor;
        if (levelColorFlags != 0) {
            // Level 1 gives the warning text colour, and any other level that reaches here, 0
            // included, gives the heading colour.
            boolean passportExpiredLevelEquals1 = passportExpiredLevel == 1;
            if (levelColorFlags != 0) {
                dirtyFlags |= passportExpiredLevelEquals1 ? 0x4000L : 0x2000L;
            }
            levelOneColor = passportExpiredLevelEquals1
                    ? ViewDataBinding.getColorFromResource(this.numberText, R.color.text_warning)
                    : ViewDataBinding.getColorFromResource(this.numberText, R.color.heading_more_option);
        }
        else {
            levelOneColor = 0;
        }
        long passportFlags = dirtyFlags & 0x19L;
        // Worked levels: 2 gives the level-2 warning colour, 1 gives text_warning, and 0 or a null
        // passport gives heading_more_option. The colour is applied only on passes where one of
        // the 0x19 bits was set.
        int expiryTextColor = passportFlags != 0
                ? (passportExpiredLevelEquals2 ? ViewDataBinding.getColorFromResource(this.numberText, R.color.WarningPassportLevel2) : levelOneColor)
                : 0;
        // The views are filled as the code is written: nameText takes the nationality string,
        // numberText the expiry string, expiryText the full-name string and issuedText the primary
        // display.
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, passportGetNationalityStr);
        }
        if (passportFlags != 0) {
            TextViewBindingAdapter.setText(this.numberText, passportExpDisplay);
            this.numberText.setVisibility(expiryVisibility);
            this.numberText.setTextColor(expiryTextColor);
            TextViewBindingAdapter.setText(this.expiryText, passportGetFullNameDisplay);
            TextViewBindingAdapter.setText(this.issuedText, passportGetDisplay);
            // The status background and the status text are set in the same pass, so the drawable
            // matches the level whose warning text is shown.
            ViewBindingAdapter.setBackground(this.statusText, statusBackground);
            TextViewBindingAdapter.setText(this.statusText, passportExpiredWarningText);
            this.statusText.setVisibility(statusVisibility);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): passport
        flag 3 (0x8L): passport.expiredLevel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
