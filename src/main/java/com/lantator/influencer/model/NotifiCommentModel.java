package com.lantator.influencer.model;

/**
 * Description：通知消息-留言
 */
public class NotifiCommentModel {
}
