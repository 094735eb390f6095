/*
 * Caches the child views of one actor or movie-type row so they are looked up once per row, not on
 * every bind. The private constructor is reached only through create. The setters put text into
 * the name, search-key and English-name views. The favourite button and content area are public
 * fields that the caller handles itself.
 */
package app.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import red.green.entertainment.banglamovie.R;

/**
 * A row of list_all_actor in the actor and movie type lists.
 */
public class ActorViewHolder extends RecyclerView.ViewHolder {
    public TextView nameText;
    public TextView searchKeyText;
    public TextView englishNameText;
    public ImageView favoriteButton;
    public View contentArea;

    private ActorViewHolder(View itemView) {
        super(itemView);
        // Each findViewById returns null if the inflated layout lacks that id; the matching setter
        // would then throw a NullPointerException.
        nameText = itemView.findViewById(R.id.actor_name);
        searchKeyText = itemView.findViewById(R.id.actor_search_key);
        englishNameText = itemView.findViewById(R.id.actor_english_name);
        favoriteButton = itemView.findViewById(R.id.favorite_button);
        contentArea = itemView.findViewById(R.id.content_area);
    }

    public static ActorViewHolder create(View view) {
        return new ActorViewHolder(view);
    }

    public void setName(String name) {
        nameText.setText(name);
    }

    public void setSearchKey(String searchKey) {
        searchKeyText.setText(searchKey);
    }

    public void setEnglishName(String englishName) {
        englishNameText.setText(englishName);
    }
}
