/*
 * Main screen that hosts fragments in R.id.container and drives them through the inherited
 * presenter. onCreate closes a duplicate launcher instance, sets up the layout, and tracks the top
 * fragment's tag in stackTag through a back-stack listener. A fresh start registers a screen
 * on/off receiver and shows the splash; a restore pops back to the saved tag. onSaveInstanceState
 * stores stackTag under "STACK", deep links arriving in onNewIntent open the verify screen, and
 * the back key goes to the current fragment first.
 */
package io.ralsavan.traversal;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.ralsavan.traversal.ui.base.FragmentNavigator;
import io.ralsavan.traversal.ui.base.OnBackPressedHandler;
import io.ralsavan.traversal.ui.worldclock.WorldClockFragment;
import io.ralsavan.traversal.util.LanguageHelper;
import io.ralsavan.traversal.util.ScreenReceiver;
import io.ralsavan.traversal.util.common.Constants;
import io.ralsavan.traversal.util.common.SingletonItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MainActivity extends InstallReferrerActivity
{
    private BroadcastReceiver receiver;
    /**
     * Tag of the top fragment, kept current by the back-stack listener and saved under "STACK".
     */
    private String stackTag;

    public static final void setStackTag(MainActivity activity, String stackTag) {
        activity.stackTag = stackTag;
    }

    private final void registerBackStackListener() {
        this.getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public final void onBackStackChanged() {
                List<Fragment> fragments = MainActivity.this.getSupportFragmentManager().getFragments();
                // The last element of getFragments() is taken as the top fragment.
                Fragment topFragment = fragments.get(MainActivity.this.getSupportFragmentManager().getFragments().size() - 1);
                Intrinsics.checkNotNullExpressionValue(topFragment, "supportFragmentManager.f…nager.fragments.size - 1]");
                MainActivity.setStackTag(MainActivity.this, topFragment.getTag());
            }
        });
    }

    private final void initPresenter() {
        // presenter must already be set by injection, which BaseActivity runs at the start of
        // onCreate.
        presenter.showSplash();
    }

    @Override
    protected void attachBaseContext(Context base) {
        Intrinsics.checkNotNullParameter(base, "base");
        // The activity's base context is the locale-adjusted one returned by LanguageHelper.
        super.attachBaseContext(LanguageHelper.Companion.getLocale(base));
    }

    public final void handleIntent(Intent intent) {
        Uri data = intent != null ? intent.getData() : null;
        // Only URIs with at least one path segment navigate. The back stack is cleared and the
        // last segment goes to showVerify, so /a/b/xyz shows verify for "xyz".
        if (data != null && data.getPathSegments().size() != 0) {
            this.presenter.clearBackStack();
            FragmentNavigator navigator = this.presenter;
            List<String> pathSegments = data.getPathSegments();
            List<String> indexSegments = data.getPathSegments();
            Intrinsics.checkNotNullExpressionValue(indexSegments, "it.pathSegments");
            Object lastSegment = pathSegments.get(kotlin.collections.CollectionsKt.getLastIndex(indexSegments));
            Intrinsics.checkNotNullExpressionValue(lastSegment, "it.pathSegments[it.pathSegments.lastIndex]");
            navigator.showVerify((String) lastSegment);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = this.getSupportFragmentManager().findFragmentByTag(WorldClockFragment.Companion.getTag());
        // Only Constants.LOCATION_REQUEST is forwarded, and only when the world clock fragment is found by
        // its tag.
        if (requestCode == Constants.LOCATION_REQUEST && fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launcher relaunch while the task already exists: close this duplicate instance.
        if (!this.isTaskRoot() && this.getIntent().hasCategory("android.intent.category.LAUNCHER")) {
            Intent launchIntent = this.getIntent();
            Intrinsics.checkNotNullExpressionValue(launchIntent, "intent");
            if (launchIntent.getAction() != null) {
                launchIntent = this.getIntent();
                Intrinsics.checkNotNullExpressionValue(launchIntent, "intent");
                if (Intrinsics.areEqual(launchIntent.getAction(), "android.intent.action.MAIN")) {
                    this.finish();
                    return;
                }
            }
        }

        // The theme is set before setContentView so that the layout inflates with it.
        this.setTheme(R.style.AppTheme);
        this.setContentView(R.layout.activity_main);
        LanguageHelper.Companion.getLocale(this);
        // Every instance has a new fragment manager, so the back-stack listener is registered on a
        // restore too. Only a fresh start registers the screen receiver. After a restore, receiver
        // stays null.
        this.registerBackStackListener();
        if (savedInstanceState == null) {
            timber.log.Timber.d("Save Instance null", new Object[0]);
            IntentFilter filter = new IntentFilter("android.intent.action.SCREEN_ON");
            filter.addAction("android.intent.action.SCREEN_OFF");
            this.receiver = new ScreenReceiver();
            this.registerReceiver(this.receiver, filter);
        } else {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
            // A destroyed manager or no restored fragments leaves nothing to return to, so the
            // splash flow starts as on a fresh launch.
            if (fragmentManager.isDestroyed() || this.getSupportFragmentManager().getFragments().size() == 0) {
                timber.log.Timber.d("FRAGMENT DESTROYED", new Object[0]);
                this.initPresenter();
                return;
            }

            timber.log.Timber.d("OTHER CASE:%s", new Object[]{this.getSupportFragmentManager().getFragments().size()});
            // Reads the tag written by onSaveInstanceState; a null tag leaves the restored
            // fragments as they are.
            String savedStack = savedInstanceState.getString("STACK", null);
            this.stackTag = savedStack;
            if (savedStack != null) {
                this.presenter.popToTag(savedStack);
            }
            return;
        }

        this.initPresenter();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // The menu is emptied before the superclass handles it, so items added by earlier calls do
        // not remain.
        menu.clear();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        timber.log.Timber.d("on Main Destroy: ", new Object[0]);
        // receiver is only set on a fresh start, hence the null check.
        if (this.receiver != null) {
            this.unregisterReceiver(this.receiver);
        }

        for (AsyncTask task : SingletonItem.INSTANCE.getAsyncTaskList()) {
            // cancel(false) marks each task cancelled without interrupting a doInBackground that
            // is already running.
            task.cancel(false);
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        } else {
            Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.container);
            boolean handled;
            // A fragment that is not an OnBackPressedHandler counts as not handled.
            if (fragment instanceof OnBackPressedHandler) {
                handled = ((OnBackPressedHandler)fragment).onBackPressed2();
            } else {
                handled = false;
            }

            if (!handled) {
                // The default back behaviour runs only when the fragment declines the press.
                super.onBackPressed();
            }

            // Returning true consumes every back-key press, whether the fragment or the default
            // handled it.
            return true;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only new intents delivered to a running instance are routed to handleIntent here.
        this.handleIntent(intent);
    }

    @Override
    @SuppressLint({"MissingSuperCall"})
    protected void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        // Written before super, so the tag is in the bundle the system keeps; onCreate reads it
        // back on restore.
        outState.putString("STACK", this.stackTag);
        timber.log.Timber.d("save Instance:" + outState, new Object[0]);
        timber.log.Timber.d(String.valueOf(outState.size()), new Object[0]);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        timber.log.Timber.d("on Main Start: ", new Object[0]);
        super.onStart();
    }

    @Override
    protected void onStop() {
        timber.log.Timber.d("on Main stop: ", new Object[0]);
        // Runs the save path with a fresh bundle, so its logging and the superclass save also
        // happen on every stop.
        this.onSaveInstanceState(new Bundle());
        super.onStop();
    }
}
