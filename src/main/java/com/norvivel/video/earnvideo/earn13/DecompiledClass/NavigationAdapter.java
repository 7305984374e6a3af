/*
 * Shows navigation items in a RecyclerView and reports taps by position. setItems copies the given
 * items into the adapter's own list, selectPosition sets the selected flags, and both redraw every
 * row. Binding writes each row's position into the row view's tag, which the holder's click
 * handler parses back and passes to the listener. Selected rows get a highlight background and the
 * others a transparent one.
 */
package com.norvivel.video.earnvideo.earn13.DecompiledClass;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.earnmoney.video.earn.earnvideo.watchvideos.R;

import java.util.ArrayList;
import java.util.List;

public class NavigationAdapter extends RecyclerView.Adapter {

    private OnNavigationItemListener listener;
    /**
     * setItems replaces this list's contents instead of the reference, so later adds or removals
     * on the caller's list do not reach the adapter.
     */
    private List<NavigationItem> items = new ArrayList<>();

    public NavigationAdapter(OnNavigationItemListener listener) {
        super();
        this.listener = listener;
    }

    // Library hook for creating a view holder.
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNavigationViewHolder(parent, viewType);
    }

    // Library hook for binding a view holder.
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((NavigationViewHolder) holder, position);
    }

    /**
     * Inflates without attaching, because RecyclerView attaches rows itself; the parent is still
     * passed so the layout params of item_navigation take effect.
     */
    public NavigationViewHolder createNavigationViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_navigation, parent,
                false);
        return new NavigationViewHolder(itemView);
    }

    public void bindViewHolder(NavigationViewHolder holder, int position) {
        NavigationItem item = items.get(position);

        // Both checks cover a layout that lacks the view, since findViewById then returns null.
        if (holder.title != null) {
            holder.title.setText(item.getTitle());
        }

        if (holder.icon != null) {
            holder.icon.setImageResource(item.getIconRes());
            holder.icon.setTag(position);
        }

        // Rewritten on every bind, so a recycled row always carries the position it currently
        // shows, which onClick reads back.
        holder.itemView.setTag(position);
        holder.itemView.setBackgroundResource(item.isSelected() ? R.color.ripple_color : android.R.color.transparent);
    }

    // Number of items.
    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(ArrayList<NavigationItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Each flag becomes whether its index equals position: position 2 of 7 leaves only item 2
     * selected, and a position outside 0..size-1 clears every flag.
     */
    public void selectPosition(int position) {
        for (int i = 0; i < items.size(); i++) {
            NavigationItem item = items.get(i);
            item.setSelected(i == position);
        }
        notifyDataSetChanged();
    }

    /**
     * An inner class, not static, so onClick can reach the adapter's listener.
     */
    public class NavigationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView icon;
        TextView title;

        public NavigationViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.ivNavigation);
            title = (TextView) itemView.findViewById(R.id.tvNavigationName);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The tag holds the Integer set during binding, so toString and parseInt give that
            // position back.
            listener.onItemSelected(Integer.parseInt(v.getTag().toString()));
        }
    }
}
