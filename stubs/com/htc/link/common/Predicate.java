/*
 * Stand-in for the band transport library's callback type (outside code, not served by any
 * registry): one call per item; the result says whether the item was taken. The companion's files
 * also name it Action, ItemAction and ApplyFunction; they point here.
 */
package com.htc.link.common;

public interface Predicate<T> {

    boolean apply(T item);
}
