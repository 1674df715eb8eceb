package io.ralsavan.traversal.util;

import android.content.Context;
import android.util.AttributeSet;

import h.h.f_2;

import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.model.LanguageModel;

import java.util.Objects;

/**
 * Overrides only the text and language getters. All constructors pass straight through to super.
 */
public class CCPExtender extends f_2 {

    public CCPExtender(Context context) {
        super(context);
    }

    public CCPExtender(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CCPExtender(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public String getDialogTitle() {
        return TraversalApp.f("select_country");
    }

    @Override
    public String getNoResult() {
        return TraversalApp.f("no_result_found");
    }

    @Override
    public String getSearchHintText() {
        return TraversalApp.f("type_in_country");
    }

    /**
     * Only the Chinese and Vietnamese codes get their own values. Any other language, including
     * null, falls back to ENGLISH, since Objects.equals handles null.
     */
    @Override
    public i_2 getLanguageToApply() {

        String currentLanguage = SharedPreferenceHelper.getCurrentLanguage(TraversalApp.e());

        if(Objects.equals(currentLanguage, LanguageModel.INSTANCE.getCHINESE_CODE())){
            return i_2.CHINESE_SIMPLIFIED;
        }
        else if(Objects.equals(currentLanguage, LanguageModel.INSTANCE.getVIETNAM_CODE())){
            return i_2.VIETNAMESE;
        }
        else{
            return i_2.ENGLISH;
        }
    }

}
