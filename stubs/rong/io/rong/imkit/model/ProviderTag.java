/* Stand-in for the RongCloud IM SDK (not served by any registry): ties a message item provider to its content class and says how the item is laid out. */
package io.rong.imkit.model;

import io.rong.imlib.model.MessageContent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProviderTag {
    Class<? extends MessageContent> messageContent();

    boolean showReadState() default false;

    boolean showProgress() default true;

    boolean showWarning() default true;

    boolean showSummaryWithName() default true;

    boolean centerInHorizontal() default false;

    boolean showPortrait() default true;
}
