/*
 * An immutable event payload holding only a label for its sender.
 */
package com.valtalia.weearn.entity;

public class EventBean {
	public final String from;

	public EventBean(String from) {
		this.from = from;
	}
}
