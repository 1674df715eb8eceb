package io.ralsavan.traversal.ui.onboarding;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.adapters.BindingComponent;
import io.ralsavan.traversal.databinding.OnboardingBinding;
import io.ralsavan.traversal.model.eventbus.BackClickEvent;
import io.ralsavan.traversal.ui.base.BaseFragment;
import io.ralsavan.traversal.util.DialogHelper;
import io.ralsavan.traversal.util.SharedPreferenceHelper;
import io.ralsavan.traversal.util.StatusBarHelper;
import io.ralsavan.traversal.util.common.AutoClearedValue;
import io.ralsavan.traversal.util.common.CommonHelper;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts onboarding: a ViewPager of three instruction pages linked to a page indicator, a skip
 * button handled by OnboardingSkipHandler through data binding, and a terms and privacy dialog for
 * one channel. onCreateView creates the binding first, because setupButtonText, the handler
 * binding and setupViewPager all read it. The fragment subscribes to EventBus in onStart and
 * unsubscribes only in onDestroy, so BackClickEvent still arrives while the fragment is stopped.
 * Each back click and each view creation checks the dialog again.
 */
public final class InstructionFragment extends BaseFragment {
    /**
     * Exposed to other classes through Companion.getTag.
     */
    private static String TAG = "InstructionFragment";
    public static final InstructionFragment.Companion Companion = new InstructionFragment.Companion();
    /**
     * Null until onCreateView runs; setupButtonText checks for this.
     */
    private AutoClearedValue<OnboardingBinding> binding;
    private OnboardingSkipHandler navigationHandler;
    private DataBindingComponent dataBindingComponent = new BindingComponent(this);
    private HashMap _$_findViewCache;

    /**
     * Uses the child fragment manager because the page fragments are nested inside this fragment.
     * The indicator gets the pager and is also added as a page change listener, so it follows
     * swipes.
     */
    private final void setupViewPager() {
        ViewPager pager = this.binding.get().pager;
        FragmentManager childFragmentManager = this.getChildFragmentManager();
        InstructionPagerAdapter pagerAdapter = new InstructionPagerAdapter(childFragmentManager);
        PageIndicatorView pageIndicator = this.binding.get().indicator;
        pager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(pager);
        pager.addOnPageChangeListener(pageIndicator);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Delivered on the main thread whatever thread posted the event, so the dialog can be created
     * here.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void backClicked(BackClickEvent event) {
        this.showTosDialogIfNeeded();
    }

    /**
     * Returns without effect if the binding, or the value it holds, is still null.
     */
    public void setupButtonText() {
        AutoClearedValue<OnboardingBinding> currentBinding = this.binding;
        if (currentBinding != null) {
            OnboardingBinding onboardingBinding = currentBinding.get();
            if (onboardingBinding != null) {
                onboardingBinding.skipButton.setText(getLocalizedString("get_started"));
            }
        }

    }

    /**
     * The dialog appears only while the first privacy-policy acceptance flag is false and the
     * current channel is exactly "tencent". Putting the literal first in equals means a null
     * channel just fails the test. Until the flag is set, every call can show the dialog again.
     */
    public final void showTosDialogIfNeeded() {
        if (!SharedPreferenceHelper.getFirstPPAccept(this.getContext())) {
            String channel = CommonHelper.INSTANCE.getCurrentChannel();
            if ("tencent".equals(channel)) {
                DialogHelper.customDialogTOSAndPP(this);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets the status bar colour and layout flag before the base class onCreate runs.
        StatusBarHelper.INSTANCE.changeStatusBar(this.getActivity(), Color.WHITE);
        Activity activity = this.requireActivity();
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        OnboardingBinding dataBinding = (OnboardingBinding) DataBindingUtil.inflate(inflater, R.layout.instruction_fragment, container, false, this.dataBindingComponent);
        this.binding = new AutoClearedValue<>(this, dataBinding);
        this.setupButtonText();
        // The handler holds the navigation controller from the base fragment and is bound to the
        // layout as its page variable.
        this.navigationHandler = new OnboardingSkipHandler(this.getNavigationController());
        OnboardingBinding onboardingBinding = this.binding.get();
        onboardingBinding.setPage(this.navigationHandler);
        this.setupViewPager();
        // Checked last, once the pager and button are in place.
        this.showTosDialogIfNeeded();
        return dataBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onStart. Because unregistering happens only here, the
        // fragment stays subscribed across stop and start.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run again after a stop without onDestroy in between. EventBus throws if the
        // same subscriber is registered twice, so this check prevents that.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * Holds the static accessor for TAG. Its private constructor means the static Companion field
     * is the only instance.
     */
    public static final class Companion {
        public final String getTag() {
            return InstructionFragment.TAG;
        }

        private Companion() {
        }
    }
}
