/*
 * One page of a list reply, filled from JSON; code 0 means success and hasNextPage tells whether
 * more pages follow.
 */
package com.valtalia.weearn.bean;

import java.util.List;

public class Page<T> {
	public int code;
	public String msg;
	public List<T> list;
	public boolean hasNextPage;
}
