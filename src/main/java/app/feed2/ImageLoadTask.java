/*
 * Holds the parameters for one Glide request and runs it when GlideUsus calls doIfValidContext
 * with a RequestManager. The type chosen in the constructor selects the placeholder set.
 */
package app.feed2;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.nnkphbs.truthsocialmedia.R;

/**
 * Loads an image into an ImageView with Glide once the context is valid.
 * Type 0 uses the loading/broken-file placeholders, every other type the default profile picture.
 */
public final class ImageLoadTask implements GlideUsus.Interface {

    public final int type;
    public final String path;
    public final ImageView imageView;

    /**
     * Every branch stores the same path and view, so type only affects the request built later.
     */
    public ImageLoadTask(final String path, ImageView imageView, final int type) {
        this.type = type;
        switch (type) {
            case 0:
                this.path = path;
                this.imageView = imageView;
                break;

            case 1:
                this.path = path;
                this.imageView = imageView;
                break;
            default:
                this.path = path;
                this.imageView = imageView;
                break;
        }
    }

    @Override
    public final void doIfValidContext(RequestManager requestManager) {
        // Only type 0 adds an error drawable, which is shown if the load fails. Type 1 and every
        // other value set just the profile placeholder.
        switch (type) {
            case 0: {
                // The request is built as a drawable and given the path, then its options are set
                // before into() starts loading into imageView. With raw types, placeholder and
                // error return the erased options type, so the casts back to RequestBuilder are
                // needed to reach into().
                RequestBuilder builder = requestManager.asDrawable();
                builder.load(path);
                ((RequestBuilder) ((RequestBuilder) builder.placeholder(R.drawable.ic_loading_big))
                        .error(R.drawable.broken_file)).into(imageView);
                break;
            }

            case 1: {
                RequestBuilder builder = requestManager.asDrawable();
                builder.load(path);
                ((RequestBuilder) builder.placeholder(R.drawable.default_profile_pic)).into(imageView);
                break;
            }
            default: {
                RequestBuilder builder = requestManager.asDrawable();
                builder.load(path);
                ((RequestBuilder) builder.placeholder(R.drawable.default_profile_pic)).into(imageView);
                break;
            }
        }
    }
}
