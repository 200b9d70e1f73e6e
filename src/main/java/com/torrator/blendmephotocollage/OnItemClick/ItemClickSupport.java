/*
 * Routes taps on RecyclerView children to one OnItemClickListener. The private constructor stores
 * the instance in the RecyclerView's tag under item_click_support and gives each child the same
 * click listener as it attaches, and that listener reports the child's adapter position. addTo
 * reuses the tagged instance, so one RecyclerView gets only one attach listener.
 */
package com.torrator.blendmephotocollage.OnItemClick;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrator.blendmephotocollage.R;

/**
 * Hands a tap on a RecyclerView cell to one listener, with the cell's adapter position. A view
 * keeps a single ItemClickSupport, so a later setOnItemClickListener replaces the earlier one.
 */
public class ItemClickSupport {
    private final RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The position is looked up at click time, so it follows moves and rebinds of a
            // recycled cell.
            mOnItemClickListener.onItemClicked(mRecyclerView, mRecyclerView.getChildAdapterPosition(v), v);
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mRecyclerView.setTag(R.id.item_click_support, this);
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // The listener is set again on each attach, so recycled and new cells alike get
                // it, and detaching leaves it in place.
                view.setOnClickListener(mOnClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static ItemClickSupport addTo(RecyclerView recyclerView) {
        ItemClickSupport support = (ItemClickSupport) recyclerView.getTag(R.id.item_click_support);
        if (support == null) {
            support = new ItemClickSupport(recyclerView);
        }
        return support;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
