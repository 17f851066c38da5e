package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** Stand-in for MultipleStatusView (not served): a plain layout that shows its content. */
public class MultipleStatusView extends RelativeLayout {
    /**
     * The library's view also switches to loading, empty and error layouts; this stub has none of
     * those calls.
     */
    public MultipleStatusView(Context context) {
        super(context);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
