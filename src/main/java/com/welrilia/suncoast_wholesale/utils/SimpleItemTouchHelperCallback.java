package com.welrilia.suncoast_wholesale.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.adapters.LatestSpecialAdapter;
import com.welrilia.suncoast_wholesale.adapters.ProductsAdapter;
import com.welrilia.suncoast_wholesale.adapters.SalesRepProductListAdapter;
import com.welrilia.suncoast_wholesale.interfaces.ItemTouchHelperAdapter;
import com.welrilia.suncoast_wholesale.interfaces.ItemTouchHelperViewHolder;

/**
 * Drag-to-reorder for the pantry and sales rep product lists. Rows move up and down while dragged (started
 * from the row's sort handle); when the drag ends, the adapter is told the final move once, so it
 * can save the new order. Swiping is left to the rows' own swipe layouts.
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperAdapter mAdapter;
    private int dragFrom = -1;
    private int dragTo = -1;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        if (dragFrom == -1) {
            dragFrom = source.getAdapterPosition();
        }
        dragTo = target.getAdapterPosition();
        return mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ItemTouchHelperViewHolder) {
                ((ItemTouchHelperViewHolder) viewHolder).onItemSelected();
            } else if (viewHolder instanceof ProductsAdapter.Holder) {
                ((ProductsAdapter.Holder) viewHolder).onItemSelected();
            } else if (viewHolder instanceof LatestSpecialAdapter.Holder) {
                ((LatestSpecialAdapter.Holder) viewHolder).onItemSelected();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ((ItemTouchHelperViewHolder) viewHolder).onItemClear();
        } else if (viewHolder instanceof ProductsAdapter.Holder) {
            ((ProductsAdapter.Holder) viewHolder).onItemClear();
        } else if (viewHolder instanceof LatestSpecialAdapter.Holder) {
            ((LatestSpecialAdapter.Holder) viewHolder).onItemClear();
        }
        // The drag is over: hand the whole move to the adapter so it reorders and saves its list.
        if (dragFrom != -1 && dragTo != -1 && dragFrom != dragTo) {
            if (mAdapter instanceof ProductsAdapter) {
                ((ProductsAdapter) mAdapter).onItemReallyMoved(dragFrom, dragTo, recyclerView.getScrollState());
            } else if (mAdapter instanceof LatestSpecialAdapter) {
                ((LatestSpecialAdapter) mAdapter).onItemReallyMoved(dragFrom, dragTo, recyclerView.getScrollState());
            } else if (mAdapter instanceof SalesRepProductListAdapter) {
                ((SalesRepProductListAdapter) mAdapter).onItemReallyMoved(dragFrom, dragTo, recyclerView.getScrollState());
            }
        }
        dragFrom = dragTo = -1;
    }
}
