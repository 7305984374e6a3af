/*
 * Feeds a RecyclerView with related-video rows. Each non-null VideoModel becomes a row showing a
 * Picasso-loaded thumbnail, its title and a size label, and a null entry becomes a loading-more
 * row. getItemViewType picks the type from the list entry, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills only item rows. The constructor keeps the caller's
 * list by reference, so the caller changes that list and then notifies the adapter. Row taps go to
 * the single listener set through setOnItemClickListener, along with the row's adapter position.
 */
package com.norvivel.video.earnvideo.earn13.DecompiledClass;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.earnmoney.video.earn.earnvideo.watchvideos.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class RelatedVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final DecimalFormat sizeFormat = new DecimalFormat("#.##");
    private Context context;
    /**
     * Optional; while it is null, taps on rows do nothing.
     */
    private OnItemClickListener itemClickListener;
    private ArrayList<VideoModel> videos;
    /**
     * Type codes returned by getItemViewType and matched in onCreateViewHolder; the two places
     * must use the same values.
     */
    private final int viewTypeItem = 0;
    private final int viewTypeLoading = 1;

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View view) {
            super(view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public RelatedVideoAdapter(Context context, ArrayList<VideoModel> arrayList) {
        this.context = context;
        this.videos = arrayList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == viewTypeItem) {
            return new RelatedVideoViewHolder(LayoutInflater.from(this.context).inflate(R.layout.list_item_related, viewGroup, false));
        }
        if (i == viewTypeLoading) {
            return new LoadingViewHolder(LayoutInflater.from(this.context).inflate(R.layout.list_item_loading_more, viewGroup, false));
        }
        // Any other code gives null here, so getItemViewType must only produce the two codes
        // above.
        return null;
    }

    // Null entries stand for the loading-more row
    @Override
    public int getItemViewType(int i) {
        return this.videos.get(i) == null ? viewTypeLoading : viewTypeItem;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        String str;
        // Loading rows have nothing to bind, so only item holders are filled.
        if (holder instanceof RelatedVideoViewHolder) {
            RelatedVideoViewHolder relatedVideoViewHolder = (RelatedVideoViewHolder) holder;
            VideoModel videoModel = this.videos.get(i);
            com.squareup.picasso.Picasso.with(this.context).load(videoModel.getThumbImage()).fit().centerCrop().into(relatedVideoViewHolder.thumbImage);
            relatedVideoViewHolder.titleText.setText(videoModel.getTitle());
            // The duration value is shown as a byte size. Below 1024 it is printed as it is with
            // B. From 1024 to 1048575 it is divided by 1024 and shown as KB. From 1048576 up it is
            // divided by 1048576 and shown as MB. Both scaled cases are rounded to two decimals by
            // multiplying by 100, rounding and dividing back.
            long duration = videoModel.getDuration();
            if (duration < 1024) {
                str = String.valueOf(duration).concat("B");
            } else {
                if (duration >= 1048576) {
                    // Example: 5000000 / 1048576 = 4.76837, times 100 rounds to 477, and divided
                    // by 100 that gives 4.77, shown as 4.77MB. 1536 takes the KB branch and shows
                    // 1.5KB, and 1023 shows 1023B.
                    double d = duration / 1048576.0d;
                    double round = Math.round(d * 100.0d);
                    d = round / 100.0d;
                    str = String.valueOf(d).concat("MB");
                } else {
                    double d2 = duration / 1024.0d;
                    double round2 = Math.round(d2 * 100.0d);
                    d2 = round2 / 100.0d;

                    str = String.valueOf(d2).concat("KB");
                }
            }
            relatedVideoViewHolder.sizeText.setText("" + str);
            return;
        }
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }

    private class RelatedVideoViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbImage;
        TextView titleText;
        TextView sizeText;

        public RelatedVideoViewHolder(View view) {
            super(view);
            this.thumbImage = (ImageView) view.findViewById(R.id.imgThumbVideoReleased);
            this.titleText = (TextView) view.findViewById(R.id.txtVideoTitleReleased);
            this.sizeText = (TextView) view.findViewById(R.id.txtVideoSize);
            view.setBackgroundResource(VideoParser.getSelectableItemBackground(RelatedVideoAdapter.this.context));
            view.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (RelatedVideoAdapter.this.itemClickListener != null) {
                        // getAdapterPosition is read at tap time rather than at bind time, so the
                        // reported position reflects rows inserted or removed after binding. It
                        // can be RecyclerView.NO_POSITION while the row is being removed.
                        RelatedVideoAdapter.this.itemClickListener.onItemClick(RelatedVideoViewHolder.this.getAdapterPosition());
                    }
                }
            });
        }
    }
}
