// Stand-in for MaterialShowcaseView's Target: the thing a showcase highlights.
package uk.co.deanwild.materialshowcaseview.target;

import android.graphics.Rect;

public interface Target {
    Rect getBounds();
}
