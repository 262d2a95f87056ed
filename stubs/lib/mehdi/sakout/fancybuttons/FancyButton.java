// Stand-in for mehdi.sakout.fancybuttons (FancyButton): only the members this app calls.
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FancyButton extends LinearLayout {

    private final ImageView mIconView;
    private final TextView mTextView;

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        mIconView = new ImageView(context);
        mIconView.setVisibility(GONE);
        addView(mIconView);
        mTextView = new TextView(context);
        // Only android:textColor and android:text are read here; the library's own fb_ attributes
        // for colours, icon and corner radius are ignored.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor, android.R.attr.text});
        mTextView.setTextColor(a.getColor(0, Color.WHITE));
        mTextView.setText(a.getText(1));
        a.recycle();
        addView(mTextView);
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    public CharSequence getText() {
        return mTextView.getText();
    }

    public void setTextColor(int color) {
        mTextView.setTextColor(color);
    }

    public void setIconResource(int drawable) {
        mIconView.setImageResource(drawable);
        mIconView.setVisibility(VISIBLE);
    }
}
