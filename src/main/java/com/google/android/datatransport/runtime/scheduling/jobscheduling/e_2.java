/*
 * Packs a kind number a and two operands b and c into one object that implements several callback
 * interfaces, so it can stand in for many small callbacks. Each constructor fixes the kind from
 * its parameter types. Each interface method then casts b and c back to those types and forwards
 * them to a static helper or builds a Glide image request, switching on a where a method serves
 * more than one kind. The kind decides which method is meaningful: the Glide callback covers kinds
 * 6 to 22 and 24 to 26, execute covers 0 and 1, then covers 4 and 5, and the token, schedule and
 * update callbacks use 3, 2 and 23.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import accounts.AccountScreen$ProfilePhotoListener;
import app.accounts.ProfilePhotoUploadListener;

import app.chat4.ChatMessageAdapter;
import app.chat4.DownloadImageClickListener;
import app.chat4.SaveImageTarget;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.connection.ConnectionTokenProvider;
import com.google.firebase.database.core.Context;
import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.firestore.remote.Datastore;
import com.google.firebase.firestore.remote.GrpcCallProvider;
import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.Messages.MessageActivity$GroupPhotoListener;
import com.evrovan.media.odomamedia.Messages.MessageActivity$UserPhotoListener;
import com.evrovan.media.odomamedia.Post.PostActivity$ProfilePhotoListener;
import com.evrovan.media.odomamedia.Profile.EditProfile;
import com.evrovan.media.odomamedia.Profile.ViewComments$UserInfoListener;
import com.evrovan.media.odomamedia.Stories.StoryActivity;
import com.evrovan.media.odomamedia.Stories.StoryActivity$UserPhotoListener;
import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.media.odomamedia.Utils.intern.UpdateCheckerNeu;
import com.evrovan.media.odomamedia.reportcenter.ViewMessageReport;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import followlist.FollowListAdapter;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import app.chat3.ResourceReadyListener;

import app.chat2.MemberListAdapter;

import app.models.StoryModel;
import app.models.UserModel;

import app.moderation.ReportImageRequestListener;
import app.moderation.ReportUserDataListener;

import io.grpc.MethodDescriptor;

import stories.StoryActivityLoadListener;
import stories.StoryFragment;
import stories.StoryFragment$UserPhotoListener;
import stories.StoryFragmentLoadListener;

/**
 * All three fields are final and set once in a constructor, so the kind chosen at construction
 * stays fixed for every later callback.
 */
public final class e_2 implements SynchronizationGuard.CriticalSection, TransportScheduleCallback, ConnectionTokenProvider, Continuation, GlideUsus.Interface, OnSuccessListener {

  /**
   * Kind selector. Each constructor writes a distinct value from 0 to 26, and the switches below
   * read it to pick a branch.
   */
  public final int a;
  /**
   * First operand; its runtime type depends on the kind, for example an Uploader for kinds 0 and 1
   * or a DataSnapshot for kinds 7 and 18.
   */
  public final Object b;
  /**
   * Second operand, paired with b; for kind 7 it is the chat row's view holder whose userImage
   * receives the load.
   */
  public final Object c;

  /**
   * Builds the Glide request that the kind describes on the given RequestManager and submits it
   * with into. The image arrives later in the named view or target, so each case only configures
   * and starts a load.
   */
  @Override
  public void doIfValidContext(RequestManager requestManager) {
    // Kinds 6 to 22, 24 and 25 have their own cases; 26, set by the shop-item constructor, falls
    // to default.
    switch (a) {
      case 6: {
        DownloadImageClickListener saver = (DownloadImageClickListener) b;
        String url = (String) c;
        // asBitmap makes the custom SaveImageTarget receive a decoded Bitmap instead of an image
        // view being filled.
        RequestBuilder<?> builder = requestManager.asBitmap();
        builder.load(url);
        builder.into(new SaveImageTarget(saver, 1000, 1000));
        break;
      }
      case 7: {
        DataSnapshot snapshot = (DataSnapshot) b;
        ChatMessageAdapter.MessageViewHolder holder = (ChatMessageAdapter.MessageViewHolder) c;
        ((RequestBuilder) j_2.a(snapshot, requestManager, R.drawable.default_profile_pic)).into(holder.userImage);
        break;
      }
      case 8: {
        MessageActivity messageActivity = (MessageActivity) b;
        String uid = (String) c;
        // asGif asks for an animated GIF decode, so data that is not a GIF fails this load instead
        // of showing a still image.
        RequestBuilder<?> builder = requestManager.asGif();
        builder.load(uid);
        ResourceReadyListener listener = new ResourceReadyListener(messageActivity);
        // Replaces any earlier listeners with this one.
        builder.listener(listener);
        builder.into(messageActivity.binding.avatarView);
        break;
      }
      case 9: {
        MessageActivity$GroupPhotoListener groupPhotoListener = (MessageActivity$GroupPhotoListener) b;
        String uid2 = (String) c;
        RequestBuilder<?> builder2 = requestManager.asDrawable();
        builder2.load(uid2);
        // default_group_pic shows while loading. The target is the owning activity's userAvatar,
        // reached through the listener's owner field.
        builder2.placeholder(R.drawable.default_group_pic).into(groupPhotoListener.owner.binding.userAvatar);
        break;
      }
      case 10: {
        MessageActivity$UserPhotoListener userPhotoListener = (MessageActivity$UserPhotoListener) b;
        DataSnapshot snapshot2 = (DataSnapshot) c;
        // toString is called directly on getValue(), so the snapshot must hold a non-null value
        // for this kind.
        requestManager.load(snapshot2.getValue().toString())
            .placeholder(R.drawable.default_profile_pic)
            .into(userPhotoListener.owner.binding.userAvatar);
        break;
      }
      case 11: {
        Uri uri = (Uri) b;
        ImageView imageView = (ImageView) c;
        // The Uri is loaded through its string form, with default_group_pic shown while the load
        // runs.
        requestManager.load(uri.toString()).placeholder(R.drawable.default_group_pic).into(imageView);
        break;
      }
      case 12: {
        String uid3 = (String) b;
        MemberListAdapter.MemberViewHolder holder2 = (MemberListAdapter.MemberViewHolder) c;
        // The builder is set up one call at a time: model, then placeholder, then into on the
        // member row's avatarView.
        RequestBuilder<?> memberBuilder = requestManager.asDrawable();
        memberBuilder.load(uid3);
        memberBuilder
            .placeholder(R.drawable.default_profile_pic)
            .into(holder2.avatarView);
        break;
      }
      case 13: {
        PostActivity$ProfilePhotoListener postListener = (PostActivity$ProfilePhotoListener) b;
        DataSnapshot snapshot3 = (DataSnapshot) c;
        // Unlike kinds 10 and 18, the raw getValue() object is loaded without toString, so Glide
        // picks a model loader from the value's runtime type.
        requestManager.load(snapshot3.getValue())
            .placeholder(R.drawable.default_profile_pic)
            .into(postListener.this$0.binding.profile_user);
        break;
      }
      case 14: {
        ProfilePhotoUploadListener uploadListener = (ProfilePhotoUploadListener) b;
        Uri uri2 = (Uri) c;
        // The target view is reached through a chain of fields from the upload listener down to
        // the profile binding's photoView, and each link must be non-null when this runs.
        requestManager
            .load(uri2.toString())
            .placeholder(R.drawable.default_profile_pic)
            .into(uploadListener.owner.photoUploader.uploadRequest.profile.binding.photoView);
        break;
      }
      case 15: {
        EditProfile editProfile = (EditProfile) b;
        String uid4 = (String) c;
        // Same step-by-step setup as kind 12, loading the URL into the edit screen's photoView
        // with default_profile_pic while loading.
        RequestBuilder<?> requestBuilder2 = requestManager.asDrawable();
        requestBuilder2.load(uid4);
        requestBuilder2.placeholder(R.drawable.default_profile_pic)
            .into(editProfile.binding.photoView);
        break;
      }
      case 16: {
        ViewComments$UserInfoListener commentsListener = (ViewComments$UserInfoListener) b;
        UserModel userModel = (UserModel) c;
        // The model comes from getProfilePhoto on the UserModel passed in, so no snapshot is read
        // for this kind.
        requestManager.load(userModel.getProfilePhoto())
            .placeholder(R.drawable.default_profile_pic)
            .into(commentsListener.this$0.binding.profileImage);
        break;
      }
      case 17: {
        AccountScreen$ProfilePhotoListener accountListener = (AccountScreen$ProfilePhotoListener) b;
        DataSnapshot snap = (DataSnapshot) c;
        // Raw snapshot value as in kind 13, aimed at the account screen's profileImage.
        requestManager
            .load(snap.getValue())
            .placeholder(R.drawable.default_profile_pic)
            .into(accountListener.this$0.binding.profileImage);
        break;
      }
      case 18: {
        final DataSnapshot s = (DataSnapshot) b;
        final FollowListAdapter.RowHolder h = (FollowListAdapter.RowHolder) c;
        // As in kind 10, getValue() must be non-null because toString is called on it; the
        // follow-list row's photoView is the target.
        requestManager
            .load(s.getValue().toString())
            .placeholder(R.drawable.default_profile_pic)
            .into(h.photoView);
        break;
      }
      case 19: {
        StoryActivity storyActivity = (StoryActivity) b;
        StoryModel storyModel = (StoryModel) c;
        // No placeholder is set for story images. The load listener is attached before into
        // because into starts the request, so a listener added later would miss its outcome.
        RequestBuilder storyBuilder = requestManager.load(storyModel.getImageurl());
        StoryActivityLoadListener loadListener = new StoryActivityLoadListener(storyActivity);
        // As in kind 8, listener replaces any earlier listeners, so this load listener is the only
        // one held.
        storyBuilder.listener(loadListener);
        storyBuilder.into(storyActivity.binding.avatarImage);
        break;
      }
      case 20: {
        StoryActivity$UserPhotoListener storyUserListener = (StoryActivity$UserPhotoListener) b;
        DataSnapshot snapshot4 = (DataSnapshot) c;
        // Same string-value pattern as kind 10, targeting the story screen's profileImage.
        requestManager
            .load(snapshot4.getValue().toString())
            .placeholder(R.drawable.default_profile_pic)
            .into(storyUserListener.this$0.binding.profileImage);
        break;
      }
      case 21: {
        StoryFragment storyFragment = (StoryFragment) b;
        StoryModel storyModel2 = (StoryModel) c;
        RequestBuilder fragmentBuilder = requestManager.load(storyModel2.getImageurl());
        StoryFragmentLoadListener fragmentListener = new StoryFragmentLoadListener(storyFragment);
        // Mirrors kind 19 for the fragment; the listener goes on before into so it observes this
        // request.
        fragmentBuilder.listener(fragmentListener);
        fragmentBuilder.into(storyFragment.binding.storyImage);
        break;
      }
      case 22: {
        StoryFragment$UserPhotoListener fragmentUserListener = (StoryFragment$UserPhotoListener) b;
        DataSnapshot snapshot5 = (DataSnapshot) c;
        // Same string-value pattern as kind 10, targeting the fragment's profileImage.
        requestManager
            .load(snapshot5.getValue().toString())
            .placeholder(R.drawable.default_profile_pic)
            .into(fragmentUserListener.this$0.binding.profileImage);
        break;
      }
      case 24: {
        ViewMessageReport fragment = (ViewMessageReport) b;
        String reportedUserId = (String) c;
        RequestBuilder<?> reportBuilder = requestManager.asDrawable();
        reportBuilder.load(reportedUserId);
        // The listener and the target go on the builder returned by error, not on reportBuilder.
        RequestBuilder<?> errorBuilder = reportBuilder.error(R.drawable.broken_file);
        ReportImageRequestListener reportListener = new ReportImageRequestListener(fragment);
        errorBuilder.listener(reportListener);
        errorBuilder.into(fragment.binding.reportedContent.messageImage);
        break;
      }
      case 25: {
        ReportUserDataListener userDataListener = (ReportUserDataListener) b;
        DataSnapshot snapshot6 = (DataSnapshot) c;
        // Raw getValue() again, as in kind 13; the target is the report binding's nested
        // profileImage.
        requestManager.load(snapshot6.getValue())
            .placeholder(R.drawable.default_profile_pic)
            .into(userDataListener.report.binding.reportedContent.profileImage);
        break;
      }
      // Kind 26 loads the shop item's URL with the default decode type and neither a placeholder
      // nor an error drawable.
      default: {
        com.evrovan.media.odomamedia.shop.ShopItemFragment fragment2 = (com.evrovan.media.odomamedia.shop.ShopItemFragment) b;
        String url2 = (String) c;
        RequestBuilder<?> shopBuilder = requestManager.asDrawable();
        shopBuilder.load(url2);
        shopBuilder.into(fragment2.binding.itemImage);
      }
    }
  }

  /**
   * Kind 11: the Uri and view consumed by the matching case in doIfValidContext.
   */
  public e_2(Uri uri, ImageView imageView) {
    this.a = 11;
    this.b = uri;
    this.c = imageView;
  }

  /**
   * Kinds 0 and 1 differ only in the second operand's type, which in turn selects Uploader.f or
   * Uploader.h in execute.
   */
  public e_2(Uploader uploader, Iterable events) {
    this.a = 0;
    this.b = uploader;
    this.c = events;
  }

  public e_2(Uploader uploader, Map map) {
    this.a = 1;
    this.b = uploader;
    this.c = map;
  }

  /**
   * Kind 2 holds the task source and report that onSchedule forwards.
   */
  public e_2(TaskCompletionSource source, CrashlyticsReportWithSessionId report) {
    this.a = 2;
    this.b = source;
    this.c = report;
  }

  /**
   * Kind 23 serves onSuccess, which forwards the update info together with this manager and
   * activity.
   */
  public e_2(AppUpdateManager manager, Activity activity) {
    this.a = 23;
    this.b = manager;
    this.c = activity;
  }

  public e_2(DataSnapshot snapshot, FollowListAdapter.RowHolder holder) {
    this.a = 18;
    this.b = snapshot;
    this.c = holder;
  }

  public e_2(DataSnapshot snapshot, ChatMessageAdapter.MessageViewHolder holder) {
    this.a = 7;
    this.b = snapshot;
    this.c = holder;
  }

  /**
   * Kind 3 holds the token provider and executor that getToken passes on.
   */
  public e_2(TokenProvider tokenProvider, ScheduledExecutorService executor) {
    this.a = 3;
    this.b = tokenProvider;
    this.c = executor;
  }

  /**
   * Kinds 4 and 5 both serve then, which tells them apart by a.
   */
  public e_2(Datastore datastore, List list) {
    this.a = 4;
    this.b = datastore;
    this.c = list;
  }

  public e_2(GrpcCallProvider provider, MethodDescriptor method) {
    this.a = 5;
    this.b = provider;
    this.c = method;
  }

  @Override
  public Object execute() {
    switch (this.a) {
      case 0:
        return Uploader.f((Uploader) this.b, (Iterable) this.c);
      default:
        return Uploader.h((Uploader) this.b, (Map) this.c);
    }
  }

  @Override
  public void getToken(boolean forceRefresh, ConnectionTokenProvider.GetTokenCallback callback) {
    Context.a((TokenProvider) this.b, (ScheduledExecutorService) this.c, forceRefresh, callback);
  }

  @Override
  public void onSchedule(Exception exception) {
    DataTransportCrashlyticsReportSender.b((TaskCompletionSource) this.b, (CrashlyticsReportWithSessionId) this.c, exception);
  }

  @Override
  public void onSuccess(Object info) {
    UpdateCheckerNeu.handleUpdateInfo((AppUpdateManager) this.b, (Activity) this.c, (AppUpdateInfo) info);
  }

  @Override
  public Object then(Task task) {
    switch (this.a) {
      case 4:
        return Datastore.b((Datastore) this.b, (List) this.c, task);
      default:
        return GrpcCallProvider.c((GrpcCallProvider) this.b, (MethodDescriptor) this.c, task);
    }
  }

  public e_2(StoryFragment$UserPhotoListener listener, DataSnapshot snapshot) {
    this.a = 22;
    this.b = listener;
    this.c = snapshot;
  }

  public e_2(StoryFragment fragment, StoryModel story) {
    this.a = 21;
    this.b = fragment;
    this.c = story;
  }

  public e_2(String url, MemberListAdapter.MemberViewHolder holder) {
    this.a = 12;
    this.b = url;
    this.c = holder;
  }

  /**
   * Kind 6: the saver and URL used for the Bitmap download branch.
   */
  public e_2(DownloadImageClickListener saver, String url) {
    this.a = 6;
    this.b = saver;
    this.c = url;
  }

  public e_2(ReportUserDataListener listener, DataSnapshot snapshot) {
    this.a = 25;
    this.b = listener;
    this.c = snapshot;
  }

  public e_2(ViewMessageReport fragment, String url) {
    this.a = 24;
    this.b = fragment;
    this.c = url;
  }

  /**
   * Kind 26 is the value that doIfValidContext handles in its default branch.
   */
  public e_2(com.evrovan.media.odomamedia.shop.ShopItemFragment fragment, String url) {
    this.a = 26;
    this.b = fragment;
    this.c = url;
  }

  public e_2(ProfilePhotoUploadListener listener, Uri uri) {
    this.a = 14;
    this.b = listener;
    this.c = uri;
  }

  public e_2(AccountScreen$ProfilePhotoListener listener, DataSnapshot snapshot) {
    this.a = 17;
    this.b = listener;
    this.c = snapshot;
  }

  public e_2(EditProfile activity, String url) {
    this.a = 15;
    this.b = activity;
    this.c = url;
  }

  public e_2(ViewComments$UserInfoListener listener, UserModel user) {
    this.a = 16;
    this.b = listener;
    this.c = user;
  }

  public e_2(StoryActivity$UserPhotoListener listener, DataSnapshot snapshot) {
    this.a = 20;
    this.b = listener;
    this.c = snapshot;
  }

  public e_2(StoryActivity activity, StoryModel story) {
    this.a = 19;
    this.b = activity;
    this.c = story;
  }

  public e_2(PostActivity$ProfilePhotoListener listener, DataSnapshot snapshot) {
    this.a = 13;
    this.b = listener;
    this.c = snapshot;
  }

  public e_2(MessageActivity$GroupPhotoListener listener, String url) {
    this.a = 9;
    this.b = listener;
    this.c = url;
  }

  public e_2(MessageActivity activity, String url) {
    this.a = 8;
    this.b = activity;
    this.c = url;
  }

  public e_2(MessageActivity$UserPhotoListener listener, DataSnapshot snapshot) {
    this.a = 10;
    this.b = listener;
    this.c = snapshot;
  }
}
