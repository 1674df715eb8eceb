/*
 * Enables a button or menu item only while every watched text view and every tracked string is
 * non-empty. When a callback is set, each check is handed to that callback instead. Factories
 * choose the inputs and the target. startListener attaches a watcher to each text view that reruns
 * checkFilled after every edit, then checks once so the initial state is right. setValue and
 * addImageView change the tracked strings without rechecking, so callers call checkFilled
 * afterwards.
 */
package io.ralsavan.traversal.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class EditTextFilledListener<T> {

    protected List<TextView> listTextView;
    protected Button button;
    protected List<TextInputLayout> listInputLayout;
    /**
     * Extra values that must be non-null and non-empty, alongside the text views.
     */
    protected List<String> listString;
    /**
     * Result of the last check; checkFilled resets it to true first.
     */
    protected boolean flag = true;
    /**
     * When set, replaces the built-in check entirely.
     */
    protected ItemCallBack callback;
    MenuItem menuItem;

    /**
     * The singleton list is copied into an ArrayList because Collections.singletonList is
     * immutable, and setValue needs to replace entries.
     */
    public static EditTextFilledListener newInstance(String s, MenuItem menuItem) {
        EditTextFilledListener listener = new EditTextFilledListener();
        listener.setListString(new ArrayList<>(Collections.singletonList(s)));
        listener.setMenuItem(menuItem);
        return listener;
    }

    public static EditTextFilledListener newInstance(List<TextView> items, MenuItem menuItem) {
        EditTextFilledListener listener = new EditTextFilledListener();
        listener.setListTextView(items);
        listener.setMenuItem(menuItem);
        return listener;
    }

    public static EditTextFilledListener newInstance(List<TextView> items, Button button) {
        EditTextFilledListener listener = new EditTextFilledListener();
        listener.setListTextView(items);
        listener.setButton(button);
        return listener;
    }

    public static EditTextFilledListener newInstance(List<TextView> items, ItemCallBack callback) {
        EditTextFilledListener listener = new EditTextFilledListener();
        listener.setListTextView(items);
        listener.setCallback(callback);
        return listener;
    }

    public static EditTextFilledListener newInstance(List<TextView> items, List<TextInputLayout> layouts, ItemCallBack callback) {
        EditTextFilledListener listener = new EditTextFilledListener();
        listener.setListTextView(items);
        listener.setListInputLayout(layouts);
        listener.setCallback(callback);
        return listener;
    }

    /**
     * Replaces the whole string list with a one-element list, dropping any earlier strings.
     */
    public EditTextFilledListener addImageView(String s) {
        this.listString = new ArrayList<>();
        listString.add(s);
        return this;
    }

    /**
     * Computes whether everything is filled. With two views holding "a" and "" the flag becomes
     * false at the second view. The target is then disabled.
     */
    public void checkFilled() {
        // A callback short-circuits the check: the button and menu item are left untouched.
        if (callback != null) {
            callback.onUpdate();
            return;
        }
        flag = true;
        if (this.listTextView != null) {
            Iterator<TextView> it = listTextView.iterator();
            while (it.hasNext()) {
                TextView textView = it.next();
                String text = textView.getText().toString();
                if (text.isEmpty()) {
                    flag = false;
                    break;
                }
            }
        }
        if (flag && listString != null) {
            for (String text : listString) {
                if (text == null || text.isEmpty()) {
                    flag = false;
                    break;
                }
            }
        }

        // When both a button and a menu item are set, only the button is updated.
        if (this.button != null)
            this.button.setEnabled(flag);
        else if (this.menuItem != null) {
            menuItem.setEnabled(flag);
        }

    }

    public Button getButton() {
        return button;
    }

    public ItemCallBack getCallback() {
        return callback;
    }

    public List<TextInputLayout> getListInputLayout() {
        return listInputLayout;
    }

    public List<String> getListString() {
        return listString;
    }

    public List<TextView> getListTextView() {
        return listTextView;
    }

    public MenuItem getMenuItem() {
        return menuItem;
    }

    public void setButton(Button button) {
        this.button = button;
    }

    public void setCallback(ItemCallBack callback) {
        this.callback = callback;
    }

    public void setListInputLayout(List<TextInputLayout> listInputLayout) {
        this.listInputLayout = listInputLayout;
    }

    public void setListString(List<String> listString) {
        this.listString = listString;
    }

    public void setListTextView(List<TextView> listTextView) {
        this.listTextView = listTextView;
    }

    public void setMenuItem(MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    /**
     * Needs listString to be non-null and i to be a valid index, or List.set throws. After
     * newInstance("", item), calling setValue("x", 0) and then checkFilled enables item.
     */
    public EditTextFilledListener setValue(String value, int i) {
        listString.set(i, value);
        return this;
    }

    /**
     * Does nothing for a null or empty list apart from the final check. Calling it twice adds a
     * second watcher to each view.
     */
    public EditTextFilledListener startListener(){
        if(listTextView!= null && listTextView.size()>0)
        for(int i = 0; i< listTextView.size(); i++){
            TextView textView = listTextView.get(i);
            TextWatcher textWatcher;
            // The input layout at the same index is picked only when both lists are the same size.
            // Either watcher just reruns checkFilled after each change.
            if(listInputLayout != null && listInputLayout.size() == listTextView.size()){
                TextInputLayout inputLayout = listInputLayout.get(i);
                textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        checkFilled();
                    }
                };
            }
            else
            {
                textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                        checkFilled();
                    }
                };
            };
            textView.addTextChangedListener(textWatcher);
        }
        // Sets the target's enabled state at once, before any text changes.
        checkFilled();
        return this;
    }

    /**
     * Receives every check in place of the built-in enable logic.
     */
    public interface ItemCallBack {
        void onUpdate();
    }
}
