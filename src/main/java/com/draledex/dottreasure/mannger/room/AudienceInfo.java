/*
 * Plain public fields describing one audience member in a room.
 */
package com.draledex.dottreasure.mannger.room;

public class AudienceInfo {
    public String user_icon;//头像
    public String user_id;//用户id
    public String cloud_user_id;
    public String user_nick;//昵称
    public String user_sex;//性别
}
