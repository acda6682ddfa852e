// Stand-in for android-gif-drawable (pl.droidsonroids.gif.GifImageView): the real view decodes GIFs
// with a native library that a JVM host can't load; this one is a plain ImageView that shows the
// drawable's first frame as Android's own decoder gives it.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
