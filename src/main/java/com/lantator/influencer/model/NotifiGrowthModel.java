package com.lantator.influencer.model;

/**
 * Description：通知消息-成长
 */
public class NotifiGrowthModel {
}
