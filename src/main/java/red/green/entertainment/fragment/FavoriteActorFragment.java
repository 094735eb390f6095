/*
 * Lists the actors returned by repository.queryFavoriteActors in a RecyclerView and manages a
 * search field placed in the activity's action bar. onCreateView binds the list, sets the
 * action-bar title and custom view, and opens a Realm. It then wraps the query in an
 * ActorListAdapter that is handed this fragment. The Realm stays open until onDestroyView, and
 * setUserVisibleHint refreshes the adapter each time the page is shown.
 */
package red.green.entertainment.fragment;

import app.storage.VideoRepository;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.realm.Realm;

import red.green.entertainment.banglamovie.R;
import red.green.entertainment.banglamovie.ThirdMainActivity;
import red.green.entertainment.data.ActorData;

import app.adapter.ActorListAdapter;

public class FavoriteActorFragment extends Fragment {
    /**
     * onCreateView sets this false and nothing here sets it true, so search can be closed but
     * never opened.
     */
    private boolean searchEnabled;
    private ActionBar actionBar;
    /**
     * True only while the search field is visible; toggleSearch reads and flips it.
     */
    private boolean searchOpen = false;
    @BindView(R.id.actor_list)
    RecyclerView recyclerView;
    private Realm realm;
    private LinearLayoutManager layoutManager;
    private VideoRepository repository;
    /**
     * Static field: all FavoriteActorFragment instances share it, and the most recent onCreateView
     * decides which adapter setUserVisibleHint refreshes.
     */
    private static ActorListAdapter adapter;
    private Context context;
    private MenuItem searchMenuItem;
    private AutoCompleteTextView searchField;

    @Override
    public void onDestroy() {

        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each onCreateView opens its own Realm instance.
        realm.close();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        // getActivity is non-null here because the fragment is attached by the time
        // onActivityCreated runs.
        context = getActivity();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    getActivity().getCurrentFocus();
                }

            }
        });


        super.onActivityCreated(savedInstanceState);


    }



    /**
     * Closing resets the icon, title, up arrow and text before hiding the field. Opening does the
     * reverse and then focuses the field, so the implicit keyboard request can take effect.
     */
    private void toggleSearch() {
        if (searchOpen) {
            searchMenuItem.setIcon(ContextCompat.getDrawable(getActivity(), android.R.drawable.ic_menu_search));
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Emptied so the next opening starts without the previous query.
            searchField.setText("");
            searchField.setVisibility(View.GONE);

            searchOpen = false;
        } else {
            if (!searchEnabled)
                return;

            searchMenuItem.setIcon(ContextCompat.getDrawable(getActivity(), android.R.drawable.ic_menu_close_clear_cancel));
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
            searchField.setVisibility(View.VISIBLE);
            searchField.setHint(getResources().getString(R.string.search_star_hint));

            searchField.requestFocus();

            InputMethodManager imgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imgr.showSoftInput(searchField, InputMethodManager.SHOW_IMPLICIT);

            searchOpen = true;
        }
    }

    /**
     * Builds extras from the chosen ActorData, with fragment_level fixed at 1, and opens
     * ThirdMainActivity. Changing any key string breaks the lookup on the receiving side.
     */
    public void openActorDetail(ActorData data){

        Bundle args = new Bundle();
        args.putInt("title_pos", data.realmGet$id());
        args.putString("actir_title", data.realmGet$actorname());
        args.putString("actor_search_key", data.realmGet$actorSearchkey());
        args.putInt("fragment_level", 1);

        getActivity().startActivity(new Intent(getActivity(), ThirdMainActivity.class).putExtras(args));

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager may call this before onCreateView has made the adapter.
        if (isVisibleToUser && adapter != null) {
            adapter.refresh();
        }
    }

    /**
     * Needs onCreateView to have run first, so repository and realm are set.
     */
    public void toggleFavorite(ActorData data){

        // Uses this fragment's open Realm, so calling it after onDestroyView would reach a closed
        // instance.
        repository.toggleFavorite(realm,data);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for the search item to mark it handled; other items fall through to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.ic_menu_search:
                toggleSearch();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        View rootView = inflater.inflate(R.layout.l_home_actor, container,
                false);



        searchEnabled = false;

        ButterKnife.bind(this, rootView);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);


        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.all_actor));
        // The title set just above stays visible because DISPLAY_SHOW_TITLE is among the flags set
        // below, until toggleSearch hides it.
        actionBar = ((AppCompatActivity)
                getActivity()).getSupportActionBar();
        actionBar.setCustomView(R.layout.actionbar_view);

        actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_CUSTOM);

        // Found inside the custom view just installed, so this must follow setCustomView.
        searchField = (AutoCompleteTextView) actionBar.getCustomView().findViewById(R.id.searchfield);

        searchField.setVisibility(View.GONE);


        repository = new VideoRepository();
        // Opened before the favorites query, which runs on this instance.
        this.realm = Realm.getDefaultInstance();


        adapter = new ActorListAdapter(repository.queryFavoriteActors(realm),this);
        recyclerView.setAdapter(adapter);

        return rootView;
    }

}
