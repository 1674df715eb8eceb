package io.ralsavan.traversal.generated.callback;

/**
 * The data-binding compiler's click adapter for item views: hands each click to the binding with
 * the source id that tells which item was clicked.
 */
public final class OnItemClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnItemClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener.onItemClick(mSourceId , callbackArg_0);
    }
    public interface Listener {
        void onItemClick(int sourceId , android.view.View callbackArg_0);
    }
}
