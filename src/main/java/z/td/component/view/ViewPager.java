package z.td.component.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The component library's view pager, the one that its pager holders hand out.
 */
public class ViewPager extends android.support.v4.view.ViewPager {

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
