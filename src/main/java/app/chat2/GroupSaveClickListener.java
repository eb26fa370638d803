/*
 * Saves edits to an existing group once validateInput passes. A changed name first posts a hint
 * message into the group's chat. Then the trimmed name and description are written under
 * ChatGruppen/<groupId>/Infos. If the image URL differs from the initial one,
 * CreateGroup1.uploadGroupImage runs with success and error callbacks that each show a dialog;
 * otherwise the success dialog appears at once. In every path the screen closes only when the
 * dialog's button is pressed, through group.finish().
 */
package app.chat2;

import android.view.View;

import com.google.firebase.database.ServerValue;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Messages.groupchats.CreateGroup1;
import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallback;
import com.evrovan.media.odomamedia.Utils.firebase.InvertiereKey;
import com.evrovan.media.odomamedia.ui.DialogOneButton;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.chat.SenderChatMessage;

public class GroupSaveClickListener implements View.OnClickListener {
    public final CreateGroup1 group;

    public GroupSaveClickListener(CreateGroup1 group) {
        this.group = group;
    }

    @Override
    public void onClick(View view) {
        if (group.validateInput()) {

            //Prüfe, ob sich der Name geändert hat
            String temname = group.getGroupName();
            // initialGroupName must be non-null here, since equals is called on it. getGroupName
            // supplies the current name to compare against.
            if (!group.initialGroupName.equals(temname)) {
                //Füge ChatMessage als Hinweis auf die Namensänderung hinzu
                String message = "0%&%" + Home.getMyUsername();
                // The body is a fixed prefix followed by the current user's name, marking who
                // renamed the group. The message carries the current user as sender and a
                // server-side timestamp.
                SenderChatMessage chatMessage = new SenderChatMessage(
                        "", "", ServerValue.TIMESTAMP,
                        "", "", Home.getCurrentUserId(),
                        0L, 0L, false, false,
                        "", "", message);
                // The key comes from a fresh push on Chats and is passed through InvertiereKey. It
                // is then used as the message's child key under Chats/<groupId>.
                String child = InvertiereKey.invertiereKey(Home.getRootReference().child("Chats").push().getKey());
                String groupId = group.groupId;
                Home.getRootReference().child("Chats").child(groupId).child(child).setValue(chatMessage);
            }

            //Speichere Gruppenangaben in Firebase
            String name = group.binding.groupNameInput.getText().toString().trim();
            String beschreibung = group.binding.groupDescriptionInput.getText().toString().trim();
            // Name and description are written on every save, whether they changed or not, in two
            // separate setValue calls.
            Home.getRootReference().child("ChatGruppen").child(group.groupId)
                    .child("Infos").child("Name").setValue(name);
            Home.getRootReference().child("ChatGruppen").child(group.groupId)
                    .child("Infos").child("Beschreibung").setValue(beschreibung);

            //Setze Gruppenbild für Gruppe (Firebase, User-Listen, Callback für Dialog)
            boolean didUpdateGroupImage = !group.initialGroupImageUrl.equals(group.groupImageUrl);
            // Compares URLs, not URIs, so initialGroupImageUrl must be non-null. groupImageUrl is
            // set by GroupImagePickClickListener when a pick finishes with a non-null result.
            if (didUpdateGroupImage) {
                StandardEineMethodeCallback finishedFunction = new StandardEineMethodeCallback() {
                    @Override
                    public void einfachesCallback() {
                        View.OnClickListener listener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                group.finish();
                            }
                        };
                        new DialogOneButton(group, "", group.getString(R.string.GroupInfoUpdated), group.getString(R.string.ok_caps), listener, false).createAndShow();
                    }
                };
                StandardEineMethodeCallback errorFunction = new StandardEineMethodeCallback() {
                    @Override
                    public void einfachesCallback() {
                        View.OnClickListener listener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                group.finish();
                            }
                        };
                        new DialogOneButton(group, "", group.getString(R.string.UploadingImageFailed), group.getString(R.string.ok_caps), listener, false).createAndShow();
                    }
                };
                CreateGroup1.uploadGroupImage(group, group.groupImageUri, null, group.groupId, finishedFunction, errorFunction);
            } else {
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        group.finish();
                    }
                };
                new DialogOneButton(group, "", group.getString(R.string.GroupInfoUpdated), group.getString(R.string.ok_caps), listener, false).createAndShow();
            }
        }
    }
}
