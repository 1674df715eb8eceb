// Stand-in for CFAlertDialog (com.crowdfire.cfalertdialog.CFAlertDialog, its Builder and
// CFAlertStyle): the builder shows a platform AlertDialog with the title and the items, their
// text laid out with the given gravity, and reports the tapped item to the listener.
package com.crowdfire.cfalertdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class CFAlertDialog {
    public enum CFAlertStyle {
        NOTIFICATION, ALERT, BOTTOM_SHEET
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private int textGravity = Gravity.START;
        private String[] items;
        private DialogInterface.OnClickListener onItemClick;

        public Builder(Context context) {
            this.context = context;
        }

        /** ALERT is the only style the app asks for: always shown as a centred alert dialog. */
        public Builder setDialogStyle(CFAlertStyle style) {
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTextGravity(int gravity) {
            textGravity = gravity;
            return this;
        }

        public Builder setItems(String[] items, DialogInterface.OnClickListener onClickListener) {
            this.items = items;
            onItemClick = onClickListener;
            return this;
        }

        public AlertDialog show() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title);
            if (items != null) {
                builder.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        TextView view = (TextView) super.getView(position, convertView, parent);
                        view.setGravity(textGravity);
                        return view;
                    }
                }, onItemClick);
            }
            return builder.show();
        }
    }
}
