/*
 * Loads a chat picture from a URL into a group overview row's image through Glide, once GlideUsus
 * calls back with a request manager. The kind chosen at construction picks the placeholder shown
 * while the load runs.
 */
package app.chat4;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public final class GroupChatPicLoader implements GlideUsus.Interface {
    public final int kind;
    public final String url;
    public final ChatOverviewAdapter2.ChatViewHolder group;

    public GroupChatPicLoader(String str, ChatOverviewAdapter2.ChatViewHolder group, int kind) {
        this.kind = kind;
        this.url = str;
        this.group = group;
    }

    @Override
    public final void doIfValidContext(RequestManager requestManager) {
        // kind 0 falls back to the group picture, any other kind to the profile picture
        switch (kind) {
            // For example, kind 0 shows the group placeholder, while 1 or any other value,
            // negative ones included, falls to default and shows the profile placeholder.
            case 0:
                {
                    RequestBuilder iVar = requestManager.asDrawable();
                    iVar.load(url);
                    ((RequestBuilder) iVar.placeholder(R.drawable.default_group_pic)).into(group.profileImage);
                    return;
                }
            default:
                {
                    RequestBuilder iVar = requestManager.asDrawable();
                    iVar.load(url);
                    ((RequestBuilder) iVar.placeholder(R.drawable.default_profile_pic)).into(group.profileImage);
                    return;
                }
        }
    }
}
