// Stand-in under its short name for the view-utilities class that app.transition.compat's
// ChangeBoundsCompat extends (a transitions library's per-API helper, not identified further):
// setLeftTopRightBottom lays the view out at the given bounds.
package app.transition.compat;

import android.view.View;

class m_2 {
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeft(left);
        view.setTop(top);
        view.setRight(right);
        view.setBottom(bottom);
    }
}
