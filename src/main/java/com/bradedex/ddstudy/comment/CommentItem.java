package com.bradedex.ddstudy.comment;

import android.graphics.Bitmap;

/**
 * One comment entry. CommentParser fills title and the three URLs but never pic, text or voiceFile.
 * CommentAdapter shows a placeholder when pic, title or text is null.
 */
public final class CommentItem {
	private String title;

	private String picUrl;

	private Bitmap pic;

	private String text;

	private String textUrl;

	private String voiceUrl;

	private String voiceFile;

	public final String getTitle() {
		return title;
	}

	public final void setPic(final Bitmap pic) {
		this.pic = pic;
	}

	public final void setTitle(final String title) {
		this.title = title;
	}

	public final String getPicUrl() {
		return picUrl;
	}

	public final void setPicUrl(final String picUrl) {
		this.picUrl = picUrl;
	}

	public final String getTextUrl() {
		return textUrl;
	}

	public final void setTextUrl(final String textUrl) {
		this.textUrl = textUrl;
	}

	public final Bitmap getPic() {
		return pic;
	}

	public final void setText(final String text) {
		this.text = text;
	}

	public final String getText() {
		return text;
	}

	public final void setVoiceUrl(final String voiceUrl) {
		this.voiceUrl = voiceUrl;
	}

	public final String getVoiceUrl() {
		return voiceUrl;
	}

	public final void setVoiceFile(final String voiceFile) {
		this.voiceFile = voiceFile;
	}

	public final String getVoiceFile() {
		return voiceFile;
	}
}
