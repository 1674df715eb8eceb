/*
 * Shows a privacy or terms page, built from an HTML file in the app assets, in a WebView under a
 * toolbar that is titled by page type. The type comes from the "type" argument in onCreate, before
 * onCreateView loads the HTML and before onActivityCreated sets up the toolbar, both of which read
 * it. A tap on the toolbar's back button and the back handler take the same path: they post a
 * BackClickEvent and then call the activity's own back press.
 */
package io.ralsavan.traversal.privacy;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.adapters.BindingComponent;
import io.ralsavan.traversal.databinding.WebPageBinding2;
import io.ralsavan.traversal.model.eventbus.BackClickEvent;
import io.ralsavan.traversal.model.privacyAndTernEnum;
import io.ralsavan.traversal.ui.base.BaseFragment;
import io.ralsavan.traversal.ui.base.OnBackPressedHandler;
import io.ralsavan.traversal.util.LanguageHelper;
import io.ralsavan.traversal.util.StatusBarHelper;
import io.ralsavan.traversal.util.common.AutoClearedValue;

import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;

public class PrivacyWebViewFragment extends BaseFragment implements OnBackPressedHandler {
    public static String TAG = "PrivacyWebViewFragment";
    /**
     * Stays null when the fragment has no arguments; the asset name and the toolbar title both
     * read it.
     */
    public privacyAndTernEnum privacyType;
    WebView webView;
    /**
     * Holds the binding for this fragment's view; setupToolbar reads the toolbar from it.
     */
    AutoClearedValue<WebPageBinding2> bindingHolder;
    DataBindingComponent dataBindingComponent = new BindingComponent(this);

    private void setupToolbar() {
        // This makes onCreateOptionsMenu run, and that method clears the menu.
        setHasOptionsMenu(true);

        // The toolbar is inside the binding's overlay view, not in the activity layout.
        Toolbar toolbar = bindingHolder.get().overlay.findViewById(R.id.toolbar);
        TextView titleView = toolbar.findViewById(R.id.toolbar_title);
        titleView.setText(privacyType.getValue());
        AppCompatActivity mainActivity = (AppCompatActivity) getActivity();
        mainActivity.setSupportActionBar(toolbar);
        // The built-in title is hidden, so only the custom title view shows the page type.
        mainActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_left));
        toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
        StatusBarHelper.INSTANCE.changeStatusBarToPrimary(getActivity());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears any items so this page shows no menu actions.
        menu.clear();
    }

    private void onNavigationClick(View v) {
        onBackPressed2();
    }

    @Override
    public boolean onBackPressed2() {
        // The event is posted before the activity handles back, so subscribers see it first;
        // returning true reports the back press as handled.
        EventBus.getDefault().post(new BackClickEvent());
        getActivity().onBackPressed();
        return true;
    }

    /**
     * Opens the asset named "Traversal-", the type code, "-", the current language code, then
     * ".html"; for a code X and language Y the name is "Traversal-X-Y.html", and a missing file
     * throws IOException.
     */
    public String loadPrivacyHtml() throws IOException {
        // load local asset html

        InputStream is = getActivity().getAssets().open("Traversal-"+privacyType.getCode()+"-"+ LanguageHelper.Companion.getCurrentLanguageCode(true)+".html");
        // The buffer is sized from available() and filled by one read call.
        int size = is.available();
        byte[] buffer = new byte[size];
        is.read(buffer);
        is.close();

        // Decoded with the platform's default charset.
        return new String(buffer);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupToolbar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            privacyType = (privacyAndTernEnum) getArguments().getSerializable("type");
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final WebPageBinding2 dataBinding = DataBindingUtil.inflate(inflater, R.layout.privacy_webview_fragment, container, false, dataBindingComponent);
        bindingHolder = new AutoClearedValue<>(this, dataBinding);
        webView = bindingHolder.get().webView;
        // JavaScript is turned on for the loaded page.
        webView.getSettings().setJavaScriptEnabled(true);
        try {
            // The page has no base URL; if the asset cannot be read, the error is printed and the
            // WebView stays blank.
            webView.loadDataWithBaseURL(null, loadPrivacyHtml(), "text/html","UTF-8",null);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return dataBinding.getRoot();
    }
}
