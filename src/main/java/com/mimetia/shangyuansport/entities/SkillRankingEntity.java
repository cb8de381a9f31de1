package com.mimetia.shangyuansport.entities;

/**
 * 技能排行榜
 * 与好友排行的回复同形: friends 列表与 my_ranking
 */
public class SkillRankingEntity extends FriendRankingEntity {
}
