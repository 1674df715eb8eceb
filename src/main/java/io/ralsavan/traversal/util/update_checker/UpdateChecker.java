/*
 * Checks the Play Store listing for a newer app version as an AsyncTask. doInBackground downloads
 * the listing with Jsoup and pulls the version text placed beside the "Current Version" label.
 * onPostExecute then runs on the main thread and compares that text with currentVersion. The
 * ResultCallback receives true when no newer version is found or none could be read, and false
 * when an update is offered through a confirm dialog. setCurrentVersion must be called before the
 * task finishes with a non-empty online version, since onPostExecute parses it.
 */
package io.ralsavan.traversal.util.update_checker;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.ui.base.ResultCallback;
import io.ralsavan.traversal.util.DialogHelper;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Reads the app's version from its Play Store page and asks the user to update when it is newer
 * than the current version.
 */
public final class UpdateChecker extends AsyncTask<Void, String, String> {

    /**
     * Installed version string; it is read only in onPostExecute and is compared after its dots
     * are removed.
     */
    public String currentVersion;
    private final Context context;
    /**
     * Not final, so setResponse can swap the callback before the result is delivered.
     */
    private ResultCallback<Boolean> response;
    private final FragmentActivity activity;

    public UpdateChecker(Context context, FragmentActivity activity, ResultCallback<Boolean> response) {
        this.context = context;
        this.activity = activity;
        this.response = response;
    }

    @Override
    protected String doInBackground(final Void... voids) {
        Log.d("JohnDoe","Update Checker: ");
        String newVersion = null;
        try {
            Log.d("JohnDoe","Update Checker processing: ");
            // The package name picks the listing, and the hl parameter asks for the English page
            // so the "Current Version" label can be matched; the timeout is 30 seconds.
            final Document document = Jsoup.connect("https://play.google.com/store/apps/details?id=" + context.getPackageName() + "&hl=en")
                    .timeout(30000)
                    .userAgent("https://play.google.com/store/apps/details?id=")
                    .referrer("http://www.google.com")
                    .get();
            Log.d("JohnDoe","Update Checker processing: 1");

            if (document != null) {
                // Matches only elements whose own text contains the label, not text inherited from
                // child elements.
                final Elements elements = document.getElementsContainingOwnText("Current Version");
                for (final Element element : elements) {
                    if (element.siblingElements() != null) {
                        final Elements siblingElements = element.siblingElements();
                        // The last sibling's text holds the version
                        for (final Element sibElemet : siblingElements) {
                            // Each sibling overwrites newVersion, so the last sibling of the last
                            // matching label wins; no match leaves it null.
                            newVersion = sibElemet.text();
                        }
                    }
                }
            }
            Log.d("JohnDoe","Update Checker processing: 2");
        } catch (final Exception e) {
            Log.d("JohnDoe","Update Checker Exception: "+e.getMessage());
        }

        return newVersion;
    }

    public final FragmentActivity getActivity() {
        return activity;
    }

    public final Context getContext() {
        return context;
    }

    public final String getCurrentVersion() {
        return currentVersion;
    }

    public final ResultCallback<Boolean> getResponse() {
        return response;
    }

    @Override
    protected void onPostExecute(final String onlineVersion) {
        // A missing or empty online version is treated as "up to date" rather than as an error.
        if(null == onlineVersion || onlineVersion.length() <= 0){
            this.response.onResult(true);
        }else{
            // Versions are compared as numbers with the dots removed
            final float updatedVersion = Float.valueOf(onlineVersion.replaceAll("\\.", ""));
            // For example, "2.0.5" becomes 205 and an online "2.1.0" becomes 210, so the check
            // below finds an update.
            final float currentVersionConverted = Float.valueOf(currentVersion.replaceAll("\\.", ""));
            if(currentVersionConverted < updatedVersion){
                // The callback gets false before the dialog appears; the user's choice in the
                // dialog is not reported back through it.
                this.response.onResult(false);
                DialogHelper.displayConfirmDialog(context, TraversalApp.localizedString("update_available"), TraversalApp.localizedString("app_update_message"), TraversalApp.localizedString("update"), (dialog, which) -> {
                    // Only the confirm button's listener is given here, and it opens the store
                    // only while an activity was supplied.
                    if (getActivity() != null){
                        UpdaterHelper.INSTANCE.moveToPlayStore(getContext(), getActivity());
                    }
                });
            }else{
                this.response.onResult(true);
            }
        }
        Log.d("update", "Current version " + currentVersion + "playstore version " + onlineVersion);
    }

    public final void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public final void setResponse(ResultCallback<Boolean> response) {
        this.response = response;
    }
}
