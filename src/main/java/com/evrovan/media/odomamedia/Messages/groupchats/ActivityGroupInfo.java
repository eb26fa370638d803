/*
 * Shows a group chat's details screen, keeping the content wrapper invisible while Firebase reads
 * under ChatGruppen/<groupId>/Infos run one after another. onCreate checks the groupID extra and
 * starts a one-time memberCount read handled by MemberCountListener. When onNameLoaded() is
 * called, loadImage() leads into loadDescription(), which leads into showContent(); each success
 * and cancel branch moves to the next step, so the screen is revealed once that chain starts. The
 * fields hold the loaded values so the creator-only buttons can forward them to CreateGroup1 and
 * CreateGroup2. A missing groupID ends in an error dialog instead of any read.
 */
package com.evrovan.media.odomamedia.Messages.groupchats;

import com.bumptech.glide.RequestBuilder;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.media.odomamedia.Utils.ToolFromDingh;
import com.evrovan.media.odomamedia.ui.DialogOneButton;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.media.odomamedia.ui.FullscreenImageFragment;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.chat2.MemberCountListener;
import app.chat2.MemberListAdapter;
import app.chat4.ChildRefs;
import app.ui.binding.GroupInfoBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays group information including image, description, members, and allows admins to edit
 */
public class ActivityGroupInfo extends AppCompatActivity {

    public GroupInfoBinding binding;
    public MemberListAdapter listener;

    public String groupId;

    /**
     * Read only by showContent(); it defaults to false, so the admin buttons stay hidden unless it
     * is set before showContent() runs.
     */
    public boolean isCreator;
    /**
     * Null until the Infos/Bild read finds a value; it is forwarded as the groupImageURL extra,
     * and an empty value blocks the fullscreen viewer.
     */
    public String groupImageUrl;
    public String groupDescription;
    public String groupName;
    /**
     * Created empty in onCreate; its size at click time is sent as anzBereitsInGruppe, for example
     * 0 if the list is still empty.
     */
    public List<String> members;
    public List<Integer> memberCounts;

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GroupInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Hidden until showContent() runs, so half-loaded data is never shown; INVISIBLE rather
        // than GONE keeps the layout's space reserved.
        binding.wrapAll.setVisibility(View.INVISIBLE);

        members = new ArrayList<>();
        memberCounts = new ArrayList<>();
        groupId = getIntent().getStringExtra("groupID");
        // Without a group ID no database path can be built, so no read is started on this branch.
        if (groupId == null) {
            View.OnClickListener closeListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            };
            // The dialog's only button finishes the activity, so the user is not left on an empty,
            // invisible screen.
            DialogOneButton dialog = new DialogOneButton(this, "", getString(R.string.error_occurred),
                    getString(R.string.ok_caps),
                    closeListener, false);
            dialog.createAndShow();

        } else {
            // Resolves ChatGruppen/<groupId>/Infos/memberCount and reads it once, so later changes
            // are not picked up while the screen is open.
            DatabaseReference memberCountRef = ChildRefs.childPath(Home.getRootReference().child("ChatGruppen"), groupId,
                    "Infos", "memberCount");
            memberCountRef.addListenerForSingleValueEvent(new MemberCountListener(this));
        }
        binding.goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });   }

    public void closeActivity() {
        super.finish();
    }

    public void showContent() {
        // Creator-only controls get their handlers here; both read the name, description and image
        // URL fields at click time, and those can still be null if their reads found nothing.
        if (isCreator) {
            binding.editGroupInfoButton.setVisibility(View.VISIBLE);
            binding.editGroupInfoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ActivityGroupInfo.this, CreateGroup1.class);
                    // istCreate is passed as false together with the existing group's ID and
                    // current values.
                    intent.putExtra("istCreate", false);
                    intent.putExtra("groupID", groupId);
                    intent.putExtra("groupName", groupName);
                    intent.putExtra("groupBeschreibung", groupDescription);
                    intent.putExtra("groupImageURL", groupImageUrl);
                    startActivity(intent);
                }
            });

            binding.addMembersButton.setVisibility(View.VISIBLE);
            binding.addMembersButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ActivityGroupInfo.this, CreateGroup2.class);
                    intent.putExtra("istCreate", false);
                    intent.putExtra("groupID", groupId);
                    intent.putExtra("groupName", groupName);
                    intent.putExtra("groupBeschreibung", groupDescription);
                    intent.putExtra("groupImageURL", groupImageUrl);
                    intent.putExtra("anzBereitsInGruppe", members.size());
                    startActivity(intent);
                }
            });
        } else {
            binding.editGroupInfoButton.setVisibility(View.GONE);
            binding.addMembersButton.setVisibility(View.GONE);
            // The wrapper around the admin buttons is hidden as well, so non-creators see no
            // leftover space.
            binding.adminButtonsWrapper.setVisibility(View.GONE);
        }
        // Reached from every end of the load chain, so the progress bar always gives way to the
        // content once this runs.
        binding.progressBar.setVisibility(View.GONE);
        binding.wrapAll.setVisibility(View.VISIBLE);
    }

    /**
     * Reads Infos/Beschreibung once and ends in showContent() whether the value exists, is blank
     * or the read is cancelled.
     */
    public void loadDescription() {
        DatabaseReference descRef = ChildRefs.childPath(Home.getRootReference().child("ChatGruppen"), groupId,
                "Infos", "Beschreibung");
        descRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (ActivityGroupInfo.this == null) {
                    return;
                }
                if (snapshot.exists()) {
                    // Trimmed, so a whitespace-only description counts as empty and falls through
                    // to the placeholder.
                    groupDescription = snapshot.getValue().toString().trim();
                    if (!TextUtils.isEmpty(groupDescription)) {
                        binding.desc.setVisibility(View.VISIBLE);
                        binding.desc.setText(groupDescription);
                        binding.desc.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                // Uses the text shown at press time rather than the
                                // groupDescription field.
                                final String text = binding.desc.getText().toString();
                                if (text != null && !text.trim().isEmpty()) {
                                    ToolFromDingh.vibrate(ActivityGroupInfo.this);
                                    View.OnClickListener copyListener = new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                            clipboard.setText(text);
                                            UtilActivity.showCopiedToast(ActivityGroupInfo.this);
                                        }
                                    };
                                    // The cancel button still needs a listener, so it gets one
                                    // that does nothing.
                                    View.OnClickListener dummyListener = new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                        }
                                    };
                                    // Labels and listeners are passed in the same order: cancel
                                    // with the empty listener, yes with the copy listener.
                                    DialogTwoButtons dialog = new DialogTwoButtons(ActivityGroupInfo.this,
                                            "", getString(R.string.copy_text),
                                            getString(R.string.cancel), getString(R.string.yes),
                                            dummyListener, copyListener);
                                    dialog.createAndShow();
                                }
                                // Always return true to consume the long click.
                                return true;
                            }
                        });

                    } else {
                        // A blank value shows the empty_dots placeholder, just like a missing node
                        // below.
                        binding.desc.setVisibility(View.VISIBLE);
                        binding.desc.setText(getString(R.string.empty_dots));
                    }
                } else {
                    binding.desc.setVisibility(View.VISIBLE);
                    binding.desc.setText(getString(R.string.empty_dots));
                }
                showContent();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // A failed read hides the description area instead of showing the placeholder, but
                // the screen is still revealed.
                binding.desc.setVisibility(View.GONE);
                showContent();
            }
        });
    }

    /**
     * The group's name is shown (GroupNameListener); the picture follows, then the description.
     */
    public void onNameLoaded() {
        loadImage();
    }

    /**
     * Reads Infos/Bild once. The description is loaded only after this read, so every outcome
     * chains into loadDescription().
     */
    public void loadImage() {
        DatabaseReference imageRef = ChildRefs.childPath(Home.getRootReference().child("ChatGruppen"), groupId,
                "Infos", "Bild");
        imageRef.addListenerForSingleValueEvent(new ActivityGroupInfo$GroupInfoListener(this) {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (ActivityGroupInfo.this == null) {
                    return;
                }
                if (snapshot.exists()) {
                    // Stored so the click handlers and the edit intent all use the same URL.
                    groupImageUrl = snapshot.getValue().toString();
                    // Glide shows default_group_pic until the URL has loaded.
                    GlideUsus.execute(ActivityGroupInfo.this, rm -> ((RequestBuilder) rm.load(groupImageUrl).placeholder(R.drawable.default_group_pic)).into(binding.groupImage));
                    View.OnClickListener openFullscreenListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // TextUtils.isEmpty covers both null and an empty string stored under
                            // Bild.
                            if (TextUtils.isEmpty(groupImageUrl)) {
                                return;
                            }
                            FullscreenImageFragment picFragment = new FullscreenImageFragment();
                            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

                            Bundle bundle = new Bundle();
                            bundle.putString("ImageURL", groupImageUrl);
                            picFragment.setArguments(bundle);

                            // provide custom animation
                            fragmentTransaction.setCustomAnimations(R.anim.fade_in_hochschieb, R.anim.empty, R.anim.empty, R.anim.fade_out_runterschieb);

                            // add the fragment on top of the content
                            fragmentTransaction.add(android.R.id.content, picFragment);
                            // The back stack entry lets the back button remove the viewer, playing
                            // fade_out_runterschieb as the pop exit animation.
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commit(); //save the changes
                        }
                    };
                    // A long press opens the same viewer and returns true, so the long click is
                    // consumed and no ordinary click follows it.
                    binding.groupImage.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            openFullscreenListener.onClick(view);
                            return true;
                        }
                    });
                    binding.groupImage.setOnClickListener(openFullscreenListener);
                    loadDescription();
                } else {
                    loadDescription();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                loadDescription(); // show no picture
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
