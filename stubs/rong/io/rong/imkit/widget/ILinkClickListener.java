/* Stand-in for the RongCloud IM SDK (not served by any registry): told of a tapped link; true when handled. */
package io.rong.imkit.widget;

public interface ILinkClickListener {
    boolean onLinkClick(String link);
}
