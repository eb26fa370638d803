package com.evrovan.media.odomamedia.Utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evrovan.nnkphbs.truthsocialmedia.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.feed2.ImageLoadTask;

/**
 * The cells of a profile's post grid, one per post key (pinned posts first). The maps are filled
 * per key by the read chain of app.feed2 (VideoKeyListener onwards), which then calls
 * notifyDataSetChanged: until a key is ready its cell shows a progress bar; then it shows the
 * image (the photo, or the video's thumbnail), or the caption for a post without image. Videos and
 * pinned posts get a small marker. Cells are square, one column wide.
 */
public class GridImageAdapter extends ArrayAdapter<String> {

    private final int layoutRes;
    private final HashMap<String, String> imageUrlByKey;
    private final HashMap<String, String> captionByKey;
    private final HashMap<String, Boolean> readyByKey;
    private final HashMap<String, Boolean> isVideoByKey;
    private final ArrayList<String> keys;
    private ArrayList<String> pinnedPhotoIDs = new ArrayList<>();

    public GridImageAdapter(Context context, int layoutRes, HashMap<String, String> imageUrlByKey,
                            HashMap<String, String> captionByKey, HashMap<String, Boolean> readyByKey,
                            ArrayList<String> keys, HashMap<String, Boolean> isVideoByKey) {
        super(context, layoutRes, keys);
        this.layoutRes = layoutRes;
        this.imageUrlByKey = imageUrlByKey;
        this.captionByKey = captionByKey;
        this.readyByKey = readyByKey;
        this.keys = keys;
        this.isVideoByKey = isVideoByKey;
    }

    public void setPinnedPhotoIDs(ArrayList<String> pinnedPhotoIDs) {
        this.pinnedPhotoIDs = pinnedPhotoIDs;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View cell = convertView;
        if (cell == null) {
            cell = LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
        }
        ImageView image = cell.findViewById(R.id.gridImageView);
        TextView caption = cell.findViewById(R.id.gridCaption);
        ProgressBar progress = cell.findViewById(R.id.gridProgressBar);
        View videoIcon = cell.findViewById(R.id.gridVideoIcon);
        View pinnedIcon = cell.findViewById(R.id.gridPinnedIcon);
        int side = ((GridView) parent).getColumnWidth();
        if (side > 0) {
            image.getLayoutParams().height = side;
            caption.getLayoutParams().height = side;
        }

        String key = keys.get(position);
        boolean ready = Boolean.TRUE.equals(readyByKey.get(key));
        String url = imageUrlByKey.get(key);

        progress.setVisibility(ready ? View.GONE : View.VISIBLE);
        videoIcon.setVisibility(Boolean.TRUE.equals(isVideoByKey.get(key)) ? View.VISIBLE : View.GONE);
        pinnedIcon.setVisibility(pinnedPhotoIDs.contains(key) ? View.VISIBLE : View.GONE);
        if (ready && url != null) {
            caption.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            GlideUsus.execute(getContext(), new ImageLoadTask(url, image, 0));
        } else {
            image.setVisibility(View.INVISIBLE);
            caption.setVisibility(ready ? View.VISIBLE : View.GONE);
            caption.setText(ready ? captionByKey.get(key) : "");
        }
        return cell;
    }
}
