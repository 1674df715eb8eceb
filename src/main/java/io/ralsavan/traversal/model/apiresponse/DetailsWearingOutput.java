/*
 * Holds face attributes from a detection reply: an age range plus five ValueOutput entries for
 * eyeglasses, open eyes, gender, open mouth and sunglasses. The JSON keys are capitalised, so it
 * is the SerializedName values, not the camel-case field names, that must match the reply. All six
 * fields are final and set only by the constructors.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DetailsWearingOutput {
    @Expose
    @SerializedName("AgeRange")
    private final AgeRange ageRange;
    @Expose
    @SerializedName("Eyeglasses")
    private final ValueOutput eyeGlasses;
    @Expose
    @SerializedName("EyesOpen")
    private final ValueOutput eyesOpen;
    @Expose
    @SerializedName("Gender")
    private final ValueOutput gender;
    @Expose
    @SerializedName("MouthOpen")
    private final ValueOutput mouthOpen;
    @Expose
    @SerializedName("Sunglasses")
    private final ValueOutput sunGlasses;

    public DetailsWearingOutput() {
        // Mask 63 is binary 111111, which sets all six default bits, so every field starts null.
        // The casts only tell the compiler which null type goes to each parameter.
        this((AgeRange) null, (ValueOutput) null, (ValueOutput) null, (ValueOutput) null, (ValueOutput) null, (ValueOutput) null, 63, (DefaultConstructorMarker) null);
    }

    public final AgeRange getAgeRange() {
        return this.ageRange;
    }

    public final ValueOutput getEyeGlasses() {
        return this.eyeGlasses;
    }

    public final ValueOutput getEyesOpen() {
        return this.eyesOpen;
    }

    public final ValueOutput getGender() {
        return this.gender;
    }

    public final ValueOutput getMouthOpen() {
        return this.mouthOpen;
    }

    public final ValueOutput getSunGlasses() {
        return this.sunGlasses;
    }

    /**
     * Stores the arguments exactly as given; no argument is checked, so any of the six may be
     * null.
     */
    public DetailsWearingOutput(AgeRange ageRange, ValueOutput eyeGlasses, ValueOutput eyesOpen, ValueOutput gender, ValueOutput mouthOpen, ValueOutput sunGlasses) {
        this.ageRange = ageRange;
        this.eyeGlasses = eyeGlasses;
        this.eyesOpen = eyesOpen;
        this.gender = gender;
        this.mouthOpen = mouthOpen;
        this.sunGlasses = sunGlasses;
    }

    public DetailsWearingOutput(AgeRange ageRange, ValueOutput eyeGlasses, ValueOutput eyesOpen, ValueOutput gender, ValueOutput mouthOpen, ValueOutput sunGlasses, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 1, 2, 4, 8, 16 and 32 of i map in order to the six parameters, and a set bit
        // replaces that argument with null. For example, i = 5 (bits 1 and 4) nulls ageRange and
        // eyesOpen and keeps the other four.
        this((i & 1) != 0 ? null : ageRange, (i & 2) != 0 ? null : eyeGlasses, (i & 4) != 0 ? null : eyesOpen, (i & 8) != 0 ? null : gender, (i & 16) != 0 ? null : mouthOpen, (i & 32) != 0 ? null : sunGlasses);
    }
}
