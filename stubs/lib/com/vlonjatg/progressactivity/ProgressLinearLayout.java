// Stand-in for com.vlonjatg.progressactivity (ProgressActivity): only the members this app calls.
package com.vlonjatg.progressactivity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

public class ProgressLinearLayout extends LinearLayout {

    private LinearLayout mEmptyState;

    /**
     * The attributes that style the empty state in ProgressActivity are not read here; the empty
     * view always gets grey centred text with an 18 sp title.
     */
    public ProgressLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showContent() {
        setContentVisibility(true, Collections.<Integer>emptyList());
        if (mEmptyState != null) mEmptyState.setVisibility(GONE);
    }

    public void showEmpty(Drawable icon, String title, String description) {
        showEmpty(icon, title, description, Collections.<Integer>emptyList());
    }

    public void showEmpty(Drawable icon, String title, String description, List<Integer> skipIds) {
        if (mEmptyState == null) {
            mEmptyState = new LinearLayout(getContext());
            mEmptyState.setOrientation(VERTICAL);
            mEmptyState.setGravity(Gravity.CENTER);
            mEmptyState.addView(new ImageView(getContext()));
            for (int i = 0; i < 2; i++) {
                TextView text = new TextView(getContext());
                text.setGravity(Gravity.CENTER);
                text.setTextColor(Color.GRAY);
                mEmptyState.addView(text);
            }
            ((TextView) mEmptyState.getChildAt(1)).setTextSize(18);
            addView(mEmptyState, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        ((ImageView) mEmptyState.getChildAt(0)).setImageDrawable(icon);
        ((TextView) mEmptyState.getChildAt(1)).setText(title);
        ((TextView) mEmptyState.getChildAt(2)).setText(description);
        setContentVisibility(false, skipIds);
        mEmptyState.setVisibility(VISIBLE);
    }

    private void setContentVisibility(boolean visible, List<Integer> skipIds) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mEmptyState && !skipIds.contains(child.getId())) child.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
