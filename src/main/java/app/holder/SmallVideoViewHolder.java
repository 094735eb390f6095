/*
 * Caches the child views of one small video card so binding needs no repeated lookups. create
 * wraps the private constructor. Four setters cover title, id, details and views text. The
 * duration text, thumbnail and play area have no setter and are reached through their public
 * fields.
 */
package app.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import red.green.entertainment.banglamovie.R;

/**
 * A card of small_list_item_user_video_main in the home screen's rows.
 */
public class SmallVideoViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public TextView idText;
    public TextView detailsText;
    public TextView viewsText;
    public TextView durationText;
    public ImageView thumbnail;
    public View playArea;

    private SmallVideoViewHolder(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.video_title);
        // The video id is shown in the view with id video_url, and setId writes to that view.
        idText = itemView.findViewById(R.id.video_url);
        detailsText = itemView.findViewById(R.id.video_details);
        viewsText = itemView.findViewById(R.id.video_views);
        durationText = itemView.findViewById(R.id.video_duration);
        thumbnail = itemView.findViewById(R.id.thumbnail);
        playArea = itemView.findViewById(R.id.play_area);
    }

    public static SmallVideoViewHolder create(View view) {
        return new SmallVideoViewHolder(view);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setId(String id) {
        idText.setText(id);
    }

    public void setDetails(String details) {
        detailsText.setText(details);
    }

    /**
     * Writes into the video_views view; the name speaks of last views, but the method places
     * whatever string it is given.
     */
    public void setLastViews(String lastViews) {
        viewsText.setText(lastViews);
    }
}
