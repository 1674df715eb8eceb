/*
 * Parcelable that pairs an action with a list of condition maps from String to Boolean, filled
 * from JSON by the @SerializedName keys. The nested ActionScreeningPod holds a query map of string
 * lists and a CodeAndNameResponse error. Writing and reading are hand-written mirrors: the outer
 * parcel embeds the action's fields directly, then counted lists and maps follow. Any change to a
 * write order must be matched in the corresponding Creator.
 */
package io.ralsavan.traversal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.ralsavan.traversal.model.apiresponse.CodeAndNameResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class AnswerScreeningPod implements Parcelable {
    @SerializedName("action")
    @Expose
    private final ActionScreeningPod action;
    @SerializedName("conditions")
    @Expose
    private final List<HashMap<String, Boolean>> conditions;
    public static final Parcelable.Creator CREATOR = new Creator();

    public final ActionScreeningPod getAction() {
        return action;
    }

    public final List<HashMap<String, Boolean>> getConditions() {
        return conditions;
    }

    /**
     * The wildcard list is cast to the concrete list type and stored as the caller's own list
     * object.
     */
    @SuppressWarnings("unchecked")
    public AnswerScreeningPod(ActionScreeningPod action, List<? extends HashMap<String, Boolean>> conditions) {
        this.action = action;
        this.conditions = (List<HashMap<String, Boolean>>) conditions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The action is written inline through its own writeToParcel, with no class name or null
        // flag, so Creator reads it back directly through ActionScreeningPod.CREATOR. Both action
        // and conditions must be non-null here.
        this.action.writeToParcel(parcel, 0);
        List<HashMap<String, Boolean>> condition = this.conditions;
        // Layout: the condition count, then for each map its entry count followed by key and 1/0
        // pairs. For example, one map {a=true} writes 1, 1, "a", 1.
        parcel.writeInt(condition.size());
        Iterator<HashMap<String, Boolean>> conditionIterator = condition.iterator();

        while(conditionIterator.hasNext()) {
            HashMap<String, Boolean> state = conditionIterator.next();
            parcel.writeInt(state.size());
            Iterator<Map.Entry<String, Boolean>> entryIterator = state.entrySet().iterator();

            while(entryIterator.hasNext()) {
                Map.Entry<String, Boolean> itemBoolean = entryIterator.next();
                parcel.writeString(itemBoolean.getKey());
                // Values are unboxed here, so every map value must be non-null.
                parcel.writeInt(itemBoolean.getValue() ? 1 : 0);
            }
        }

    }

    public static final class ActionScreeningPod implements Parcelable {
        @SerializedName("query")
        @Expose
        private final HashMap<String, List<String>> query;
        @SerializedName("error")
        @Expose
        private final CodeAndNameResponse error;
        public static final Parcelable.Creator CREATOR = new Creator();

        public final HashMap<String, List<String>> getQuery() {
            return query;
        }

        public final CodeAndNameResponse getError() {
            return error;
        }

        public ActionScreeningPod(HashMap<String, List<String>> query, CodeAndNameResponse error) {
            this.query = query;
            this.error = error;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // query gets a presence flag: a null query writes 0 alone. Otherwise the code writes
            // 1, then the entry count, then each key with its string list.
            HashMap<String, List<String>> query = this.query;
            if (query != null) {
                parcel.writeInt(1);
                parcel.writeInt(query.size());
                Iterator<Map.Entry<String, List<String>>> entryIterator = query.entrySet().iterator();

                while(entryIterator.hasNext()) {
                    Map.Entry<String, List<String>> itemModel = entryIterator.next();
                    parcel.writeString(itemModel.getKey());
                    parcel.writeStringList(itemModel.getValue());
                }
            } else {
                parcel.writeInt(0);
            }

            // writeParcelable records the class name and accepts a null error.
            parcel.writeParcelable(this.error, flags);
        }

        public static final class Creator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel in) {
                HashMap<String, List<String>> query;
                if (in.readInt() != 0) {
                    int size = in.readInt();
                    // The loop counts size down to zero, reading one key and its string list per
                    // step. A size of 0 leaves an empty map.
                    query = new HashMap<>(size);

                    for(; size != 0; --size) {
                        String key = in.readString();
                        query.put(key, in.createStringArrayList());
                    }
                } else {
                    query = null;
                }

                // This class's class loader resolves the CodeAndNameResponse class name that
                // writeParcelable recorded.
                CodeAndNameResponse error = (CodeAndNameResponse) in.readParcelable(ActionScreeningPod.class.getClassLoader());
                return new ActionScreeningPod(query, error);
            }

            @Override
            public final Object[] newArray(int size) {
                return new ActionScreeningPod[size];
            }
        }
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // The action is read first because writeToParcel wrote its fields first, inline.
            ActionScreeningPod action = (ActionScreeningPod) ActionScreeningPod.CREATOR.createFromParcel(in);
            int size = in.readInt();
            ArrayList<HashMap<String, Boolean>> conditions = new ArrayList<>(size);

            // The outer loop reads one map per counted condition. The inner loop reads entryCount
            // key/flag pairs and turns any nonzero int into true.
            for(; size != 0; --size) {
                int entryCount = in.readInt();
                HashMap<String, Boolean> state = new HashMap<>(entryCount);

                for(; entryCount != 0; --entryCount) {
                    state.put(in.readString(), in.readInt() != 0);
                }

                conditions.add(state);
            }

            return new AnswerScreeningPod(action, conditions);
        }

        @Override
        public final Object[] newArray(int size) {
            return new AnswerScreeningPod[size];
        }
    }
}
