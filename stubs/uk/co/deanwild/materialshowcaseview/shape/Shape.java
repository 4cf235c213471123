// Stand-in for MaterialShowcaseView's Shape: the highlight drawn around a showcase target.
package uk.co.deanwild.materialshowcaseview.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import uk.co.deanwild.materialshowcaseview.target.Target;

public interface Shape {
    void draw(Canvas canvas, Paint paint, int x, int y, int padding);

    void updateTarget(Target target);

    int getWidth();

    int getHeight();
}
