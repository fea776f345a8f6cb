/* Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (not served by any registry). */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
