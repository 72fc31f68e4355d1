package com.fennora.a.k;

/** A pair of values. */
public final class Tuple<A, B> {
    public final A first;
    public final B second;

    private Tuple(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> Tuple<A, B> of(A first, B second) {
        return new Tuple<A, B>(first, second);
    }
}
