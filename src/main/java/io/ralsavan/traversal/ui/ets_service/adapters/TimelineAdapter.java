package io.ralsavan.traversal.ui.ets_service.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.vipulasri.timelineview.TimelineView;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.TraversalApp;

import java.util.List;

/**
 * Shows each string in the list as one timeline row. The list is stored by reference, not copied,
 * so later changes to it appear only after the adapter is notified.
 */
public final class TimelineAdapter extends RecyclerView.Adapter<TimelineAdapter.TimelineViewHolder> {

    private final List<String> items;

    public TimelineAdapter(List<String> dataSet) {
        super();
        this.items = dataSet;
    }

    @Override
    public TimelineAdapter.TimelineViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ets_application_process_item, viewGroup, false);
        return new TimelineAdapter.TimelineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TimelineAdapter.TimelineViewHolder viewHolder, int position) {
        // Items pass through TraversalApp.localizedString before display, so each item is the
        // value that method expects.
        viewHolder.getTitle().setText(TraversalApp.localizedString(this.items.get(position)));

        // The connecting lines are hidden at the ends of the timeline and coloured in between.
        if (this.items.size() == 1) {
            // A one-item list is both first and last row, so it gets both setEndLineColor and setStartLineColor with
            // transparent.
            viewHolder.getTimeline().setEndLineColor(ContextCompat.getColor(TraversalApp.getAppContext(), R.color.transparent), 0);
            viewHolder.getTimeline().setStartLineColor(ContextCompat.getColor(TraversalApp.getAppContext(), R.color.transparent), 0);
        } else {
            // The last row sets only setEndLineColor to transparent.
            if (position == this.items.size() - 1) {
                viewHolder.getTimeline().setEndLineColor(ContextCompat.getColor(TraversalApp.getAppContext(), R.color.transparent), 0);
                viewHolder.getTimeline().setStartLineColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.colorPrimary), 0);
            } else {
                // The size check always holds here because size 1 was handled above. The first row
                // sets only setStartLineColor to transparent.
                if (this.items.size() > 1 && position == 0) {
                    viewHolder.getTimeline().setStartLineColor(ContextCompat.getColor(TraversalApp.getAppContext(), R.color.transparent), 0);
                    viewHolder.getTimeline().setEndLineColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.colorPrimary), 0);
                } else {
                    // Middle rows set both setEndLineColor and setStartLineColor to colorPrimary, resolved through the row's own
                    // context rather than the app context.
                    TimelineView timeline = viewHolder.getTimeline();
                    View itemView = viewHolder.itemView;
                    timeline.setEndLineColor(ContextCompat.getColor(itemView.getContext(), R.color.colorPrimary), 0);
                    viewHolder.getTimeline().setStartLineColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.colorPrimary), 0);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Looks up the title and timeline views once per inflated row. The casts require tvTitle to be
     * a TextView and timeline a TimelineView, or creation throws ClassCastException.
     */
    public final static class TimelineViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final TimelineView timeline;

        public final TextView getTitle() {
            return this.title;
        }

        public final TimelineView getTimeline() {
            return this.timeline;
        }

        public TimelineViewHolder(View view) {
            super(view);
            View titleView = view.findViewById(R.id.tvTitle);
            this.title = (TextView) titleView;
            View timelineView = view.findViewById(R.id.timeline);
            this.timeline = (TimelineView) timelineView;
        }
    }
}
