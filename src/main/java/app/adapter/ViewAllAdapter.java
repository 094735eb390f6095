/*
 * Binds TopTab videos to full-size rows for ViewAllActivity and gives each row a play action and
 * an options dialog. listType is fixed at construction and decides whether the dialog offers a
 * third item, "Remove from watching". That item deletes the tab's entry from the Realm store
 * through VideoRepository and redraws. Playing passes the row's url, title, info line, thumbnail
 * and "Last ... views" text to activity.setVideoData. Picasso, sharing and the dialog all rely on
 * the static appContext set in onCreateViewHolder.
 */
package app.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import com.squareup.picasso.Picasso;

import app.storage.VideoRepository;

import red.green.entertainment.banglamovie.R;
import red.green.entertainment.banglamovie.ViewAllActivity;
import red.green.entertainment.data.TopTab;

import app.holder.VideoViewHolder;

public class ViewAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TopTab> topTabs;
    private ViewAllActivity activity;
    /**
     * Compared only against 100 in showOptionsDialog; any other value gives the two-item dialog.
     */
    private int listType;

    private LayoutInflater      inflater;

    private final TypedValue tempValue = new TypedValue();

    private static Context appContext;

    private VideoRepository repository;
    private Realm realm;


    public ViewAllAdapter(List<TopTab> data, ViewAllActivity activity, int listType) {
        topTabs = data;
        this.activity = activity;
        // Initialize your realm instance
        repository = new VideoRepository();
        realm = Realm.getDefaultInstance();
        this.listType = listType;
    }

    public void shareTab(TopTab tab) {

        // The tab's uid is appended after "watch?v=" as the id of the shared link.
        String videoUrl = "https://www.youtube.com/watch?v="+tab.getUid();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, appContext.getResources().getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TEXT, videoUrl);
        appContext.startActivity(Intent.createChooser(shareIntent, "Share on "+tab.getuTitle()));
    }

    @Override
    public int getItemCount() {
        return topTabs == null ? 0 : topTabs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final VideoViewHolder h = ((VideoViewHolder) holder);
        // A US-locale formatter gives counts comma grouping on any device, e.g. 1500 becomes
        // "1,500".
        NumberFormat numF = NumberFormat.getNumberInstance(Locale.US);
        final TopTab tab = topTabs.get(position);
        h.setTitle(tab.getuTitle());
        h.setUrl(tab.getUid());
        // Reads "Last <countDuration> views <count>". Only a positive count makes the line
        // visible; a zero count hides it, also on a recycled row.
        h.setInfo("Last "+tab.getCountDuration() +" views " +numF.format(tab.getLastViewCount()));
        if(tab.getLastViewCount()>0){
            h.infoText.setVisibility(View.VISIBLE);
        } else {
            h.infoText.setVisibility(View.GONE);
        }

        // urlText was just given the tab's uid, so videoUrl carries that uid.
        final String title = h.titleText.getText().toString();
        final String videoUrl = h.urlText.getText().toString();
        final String thumbUrl = tab.getThumbUrl().replace("","");
        // Built from the same pieces as the string passed to setInfo.
        final String lastViews = "Last "+tab.getCountDuration() +" views " +numF.format(tab.getLastViewCount());
        final String info = h.infoText.getText().toString();

        Picasso.with(appContext).load(thumbUrl).fit().into(h.thumbnail);

        h.optionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptions(tab, listType);
            }
        });

        h.playArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // lastViews is passed as the last argument even when the count is zero and the
                // info line is hidden.
                activity.setVideoData(videoUrl, title, info, thumbUrl, lastViews);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(appContext = parent.getContext());
        return VideoViewHolder.create(inflater.inflate(R.layout.third_list_item_user_video, parent, false));
    }

    private void showOptionsDialog(final TopTab tab, final int listType) {
        AlertDialog.Builder builder = new AlertDialog.Builder(appContext, R.style.AlertDialogCustom);
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                appContext, android.R.layout.select_dialog_item);
        adapter.add("Add to favorite");
        adapter.add("Share");
        // Only listType 100 adds the third item, so which==2 can be chosen only in that case.
        if(listType==100){
            adapter.add("Remove from watching");
        }

        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(which==0){
                  // Item 0 stores the tab through the repository, using the Realm opened in the
                  // constructor.
                  repository.saveTopTab(realm, tab);
                }else if (which == 1){
                    shareTab(tab);
                    dialog.dismiss();
                }else  if(which==2){
                  // Deletes by uid, then redraws all rows from topTabs as that list now stands.
                  repository.deleteTopTab(realm, tab.getUid());

                  notifyDataSetChanged();
                }
            }
        });

        builder.setTitle(tab.getuTitle());

        builder.setIcon(R.drawable.fav);

        AlertDialog alertDialog = builder.create();

        ListView listView = alertDialog.getListView();
        ColorDrawable divider = new ColorDrawable(Color.WHITE);
        listView.setDivider(divider);
        listView.setDividerHeight(2);
        listView.setBackgroundColor(Color.GRAY);

        alertDialog.show();
    }

    /**
     * Entry point the options button calls; it forwards the adapter's listType.
     */
    public void showOptions(TopTab tab,  final int listType) {
        showOptionsDialog(tab, listType);
    }

}
