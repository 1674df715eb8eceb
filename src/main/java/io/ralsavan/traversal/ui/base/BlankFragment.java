/*
 * A fragment that shows the blank_fragment layout with only a toolbar, which becomes the
 * activity's action bar with its built-in title hidden. onCreateView inflates and holds the
 * binding. onActivityCreated then finds the toolbar inside separatorView and installs it, which
 * needs onCreateView to have run and an AppCompatActivity as host. Back presses are reported as
 * handled, with no navigation.
 */
package io.ralsavan.traversal.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.adapters.BindingComponent;
import io.ralsavan.traversal.databinding.SingleViewBinding;
import io.ralsavan.traversal.util.common.AutoClearedValue;

public class BlankFragment extends BaseFragment implements OnBackPressedHandler{
    DataBindingComponent dataBindingComponent = new BindingComponent(this);
    AutoClearedValue<SingleViewBinding> binding;

    private void setupToolbar() {
        // Lets this fragment receive options menu callbacks.
        setHasOptionsMenu(true);
        Toolbar toolbar = binding.get().separatorView.findViewById(R.id.toolbar);
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        // The cast throws ClassCastException if the host is not an AppCompatActivity.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The toolbar is installed before the superclass's onActivityCreated runs.
        setupToolbar();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SingleViewBinding binding = DataBindingUtil.inflate(inflater, R.layout.blank_fragment, container, false, dataBindingComponent);
        this.binding = new AutoClearedValue<>(this, binding);
        return binding.getRoot();
    }

    @Override
    public boolean onBackPressed2() {
        // Returns true without navigating, so the press counts as handled while the screen stays.
        return true;
    }
}
