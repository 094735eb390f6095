/*
 * Lists movie-type rows from a Realm query, ordered by the repository's queryActorsByOrder. The
 * Realm instance lives from onCreateView to onDestroyView. openActorSearch is the public entry
 * point for a row, passing the row's id, name and search key to ThirdMainActivity as intent
 * extras.
 */
package red.green.entertainment.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;

import app.adapter.MovieTypeActorAdapter;
import app.storage.VideoRepository;

import red.green.entertainment.banglamovie.R;
import red.green.entertainment.banglamovie.ThirdMainActivity;
import red.green.entertainment.data.ActorData;

/**
 * Lists the movie types; a tap searches for the type's key.
 */
public class MovieTypeFragment extends Fragment {
    private Realm realm;

    /**
     * Same extras as ActorFragment.openActorDetail.
     */
    public void openActorSearch(ActorData data) {
        Bundle args = new Bundle();
        // title_pos carries the row's stored id, not its position in the list.
        args.putInt("title_pos", data.realmGet$id());
        // The key is spelled actir_title, and the receiving screen must use the same spelling.
        args.putString("actir_title", data.realmGet$actorname());
        args.putString("actor_search_key", data.realmGet$actorSearchkey());
        // Always level 1 from this screen.
        args.putInt("fragment_level", 1);

        // Uses getActivity(), which is non-null only while the fragment is attached.
        getActivity().startActivity(new Intent(getActivity(), ThirdMainActivity.class).putExtras(args));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.l_home_actor, container, false);
        RecyclerView recyclerView = rootView.findViewById(R.id.actor_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        realm = Realm.getDefaultInstance();
        // The query result is read by the adapter for as long as the view lives, so realm stays
        // open until onDestroyView.
        recyclerView.setAdapter(new MovieTypeActorAdapter(new VideoRepository().queryActorsByOrder(realm), this));
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each onCreateView opens its own Realm instance.
        realm.close();
    }
}
