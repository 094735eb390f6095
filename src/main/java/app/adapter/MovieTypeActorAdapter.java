/*
 * Lists actors in the list_all_actor layout for MovieTypeFragment, showing only the name and
 * search key. Tapping a row asks the fragment to open a search for that actor. The favourite
 * button from the shared layout is hidden on every bind, so this list offers no favourite toggle.
 */
package app.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.holder.ActorViewHolder;

import red.green.entertainment.banglamovie.R;
import red.green.entertainment.data.ActorData;
import red.green.entertainment.fragment.MovieTypeFragment;

public class MovieTypeActorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ActorData> actors;

    private MovieTypeFragment fragment;

    private LayoutInflater      inflater;

    private final TypedValue tempValue = new TypedValue();

    /**
     * Static, so every instance shares it; onCreateViewHolder sets it from the parent view.
     */
    private static Context appContext;

    public MovieTypeActorAdapter(List<ActorData> actors, MovieTypeFragment fragment) {
        this.actors = actors;
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return actors == null ? 0 : actors.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ActorViewHolder h = ((ActorViewHolder) holder);

        final ActorData actor = actors.get(position);
        h.setName(actor.realmGet$actorname());
        h.setSearchKey(actor.realmGet$actorSearchkey());

        h.favoriteButton.setVisibility(View.GONE);
        h.contentArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the record captured for this position at bind time, not one looked up by
                // position when the tap happens.
                fragment.openActorSearch(actor);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(appContext = parent.getContext());
        return ActorViewHolder.create(inflater.inflate(R.layout.list_all_actor, parent, false));
    }


}
