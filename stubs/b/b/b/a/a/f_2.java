// Stand-in for the ad SDK's banner view: a loaded request shows a plain "Ad" placeholder.
package b.b.b.a.a;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class f_2 extends TextView {
    public f_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(d_2 request) {
        setText("Ad");
    }
}
