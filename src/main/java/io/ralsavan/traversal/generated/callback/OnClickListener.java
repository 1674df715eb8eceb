package io.ralsavan.traversal.generated.callback;

/**
 * The data-binding compiler's click adapter: hands each click to the binding with the source id
 * that tells which view's listener expression to run.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final ItemClickCallback mListener;
    final int mSourceId;
    public OnClickListener(ItemClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener.onItemClick(mSourceId , callbackArg_0);
    }
    public interface ItemClickCallback {
        void onItemClick(int sourceId , android.view.View callbackArg_0);
    }
}
