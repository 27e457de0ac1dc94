/*
 * Describes one image or video element of a goods edit; image_type defaults to "IMAGE", image_size
 * to "X", content_image_id to 0, other strings to empty.
 */
package com.draledex.dottreasure.beans;

import java.io.Serializable;

public class EditGoodsBean implements Serializable {

	public String content_video_url = "";
	public String content_type = "";
	public String content_image_url = "";
	public int content_image_id;
	public String id = "";
	public String element_type = "";
	public String type = "";
	public String image_type = "IMAGE";
	public String image_size = "X";
	
}
