// Stand-in for ir.noghteh's JustifiedTextView (no registry serves it): a TextView whose lines are
// justified, which the platform does from API 26.
package ir.noghteh;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

public class JustifiedTextView extends TextView {
    public JustifiedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
    }

    /** Extra space between lines, in pixels. */
    public void setLineSpacing(int spacing) {
        setLineSpacing(spacing, 1f);
    }

    public void setTypeFace(Typeface typeface) {
        setTypeface(typeface);
    }
}
