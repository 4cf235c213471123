/*
 * Checks form fields and shows or clears the error on their TextInputLayout. Each validate method
 * either clears the layout's error and returns true, or sets the given message and returns false.
 * On failure, the text checks also hide the soft keyboard through the input method service reached
 * from the constructor's context.
 */
package unnamed;

import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class FormValidator {

private Context context;

    public FormValidator(Context context) {
        this.context = context;
    }

    public boolean validateNotEmpty(TextInputEditText editText, TextInputLayout layout, String errorMsg) {

        // Trimming makes a field holding only spaces count as empty.
        if (editText.getText().toString().trim().isEmpty()) {

            layout.setError(errorMsg);
            hideKeyboard(editText);
            return false;
        } else {
            layout.setErrorEnabled(false);
            return true;
        }

    }

    public boolean validateEmail(TextInputEditText editText, TextInputLayout layout, String errorMsg) {

        // An empty field fails here too; both checks use the trimmed text, so outer spaces do not
        // break the pattern match.
        if (!editText.getText().toString().trim().isEmpty() && Patterns.EMAIL_ADDRESS.matcher(editText.getText().toString().trim()).matches()) {

            layout.setErrorEnabled(false);
            return true;
        } else {

            layout.setError(errorMsg);
            hideKeyboard(editText);
            return false;
        }
    }

    public boolean validatePasswordMatch(TextInputEditText pass, TextInputEditText passConfirm, TextInputLayout layout, String errorMsg) {

        // Both values are trimmed first, so passwords that differ only in outer spaces count as
        // matching.
        if (!pass.getText().toString().trim().contentEquals(passConfirm.getText().toString().trim())){
            layout.setError(errorMsg);
            hideKeyboard(passConfirm);
            return false;
        } else {
            layout.setErrorEnabled(false);
            return true;
        }
    }

    private void hideKeyboard(View view) {

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(),InputMethodManager.HIDE_IMPLICIT_ONLY | InputMethodManager.HIDE_NOT_ALWAYS);

    }

    public boolean validateCheckbox(Boolean isChecked, TextInputLayout layout, String errorMsg) {

        // A null isChecked throws NullPointerException on unboxing; unlike the text checks, this
        // one does not hide the keyboard.
        if (!isChecked){
            layout.setError(errorMsg);
            return false;
        } else {
            layout.setErrorEnabled(false);
            return true;
        }
    }
}
