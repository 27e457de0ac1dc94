/*
 * Serializable comment row whose fields stay strings as received. comment_image_list starts empty
 * rather than null, so code can iterate it without a null check.
 */
package com.draledex.dottreasure.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 评论（也用于点赞用户列表：头像、昵称、时间）。
 */
public class CommentModel implements Serializable {

	public String comment_id;
	public String user_icon;
	public String user_nick;
	public String content;
	//评分
	public String comment_grade;
	public String comment_time;
	//点赞时间
	public String create_time;
	public String like_count;
	// "true"/"false"
	public String like_status;
	//被评论的商品
	public String commodity_title;
	public String commodity_image;
	//评论图片
	public ArrayList<BannerModel> comment_image_list = new ArrayList<BannerModel>();
}
