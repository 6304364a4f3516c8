package com.huawei.it.xinsheng.lib.widget.wheelview.wheel;

/**
 * Range
 */
public class ItemsRange {

    private Inner inner =new Inner();
    /**
     * Default constructor. Creates an empty range
     */
    public ItemsRange(){
        this(0,0);
    }

    /**
     * Constructor
     * @param first the first value of range
     * @param count the count of range
     */
    public ItemsRange(int first, int count) {
        inner.first=first;
        inner.count=count;
    }

    /**
     * Gets first value of range
     *
     * @return the first value of range
     */
    public int getFirst() {
        return inner.first;
    }

    /**
     * Gets last value of range
     *
     * @return the last value of range
     */
    public int getLast() {
        // An empty range (count 0) has last = first - 1, so contains() is false for every index.
        // Example: first 3, count 4 gives last 6, while first 3, count 0 gives 2.
        return getFirst() + getCount() - 1;
    }

    /**
     * Gets count of items in range
     *
     * @return the count of items in range
     */
    public int getCount() {
        return inner.count;
    }

    /**
     * Tests whether item is contained inside the range
     *
     * @param index the item to test
     * @return true if item is contained inside the range, false otherwise
     */
    public boolean contains(int index) {
        return index >= getFirst() && index <= getLast();
    }
    private class Inner{
        private int first,count;
    }
}
