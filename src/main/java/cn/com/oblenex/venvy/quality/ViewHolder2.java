package cn.com.oblenex.venvy.quality;

import android.widget.TextView;

/**
 * The views of one QualityAdapter row.
 */
final class ViewHolder2 {
    TextView textView;
}
