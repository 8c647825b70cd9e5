/* Stand-in for AndroidEventBus: marks a method that receives the events posted with its tag. */
package org.simple.eventbus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Subscriber {
	String tag();
}
