/*
 * Lets the user pick a group picture and records the result on CreateGroup1. A click clears
 * groupImageUri and opens the chooser through showChooseDialog with one callback object. The
 * choosing callback and the finished callback both write the chosen URI back. The finished
 * callback also sets groupImageUrl and shows or hides the remove-image row. A permission refusal
 * shows an explanation dialog, and the cropping and video callbacks are left empty.
 */
package app.chat2;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.evrovan.media.odomamedia.Messages.groupchats.CreateGroup1;
import com.evrovan.media.odomamedia.Utils.ImageLoadingUsusCallbacks;
import com.evrovan.media.odomamedia.ui.DialogOneButton;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public class GroupImagePickClickListener implements View.OnClickListener {

    public final CreateGroup1 group;

    public GroupImagePickClickListener(CreateGroup1 group) {
        this.group = group;
    }

    @Override
    public void onClick(View view) {
        ImageLoadingUsusCallbacks imagelisteners = new ImageLoadingUsusCallbacks() {
            @Override
            public void doWithImageUriAfterCroppingPhoto(Uri imageUri) {
                //nothing
            }

            @Override
            public void permissionDenied() {
                new DialogOneButton(group,
                        "",
                        group.getString(R.string.permission_expl),
                        group.getString(R.string.ok_caps),
                        null, false).createAndShow();
            }

            @Override
            public void doWithImageUriAfterChoosingPhoto(Uri resultUri,
                                                         boolean isHeaderImage) {
                group.groupImageUri = resultUri;
            }

            // A null result nulls groupImageUri and hides the remove row, but groupImageUrl keeps
            // its previous value, because the URL is only overwritten for a non-null result.
            @Override
            public void doAfterFinished(Uri resultUri, boolean isHeaderImage, byte[] fileBytes) {
                group.groupImageUri = resultUri;
                if (resultUri != null) {
                    group.groupImageUrl = resultUri.toString();
                }
                if (group.groupImageUri != null && !TextUtils.isEmpty(group.groupImageUri.toString())) {
                    group.binding.removeImageLayout.setVisibility(View.VISIBLE);
                } else {
                    group.binding.removeImageLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void doAfterFinished_Video(Uri fileUri, long videoLengthMs) {
            }
        };
        // Cleared first, so the previous selection does not survive a pick that never reports
        // back.
        group.groupImageUri = null;
        group.showChooseDialog(group.binding.groupImage, imagelisteners, false, 1, 1, false, false, true, null, false);
    }
}
