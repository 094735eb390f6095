/*
 * Caches the child views of one full-width video row for repeated binding. create wraps the
 * private constructor. Setters fill the title, URL, duration and info text. The thumbnail, options
 * button and play area stay public fields for the caller to load images into and attach click
 * handlers to.
 */
package app.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import red.green.entertainment.banglamovie.R;

/**
 * A row of third_list_item_user_video in the full-width video lists.
 */
public class VideoViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public TextView urlText;
    public TextView durationText;
    public TextView infoText;
    public ImageView thumbnail;
    /**
     * Has no setter; a caller that wants row options must attach its own listener to this view.
     */
    public ImageView optionsButton;
    public View playArea;

    private VideoViewHolder(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.video_title);
        urlText = itemView.findViewById(R.id.video_url);
        durationText = itemView.findViewById(R.id.video_duration);
        infoText = itemView.findViewById(R.id.video_info);
        thumbnail = itemView.findViewById(R.id.thumbnail);
        optionsButton = itemView.findViewById(R.id.options_button);
        playArea = itemView.findViewById(R.id.play_area);
    }

    public static VideoViewHolder create(View view) {
        return new VideoViewHolder(view);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setUrl(String url) {
        urlText.setText(url);
    }

    public void setDuration(String duration) {
        durationText.setText(duration);
    }

    public void setInfo(String info) {
        infoText.setText(info);
    }
}
