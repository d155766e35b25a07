// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), written for this project.
package com.chad.library.adapter.base.entity;

/**
 * A list item that tells {@link com.chad.library.adapter.base.BaseMultiItemQuickAdapter} which
 * layout it needs.
 */
public interface MultiItemEntity {
    int getItemType();
}
