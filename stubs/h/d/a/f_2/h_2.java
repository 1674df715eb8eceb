// Stand-in under its short name for a dialog library's Builder that could not be identified
// (util/DialogHelper.displaySimpleMessage): a platform AlertDialog with the title, the message and
// one button with the given text and colour ("#RRGGBB"), whose tap goes to the listener.
package h.d.a.f_2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

public class h_2 {
    public interface Listener {
        void onClick(Dialog dialog, int action);
    }

    private final Context context;
    private CharSequence title;
    private CharSequence message;
    private String buttonText;
    private String buttonColor;
    private Listener listener;

    public h_2(Context context) {
        this.context = context;
    }

    /** The title. */
    public h_2 i(String title) {
        this.title = title;
        return this;
    }

    /** The message. */
    public h_2 g(CharSequence message) {
        this.message = message;
        return this;
    }

    /** The button's text. */
    public h_2 d(String text) {
        buttonText = text;
        return this;
    }

    /** The button's text colour, "#RRGGBB". */
    public h_2 f(String color) {
        buttonColor = color;
        return this;
    }

    /** What a tap on the button does. */
    public h_2 c(Listener listener) {
        this.listener = listener;
        return this;
    }

    /** Builds the dialog; the caller shows it. */
    public Dialog a() {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message).create();
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, buttonText, (d, which) -> {
            if (listener != null) listener.onClick(dialog, which);
        });
        if (buttonColor != null) {
            dialog.setOnShowListener(d -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor(buttonColor)));
        }
        return dialog;
    }
}
