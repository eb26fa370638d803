/*
 * Drives a user's photo grid during scroll-based loading. For each item key that enters the list,
 * it starts a chain of single reads: imagePath, then videoPath, then videoThumbnail, and sometimes
 * caption. These run through VideoKeyListener, VideoThumbnailListener, VideoCaptionListener and
 * CaptionFallbackListener, which write into the four HashMaps held here and notify the adapter.
 * The maps are passed in, so other holders of the same instances see the entries. After each load
 * pass it switches between the empty and content views. On the first pass it also sizes the grid
 * and installs the tap handler that opens a post.
 */
package app.feed2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.database.DataSnapshot;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.GridImageAdapter;
import com.evrovan.media.odomamedia.Utils.OnScrollLoadMore_Callbacks;
import com.evrovan.media.odomamedia.Utils.intern.ExpandableHeightGridView;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.accounts.PostViewerFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhotoGridCallbacks extends OnScrollLoadMore_Callbacks {

    public final Activity activity;
    public final String userId;
    public final AppCompatActivity hostActivity;
    public final ArrayList items;
    public final View emptyView;
    public final View contentView;
    public final View placeholderView;
    public final ExpandableHeightGridView gridView;public final GridImageAdapter adapter;
    public final Context context;
    public final int columnCount;
    /**
     * displayTexts, loadingFlags, thumbnails and readyFlags are keyed by post key. Here they are
     * filled only by the listener chain started in macheMitItemNachdemEsInListeKommt.
     */
    public final HashMap displayTexts;
    public final HashMap loadingFlags;
    public final HashMap thumbnails;
    public final HashMap readyFlags;

    public PhotoGridCallbacks(ArrayList items, View emptyView, View contentView, View placeholderView, ExpandableHeightGridView gridView, Context context, int columnCount, Activity activity, String userId, AppCompatActivity hostActivity, HashMap displayTexts, HashMap loadingFlags, HashMap thumbnails, HashMap readyFlags, GridImageAdapter adapter) {
        this.items = items;
        this.emptyView = emptyView;
        this.contentView = contentView;
        this.placeholderView = placeholderView;
        this.gridView = gridView;
        this.context = context;
        this.columnCount = columnCount;
        this.activity = activity;
        this.userId = userId;
        this.hostActivity = hostActivity;
        this.displayTexts = displayTexts;
        this.loadingFlags = loadingFlags;
        this.thumbnails = thumbnails;
        this.readyFlags = readyFlags;
        this.adapter = adapter;
    }

    /**
     * Returns true for every snapshot without inspecting it.
     */
    @Override
    public boolean macheMitItemBevorEsInListeKommt(long TotalChildren, DataSnapshot snapshot, List itemsList, boolean contains) {
        return true;
    }

    @Override
    public void macheMitItemNachdemEsInListeKommt(long TotalChildren, DataSnapshot snapshot, List itemsList, final boolean contains) {
        // The snapshot key is the post id. It is handed down the whole chain as
        // VideoKeyListener.key.
        final String key = snapshot.getKey();

        // look up the image path of the post
        app.db.DbPaths3.childPath("Photo", key, "imagePath").addListenerForSingleValueEvent(new VideoKeyListener(this, key));
    }

    @Override
    public void nachDemLaden(boolean isFirstLoad) {
        // With no items, the empty view and placeholder show and the content hides. With items,
        // the placeholder's visibility is left unchanged.
        if(items.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            placeholderView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }

        if (isFirstLoad) {
            gridView.setExpanded(true);
            // Column width is the screen width split evenly; for example, 1080 px over 3 columns
            // gives 360 px. columnCount must be above zero, or the division throws.
            final int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            gridView.setColumnWidth(screenWidth / columnCount);

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    UtilActivity.loadInterstitialThrottled(activity);

                    // items must hold String post keys in grid order, since the tapped position
                    // indexes straight into it.
                    final String PhotoKey = (String) items.get(position); // user clicked on key
                    final String cameFromUserIdNotMine = userId;

                    PostViewerFragment fr = new PostViewerFragment(PhotoKey, hostActivity);
                    // isOwner is true only when the shown profile belongs to the signed-in user.
                    // userId must not be null here.
                    fr.isOwner = userId.equals(Home.getCurrentUserId());
                    FragmentManager fm = hostActivity.getSupportFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_in, com.thefinestartist.helpers.R.anim.fade_out, com.thefinestartist.helpers.R.anim.fade_in, R.anim.slide_out);
                    // replace swaps out the current content, and the back stack entry lets Back
                    // return to the grid.
                    transaction.replace(android.R.id.content, fr);
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            });
            placeholderView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean sollLaden()
    {
        return true;
    }

    @Override
    public void onFailedLoading() {}

    @Override
    public void vorDemLaden(boolean isFirstLoad) {}
}
