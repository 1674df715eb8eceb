/*
 * Search view whose constructors each look up the inner query field, replace its input filters
 * with only an emoji-excluding filter, and attach a BaseTextWatcher built with that field and
 * true. The same three steps repeat in every constructor, so a change to one must be copied to the
 * others.
 */
package io.ralsavan.traversal.util;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;

import io.ralsavan.traversal.R;

public class BaseSearchView extends SearchView {

    public BaseSearchView(Context context) {
        // The lookups must come after super, because the parent constructor inflates the search
        // layout that holds search_src_text.
        super(context);
        ((EditText) findViewById(R.id.search_src_text)).setFilters(new InputFilter[]{new EmojiExcludeFilter()});
        ((EditText) findViewById(R.id.search_src_text)).addTextChangedListener(
                new BaseTextWatcher((EditText) findViewById(R.id.search_src_text), true));
    }

    public BaseSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((EditText) findViewById(R.id.search_src_text)).setFilters(new InputFilter[]{new EmojiExcludeFilter()});
        ((EditText) findViewById(R.id.search_src_text)).addTextChangedListener(
                new BaseTextWatcher((EditText) findViewById(R.id.search_src_text), true));
    }

    public BaseSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ((EditText) findViewById(R.id.search_src_text)).setFilters(new InputFilter[]{new EmojiExcludeFilter()});
        ((EditText) findViewById(R.id.search_src_text)).addTextChangedListener(
                new BaseTextWatcher((EditText) findViewById(R.id.search_src_text), true));
    }
}
