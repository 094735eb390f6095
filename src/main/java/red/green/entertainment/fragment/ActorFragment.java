/*
 * Shows a list of actors from the default Realm in a RecyclerView and manages a search field
 * placed in the activity's action bar. onCreateView inflates and binds the list, installs the
 * custom action-bar view and opens a Realm. It then builds an ActorListAdapter over
 * repository.queryActorsByType and passes this fragment in; the public toggleFavorite and
 * openActorDetail methods each act on one ActorData. The Realm lives from onCreateView to
 * onDestroyView.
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

public class ActorFragment extends Fragment {
    /**
     * Set false in onCreateView and not set true anywhere in this class, so toggleSearch's opening
     * branch returns at once.
     */
    private boolean searchEnabled;
    private ActionBar actionBar;
    private boolean searchOpen = false;
    @BindView(R.id.actor_list)
    RecyclerView recyclerView;
    private Realm realm;
    private LinearLayoutManager layoutManager;
    private VideoRepository repository;
    /**
     * Static, so one adapter is shared by every ActorFragment. Each onCreateView replaces it, and
     * setUserVisibleHint refreshes whichever adapter was built last.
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


    /**
     * Runs after onCreateView, so the bound recyclerView exists when the scroll listener is added.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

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
     * Flips between two states keyed on searchOpen. Closing restores the title and up arrow, then
     * empties and hides the field. Opening hides the title and up arrow, shows the field with its
     * hint, focuses it and asks for the keyboard.
     */
    private void toggleSearch() {
        if (searchOpen) {
            searchMenuItem.setIcon(ContextCompat.getDrawable(getActivity(), android.R.drawable.ic_menu_search));
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            searchField.setText("");
            searchField.setVisibility(View.GONE);

            searchOpen = false;
        } else {
            // While search is disabled, a tap leaves searchOpen false and the action bar
            // unchanged.
            if (!searchEnabled)
                return;

            searchMenuItem.setIcon(ContextCompat.getDrawable(getActivity(), android.R.drawable.ic_menu_close_clear_cancel));
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
            searchField.setVisibility(View.VISIBLE);
            searchField.setHint(getResources().getString(R.string.search_star_hint));

            // Focus must come first, because showSoftInput only opens the keyboard for the view
            // that has focus.
            searchField.requestFocus();

            InputMethodManager imgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imgr.showSoftInput(searchField, InputMethodManager.SHOW_IMPLICIT);

            searchOpen = true;
        }
    }

    /**
     * Needs onCreateView to have run first, so repository and realm are set.
     */
    public void toggleFavorite(ActorData data){

        repository.toggleFavorite(realm,data);

    }
    /**
     * Packs the actor's id, name and search key, plus level 1, into the intent extras and starts
     * ThirdMainActivity. The receiving screen must look up these key strings exactly as spelled
     * here.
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

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the search item is consumed here, by returning true; any other id goes to the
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

        // Binding must happen before recyclerView is used on the next lines, or the field is still
        // null.
        ButterKnife.bind(this, rootView);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        actionBar = ((AppCompatActivity)
                getActivity()).getSupportActionBar();
        // The custom view has to be set before getCustomView is searched for the search field.
        // setDisplayOptions replaces all display flags with these three, and DISPLAY_SHOW_CUSTOM
        // is what makes the custom view appear.
        actionBar.setCustomView(R.layout.actionbar_view);

        actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_CUSTOM);

        searchField = (AutoCompleteTextView) actionBar.getCustomView().findViewById(R.id.searchfield);

        searchField.setVisibility(View.GONE);


        repository = new VideoRepository();
        this.realm = Realm.getDefaultInstance();

        adapter = new ActorListAdapter(repository.queryActorsByType(realm),this);
        recyclerView.setAdapter(adapter);

        return rootView;
    }

}
