// Stand-in for an internal type of the mobile ads SDK (a service that is not rebuilt here): an unmodifiable list over an array; r is its size.
package com.google.android.gms.internal.ads;

public class i7_2<E> extends x6_2<E> {
    private final Object[] items;
    public final int r;

    @SafeVarargs
    public i7_2(E... items) {
        this.items = items.clone();
        this.r = items.length;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return r;
    }
}
