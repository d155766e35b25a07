package app.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Tells a screen whenever the text of an input field changes, so it can re-check its form.
 */
public class InputUtil {

    public interface ChangeListener {
        void onChange();
    }

    public static void addChangeListener(TextView input, final ChangeListener listener) {
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.onChange();
            }
        });
    }
}
