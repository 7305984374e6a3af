/*
 * Feeds a RecyclerView with video cells half the screen wide. Each non-null VideoModel becomes a
 * thumbnail cell, and each null entry becomes a progress row. getItemViewType returns 1 or 0 from
 * the entry, buildViewHolder inflates the matching layout, and bindVideoItem fills only type 1
 * cells. Tapping a cell starts VideoPlayerActivity with the whole VideoModel in the "video_id"
 * extra, so VideoModel must be a type an Intent can carry.
 */
package com.norvivel.video.earnvideo.earn13.DecompiledClass;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.earnmoney.video.earn.earnvideo.watchvideos.R;

import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<VideoModel> items;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return buildViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because buildViewHolder only creates BaseViewHolder subclasses.
        bindVideoItem((BaseViewHolder) holder, i);
    }

    public VideoListAdapter(Context context, ArrayList<VideoModel> arrayList) {
        this.context = context;
        this.items = arrayList;
    }

    /**
     * Progress rows (type 0) get no binding. The click listener is set again on every bind, so a
     * recycled cell opens the video it now shows, held by the final videoModel.
     */
    public void bindVideoItem(BaseViewHolder baseViewHolder, int i) {
        if (baseViewHolder.getItemViewType() == 1) {
            final VideoModel videoModel = this.items.get(i);
            VideoItemViewHolder videoItemViewHolder = (VideoItemViewHolder) baseViewHolder;
            com.squareup.picasso.Picasso.with(this.context).load(videoModel.getThumbImage()).into(videoItemViewHolder.thumbImage);
            videoItemViewHolder.clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println("layoutItemClicked..............................." + videoModel.getVideoId());
                    Intent intent = new Intent(context, VideoPlayerActivity.class);
                    intent.putExtra("video_id", videoModel);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    // Null entries show a progress row
    @Override
    public int getItemViewType(int i) {
        // These codes must match the cases in buildViewHolder.
        return this.items.get(i) != null ? 1 : 0;
    }

    public BaseViewHolder buildViewHolder(ViewGroup viewGroup, int i) {
        switch (i) {
            case 0:
                return new ProgressViewHolder(LayoutInflater.from(context).inflate(R.layout.screen_progress, viewGroup, false));
            case 1:
                return new VideoItemViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_letest, viewGroup, false));
            default:
                // Any other code gives null; getItemViewType only produces 0 and 1.
                return null;
        }
    }

    public class VideoItemViewHolder extends BaseViewHolder {
        TextView titleText;
        ImageView thumbImage;
        LinearLayout clickLayout;
        private final int itemHeight;
        private final int itemWidth;

        public VideoItemViewHolder(View view) {
            super(view);
            this.thumbImage = (ImageView) view.findViewById(R.id.imgThumbVideo);
            this.titleText = (TextView) view.findViewById(R.id.tvTitle);
            // The title view is hidden, so cells show only the thumbnail.
            this.titleText.setVisibility(View.GONE);
            this.clickLayout = (LinearLayout) view.findViewById(R.id.layoutItemClicked);
            // Each holder computes its size from the display. Twice the inline_padding dimension
            // is removed first, then the width and height are each halved using integer division.
            final int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
            int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
            int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.inline_padding) * 2;
            this.itemWidth = (widthPixels - dimensionPixelSize) / 2;
            this.itemHeight = (heightPixels - dimensionPixelSize) / 2;
            System.out.println("mHeight..................................." + this.itemHeight + ":....." + this.itemWidth);

            // Shrink the cell height toward the cell width by a third of the difference
            int height = this.itemHeight - ((this.itemHeight - this.itemWidth) / 3);
            // Changes the existing layout params object and sets it back so the new size takes
            // effect.
            ViewGroup.LayoutParams layoutParams = this.clickLayout.getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = this.itemWidth;
            this.clickLayout.setLayoutParams(layoutParams);


        }
    }


    public class ProgressViewHolder extends BaseViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View view) {
            super(view);
            this.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        }
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View view) {
            super(view);
        }
    }
}
