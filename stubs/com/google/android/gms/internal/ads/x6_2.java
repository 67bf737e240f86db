// Stand-in for an internal type of the mobile ads SDK (a service that is not rebuilt here): an unmodifiable list.
package com.google.android.gms.internal.ads;

import java.util.AbstractList;

public abstract class x6_2<E> extends AbstractList<E> {
}
