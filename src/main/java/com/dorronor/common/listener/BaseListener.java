/*
 * Callback for a tapped row, taking its position and item.
 */
package com.dorronor.common.listener;

public abstract class BaseListener<T> {
    public abstract void onItemClick(int position, T t);
}
