// Stand-in for the transitionseverywhere library's ViewUtilsLollipop, the per-API view helper that
// app.transition.compat's ChangeBoundsCompat extends (the library's own class is package-private):
// setLeftTopRightBottom lays the view out at the given bounds.
package app.transition.compat;

import android.view.View;

class ViewUtilsLollipop {
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeft(left);
        view.setTop(top);
        view.setRight(right);
        view.setBottom(bottom);
    }
}
