/*
 * Loads a chat picture from a URL into an overview row's image through Glide, once GlideUsus hands
 * over a request manager, choosing the placeholder by the kind set at construction. It works like
 * the group loader but targets rows of ChatOverviewAdapter rather than ChatOverviewAdapter2.
 */
package app.chat4;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public final class UserChatPicLoader implements GlideUsus.Interface {
    public final int kind;
    public final String imageUrl;
    public final ChatOverviewAdapter.ChatViewHolder holder;

    public UserChatPicLoader(String str, ChatOverviewAdapter.ChatViewHolder chatViewHolder, int i) {
        this.kind = i;
        this.imageUrl = str;
        this.holder = chatViewHolder;
    }

    @Override
    public final void doIfValidContext(RequestManager requestManager) {
        // kind 0 falls back to the group picture, any other kind to the profile picture
        switch (kind) {
            // Kind 0 gives the group placeholder; for example, 1 or 7 fall to default and give the
            // profile placeholder.
            case 0:
                {
                    RequestBuilder builder = requestManager.asDrawable();
                    builder.load(imageUrl);
                    ((RequestBuilder) builder.placeholder(R.drawable.default_group_pic)).into(holder.profileImage);
                    return;
                }
            default:
                {
                    RequestBuilder builder = requestManager.asDrawable();
                    builder.load(imageUrl);
                    ((RequestBuilder) builder.placeholder(R.drawable.default_profile_pic)).into(holder.profileImage);
                    return;
                }
        }
    }
}
