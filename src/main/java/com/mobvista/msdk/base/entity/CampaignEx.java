/*
 * Plain holder for the campaign fields that the video play report reads: each getter returns what
 * its setter last stored, and a field that is never set stays 0 or null.
 */
package com.mobvista.msdk.base.entity;

/**
 * A campaign, as much of it as the video play report reads.
 */
public class CampaignEx {
	private int videoLength;
	private String noticeUrl;
	private String clickURL;
	private int bty;

	public int getVideoLength() {
		return videoLength;
	}

	public void setVideoLength(int videoLength) {
		this.videoLength = videoLength;
	}

	public String getNoticeUrl() {
		return noticeUrl;
	}

	public void setNoticeUrl(String noticeUrl) {
		this.noticeUrl = noticeUrl;
	}

	public String getClickURL() {
		return clickURL;
	}

	public void setClickURL(String clickURL) {
		this.clickURL = clickURL;
	}

	public int getBty() {
		return bty;
	}

	public void setBty(int bty) {
		this.bty = bty;
	}
}
