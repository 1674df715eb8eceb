/*
 * Builds and shows the app's dialogs: dialogs with a custom layout, a consent dialog for the terms
 * and privacy policy, confirm and alert dialogs, and pickers for dates, date ranges, times and
 * list options. Most alert variants start from getDefaultBuilder, which sets the shared style, the
 * message and the non-cancelable flag. They then add a title and buttons and restyle the buttons
 * and message after show(). That order matters because AlertDialog creates those views only when
 * it is shown. Labels come from localizedString, and "app_name" is the fallback title. No state is
 * kept, so each call builds a new dialog.
 */
package io.ralsavan.traversal.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import com.crowdfire.cfalertdialog.CFAlertDialog;

import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import io.ralsavan.traversal.AttributeIds;
import io.ralsavan.traversal.R;
import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.model.OptionWithIcon;
import io.ralsavan.traversal.model.privacyAndTernEnum;
import io.ralsavan.traversal.ui.base.BaseFragment;
import io.ralsavan.traversal.ui.base.ResultCallback;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import static io.ralsavan.traversal.TraversalApp.localizedString;

public class DialogHelper {

    /**
     * Inflates the layout resId into a non-cancelable dialog with a transparent window background,
     * so the layout's own shape and corners show. A failure to set the background is swallowed.
     * The dialog is returned unshown, so the caller must call show().
     */
    public static Dialog customDialog(Context context, int resId) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(resId);
        dialog.setCancelable(false);
        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
        }
        return dialog;
    }

    public static Dialog customDialog(Context context, View view) {
        Dialog dialog = new Dialog(context);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // requestWindowFeature must run before setContentView, or the platform throws; that is why
        // the title is removed first.
        dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
        }
        return dialog;
    }

    /**
     * Shows a non-cancelable consent dialog whose only ways out are its two buttons or a link.
     * Disagree finishes the hosting activity. Agree dismisses the dialog and stores the
     * acceptance. Each link dismisses without storing anything and opens the matching policy
     * screen.
     */
    public static void customDialogTOSAndPP(BaseFragment fragment) {
        Dialog dialog = new Dialog(fragment.getContext());
        dialog.setContentView(R.layout.dialog_tos_pp);
        ((TextView) dialog.findViewById(R.id.title)).setText(localizedString("term_and_privacy"));
        ((Button) dialog.findViewById(R.id.disagree)).setText(localizedString("disagree"));
        ((Button) dialog.findViewById(R.id.agree)).setText(localizedString("agree"));
        dialog.findViewById(R.id.disagree).setOnClickListener(view -> fragment.getActivity().finish());
        dialog.findViewById(R.id.agree).setOnClickListener(view -> {
            dialog.dismiss();
            // Acceptance is persisted only here; closing through a link leaves the stored value
            // untouched.
            SharedPreferenceHelper.saveFirstPPAccept(fragment.getContext(), true);
        });

        ClickableSpan pp;
        ClickableSpan tos;
        // The description is formatted with both phrases and then searched for them again with
        // indexOf. Both phrases must appear in the formatted text, because their first occurrences
        // become the span positions.
        String stringTxt = localizedString("tos_and_pp_description", localizedString("term_of_use"),
                localizedString("privacy_policy"));
        SpannableString wordToSpan = new SpannableString(stringTxt);
        String termOfTest = localizedString("term_of_use");
        String privacyTest = localizedString("privacy_policy");

        int startIndexPrivacy = stringTxt.indexOf(privacyTest);
        int startIndexTOS = stringTxt.indexOf(termOfTest);

        // Clears focus and hides the keyboard before dismissing. Only then does it navigate, so
        // the policy screen opens without an input still focused.
        tos = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (fragment.getActivity() != null && fragment.getActivity().getCurrentFocus() != null) {
                    fragment.getActivity().getCurrentFocus().clearFocus();
                }
                fragment.hideKeyboard();
                dialog.dismiss();
                fragment.getNavigationController().showPolicy(privacyAndTernEnum.TOS);

            }

            // Draws the link in the blueBtnBG1 colour without an underline, so it reads as
            // coloured text rather than a default hyperlink.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(fragment.getResources().getColor(R.color.blueBtnBG1));
            }
        };
        pp = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (fragment.getActivity() != null && fragment.getActivity().getCurrentFocus() != null) {
                    fragment.getActivity().getCurrentFocus().clearFocus();
                }
                fragment.hideKeyboard();
                dialog.dismiss();
                fragment.getNavigationController().showPolicy(privacyAndTernEnum.PP);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(fragment.getResources().getColor(R.color.blueBtnBG1));
            }
        };

        // The span covers exactly the phrase. If "Terms" starts at index 10, the span is 10 to 15.
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        wordToSpan.setSpan(tos, startIndexTOS, startIndexTOS + termOfTest.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordToSpan.setSpan(pp, startIndexPrivacy, startIndexPrivacy + privacyTest.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView txt = dialog.findViewById(R.id.TOSAndPP);

        txt.setText(wordToSpan, TextView.BufferType.SPANNABLE);
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod. The
        // transparent highlight hides the tap highlight box.
        txt.setMovementMethod(LinkMovementMethod.getInstance());
        txt.setHighlightColor(Color.TRANSPARENT);

        dialog.setCancelable(false);
        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {

        }
        // Unlike customDialog, this method shows the dialog itself.
        dialog.show();
    }


    /**
     * Passes a null negative label, so the dialog has a single OK button.
     */
    public static void displayConfirmDialog(Context context, String message, DialogInterface.OnClickListener onClickYes) {
        displayConfirmDialog(context, message, localizedString("ok"), null, onClickYes, null);
    }

    /**
     * A null onClickNo becomes a dismiss, and the labels are the localized "yes" and "no".
     */
    public static void displayConfirmDialog(Context context, String message, DialogInterface.OnClickListener onClickYes, DialogInterface.OnClickListener onClickNo) {
        if (onClickNo == null) {
            onClickNo = (dialog, which) -> {
                dialog.dismiss();
            };
        }
        displayConfirmDialog(context, message, localizedString("yes"), localizedString("no"), onClickYes, onClickNo);
    }

    public static void displayConfirmDialog(Context context, String message, String onClickYesLabel, DialogInterface.OnClickListener onClickYes) {
        displayConfirmDialog(context, message, onClickYesLabel, null, onClickYes, null);
    }

    public static void displayConfirmDialog(Context context, String title, String message, String onClickYesLabel, DialogInterface.OnClickListener onClickYes) {
        displayConfirmDialog(context, title, message, onClickYesLabel, null, onClickYes, null);
    }

    public static void displayConfirmDialog(Context context, String message, String onClickYesLabel, String onClickNoLabel, DialogInterface.OnClickListener onClickYes, DialogInterface.OnClickListener onClickNo) {
        // Uses the "app_name" string as the title.
        displayConfirmDialog(context, localizedString("app_name"), message, onClickYesLabel, onClickNoLabel, onClickYes, onClickNo);
    }

    /**
     * A null listener falls back to dismiss, and a null title falls back to "app_name". A null
     * onClickNoLabel leaves out the negative button.
     */
    public static void displayConfirmDialog(Context context, String title, String message, String onClickYesLabel, String onClickNoLabel, DialogInterface.OnClickListener onClickYes, DialogInterface.OnClickListener onClickNo) {
        if (onClickNo == null) {
            onClickNo = (dialog, which) -> {
                dialog.dismiss();
            };
        }

        if (onClickYes == null) {
            onClickYes = (dialog, which) -> {
                dialog.dismiss();
            };
        }
        if (title == null) {
            title = localizedString("app_name");
        }
        // getDefaultBuilder sets the raw message, which is then replaced by an HTML version.
        // Newlines become <br> because HTML collapses them: "a\nb" is shown on two lines.
        AlertDialog.Builder builder = getDefaultBuilder(context, message);
        builder.setMessage(Html.fromHtml(message.replace("\n", "<br>")));
        builder.setPositiveButton(onClickYesLabel, onClickYes);
        if (onClickNoLabel != null) {
            builder.setNegativeButton(onClickNoLabel, onClickNo);
        }
        AlertDialog alert = builder.create();
        alert.setTitle(title);
        alert.setCanceledOnTouchOutside(false);
        alert.show();

        // Button views exist only after show(), so the restyling has to follow it.
        Button btn = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        btn.setTextColor(ContextCompat.getColor(TraversalApp.getAppContext(), R.color.blackColor));

        TextView txtMessage = (TextView) alert.findViewById(android.R.id.message);
        txtMessage.setTextSize(15.0f);
        // Makes any links in the HTML message clickable.
        txtMessage.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void displayConfirmDialog(Context context, String title, String message, String onClickYesLabel,
                                            String onClickNoLabel, String onClickNeutralLabel,
                                            DialogInterface.OnClickListener onClickYes,
                                            DialogInterface.OnClickListener onClickNo) {
        // The neutral button gets no listener.
        displayConfirmDialog(context, title, message, onClickYesLabel, onClickNoLabel, onClickNeutralLabel,
                onClickYes, onClickNo, null);
    }

    /**
     * Three-button variant. Unlike the seven-argument version, it gives no listener or label a
     * default and shows the message as plain text, not HTML. The negative button is red and the
     * neutral one black. A null title still falls back to "app_name" before show().
     */
    public static void displayConfirmDialog(Context context, String title, String message, String onClickYesLabel,
                                            String onClickNoLabel, String onClickNeutralLabel,
                                            DialogInterface.OnClickListener onClickYes, DialogInterface.OnClickListener onClickNo,
                                            DialogInterface.OnClickListener onClickNeutral) {

        AlertDialog.Builder builder = getDefaultBuilder(context, message);
        builder.setPositiveButton(onClickYesLabel, onClickYes)
                .setNegativeButton(onClickNoLabel, onClickNo)
                .setNeutralButton(onClickNeutralLabel, onClickNeutral);
        AlertDialog alert = builder.create();
        if (title == null) {
            title = localizedString("app_name");
        }
        alert.setTitle(title);
        alert.setCanceledOnTouchOutside(false);
        alert.show();

        Button btnNegative = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        btnNegative.setTextColor(ContextCompat.getColor(TraversalApp.getAppContext(), R.color.red_color));
        Button btnNeutral = alert.getButton(DialogInterface.BUTTON_NEUTRAL);
        btnNeutral.setTextColor(ContextCompat.getColor(TraversalApp.getAppContext(), R.color.blackColor));
        TextView txtMessage = (TextView) alert.findViewById(android.R.id.message);
        txtMessage.setTextSize(15.0f);
    }

    public static void displayDatePickerDialog(Context context, int year, int month, int day, Calendar maxDate, Calendar minDate, DatePickerDialog.OnDateSetListener onDateSetListener,
                                               boolean dateTimePicker) {
        // context is cast to FragmentContextWrapper. Any other Context type throws ClassCastException.
        displayDatePickerDialog(((FragmentContextWrapper) context).fragment.getActivity().getSupportFragmentManager(),
                year, month, day, maxDate, minDate, onDateSetListener, dateTimePicker, null);
    }

    /**
     * The minDate and maxDate Calendars passed in are changed in place: each goes through
     * DateTimeHelper.INSTANCE.removeTime and gets the default time zone before it becomes a picker
     * bound. A null bound leaves that side open.
     */
    public static void displayDatePickerDialog(FragmentManager manager, int year, int month, int day, Calendar maxDate, Calendar minDate, DatePickerDialog.OnDateSetListener onDateSetListener,
                                               boolean dateTimePicker, DialogInterface.OnCancelListener cancelListener) {

        DatePickerDialog datePicker = DatePickerDialog.newInstance(onDateSetListener, year, month, day);
        if (minDate != null) {
            DateTimeHelper.INSTANCE.removeTime(minDate);
            minDate.setTimeZone(TimeZone.getDefault());
            datePicker.setMinDate(minDate);
        }
        if (maxDate != null) {
            DateTimeHelper.INSTANCE.removeTime(maxDate);
            maxDate.setTimeZone(TimeZone.getDefault());
            datePicker.setMaxDate(maxDate);
        }
        // dateTimePicker only decides whether the year view opens first.
        datePicker.showYearPickerFirst(dateTimePicker);
        datePicker.setTitle("");
        datePicker.setOkText(localizedString("ok"));
        datePicker.setCancelText(localizedString("cancel"));
        datePicker.setAccentColor(TraversalApp.getAppContext().getResources().getColor(R.color.colorPrimary));

        if (cancelListener != null)
            datePicker.setOnCancelListener(cancelListener);
        datePicker.setLocale(LanguageHelper.Companion.getCurrentLocale());


        datePicker.show(manager, null);
    }

    /**
     * Variant without a cancel listener. Bounds go through removeTime only when remove is true,
     * and their time zone is never changed, so the caller's Calendars stay as given otherwise.
     */
    public static void displayDatePickerDialog(FragmentManager manager, boolean remove, int year, int month, int day, Calendar maxDate, Calendar minDate, DatePickerDialog.OnDateSetListener onDateSetListener,
                                               boolean dateTimePicker) {

        DatePickerDialog datePicker = DatePickerDialog.newInstance(onDateSetListener, year, month, day);
        if (minDate != null) {
            if (remove)
                DateTimeHelper.INSTANCE.removeTime(minDate);

            datePicker.setMinDate(minDate);
        }
        if (maxDate != null) {
            if (remove)
                DateTimeHelper.INSTANCE.removeTime(maxDate);
            datePicker.setMaxDate(maxDate);
        }
        datePicker.showYearPickerFirst(dateTimePicker);
        datePicker.setTitle("");


        datePicker.setLocale(LanguageHelper.Companion.getCurrentLocale());


        datePicker.setAccentColor(TraversalApp.getAppContext().getResources().getColor(R.color.colorPrimary));

        datePicker.setOkText(localizedString("ok"));

        datePicker.setCancelText(localizedString("cancel"));
        datePicker.show(manager, null);
    }

    /**
     * Shows a dialog that stays open when its positive button is pressed; onClickYes must be
     * non-null and must dismiss the dialog itself.
     */
    public static void displayNonDismissDialog(Context context, String title, String message, String onClickYesLabel, DialogInterface.OnClickListener onClickYes) {
        if (title == null) {
            title = localizedString("app_name");
        }
        AlertDialog.Builder builder = getDefaultBuilder(context, message);
        // The listener is left null here because the builder's listener would dismiss the dialog;
        // the real handler is attached in onShow.
        builder.setPositiveButton(onClickYesLabel, null);

        AlertDialog alert = builder.create();
        alert.setTitle(title);
        alert.setCanceledOnTouchOutside(false);
        // Replacing the button's click listener keeps the dialog open after the positive button is pressed
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button b = alert.getButton(AlertDialog.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Forwards to onClickYes with the dialog and BUTTON_POSITIVE, as a normal
                        // button listener would receive.
                        onClickYes.onClick(dialogInterface, AlertDialog.BUTTON_POSITIVE);
                    }
                });
            }
        });
        alert.show();

        TextView txtMessage = (TextView) alert.findViewById(android.R.id.message);
        txtMessage.setTextSize(15.0f);
    }

    /**
     * Shared base for the alert variants. It applies AlertDialogStyle, sets the plain message and
     * makes the dialog non-cancelable by back press.
     */
    public static AlertDialog.Builder getDefaultBuilder(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogStyle);

        builder.setMessage(message);
        builder.setCancelable(false);

        return builder;
    }

    /**
     * Passes each bound as epoch milliseconds under "MIN" or "MAX", and only when that bound is
     * non-null. The start and end dates go through setters, and the result goes to
     * datePickerListener, set directly on the fragment's field. The picker cannot be cancelled.
     */
    public static void displayRangeDatePickerDialog(FragmentManager manager, Calendar minDate, Calendar maxDate, Calendar startDate, Calendar endDate,
                                                    ResultCallback<com.appeaser.sublimepickerlibrary.datepicker.SelectedDate> datePickerListener) {

        SublimePickerDialogFragment pickerFrag = new SublimePickerDialogFragment();
        Bundle bundle = new Bundle();
        if (minDate != null) {
            bundle.putLong("MIN", minDate.getTimeInMillis());
        }
        if (maxDate != null) {
            bundle.putLong("MAX", maxDate.getTimeInMillis());
        }
        pickerFrag.setStartDate(startDate);
        pickerFrag.setEndDate(endDate);

        pickerFrag.setArguments(bundle);
        pickerFrag.listener = datePickerListener;
        pickerFrag.setCancelable(false);
        pickerFrag.show(manager, null);
    }


    /**
     * Centred list dialog; listener receives the tapped item's index.
     */
    public static void displaySelectDialog(Context context, String title, String[] arrItems, DialogInterface.OnClickListener listener) {
        CFAlertDialog.Builder builder = new CFAlertDialog.Builder(context);
        builder.setDialogStyle(CFAlertDialog.CFAlertStyle.ALERT);
        builder.setTitle(title);
        builder.setTextGravity(Gravity.CENTER);
        builder.setItems(arrItems, listener);
        builder.show();
    }

    public static void displaySelectDialogWithIcon(final Context context, final List<OptionWithIcon> listDisplay,
                                                   DialogInterface.OnClickListener listener) {
        // Reads a row layout id from the theme's alertDialogStyle attributes, then recycles the
        // TypedArray, which must be released after reading.
        TypedArray theme = context.obtainStyledAttributes(null, AttributeIds.styleAttrIds, R.attr.alertDialogStyle, 0);
        int layoutId = theme.getResourceId(3, 0);
        theme.recycle();

        ListAdapter adapter = new ArrayAdapter<OptionWithIcon>(context, layoutId, android.R.id.text1, listDisplay) {

            // Reuses the default row, then adds the option's icon on the left and its text colour
            // at the same position in listDisplay.
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = (TextView) view.findViewById(android.R.id.text1);

                textView.setCompoundDrawablesWithIntrinsicBounds(
                        listDisplay.get(position).getIcon(), 0, 0, 0);
                textView.setTextColor(ContextCompat.getColor(context, listDisplay.get(position).getColor()));

                // Converts 5dp to pixels, rounding to the nearest integer. At density 1.5 that is
                // 5 × 1.5 + 0.5 = 8, so 8px.
                final float scale = context.getResources().getDisplayMetrics().density;
                textView.setCompoundDrawablePadding((int) (5.0f * scale + 0.5f));

                return view;
            }
        };
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(context, R.style.AlertDialogStyle);
        builderSingle.setTitle(localizedString("select_an_option"));
        builderSingle.setAdapter(adapter, listener)
                .show();
    }

    /**
     * Hides the keyboard and clears focus on inputView before showing a single-choice list. Row
     * taps go to listenerRadioButton; OK goes to listenerOk, which dismisses when null.
     */
    public static void displaySelectRadioDialog(final View inputView, Context context, String title, String[] arrItems, int selectedPosition, DialogInterface.OnClickListener listenerRadioButton, DialogInterface.OnClickListener listenerOk) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
        inputView.clearFocus();
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogStyle);
        if (listenerOk == null) {
            listenerOk = (dialog, which) -> dialog.dismiss();
        }
        // Custom title view, so the title uses the app font, bold, at 18sp in black.
        TextView titleView = new TextView(context);
        titleView.setText(title);

        float scale = TraversalApp.getAppContext().getResources().getDisplayMetrics().density;

        // The dp paddings round the same way. At density 2.75, 20dp becomes 20 × 2.75 + 0.5 =
        // 55.5, so 55px.
        int padding20dp = (int) (20 * scale + 0.5f);
        int padding16dp = (int) (16 * scale + 0.5f);
        int padding10dp = (int) (10 * scale + 0.5f);

        titleView.setPadding(padding20dp, padding16dp, padding20dp, padding10dp);
        titleView.setTypeface(ResourcesCompat.getFont(context, R.font.fontinter), Typeface.BOLD);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        AlertDialog d = builder.setCustomTitle(titleView)
                .setSingleChoiceItems(arrItems, selectedPosition, listenerRadioButton)
                .setCancelable(false)
                .setPositiveButton(localizedString("ok"), listenerOk)
                .create();

        d.show();
    }

    public static void displaySimpleMessage(Context context, String msg) {
        displaySimpleMessage(context, localizedString("app_name"), msg);
    }

    /**
     * Does nothing when message is null. A null title is simply not set.
     */
    public static void displaySimpleMessage(Context context, String title, String message) {
        if (message != null) {
            h.d.a.f_2.h_2 builder = new h.d.a.f_2.h_2(context);
            builder.g(message);
            builder.d(localizedString("ok"));
            builder.f("#000000");
            builder.c((dialog, action) -> {
                dialog.dismiss();
            });

            if (title != null) {
                builder.i(title);
            }
            Dialog d = builder.a();
            // On API 21 and later the window draws the system bar background, which lets the
            // status bar take colorPrimary while the dialog is shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                d.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                d.getWindow().setStatusBarColor(context.getResources().getColor(R.color.colorPrimary));
            }
            d.show();
        }
    }

    /**
     * 12-hour time picker; the final false turns off 24-hour view.
     */
    public static void displayTimePickerDialog(Context context, int hour, int minute, TimePickerDialog.OnTimeSetListener timeSetListener, DialogInterface.OnCancelListener cancelListener) {


        TimePickerDialog dpd = new TimePickerDialog(context, R.style.timeDialogStyle, timeSetListener, hour, minute, false);
        dpd.setTitle("");
        // The dialog itself is the click handler. The relabelled buttons keep TimePickerDialog's
        // own confirm and cancel behaviour.
        dpd.setButton(DialogInterface.BUTTON_POSITIVE, localizedString("ok"), dpd);
        dpd.setButton(DialogInterface.BUTTON_NEGATIVE, localizedString("cancel"), dpd);
        if (cancelListener != null)
            dpd.setOnCancelListener(cancelListener);
        dpd.show();
    }

}
