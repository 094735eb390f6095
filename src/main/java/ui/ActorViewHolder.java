/*
 * Caches the views of one row in a list shown beneath the player. create wraps the private
 * constructor, and the two bind methods only set text. The arrow image and item layout are public
 * fields the caller handles.
 */
package ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import red.green.entertainment.banglamovie.R;

/**
 * A row of list_all_actor under the player.
 */
public class ActorViewHolder extends RecyclerView.ViewHolder {
    public TextView nameText;
    public TextView subtitleText;
    public ImageView arrowImage;
    public View itemLayout;

    private ActorViewHolder(View itemView) {
        super(itemView);
        nameText = itemView.findViewById(R.id.actor_name);
        // The subtitle is shown in the view with id actor_search_key.
        subtitleText = itemView.findViewById(R.id.actor_search_key);
        arrowImage = itemView.findViewById(R.id.arrow_image);
        itemLayout = itemView.findViewById(R.id.item_layout);
    }

    public static ActorViewHolder create(View view) {
        return new ActorViewHolder(view);
    }

    public void bindName(String name) {
        nameText.setText(name);
    }

    public void bindSubtitle(String subtitle) {
        subtitleText.setText(subtitle);
    }
}
