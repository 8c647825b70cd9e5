/*
 * A message row read from JSON whose row layout type depends on its messageAppId.
 */
package com.valtalia.weearn.bean.message;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Arrays;

public class MessageAppNews implements MultiItemEntity {
	private int messageAppId;
	private String createTime, title, content;

	public int getMessageAppId() {
		return messageAppId;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	@Override
	public int getItemType() {
		// Ids 1, 2, 3, 6, 8, 9 and 10 give type 0 and any other id gives type 1, so 8 gives 0 and
		// 4 gives 1.
		return Arrays.asList(1, 2, 3, 6, 8, 9, 10).contains(messageAppId) ? 0 : 1;
	}
}
