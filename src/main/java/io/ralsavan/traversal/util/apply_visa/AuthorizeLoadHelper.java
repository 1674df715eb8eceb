/*
 * Background request for the payment step. Callers set context and navigationController, and
 * optionally paymentMethod, then run it with a URL and an optional token. The background step
 * posts the token as a multipart form, or sends a plain request without one, and returns the
 * response body text. On the main thread, progress opens a loading dialog. The result either opens
 * payment details or shows a timeout message and pops the current screen.
 */
package io.ralsavan.traversal.util.apply_visa;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.model.apiresponse.CreateApplicationResponse;
import io.ralsavan.traversal.ui.base.FragmentNavigator;
import io.ralsavan.traversal.util.DialogHelper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import kotlin.text.StringsKt;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import timber.log.Timber;

public final class AuthorizeLoadHelper extends AsyncTask<String, String, String> {

    private Dialog dialog;

    private Context context;

    private String signature;

    private String paymentMethod;

    private String invoiceNumber;

    private FragmentNavigator navigationController;

    private CreateApplicationResponse response;

    private String baseUrl;

    /**
     * urls[0] is required and is stored as baseUrl for reuse in onPostExecute. The progress
     * message opens the dialog on the main thread.
     */
    @Override
    protected String doInBackground(String... urls) {
        String url = urls[0];
        if (url == null) {
            url = "";
        }

        this.baseUrl = url;
        this.publishProgress(new String[]{TraversalApp.localizedString("process_payment_indicator")});
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // A 60-second limit on each phase, so a stalled request ends in IOException rather than
        // hanging.
        clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
        clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(60L, TimeUnit.SECONDS);
        MultipartBody body = null;
        // The form body is built only for exactly two arguments with a non-blank token, e.g.
        // execute(url, "abc") sends token=abc.
        if (urls.length == 2) {
            String token = urls[1];
            boolean blank;
            if (token != null && !StringsKt.isBlank(token)) {
                blank = false;
            } else {
                blank = true;
            }

            if (!blank) {
                String signatureValue = urls[1];
                if (signatureValue == null) {
                    signatureValue = "";
                }

                this.signature = signatureValue;
                MultipartBody.Builder bodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                String currentSignature = this.signature;
                String formValue;
                if (currentSignature != null) {
                    formValue = currentSignature;
                } else {
                    formValue = "";
                }

                body = bodyBuilder.addFormDataPart("token", formValue).build();
            }
        }

        Request.Builder requestBuilder = new Request.Builder();
        String requestUrl = this.baseUrl;
        requestBuilder.url(requestUrl != null ? requestUrl : "");

        // Without a body, OkHttp's builder keeps its default GET method.
        if (body != null) {
            requestBuilder.post(body);
        }

        Request request = requestBuilder.build();
        OkHttpClient client = clientBuilder.build();

        try {
            // Null comes back on an IOException, including one from reading the body, and when
            // there is no body; onPostExecute treats both as a timeout.
            ResponseBody responseBody = client.newCall(request).execute().body();
            return responseBody != null ? responseBody.string() : null;
        } catch (IOException e) {
            Timber.d(e.getMessage());
            return null;
        }
    }

    public final String getBaseUrl() {
        return this.baseUrl;
    }

    public final Context getContext() {
        return this.context;
    }

    public final Dialog getDialog() {
        return this.dialog;
    }

    public final String getInvoiceNumber() {
        return this.invoiceNumber;
    }

    public final FragmentNavigator getNavigationController() {
        return this.navigationController;
    }

    public final String getPaymentMethod() {
        return this.paymentMethod;
    }

    public final CreateApplicationResponse getResponse() {
        return this.response;
    }

    public final String getSignature() {
        return this.signature;
    }

    @Override
    protected void onPostExecute(String json) {
        // The progress dialog is dismissed before either outcome.
        Dialog shownDialog = this.dialog;
        if (shownDialog != null) {
            shownDialog.dismiss();
        }

        if (json == null) {
            DialogHelper.displaySimpleMessage(this.context, TraversalApp.localizedString("authorize_timeout_error"));
            // Requires navigationController and context to be set.
            this.navigationController.popTop();
        } else {
            FragmentNavigator navigator = this.navigationController;
            String url = this.baseUrl;
            String method = this.paymentMethod;
            if (method == null) {
                method = "";
            }

            // Passes the original URL, the raw response text and the payment method, or "" when
            // none was set.
            navigator.showPaymentDetails(url, json, method);
        }

    }

    @Override
    protected void onProgressUpdate(String... message) {
        // Reuses a dialog already on screen so that repeated progress calls don't stack dialogs.
        if (this.dialog != null) {
            Dialog shownDialog = this.dialog;

            if (shownDialog.isShowing()) {
                return;
            }
        }

        this.dialog = ProgressDialog.show(this.context, "", message[0], true);
    }

    public final void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public final void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public final void setNavigationController(FragmentNavigator navigationController) {
        this.navigationController = navigationController;
    }

    public final void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public final void setResponse(CreateApplicationResponse response) {
        this.response = response;
    }

    public final void setSignature(String signature) {
        this.signature = signature;
    }
}
