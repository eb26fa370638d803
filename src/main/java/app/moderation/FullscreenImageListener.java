/*
 * Shows a reported message's image full screen by adding FullscreenImageFragment over the report
 * activity's content view, with the URL passed as an argument.
 */
package app.moderation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evrovan.media.odomamedia.reportcenter.ViewMessageReport;
import com.evrovan.media.odomamedia.ui.FullscreenImageFragment;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public class FullscreenImageListener implements View.OnClickListener {

    public final String imageUrl;
    public final ViewMessageReport report;

    public FullscreenImageListener(ViewMessageReport r, String imageUrl) {
        this.report = r;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View v) {
        try {

            // TextUtils.isEmpty is true for both null and "", so a message with no image does
            // nothing on click.
            if(TextUtils.isEmpty(imageUrl)) {
                    return;
                }





                Fragment fullscreenImage = new FullscreenImageFragment();

                // The image opens over the report screen. Any exception is caught below and only
                // printed.
                FragmentTransaction manager = report.getSupportFragmentManager().beginTransaction();

                Bundle bundle = new Bundle();
                bundle.putString("ImageURL", imageUrl);
                // The fragment gets its URL from the "ImageURL" argument.
                fullscreenImage.setArguments(bundle);

                //custom animation
                manager.setCustomAnimations(R.anim.fade_in_hochschieb, R.anim.empty, R.anim.empty, R.anim.fade_out_runterschieb);

                // The fragment is added rather than replacing anything, so the report stays
                // underneath. The first two animations run on entry and the last two when it is
                // popped.
                manager.add(android.R.id.content, fullscreenImage);
                // The back stack entry lets the back button remove the image and return to the
                // report.
                manager.addToBackStack(null);
                manager.commit();

            } catch(Exception e){
            e.printStackTrace();
        }
    }
}
