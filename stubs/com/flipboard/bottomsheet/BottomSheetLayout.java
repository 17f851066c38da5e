package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for Flipboard's BottomSheetLayout (not served): a plain layout around its content. */
public class BottomSheetLayout extends FrameLayout {
    /**
     * Flipboard's layout also shows and dismisses a sheet over its content; this stub offers no
     * such calls.
     */
    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
