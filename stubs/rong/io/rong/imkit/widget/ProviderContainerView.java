/* Stand-in for the RongCloud IM SDK (not served by any registry): holds the view an item provider built, reusing it while the same provider draws the row. */
package io.rong.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import io.rong.imkit.widget.provider.IContainerItemProvider;

public class ProviderContainerView extends FrameLayout {
    private IContainerItemProvider<?> current;

    public ProviderContainerView(Context context) {
        super(context);
    }

    public ProviderContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The provider's view for this container: the one already shown if it is the same provider, else a new one. */
    public View inflate(IContainerItemProvider<?> provider) {
        if (current != provider || getChildCount() == 0) {
            removeAllViews();
            addView(provider.newView(getContext(), this));
            current = provider;
        }
        return getChildAt(0);
    }
}
