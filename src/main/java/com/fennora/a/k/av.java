package com.fennora.a.k;

/** A pair of values. */
public final class av<A, B> {
    public final A first;
    public final B second;

    private av(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> av<A, B> a(A first, B second) {
        return new av<A, B>(first, second);
    }
}
