// Stand-in for uCrop's model.AspectRatio (com.yalantis:ucrop, the app's customised fork): a named
// preset crop ratio, width / height.
package com.yalantis.ucrop.model;

public class AspectRatio {
    private final String title;
    private final float ratio;

    public AspectRatio(String title, float ratio) {
        this.title = title;
        this.ratio = ratio;
    }

    public String getAspectRatioTitle() {
        return title;
    }

    public float getRatio() {
        return ratio;
    }
}
