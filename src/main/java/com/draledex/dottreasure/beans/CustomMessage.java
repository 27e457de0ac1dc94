/*
 * Carries an action, message text, room and cloud user ids, a member count and AudienceInfo
 * entries.
 */
package com.draledex.dottreasure.beans;

import com.draledex.dottreasure.mannger.room.AudienceInfo;

import java.util.ArrayList;

public class CustomMessage {

	public String action;
	public String msg;
	public ArrayList<AudienceInfo> user_list = new ArrayList<AudienceInfo>();
	public String room_id;
	public String cloud_user_id;
	
	public String member_count;
}
