package com.tencent.assistant.ScreenAdapters;

/**
 * Bit set for a cell's place in a grid: top 1, vertical center 2, bottom 4, left 16, horizontal
 * center 32, right 64.
 */
public class ScreenAdapterLocation
{
    private byte flags = 0;
    public ScreenAdapterLocation(byte flags)
    {
        this.flags = flags;
    }

    public boolean hasFlag(byte flag)
    {
        // True only when every bit of flag is set, so a flag of 0 is always true.
        return (flags & flag) == flag;
    }

    public boolean isTop()
    {
        return hasFlag((byte) 1);
    }
    public boolean isLeft()
    {
        return hasFlag((byte) 16);
    }
    public boolean isBottom()
    {
        return hasFlag((byte) 4);
    }
    public boolean isRight()
    {
        return hasFlag((byte) 64);
    }

    /**
     * A single column marks every cell both left and right, and a single row marks every cell both
     * top and bottom. Zero columns or a zero total gives 0. For example, with total 7 and columns
     * 3, rows = 3: pos 6 gets left|bottom = 20, and pos 5 gets right|vertical center = 66.
     */
    public static byte computeLocation(int pos, int total, int columns)
    {
        byte loc = 0;
        do
        {
            if (columns == 0 || total == 0) break;
            int col = pos % columns;
            if (col == 0)
            {
                loc |= 16; // left
            }
            if (col == columns - 1)
            {
                loc |= 0x40; // right
            }
            if (col !=0 && col != columns - 1)
            {
                loc |= 0x20; // horizontal center
            }
            
            int rows = total / columns + (((total % columns) != 0) ? 1 : 0);
            if (pos < columns)
            {
                loc |= 1; // top
            }
            if (pos >= (rows - 1) * columns)
            {
                loc |= 4; // bottom
            }
            if (pos >= columns && pos < (rows - 1) * columns)
            {
                loc |= 2; // vertical center
            }
        }while (false);
        return loc;
    }
}
