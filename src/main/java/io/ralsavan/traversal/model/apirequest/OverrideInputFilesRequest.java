/*
 * Mutable request pairing a package id and application id with a map of input files keyed and
 * valued by strings. No field carries Gson annotations and none is checked for null; the no-arg
 * constructor leaves all three null.
 */
package io.ralsavan.traversal.model.apirequest;

import java.util.HashMap;

public final class OverrideInputFilesRequest {
    private String packageId;
    private String applicationId;
    private HashMap<String, String> inputFiles;
    public OverrideInputFilesRequest(){
        this(null,  null,  null);
    }
    /**
     * The map is stored as given, not copied, so changes the caller makes to it afterwards are
     * visible here, and getInputFiles hands back that same map.
     */
    public OverrideInputFilesRequest(String packageId, String applicationId, HashMap<String, String> inputFiles){
        super();
        this.packageId = packageId;
        this.applicationId = applicationId;
        this.inputFiles = inputFiles;
    }

    public final String getApplicationId() {
        return applicationId;
    }

    public final HashMap<String, String> getInputFiles() {
        return inputFiles;
    }

    public final String getPackageId() {
        return packageId;
    }

    public final void setApplicationId(String str) {
        this.applicationId = str;
    }

    public final void setInputFiles(HashMap<String, String> hashMap) {
        inputFiles = hashMap;
    }

    public final void setPackageId(String str) {
        this.packageId = str;
    }

}
