/*
 * Shows a grid of video cards built from a list of VideoItem. Each card gets its thumbnail from
 * the ImageLoader singleton, runs a spinner until the load succeeds or fails, and sets the title
 * in the Cabin font. All filling goes through bindVideo: onBindViewHolder passes the given
 * position, while the attach, detach and recycle hooks pass the holder's current adapter position.
 * Tapping a card starts Display with the item's video URL, title and image URL.
 */
package com.norvivel.video.earnvideo.earn13.FullScreenVideo.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvivel.video.earnvideo.earn13.FullScreenVideo.Display;
import com.norvivel.video.earnvideo.earn13.FullScreenVideo.model.VideoItem;
import com.earnmoney.video.earn.earnvideo.watchvideos.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.victor.loading.rotate.RotateLoading;

import java.util.List;

public class GujaratiVideoAdapter extends RecyclerView.Adapter {
    /**
     * Used only by bindVideo to open the font from the assets.
     */
    private Context context;
    /**
     * Shared by all binds: thumbnails are cached in memory and on disk, shown as the dark card
     * colour until loaded, and decoded at ARGB_8888, four bytes per pixel, so a 200 by 200 image
     * needs 160,000 bytes.
     */
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).showImageOnLoading(R.color.cardview_dark_background).cacheOnDisk(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();
    /**
     * The caller's list itself, not a copy; getItemCount, bindVideo and the click handler see its
     * contents at the time they run.
     */
    private List<VideoItem> videos;

    /**
     * Finds its four views once when built, and sets a single click listener that reads the
     * holder's position at tap time.
     */
    class GujaratiViewHolder extends RecyclerView.ViewHolder {
        /**
         * bindVideo fills this from the item's getTitle(). It stays null until the first bind.
         */
        String title;
        ImageView thumbnail;
        RotateLoading progressBar;
        TextView titleView;
        ImageView playIcon;

        GujaratiViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.gujarativideo);
            this.progressBar = (RotateLoading) view.findViewById(R.id.gprogress);
            this.titleView = (TextView) view.findViewById(R.id.gplay);
            this.playIcon = (ImageView) view.findViewById(R.id.playG);

            // Open the player for the clicked item
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap during removal or relayout has no position and opens nothing.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Intent intent = new Intent(view.getContext(), Display.class);
                    // "Video" carries getVideoUrl(), "Title" carries the caption stored at bind
                    // time, and "Image" carries getImageUrl(). The item is read when the tap happens,
                    // not when the row is bound.
                    intent.putExtra("Video", videos.get(getAdapterPosition()).getVideoUrl());
                    intent.putExtra("Title", title);
                    intent.putExtra("Image", videos.get(getAdapterPosition()).getImageUrl());
                    view.getContext().startActivity(intent);
                }
            });
        }
    }

    /**
     * Given to displayImage as the progress listener; it does nothing with the updates.
     */
    class GujaratiImageListener implements ImageLoadingProgressListener {
        @Override
        public void onProgressUpdate(String imageUri, View view, int current, int total) {
            // Download progress is not shown
        }
    }

    @Override 
    public int getItemCount() {
        // Zero for an empty list, so no card is bound; a null list fails here.
        return this.videos.size();
    }

    public GujaratiVideoAdapter(List<VideoItem> videos, Context context) {
        this.videos = videos;
        this.context = context;
    }

    /**
     * Starts the spinner, requests the thumbnail, then sets the caption and font. The image lands
     * later through the listener holding this holder, whereas the caption is in place when the
     * method returns, whether the load later succeeds or fails.
     */
    public void bindVideo(GujaratiViewHolder holder, @SuppressLint("RecyclerView") int i) {
        // A hook may pass a holder that no longer has a position; there is nothing to show then.
        if (i == RecyclerView.NO_POSITION) {
            return;
        }
        (holder).progressBar.start();
        // The thumbnail URL is taken from the item's getImageUrl() value.
        ImageLoader.getInstance().displayImage(this.videos.get(i).getImageUrl(), (holder).thumbnail, this.displayOptions, new SimpleImageLoadingListener() {

            // Makes the spinner visible again, since a load that already finished on this holder
            // left it GONE.
            @Override
            public void onLoadingStarted(String str, View view) {
                (holder).progressBar.setVisibility(View.VISIBLE);
                super.onLoadingStarted(str, view);
            }

            // A completed load swaps in the play icon and hides the spinner.
            @Override
            public void onLoadingComplete(String str, View view, Bitmap bitmap) {
                (holder).playIcon.setImageResource(R.drawable.play_icon);
                (holder).progressBar.setVisibility(View.GONE);
                super.onLoadingComplete(str, view, bitmap);
            }

            // A failed load also ends the spinner and shows the play icon.
            @Override
            public void onLoadingFailed(String str, View view, FailReason failReason) {
                (holder).playIcon.setImageResource(R.drawable.play_icon);
                (holder).progressBar.setVisibility(View.GONE);
            }
        }, new GujaratiImageListener());
        // Created from the assets on each bind; a missing font file makes createFromAsset throw,
        // failing the bind.
        Typeface typeface = Typeface.createFromAsset(this.context.getAssets(), "Cabin.ttf");
        (holder).title = this.videos.get(i).getTitle();
        (holder).titleView.setText((holder).title);
        (holder).titleView.setTypeface(typeface);
    }

    /**
     * On each attach the card is filled again for its position, so the spinner restarts and the
     * thumbnail is requested again, possibly from the memory cache.
     */
    public void attachHolder(GujaratiViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        bindVideo(holder, holder.getAdapterPosition());
    }

    /**
     * If the holder still has a position it is filled for that row again; with NO_POSITION,
     * bindVideo returns and the old content stays.
     */
    public void recycleHolder(GujaratiViewHolder holder) {
        super.onViewRecycled(holder);
        bindVideo(holder, holder.getAdapterPosition());
    }

    public void detachHolder(GujaratiViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        bindVideo(holder, holder.getAdapterPosition());
    }

    /**
     * Not attached to the parent on inflation, since the RecyclerView adds it; the view type
     * argument is unused with the single layout.
     */
    public GujaratiViewHolder createHolder(ViewGroup viewGroup, int i) {
        return new GujaratiViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gujarativideo, viewGroup, false));
    }

    /**
     * These overrides cast to GujaratiViewHolder, which is safe only because createHolder is the
     * sole source of holders.
     */
    @Override 
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        recycleHolder((GujaratiViewHolder) viewHolder);
    }

    @Override 
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {
        bindVideo((GujaratiViewHolder) viewHolder, i);
    }

    @Override 
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        attachHolder((GujaratiViewHolder) viewHolder);
    }

    @Override 
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        detachHolder((GujaratiViewHolder) viewHolder);
    }

    @Override 
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }
}
