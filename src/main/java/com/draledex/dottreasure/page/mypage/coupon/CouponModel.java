/*
 * Serializable coupon record. Rows read its intro, title, count and used or unused images, and the
 * whole object goes to the popup.
 */
package com.draledex.dottreasure.page.mypage.coupon;

import java.io.Serializable;
import java.util.ArrayList;

public class CouponModel implements Serializable {
    public String id;
    public String record_remark;
    public String image_unused;
    public String image_used;
    public String ticket_count;
    public String code;
    public String record_time;
    public String image;
    public String intro;
    public String nick;
    public ArrayList<String> code_list;
    public String title;
}
