package com.tencent.assistant.category;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.tencent.assistant.component.invalidater.IViewInvalidater;

/**
 * A list adapter that shows its data as a grid: each list row is a horizontal LinearLayout holding
 * up to getColumnCount cells, and each cell is made by getCellView for one data position.
 * Subclasses give the data count and the cells; rows with another shape override
 * getView(row, numCols, ...) and getSpanSize.
 */
public abstract class GridListAdapterBase extends BaseAdapter {

    protected IViewInvalidater invalidater;

    public abstract int getDataCount();

    public abstract View getCellView(int position, View convertView, ViewGroup parent);

    /**
     * Cells per row; row -1 asks for the grid's usual width.
     */
    public short getColumnCount(int row) {
        return 1;
    }

    public int getCellViewType(int position) {
        return 0;
    }

    public boolean hasContent() {
        return getDataCount() > 0;
    }

    public void setInvalidater(IViewInvalidater invalidater) {
        this.invalidater = invalidater;
    }

    /**
     * Rows needed for the data: 7 items at 3 per row give 3 rows.
     */
    @Override
    public int getCount() {
        int columns = Math.max(1, (int) getColumnCount(-1));
        return (getDataCount() + columns - 1) / columns;
    }

    @Override
    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The data position of cell index in row section, or -1 past the end of the data.
     */
    public int getItemPosition(int section, int index) {
        int columns = Math.max(1, (int) getColumnCount(-1));
        int position = section * columns + index;
        if (section < 0 || index < 0 || position >= getDataCount()) {
            return -1;
        }
        return position;
    }

    /**
     * Cells in row position: numCols, or fewer on the last row.
     */
    public int getSpanSize(int position, int numCols) {
        int remaining = getDataCount() - position * numCols;
        return Math.max(0, Math.min(numCols, remaining));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getView(position, getColumnCount(position), convertView, parent);
    }

    /**
     * Builds row position from its cells, reusing the cells the recycled row held.
     */
    public View getView(int position, int numCols, View convertView, ViewGroup parent) {
        LinearLayout row;
        if (convertView instanceof LinearLayout && convertView.getTag() == GridListAdapterBase.class) {
            row = (LinearLayout) convertView;
        } else {
            row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setTag(GridListAdapterBase.class);
        }
        int span = getSpanSize(position, numCols);
        View[] old = new View[row.getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = row.getChildAt(i);
        }
        row.removeAllViews();
        for (int i = 0; i < span; i++) {
            View recycled = i < old.length && isRecyclable(old[i]) ? old[i] : null;
            View cell = getItemView(position, i, recycled, row);
            if (cell == null) {
                break;
            }
            int dataPosition = getItemPosition(position, i);
            ViewParent cellParent = cell.getParent();
            if (cellParent instanceof ViewGroup) {
                ((ViewGroup) cellParent).removeView(cell);
            }
            ViewGroup.LayoutParams params = cell.getLayoutParams();
            LayoutParams gridParams;
            if (params instanceof LayoutParams) {
                gridParams = (LayoutParams) params;
            } else if (params instanceof LinearLayout.LayoutParams) {
                gridParams = new LayoutParams((LinearLayout.LayoutParams) params);
                gridParams.recyclable = true;
            } else {
                gridParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                gridParams.weight = 1.0f;
            }
            gridParams.inGrid = true;
            gridParams.position = dataPosition;
            row.addView(cell, gridParams);
        }
        return row;
    }

    /**
     * Cell index of row section; by default the cell of its data position, none past the end.
     */
    public View getItemView(int section, int index, View convertView, ViewGroup parent) {
        int position = getItemPosition(section, index);
        if (position < 0) {
            return null;
        }
        return getCellView(position, convertView, parent);
    }

    private boolean isRecyclable(View view) {
        if (view == null) {
            return false;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return !(params instanceof LayoutParams) || ((LayoutParams) params).recyclable;
    }

    /**
     * Params of a cell: its data position, whether it sits in the grid (false for full-width
     * rows) and whether it may be reused for another position.
     */
    public static class LayoutParams extends LinearLayout.LayoutParams {
        public boolean recyclable = true;
        public boolean inGrid = true;
        public int position = -1;
        /**
         * The item type of the adapter that built the cell (the search adapters' card types).
         */
        public int viewType = -1;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(LinearLayout.LayoutParams params) {
            super((ViewGroup.MarginLayoutParams) params);
            this.weight = params.weight;
            this.gravity = params.gravity;
            // Copied params come from a view not built for the grid; it is not reused.
            this.recyclable = false;
        }
    }
}
