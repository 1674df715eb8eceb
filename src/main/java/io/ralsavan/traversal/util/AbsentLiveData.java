package io.ralsavan.traversal.util;

import androidx.lifecycle.LiveData;

/**
 * A LiveData that holds null: what a switchMap returns while there is no request to run.
 */
public class AbsentLiveData<T> extends LiveData<T> {
    private AbsentLiveData() {
        postValue(null);
    }

    public static <T> LiveData<T> create() {
        return new AbsentLiveData<>();
    }
}
