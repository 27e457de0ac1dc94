package com.draledex.dottreasure.beans;

import java.io.Serializable;

public class LiveModel implements Serializable {

	/**数据说明
	{ 
    "room_id":"xxxxxxxx", //房间id
    "view_count":"1"， //直播当前在线人员数
    "title":"12353", //直播标题
    "image":"xxxx/xx/xx/xxxx.jpg", //店铺封面图
    "play_url":"xxx", //播放地址
    "push_url":"xxx",//推流地址
    "id":"19", //id
    "status":"ON_SHOW" //状态 ON_SHOW 直播中 PROHIBIT 禁播 OFF_SHOW已下播 UNPUBLISHED 暂未开播 所以推流地址，播放地址在此更新
	}
	 */
	public String image = "";
	public String shop_id = "";
	public String shop_title = "";
	public String click_count = "";
	public String id = "";
	public String title = "";
	public String view_count = "";
	public String room_user_id = "";
	public String type = "";
	public String video_url = "";
	public String room_id = "";
	public String play_url = "";
	public String user_id = "";
	public String push_url = "";
	public String im_id = "";
	/**
	 * Every field defaults to the empty string, so an unset status matches none of ON_SHOW,
	 * PROHIBIT, OFF_SHOW or UNPUBLISHED.
	 */
	public String status = "";
	public String nick = "";
	public String room_cloud_user_id = "";
	public String icon = "";
	
}
