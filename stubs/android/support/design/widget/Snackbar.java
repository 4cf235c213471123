// Stand-in for the design library's Snackbar: a text shown at the bottom of the nearest FrameLayout for a while.
package android.support.design.widget;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Unlike the library, make() ignores the duration, so each bar stays for a fixed time, and bars
 * are plain texts with no action, swipe or animation.
 */
public class Snackbar {

    public static final int LENGTH_LONG = 0;
    private static final long LONG_MILLIS = 2750;

    private final View view;
    private final CharSequence text;

    private Snackbar(View view, CharSequence text) {
        this.view = view;
        this.text = text;
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar(view, text);
    }

    public void show() {
        View host = view;
        while (!(host instanceof FrameLayout)) {
            host = (View) host.getParent();
        }
        final FrameLayout parent = (FrameLayout) host;
        final TextView bar = new TextView(view.getContext());
        bar.setText(text);
        parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        parent.postDelayed(new Runnable() {
            @Override
            public void run() {
                parent.removeView(bar);
            }
        }, LONG_MILLIS);
    }
}
