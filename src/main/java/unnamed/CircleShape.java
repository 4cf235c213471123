/*
 * Draws the showcase highlight as an ellipse centered on the target, twice as wide as it is tall
 * despite the circle name. updateTarget sizes the radius from the target's bounds, and draw adds
 * the padding to it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import uk.co.deanwild.materialshowcaseview.shape.Shape;
import uk.co.deanwild.materialshowcaseview.target.Target;

public class CircleShape implements Shape {

    private int radius = 200;
    private boolean autoRadius = true;

    public static int calculateRadius(Rect targetBounds) {
        // Half the larger side: a 300 by 120 target gives 150.
        return Math.max(targetBounds.width(), targetBounds.height()) / 2;
    }

    @Override
    public void draw(Canvas canvas, Paint paint, int x, int y, int padding) {

        if (radius > 0) {
            float radiusWithPadding = radius + padding;
            // With radius 150 and padding 10, the oval is 320 wide and 160 tall around (x, y).
            canvas.drawOval(new RectF(
                    x - radiusWithPadding,
                    y - radiusWithPadding / 2.0F,
                    x + radiusWithPadding,
                    y + radiusWithPadding / 2.0F
            ), paint);
        }

    }

    @Override
    public void updateTarget(Target target) {
        if (autoRadius) {
            radius = calculateRadius(target.getBounds());
        }
    }

    @Override
    public int getWidth() {
        return radius * 2;
    }

    @Override
    public int getHeight() {
        return radius;
    }
}
