/*
 * Binds actor records to rows of the list_all_actor layout and sends each row's taps to whichever
 * of two fragments built the adapter. Each constructor stores its fragment in currentFragment, and
 * the click listeners check its type on every tap to pick actorFragment or favoriteFragment. A
 * heart tap asks that fragment to toggle the actor's favorite flag and then redraws every row, so
 * each icon is worked out again from its record. A tap elsewhere on the row asks the fragment to
 * open the actor's detail.
 */
package app.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.holder.ActorViewHolder;

import red.green.entertainment.banglamovie.R;
import red.green.entertainment.data.ActorData;
import red.green.entertainment.fragment.ActorFragment;
import red.green.entertainment.fragment.FavoriteActorFragment;

public class ActorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ActorData> actors;
    private ActorFragment actorFragment;
    private FavoriteActorFragment favoriteFragment;
    private ArrayList<ActorData> favoriteActors;
    /**
     * Set once by a constructor and never changed. The listeners test its type to choose which
     * fragment field to call, and the field the other constructor would set stays null.
     */
    private Fragment currentFragment;

    private LayoutInflater      inflater;

    private final TypedValue    tempValue = new TypedValue();

    /**
     * Static, so every instance of this class shares it; it is assigned from the parent view in
     * onCreateViewHolder.
     */
    private static Context      appContext;

    public ActorListAdapter(List<ActorData> actors, ActorFragment actorFragment) {
        this.actors = actors;
        this.actorFragment = actorFragment;
        this.currentFragment = actorFragment;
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
        h.setEnglishName(actor.realmGet$actor_english_name());

        // Any isFavorite value containing "Y" shows the filled icon, e.g. "Y" gives fav and "N"
        // gives fav_off. The image is set on every bind, so a recycled row does not keep an old
        // icon.
        h.favoriteButton.setImageResource(actor.realmGet$isFavorite().contains("Y") ? R.drawable.fav : R.drawable.fav_off);

         h.favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentFragment instanceof ActorFragment) {
                    actorFragment.toggleFavorite(actor);
                    notifyDataSetChanged();
                } else if (currentFragment instanceof FavoriteActorFragment) {
                    favoriteFragment.toggleFavorite(actor);
                    notifyDataSetChanged();
                }
            }
        });

       h.contentArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentFragment instanceof ActorFragment) {
                    actorFragment.openActorDetail(actor);
                } else if (currentFragment instanceof FavoriteActorFragment) {
                    favoriteFragment.openActorDetail(actor);
                }

            }
        });
     }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(appContext = parent.getContext());
        return ActorViewHolder.create(inflater.inflate(R.layout.list_all_actor, parent, false));
    }

    /**
     * The list is live; this redraws it as the store now holds it.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    public ActorListAdapter(List<ActorData> actors, FavoriteActorFragment favoriteFragment) {
        this.actors = actors;
        this.favoriteFragment = favoriteFragment;
        // Holds the same actor objects as the passed list in a list of its own, filled only when
        // the passed list is non-null.
        this.favoriteActors = new ArrayList<ActorData>();
        this.currentFragment = favoriteFragment;
        if (actors != null) {
            this.favoriteActors.addAll(actors);
        }
    }
}
