/*
 * Country code picker whose dialog texts come from the app's localized strings and whose language
 * follows the language saved in preferences. getLanguageToApply reads the stored language code on
 * each call and maps it to the picker's language enum.
 */
package io.ralsavan.traversal.util;

import android.content.Context;
import android.util.AttributeSet;

import com.hbb20.CountryCodePicker;

import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.model.LanguageModel;

import java.util.Objects;

/**
 * Overrides the language getter; the text getters below are package-private in the picker
 * (ccp 2.7.3), which keeps its own texts. All constructors pass straight through to super.
 */
public class CCPExtender extends CountryCodePicker {

    public CCPExtender(Context context) {
        super(context);
    }

    public CCPExtender(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CCPExtender(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each getter looks up its text by key through TraversalApp.localizedString at call time
     * rather than caching it.
     */
    public String getDialogTitle() {
        return TraversalApp.localizedString("select_country");
    }

    public String getNoResult() {
        return TraversalApp.localizedString("no_result_found");
    }

    public String getSearchHintText() {
        return TraversalApp.localizedString("type_in_country");
    }

    @Override
    public Language getLanguageToApply() {

        String currentLanguage = SharedPreferenceHelper.getCurrentLanguage(TraversalApp.getAppContext());

        // Objects.equals keeps a null stored code from throwing; null, like any unknown code,
        // falls through to ENGLISH.
        if(Objects.equals(currentLanguage, LanguageModel.INSTANCE.getCHINESE_CODE())){
            return Language.CHINESE_SIMPLIFIED;
        }
        else if(Objects.equals(currentLanguage, LanguageModel.INSTANCE.getVIETNAM_CODE())){
            return Language.VIETNAMESE;
        }
        else{
            return Language.ENGLISH;
        }
    }

}
