/*
 * Glide listener for the reported message's image. On both success and failure it hides the
 * progress indicator and shows the image view, then returns false so Glide still applies the
 * result or the error to its target.
 */
package app.moderation;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evrovan.media.odomamedia.reportcenter.ViewMessageReport;

public class ReportImageRequestListener implements RequestListener {

    public final ViewMessageReport report;

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        {
            // A failed load still reveals the image view, which then shows whatever Glide's own
            // error handling puts there.
            report.binding.reportedContent.imageProgress.setVisibility(View.GONE);
            report.binding.reportedContent.messageImage.setVisibility(View.VISIBLE);
            return false;
        }
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        {
            Drawable d = (Drawable) resource;

            report.binding.reportedContent.imageProgress.setVisibility(View.GONE);
            report.binding.reportedContent.messageImage.setVisibility(View.VISIBLE);
            // Returning false leaves the drawing of the loaded drawable to Glide's target.
            return false;
        }
    }

    public ReportImageRequestListener(ViewMessageReport report) {
        this.report = report;
    }
}
