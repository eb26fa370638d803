/*
 * Binds each UserModel from the supplied list to an inflated user_search_items row, showing
 * username, full name, a Glide-loaded profile photo and a verified badge. Tapping the row records
 * the username as a recent search, opens UserSearchProfileActivity for that user id and then asks
 * UtilActivity for a throttled interstitial. Tapping the photo overlays FullscreenImageFragment on
 * Home's activity. The verified badge is filled in later from the verifiedusers node under Home's
 * root reference, and a tag on the badge view ties each answer to the user the row currently
 * shows.
 */
package com.evrovan.media.odomamedia.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.ui.FullscreenImageFragment;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import app.models.UserModel;

public class SearchUsersAdapter2 extends RecyclerView.Adapter<SearchUsersAdapter2.ViewHolder> {

    public String TAG = "SearchUserAdapter";

    //vars
    private Context mcontext;
    /**
     * Held as given, not copied: RecyclerView positions index straight into it and getItemCount
     * reports its size, so any change to it has to be followed by a notify call on the adapter.
     */
    private List<UserModel> muser;

    /**
     * Used only to request the throttled interstitial after a row tap; mcontext covers inflation,
     * image loading, recent queries and starting the profile activity.
     */
    private Activity mActivity;




    public SearchUsersAdapter2(Context mcontext, List<UserModel> muser, Activity activity){
        this.mcontext = mcontext;
        this.muser = muser;
        this.mActivity = activity;

    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.user_search_items, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final UserModel users = muser.get(position);    //Instanz, nicht Klasse

        holder.username.setText(users.getUsername());
        holder.fullname.setText(users.getFullName());

        // The photo is loaded through a RequestManager that GlideUsus.execute hands to the lambda,
        // which passes it on to loadProfileImage.
        GlideUsus.execute(mcontext, requestManager -> loadProfileImage(users, holder, requestManager));

        //onClick
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //SearchedUsernames auf den Gerät speichern, um RecentSearches anzeigen zu können
                try {
                    // A failure while saving the recent query is only printed, so opening the
                    // profile still goes ahead.
                    app.search.SearchFragment.saveRecentQuery(users.getUsername(), mcontext);

                } catch (Exception e){
                    e.printStackTrace();
                }


                // The profile screen gets the user id under the key SearchedUserid, and the
                // interstitial is requested only after startActivity has been called.
                Intent intent = new Intent(mcontext, UserSearchProfileActivity.class);
                intent.putExtra("SearchedUserid", users.getUserID());
                mcontext.startActivity(intent);

                UtilActivity.loadInterstitialThrottled(mActivity);
            }
        });


        holder.profileimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               try {

                   String stringURL = users.getProfilePhoto();
                   // Users without a photo URL get no fullscreen view, and the tap is ignored.
                   if (TextUtils.isEmpty(stringURL)){
                       return;
                   }

                   Fragment fragment = new FullscreenImageFragment();
                   // The fragment is added over android.R.id.content of Home.instance rather than
                   // of mcontext, and it is put on the back stack so that the back button removes
                   // it again. Any exception thrown here is printed, and the tap then has no
                   // effect.
                   FragmentTransaction fragmentTransaction = Home.instance.getSupportFragmentManager().beginTransaction();
                   Bundle bundle = new Bundle();
                   bundle.putString("ImageURL", users.getProfilePhoto());

                   fragment.setArguments(bundle);
                   fragmentTransaction.setCustomAnimations( R.anim.fade_in_hochschieb, R.anim.empty, R.anim.empty, R.anim.fade_out_runterschieb);
                   fragmentTransaction.add(android.R.id.content, fragment);
                   fragmentTransaction.addToBackStack(null);
                   fragmentTransaction.commit();

               } catch (Exception e){
                   e.printStackTrace();
               }
            }
        });


        //verify
        final String boundUserId = users.getUserID();
        // The tag records which user this holder was bound for. A recycled holder gets a new tag
        // before the old lookup returns, and the check in onDataChange drops the outdated answer.
        // Example: a holder is bound to user A, then scrolled and rebound to B, and A's result
        // arrives; the tag is now B, so A's result is discarded.
        holder.verified.setTag(boundUserId);
        Home.getRootReference().child("verifiedusers").child(users.getUserID()).
                addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if (!boundUserId.equals(holder.verified.getTag())) {
                            return;
                        }
                        // Any data at verifiedusers/<userId> counts as verified; the value itself
                        // is never read.
                        if (dataSnapshot.exists()) {
                            holder.verified.setVisibility(View.VISIBLE);
                        }else {
                            holder.verified.setVisibility(View.GONE);
                        }
                    }

                    // On a cancelled read the badge keeps whatever visibility the holder already
                    // had.
                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });




    }




    @Override
    public int getItemCount() {
        return muser.size();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView username;
        public TextView fullname;
        public CircleImageView profileimage;
        public ImageView verified;



        /**
         * Looks up the four views once per inflated row, so binding only sets their contents.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            username = itemView.findViewById(R.id.userName);
            fullname = itemView.findViewById(R.id.fullName);
            profileimage = itemView.findViewById(R.id.user_img);
            verified = itemView.findViewById(R.id.verified);

        }
    }



    /**
     * Needs only the holder and a RequestManager. The default profile picture is shown as a
     * placeholder while the photo URL loads into the circular image view.
     */
    public static void loadProfileImage(UserModel users, ViewHolder viewHolder, RequestManager mManager){
        mManager.load(users.getProfilePhoto()).placeholder(R.drawable.default_profile_pic).into(viewHolder.profileimage);
    }


}
