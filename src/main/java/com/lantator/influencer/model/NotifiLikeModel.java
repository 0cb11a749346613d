package com.lantator.influencer.model;

/**
 * Description：通知消息-赞
 */
public class NotifiLikeModel {
}
