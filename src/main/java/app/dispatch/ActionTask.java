/*
 * Packs three captured arguments and an integer kind into one object, so a single class can serve
 * as the callback for several library interfaces: a data transport SynchronizationGuard critical
 * section, Firestore Function and Supplier, and the GlideUsus request callback. Each constructor
 * fixes kind and stores its arguments in first, second and third. The matching interface method
 * later casts those fields back to that constructor's types and forwards them. execute and apply
 * ignore kind and fit only the kind 0 and kind 1 constructors, get serves kinds 2 and 3, and
 * doIfValidContext serves kinds 4 to 8.
 */
package app.dispatch;

import android.app.Activity;
import android.graphics.Bitmap;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.firebase.database.collection.ImmutableSortedMap;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Transaction;
import com.google.firebase.firestore.local.LocalStore;
import com.google.firebase.firestore.local.TargetData;
import com.google.firebase.firestore.model.SnapshotVersion;
import com.google.firebase.firestore.remote.RemoteEvent;
import com.google.firebase.firestore.util.Function;
import com.google.firebase.firestore.util.Supplier;
import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallback;
import com.evrovan.media.odomamedia.shop.ShopAdapter;
import com.evrovan.media.odomamedia.ui.OptionMenu1;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import java.util.concurrent.Executor;

import app.profile.ProfileAdapter;
import app.profile.ProfileBinding;

import app.models.ProfileItem;
import app.models.ShopItem;

import com.bumptech.glide.request.RequestOptions;

import app.chat4.ImageLoadListener;
import app.chat4.ChatMessageAdapter;

public final class ActionTask implements SynchronizationGuard.CriticalSection, Function, Supplier, GlideUsus.Interface {

    /**
     * Set only by the constructor and read by get and doIfValidContext; the values 0 to 8 are
     * used, one per constructor.
     */
    public final int kind;

    /**
     * Typed Object so every constructor can share the same three slots; what each slot holds
     * depends on kind and is recovered by casting.
     */
    public final Object first;
    public final Object second;
    public final Object third;



    public ActionTask(DefaultScheduler first, TransportContext second, EventInternal third) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Object execute() {
        // Ignores kind and forwards the three fields to DefaultScheduler.b, returning its result
        // unchanged; only instances from the kind 0 constructor fit these casts.
        return DefaultScheduler.b((DefaultScheduler) first, (TransportContext) second, (EventInternal) third);
    }

    public ActionTask(FirebaseFirestore first, Executor second, Transaction.Function third) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // Function
    public Object apply(Object obj) {
        // The incoming argument must be the core Transaction, a different type from the imported
        // Transaction whose Function is held in third; the three captured values come before it in
        // the call.
        return FirebaseFirestore.c((FirebaseFirestore) first, (Executor) second, (Transaction.Function) third,
                (com.google.firebase.firestore.core.Transaction) obj);
    }

    public ActionTask(LocalStore first, RemoteEvent second, SnapshotVersion third) {
        // Kind 3 has no case label in get and is handled by its default branch.
        this.kind = 3;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public ActionTask(LocalStore first, ImmutableSortedMap second, TargetData third) {
        this.kind = 2;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Object get() {
        // Kind 2 goes to LocalStore.i; every other kind, meant to be kind 3, goes to LocalStore.o,
        // so an instance of any other kind would fail the LocalStore cast there.
        switch (this.kind) {
            case 2:
                return LocalStore.i((LocalStore) first, (ImmutableSortedMap) second, (TargetData) third);
            default:
                LocalStore localStore = (LocalStore) this.first;
                return LocalStore.o(localStore, (RemoteEvent) this.second, (SnapshotVersion) this.third);
        }
    }

    public ActionTask(ChatMessageAdapter first, String second, ChatMessageAdapter.MessageViewHolder third) {
        this.kind = 4;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void doIfValidContext(RequestManager requestManager) {
        // Each case restores its constructor's types and starts one Glide load with the
        // RequestManager passed in; kind 8 has no case label and runs through default.
        switch (this.kind) {
            case 4:
                ChatMessageAdapter chatMessageAdapter = (ChatMessageAdapter) this.first;
                String str = (String) this.second;
                ChatMessageAdapter.MessageViewHolder messageViewHolder = (ChatMessageAdapter.MessageViewHolder) this.third;
                RequestBuilder requestBuilder = requestManager.asDrawable();
                requestBuilder.load(str);
                // broken_file replaces the image if loading the string fails; the cast is needed
                // because the raw RequestBuilder makes error return its options base type.
                RequestBuilder errorBuilder = (RequestBuilder) requestBuilder.error(R.drawable.broken_file);
                ImageLoadListener imageLoadListener = new ImageLoadListener(chatMessageAdapter, messageViewHolder);
                // listener makes imageLoadListener the only listener. Further listeners are
                // added with addListener before into is called.
                errorBuilder.listener(imageLoadListener);
                // into starts the request, so the error drawable and the listener must be set on
                // errorBuilder before this call.
                errorBuilder.into(messageViewHolder.messageImage);
                return;
            case 5:
                ProfileBinding profileBinding = (ProfileBinding) this.first;
                RequestOptions imageRequestOptions = (RequestOptions) this.second;
                ProfileItem profileItemModel = (ProfileItem) this.third;
                // Kinds 5 and 6 build the same bitmap load with the caller's RequestOptions and a
                // default_profile_pic placeholder; they differ only in whether profileImage comes
                // from a ProfileBinding or a ProfileAdapter.
                RequestBuilder requestBuilder2 = requestManager.asBitmap().apply(imageRequestOptions);
                requestBuilder2.load(profileItemModel.getUserimage());
                ((RequestBuilder) requestBuilder2.placeholder(R.drawable.default_profile_pic)).into(profileBinding.profileImage);
                return;
            case 6:
                ProfileAdapter profileAdapter = (ProfileAdapter) this.first;
                RequestOptions imageRequestOptions2 = (RequestOptions) this.second;
                ProfileItem profileItem = (ProfileItem) this.third;
                RequestBuilder requestBuilder3 = requestManager.asBitmap().apply(imageRequestOptions2);
                requestBuilder3.load(profileItem.getUserimage());
                ((RequestBuilder) requestBuilder3.placeholder(R.drawable.default_profile_pic)).into(profileAdapter.profileImage);
                return;
            // Unlike kinds 5 and 6, the shop image sets no placeholder default_profile_pic.
            case 7:
                ShopAdapter shopAdapter = (ShopAdapter) this.first;
                RequestOptions imageRequestOptions3 = (RequestOptions) this.second;
                ShopItem shopItem = (ShopItem) this.third;
                // Only the RequestOptions passed in shape this load, whose model is the item's
                // getImageURL.
                RequestBuilder<Bitmap> requestBuilder4 = requestManager.asBitmap().apply(imageRequestOptions3);
                requestBuilder4.load(shopItem.getImageURL());
                requestBuilder4.into(shopAdapter.itemImage);
                return;
            default:
                // Reached by kind 8 and by any kind without its own case; the string, activity,
                // callback and RequestManager are handed on to OptionMenu1.loadAndSaveImage.
                OptionMenu1.loadAndSaveImage((String) this.first, (Activity) this.second, (StandardEineMethodeCallback) this.third, requestManager);
                return;
        }
    }

    public ActionTask(ProfileBinding first, RequestOptions second, ProfileItem third) {
        this.kind = 5;
        this.first = first;
        this.second = second;
        this.third = third;

    }

    public ActionTask(ProfileAdapter first, RequestOptions second, ProfileItem third) {
        this.kind = 6;
        this.first = first;
        this.second = second;
        this.third = third;

    }

    public ActionTask(ShopAdapter first, RequestOptions second, ShopItem third) {
        this.kind = 7;
        this.first = first;
        this.second = second;
        this.third = third;

    }

    public ActionTask(String first, Activity second, StandardEineMethodeCallback third) {
        this.kind = 8;
        this.first = first;
        this.second = second;
        this.third = third;

    }
}
