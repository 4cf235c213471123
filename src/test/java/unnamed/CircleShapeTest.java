/*
 * Checks CircleShape's size and drawing against a Target with fixed bounds, using a Canvas
 * subclass that records each drawOval call. A 100 x 40 target at point (200, 300) with padding 10
 * gives the oval x = 200 ± (100/2 + 10) = 140..260 and y = 300 ± (40/2 + 10) = 270..330. A target
 * of zero size draws nothing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import uk.co.deanwild.materialshowcaseview.target.Target;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CircleShapeTest {

    /** Records the ovals drawn on it. */
    static class OvalCanvas extends Canvas {
        /**
         * Each RectF is copied because RectF is mutable, and later changes to the passed object
         * would otherwise alter the record.
         */
        final List<RectF> ovals = new ArrayList<>();
        /**
         * Keeps the last Paint passed, so the test can check that draw forwards the caller's own
         * object.
         */
        Paint paint;

        @Override
        public void drawOval(RectF oval, Paint paint) {
            ovals.add(new RectF(oval));
            this.paint = paint;
        }
    }

    /**
     * Only getBounds is overridden, and the Rect is returned as given.
     */
    private static Target target(final Rect bounds) {
        return new Target() {
            @Override
            public Rect getBounds() {
                return bounds;
            }
        };
    }

    @Test
    public void ovalIsSizedToTargetAndDrawnAroundPointWithPadding() {
        CircleShape shape = new CircleShape();
        shape.updateTarget(target(new Rect(10, 20, 110, 60)));   // 100 x 40: radius 50
        assertEquals(100, shape.getWidth());
        // For the 100 x 40 target, getWidth is 100 and getHeight is 50.
        assertEquals(50, shape.getHeight());

        OvalCanvas canvas = new OvalCanvas();
        Paint paint = new Paint();
        shape.draw(canvas, paint, 200, 300, 10);
        assertEquals(1, canvas.ovals.size());
        assertEquals(new RectF(140, 270, 260, 330), canvas.ovals.get(0));
        assertSame(paint, canvas.paint);

        // a target with no size gives no radius, and nothing is drawn
        shape.updateTarget(target(new Rect(5, 5, 5, 5)));
        OvalCanvas empty = new OvalCanvas();
        // With zero-size bounds, draw records no oval at all.
        shape.draw(empty, paint, 200, 300, 10);
        assertTrue(empty.ovals.isEmpty());
    }
}
