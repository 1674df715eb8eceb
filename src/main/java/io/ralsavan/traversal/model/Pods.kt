/*
 * Describes one dynamic form field (a "pod") that Gson parses from JSON and that Android
 * components pass around as a Parcelable. Nested pods appear through optionChoice, objectModel,
 * body and the question lists, so one instance can be the root of a tree of fields. The value
 * accessor keeps the entered answer inside a ValueObject and creates that wrapper when needed. The
 * two question properties pick a question group based on the locally saved user profile.
 */
package io.ralsavan.traversal.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.util.SharedPreferenceHelper
import kotlinx.android.parcel.Parcelize
import kotlinx.android.parcel.RawValue
import java.util.Objects

@Parcelize
data class Pods(
        @SerializedName("id")
        @Expose
        var id: Int? = null,
        @SerializedName("title")
        @Expose
        var title: String? = null,
        @SerializedName("name")
        @Expose
        var name: String? = null,
        @SerializedName("display")
        @Expose
        var nameDisplay: String? = null,
        @SerializedName("type_fe")
        @Expose
        var format: String? = null,
        @SerializedName("type")
        @Expose
        var type: String? = null,
        @SerializedName("category")
        @Expose
        var category: String? = null,
        @SerializedName("sub_category")
        @Expose
        var subCategory: String? = null,
        @SerializedName("default")
        @Expose
        var default: @RawValue Any? = null,
        @SerializedName("pattern")
        @Expose
        var pattern: String? = null,
        @SerializedName("optional")
        @Expose
        var optional: Boolean = false,
        @SerializedName("option_list")
        @Expose
        var options: List<String>? = null,
        @SerializedName("option_choice")
        @Expose
        var optionChoice: HashMap<String, ArrayList<Pods>>? = null,
        @SerializedName("range_from")
        @Expose
        var rangeFrom: RangeModel? = null,
        @SerializedName("range_to")
        @Expose
        var rangeTo: RangeModel? = null,
        @SerializedName("limit_length")
        @Expose
        var limitLength: Int? = null,
        @SerializedName("min_length")
        @Expose
        var minLength: Int? = null,
        @SerializedName("description")
        @Expose
        var description: String? = null,
        @SerializedName("profile")
        @Expose
        var profile: String? = null,
        @SerializedName("value")
        @Expose
        var valueObject: ValueObject? = ValueObject(),
        @SerializedName("order")
        @Expose
        var order: Int? = -1,
        @SerializedName("ui")
        @Expose
        var showUI: String? = null,
        @SerializedName("help")
        @Expose
        var help: String? = null,
        @SerializedName("allow_characters")
        @Expose
        var allowCharacters: String? = null,
        @SerializedName("object")
        @Expose
        var objectModel: List<Pods>? = null,
        @SerializedName("is_upper")
        @Expose
        var isUpper: Boolean = false,
        @SerializedName("document_type")
        @Expose
        var documentType: String? = null,
        @SerializedName("task")
        @Expose
        var task: String? = null,
        @SerializedName("tags")
        @Expose
        var tags: String? = null,
        @SerializedName("body")
        @Expose
        var body: Pods? = null,
        @SerializedName("answers")
        @Expose
        var answers: List<AnswerScreeningPod>? = null,
        // Question
        @SerializedName("questions")
        @Expose
        var questions: List<QuestionPods>? = null,
        // Error message will be null if there's no error
        var error: String? = null,
        var warning: String? = null,
        var serverErrorCode: String? = null,
        var uppercase: Boolean? = null,
        var valueBoolean: Boolean? = null,
        var valueDisplay: String? = null,
        var valueReview: String? = null,
        var valueString: String? = null,
        // Check collapse/expend UI
        var isCollapse: Boolean = false
) : Parcelable {
    // Reads and writes valueObject.value, so callers never need to handle a null ValueObject, even
    // after valueObject was set to null.
    var value
        get() = {
            if (valueObject == null) {
                // Creating the wrapper inside the getter means a read has a side effect:
                // afterwards valueObject is non-null.
                valueObject = ValueObject()
            }
            if (valueObject?.value is Objects) valueObject?.value else valueObject?.value
        }()
        set(newValue) {
            if (valueObject == null) {
                // The wrapper must exist first, otherwise the null-safe assignment below would
                // silently do nothing.
                valueObject = ValueObject()
            }
            valueObject?.value = newValue
        }

    // Wrapper for the JSON "value" object, holding the answer under key "fe" plus an optional
    // prefix.
    @Parcelize
    data class ValueObject(
            @SerializedName("fe")
            @Expose
            var value: @RawValue Any? = null,
            @SerializedName("prefix")
            @Expose
            var prefix: String? = null) : Parcelable

    val questionBaseOnUserType: List<Pods>? get() {
        // Only the first entry of the saved profile's userTypes counts. A null or empty list makes
        // user null, which falls through to the personal branch.
        val user = SharedPreferenceHelper.getSavedUserProfileLocal(TraversalApp.getAppContext()).userTypes?.getOrNull(0)

        // Example: with userTypes ["corporation"], user equals UserType.CORPORATION lowercased, so
        // this returns the first question group whose conditions.type is "business". Any other
        // user type, including "business" itself, gets the "personal" group.
        val result = if (user == UserType.CORPORATION.name.lowercase()) {
            questions?.firstOrNull { it.conditions?.type == UserType.BUSINESS.name.lowercase() }?.listQuestion
        } else {
            questions?.firstOrNull { it.conditions?.type == UserType.PERSONAL.name.lowercase() }?.listQuestion
        }

        // Null when questions is null, when no group matches, or when the matching group has no
        // listQuestion.
        return result
    }

    // Repeats the same group selection as questionBaseOnUserType instead of calling it.
    val questionBaseOnUserTypeFilter: List<Pods>? get() {
        val user = SharedPreferenceHelper.getSavedUserProfileLocal(TraversalApp.getAppContext()).userTypes?.getOrNull(0)

        val result = if (user == UserType.CORPORATION.name.lowercase()) {
            questions?.firstOrNull { it.conditions?.type == UserType.BUSINESS.name.lowercase() }?.listQuestion
        } else {
            questions?.firstOrNull { it.conditions?.type == UserType.PERSONAL.name.lowercase() }?.listQuestion
        }

        // Drops questions whose showUI appears in DynamicLayoutConfig.noShowUIList. A question
        // with a null showUI is kept unless that list contains null.
        return result?.filter { !DynamicLayoutConfig.noShowUIList.contains(it.showUI) }
    }
}
