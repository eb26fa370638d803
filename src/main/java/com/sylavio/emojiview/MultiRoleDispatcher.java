/*
 * Bundles many unrelated library callback interfaces into one final class whose instances differ
 * only in the int role passed to the constructor. Each callback method either switches on role to
 * pick a delegate, or ignores role and delegates the same way for every instance, so one object
 * can be handed to any of the implemented interfaces. The public static instances fix roles 0
 * through 29 once at class load. A role that a method's switch does not list falls through to that
 * method's default branch. Instances share no state besides the final role, so the methods need no
 * call order.
 */
package com.sylavio.emojiview;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.sylavio.emojiview.emoji.Emoji;
import com.sylavio.emojiview.listener.EditTextInputListener;
import com.sylavio.emojiview.listener.EmojiVariantCreatorListener;
import com.sylavio.emojiview.listener.OnEmojiActions;
import com.sylavio.emojiview.variant.AXEmojiVariantPopup;
import com.sylavio.emojiview.variant.AXSimpleEmojiVariantPopup;
import com.sylavio.emojiview.variant.AXTouchEmojiVariantPopup;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DefaultDrmSessionEventListener;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;
import com.google.android.exoplayer2.extractor.flv.FlvExtractor;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.extractor.ogg.OggExtractor;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.trackselection.BufferSizeAdaptationBuilder;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;
import com.google.android.exoplayer2.upstream.cache.CacheUtil;
import com.google.android.exoplayer2.upstream.e_2;
import com.google.android.exoplayer2.util.EventDispatcher;
import com.google.android.exoplayer2.util.Predicate;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;

/**
 * Each instance serves one callback role, selected by the index it was created with.
 */
public final class MultiRoleDispatcher implements EmojiVariantCreatorListener, EditTextInputListener,
        EventDispatcher.Event, ExtractorsFactory, Id3Decoder.FramePredicate,
        TrackSelector.InvalidationListener, BufferSizeAdaptationBuilder.DynamicFormatFilter,
        Predicate, CacheKeyFactory, LibraryVersionComponent.VersionExtractor {

    /**
     * Role 0 matters only to create, which routes it through AXEmojiManager.c; every method that
     * ignores role treats it like any other instance.
     */
    public static final MultiRoleDispatcher emojiVariantManagerPopup = new MultiRoleDispatcher(0);

    public static final MultiRoleDispatcher touchVariantPopup = new MultiRoleDispatcher(1);

    public static final MultiRoleDispatcher simpleVariantPopup = new MultiRoleDispatcher(2);

    /**
     * Role 3 has no case in evaluate's switch, so it reaches the default and calls Id3Decoder.a;
     * only role 14 takes the Mp3Extractor branch.
     */
    public static final MultiRoleDispatcher id3FramePredicate = new MultiRoleDispatcher(3);

    public static final MultiRoleDispatcher drmKeysRestoredListener = new MultiRoleDispatcher(4);

    public static final MultiRoleDispatcher drmKeysLoadedListener = new MultiRoleDispatcher(5);

    public static final MultiRoleDispatcher drmSessionReleasedListener = new MultiRoleDispatcher(6);

    /**
     * Role 7 sends onDrmKeysRestored, the same callback as role 4, through its own case.
     */
    public static final MultiRoleDispatcher drmKeysRestoredFallback = new MultiRoleDispatcher(7);

    /**
     * Role 8 has no case in sendTo and reaches the default, which calls onDrmSessionAcquired.
     */
    public static final MultiRoleDispatcher drmSessionAcquiredListener = new MultiRoleDispatcher(8);

    public static final MultiRoleDispatcher amrExtractorFactory = new MultiRoleDispatcher(9);

    public static final MultiRoleDispatcher flacExtractorFactory = new MultiRoleDispatcher(10);

    public static final MultiRoleDispatcher flvExtractorFactory = new MultiRoleDispatcher(11);

    public static final MultiRoleDispatcher matroskaExtractorFactory = new MultiRoleDispatcher(12);

    public static final MultiRoleDispatcher mp3ExtractorFactory = new MultiRoleDispatcher(13);

    public static final MultiRoleDispatcher mp3FramePredicate = new MultiRoleDispatcher(14);

    public static final MultiRoleDispatcher fragmentedMp4ExtractorFactory = new MultiRoleDispatcher(15);

    public static final MultiRoleDispatcher mp4ExtractorFactory = new MultiRoleDispatcher(16);

    public static final MultiRoleDispatcher oggExtractorFactory = new MultiRoleDispatcher(17);

    public static final MultiRoleDispatcher ac3ExtractorFactory = new MultiRoleDispatcher(18);

    public static final MultiRoleDispatcher ac4ExtractorFactory = new MultiRoleDispatcher(19);

    public static final MultiRoleDispatcher adtsExtractorFactory = new MultiRoleDispatcher(20);

    public static final MultiRoleDispatcher psExtractorFactory = new MultiRoleDispatcher(21);

    public static final MultiRoleDispatcher tsExtractorFactory = new MultiRoleDispatcher(22);

    public static final MultiRoleDispatcher wavExtractorFactory = new MultiRoleDispatcher(23);

    /**
     * Roles 24 to 29 match no case in any switch, so each takes every default: create builds an
     * AXSimpleEmojiVariantPopup, evaluate calls Id3Decoder.a, sendTo calls onDrmSessionAcquired
     * and createExtractors returns WavExtractor.a().
     */
    public static final MultiRoleDispatcher fallbackRole24 = new MultiRoleDispatcher(24);

    public static final MultiRoleDispatcher fallbackRole25 = new MultiRoleDispatcher(25);

    public static final MultiRoleDispatcher fallbackRole26 = new MultiRoleDispatcher(26);

    public static final MultiRoleDispatcher fallbackRole27 = new MultiRoleDispatcher(27);

    public static final MultiRoleDispatcher fallbackRole28 = new MultiRoleDispatcher(28);

    public static final MultiRoleDispatcher fallbackRole29 = new MultiRoleDispatcher(29);

    /**
     * Fixed at construction and read only by the four switching methods; it is the only state an
     * instance holds.
     */
    public final int role;

    /**
     * Any int is accepted without a range check; a value outside 0 to 29 matches no case and
     * behaves exactly like roles 24 to 29.
     */
    public MultiRoleDispatcher(int i) {
      this.role = i;
    }

    @Override
    public AXEmojiVariantPopup create(View anchor, OnEmojiActions actions) {
        // Role 0 goes through AXEmojiManager.c, role 1 builds a touch popup directly, and every
        // other role, including 2 and 24 to 29, builds a simple popup; for example
        // simpleVariantPopup.create(anchor, actions) returns new AXSimpleEmojiVariantPopup(anchor,
        // actions).
        switch (role) {
            case 0:
                return AXEmojiManager.c(anchor, actions);
            case 1:
                return new AXTouchEmojiVariantPopup(anchor, actions);
            default:
                return new AXSimpleEmojiVariantPopup(anchor, actions);
        }
    }

    /**
     * Ignores role, so every instance forwards the same EditText and Emoji to AXEmojiManager.d.
     */
    @Override
    public void input(EditText editText, Emoji emoji) {
        AXEmojiManager.d(editText, emoji);
    }

    /**
     * This five-int evaluate serves Id3Decoder.FramePredicate, while the single-Object evaluate
     * below serves Predicate; the two are separate overloads.
     */
    @Override
    public boolean evaluate(int header, int frameIndex, int frameCount,
                            int frameId1, int frameId0) {
        // Only role 14 routes to Mp3Extractor.b; every other role, such as 3, goes to Id3Decoder.a
        // with the five arguments in the same order.
        switch (role) {
            case 14:
                return Mp3Extractor.b(header, frameIndex, frameCount, frameId1, frameId0);
            default:
                return Id3Decoder.a(header, frameIndex, frameCount, frameId1, frameId0);
        }
    }

    /**
     * Every branch casts o to DefaultDrmSessionEventListener before calling it, so an object of
     * any other type throws ClassCastException whatever the role.
     */
    @Override
    public void sendTo(Object o) {
        // Roles 4 and 7 both send onDrmKeysRestored, 5 sends onDrmKeysLoaded, 6 sends
        // onDrmSessionReleased, and any other role, such as 8, sends onDrmSessionAcquired.
        switch (role) {
            case 4:
                DefaultDrmSessionEventListener l4 = (DefaultDrmSessionEventListener) o;
                l4.onDrmKeysRestored();
                break;
            case 5:
                DefaultDrmSessionEventListener l5 = (DefaultDrmSessionEventListener) o;
                l5.onDrmKeysLoaded();
                break;
            case 6:
                DefaultDrmSessionEventListener l6 = (DefaultDrmSessionEventListener) o;
                l6.onDrmSessionReleased();
                break;
            case 7:
                DefaultDrmSessionEventListener l7 = (DefaultDrmSessionEventListener) o;
                l7.onDrmKeysRestored();
                break;
            default:
                DefaultDrmSessionEventListener l = (DefaultDrmSessionEventListener) o;
                l.onDrmSessionAcquired();
                break;
        }
    }

    @Override
    public Extractor[] createExtractors() {
        // Each listed role returns the array from one extractor class's a method; for example role
        // 9 returns AmrExtractor.a(), while any role not listed, such as 0 or 23, returns
        // WavExtractor.a().
        switch (role) {
            case 9:
                return AmrExtractor.a();
            case 10:
                return FlacExtractor.a();
            case 11:
                return FlvExtractor.a();
            case 12:
                return MatroskaExtractor.a();
            case 13:
                return Mp3Extractor.a();
            case 15:
                return FragmentedMp4Extractor.a();
            case 16:
                return Mp4Extractor.a();
            case 17:
                return OggExtractor.a();
            case 18:
                return Ac3Extractor.a();
            case 19:
                return Ac4Extractor.a();
            case 20:
                return AdtsExtractor.a();
            case 21:
                return PsExtractor.a();
            case 22:
                return TsExtractor.a();
            default:
                return WavExtractor.a();
        }
    }

    /**
     * Ignores role and calls DownloadHelper.b with no arguments.
     */
    @Override
    public void onTrackSelectionsInvalidated() {
        DownloadHelper.b();
    }

    /**
     * Accepts every format for every instance; none of the three arguments is read.
     */
    @Override
    public boolean isFormatAllowed(Format format, int selectedTrackIndex, boolean sampleSupported) {
        return true;
    }

    /**
     * Casts the argument to String before passing it to e_2.a, so a non-String argument throws
     * ClassCastException.
     */
    @Override
    public boolean evaluate(Object object) {
        return e_2.a((String) object);
    }

    /**
     * Ignores role and returns the key that CacheUtil.a builds from the given DataSpec.
     */
    @Override
    public String buildCacheKey(DataSpec dataSpec) {
        return CacheUtil.a(dataSpec);
    }

    /**
     * Casts the argument to Context, so any other type throws ClassCastException, and returns the
     * string from FirebaseCommonRegistrar.b.
     */
    @Override
    public String extract(Object o) {
        return FirebaseCommonRegistrar.b((Context) o);
    }
}
