/*
 * Abstract binding holder for the visa check screen. It exposes a RecyclerView list, an action
 * Button, an icon, a divider and several TextViews, and is bound to a VisaCheckController
 * presenter and a VisaCheckRequest. A concrete subclass implements setPresenter, setRequest and
 * setStatusText. The status string has no field here, so only the subclass setter sees it.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.model.apirequest.VisaCheckRequest;
import io.ralsavan.traversal.ui.visacheck.VisaCheckController;

public abstract class VisaCheckBinding extends ViewDataBinding {
  protected VisaCheckController presenter;

  protected VisaCheckRequest request;

  public final TextView actionText;

  public final Button button;

  public final View divider;

  public final TextView footerText;

  public final ImageView icon;

  public final RecyclerView list;

  public final TextView statusText2;

  public final TextView subtitle;

  public final TextView title;

  /**
   * ViewDataBinding receives the component, root view and observed field count first. The
   * remaining arguments are views in the signature's own order, assigned to fields one by one.
   */
  protected VisaCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View progressOverlay, ImageView icon, RelativeLayout topContainer,
      RelativeLayout bottomContainer, TextView title, Button button, RecyclerView list,
      TextView subtitle, TextView footerText, View divider,
      TextView statusText2, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.button = button;
    this.list = list;
    this.subtitle = subtitle;
    this.footerText = footerText;
    this.divider = divider;
    this.statusText2 = statusText2;
    this.actionText = actionText;
  }

  public abstract void setStatusText(String statusText);

  public abstract void setPresenter(VisaCheckController presenter);

  public abstract void setRequest(VisaCheckRequest request);
}
