/*
 * A notice row read from JSON whose row layout type depends on whether it carries an image.
 */
package com.valtalia.weearn.bean.message;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MessageAppNoticePage implements MultiItemEntity {
	private String noticeTitle, noticeContent, noticeImage, noticeLink, publishTime;

	public String getNoticeTitle() {
		return noticeTitle;
	}

	public String getNoticeContent() {
		return noticeContent;
	}

	public String getNoticeImage() {
		return noticeImage;
	}

	public String getNoticeLink() {
		return noticeLink;
	}

	public String getPublishTime() {
		return publishTime;
	}

	@Override
	public int getItemType() {
		// A null or empty noticeImage gives type 1; any other value gives type 0.
		return TextUtils.isEmpty(noticeImage) ? 1 : 0;
	}
}
