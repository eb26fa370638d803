package com.sylavio.emojiview.emoji;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the emoji library's Emoji (the library is not served here): the emoji's text and its
 * variants (skin tones), each variant knowing its base.
 */
public final class Emoji {

    private final String unicode;
    private final List<Emoji> variants = new ArrayList<>();
    private Emoji base;

    public Emoji(@NonNull String unicode) {
        this.unicode = unicode;
    }

    /** An emoji with variants: each variant is the base followed by one modifier. */
    public Emoji(@NonNull String unicode, @NonNull String... variantModifiers) {
        this(unicode);
        for (String modifier : variantModifiers) {
            Emoji variant = new Emoji(unicode + modifier);
            variant.base = this;
            variants.add(variant);
        }
    }

    @NonNull
    public String getUnicode() {
        return unicode;
    }

    public List<Emoji> getVariants() {
        return Collections.unmodifiableList(variants);
    }

    public boolean hasVariants() {
        return !variants.isEmpty();
    }

    /** The emoji this is a variant of, or itself. */
    @NonNull
    public Emoji getBase() {
        return base == null ? this : base.getBase();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Emoji && ((Emoji) o).unicode.equals(unicode);
    }

    @Override
    public int hashCode() {
        return unicode.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return unicode;
    }
}
