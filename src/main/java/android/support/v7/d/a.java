/*
 * Holds constant resource ids for a RecyclerView, along with its styleable attribute array and the
 * index constants into it.
 */
package android.support.v7.d;

public final class a {

    public static final class b {
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        /**
         * The index constants above point into this array, so RecyclerView_layoutManager = 2
         * selects its third element; reordering the array would break those lookups.
         */
        public static final int[] RecyclerView = {16842948, 16842993, 2130772573, 2130772574, 2130772575, 2130772576};
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
    }

    public static final class a_2 {
        public static final int item_touch_helper_previous_elevation = 2131623942;
    }
}
