// Stand-in for me.samlss.broccoli (Broccoli): only the members this app calls.
package me.samlss.broccoli;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** show() puts each view's placeholder drawable (default grey) in as its background; clearAllPlaceholders() puts the old one back. */
public class Broccoli {

    private final List<PlaceholderParameter> mParameters = new ArrayList<>();
    private final Map<View, Drawable> mSavedBackgrounds = new HashMap<>();

    public Broccoli addPlaceholders(PlaceholderParameter... parameters) {
        for (PlaceholderParameter parameter : parameters) {
            if (parameter != null && parameter.view != null) mParameters.add(parameter);
        }
        return this;
    }

    public Broccoli addPlaceholders(View... views) {
        for (View view : views) {
            if (view != null) mParameters.add(new PlaceholderParameter.Builder().setView(view).build());
        }
        return this;
    }

    public void show() {
        for (PlaceholderParameter p : mParameters) {
            if (!mSavedBackgrounds.containsKey(p.view)) mSavedBackgrounds.put(p.view, p.view.getBackground());
            // Only the background is swapped. Unlike the library, this stub has no animation
            // setting, so a placeholder is never animated.
            p.view.setBackground(p.drawable != null ? p.drawable : new ColorDrawable(0xffdddddd));
        }
    }

    public void clearAllPlaceholders() {
        for (Map.Entry<View, Drawable> e : mSavedBackgrounds.entrySet()) e.getKey().setBackground(e.getValue());
        mSavedBackgrounds.clear();
        mParameters.clear();
    }
}
