// Stand-in for the design library's TextInputLayout: a vertical LinearLayout around a text field that shows an error text under it.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextInputLayout extends LinearLayout {

    private TextView errorView;

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setError(CharSequence error) {
        if (errorView == null) {
            errorView = new TextView(getContext());
            addView(errorView);
        }
        errorView.setText(error);
    }

    public CharSequence getError() {
        // After setError(null) this gives an empty text; TextInputLayout gives null.
        return errorView == null ? null : errorView.getText();
    }

    public void setErrorEnabled(boolean enabled) {
        if (!enabled) {
            removeView(errorView);
            errorView = null;
        }
    }
}
