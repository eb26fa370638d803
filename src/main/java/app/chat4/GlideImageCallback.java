/*
 * Loads a picture URL into a GroupDiscoverAdapter row's profile image through Glide. The
 * placeholder is chosen by variant: 0 shows the default group picture and any other value shows
 * the default profile picture. doIfValidContext receives the RequestManager and builds and starts
 * the request.
 */
package app.chat4;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public final class GlideImageCallback implements GlideUsus.Interface {
    public final int variant;
    public final String picUrl;
    /**
     * Holder whose profileImageView receives the loaded picture or the placeholder.
     */
    public final GroupDiscoverAdapter.GroupViewHolder target;

    @Override
    public final void doIfValidContext(RequestManager with) {
        switch(variant){
            case 0: {
                // Todo ... das muss auf weniger pix um speicherplatz zu sparen
                RequestBuilder builder = with.asDrawable();
                builder.load(picUrl);
                ((RequestBuilder) builder.placeholder(R.drawable.default_group_pic)).into(target.profileImageView);
                break;
            }

            // Every variant other than 0 ends up here.
            default: {
                RequestBuilder builder = with.asDrawable();
                builder.load(picUrl);
                ((RequestBuilder) builder.placeholder(R.drawable.default_profile_pic)).into(target.profileImageView);
                break;
            }
        }

    }

    public GlideImageCallback(String picUrl, GroupDiscoverAdapter.GroupViewHolder target, int variantIn) {
        this.variant = variantIn;
        this.picUrl = picUrl;
        this.target = target;
    }
}
