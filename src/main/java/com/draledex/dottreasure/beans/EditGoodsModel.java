/*
 * Gathers the editable fields of one goods item: price, intro, title, discount price and inventory
 * as strings. It also holds four lists, for images, detail images, types and model variants, each
 * starting empty rather than null.
 */
package com.draledex.dottreasure.beans;

import java.util.ArrayList;

public class EditGoodsModel {
	
	public String price = "";
	public String intro = "";
	public String id = "";
	public String title = "";
	public String discount_price = "";
	public String inventory = "";
	
	public ArrayList<EditGoodsBean> image_list = new ArrayList<EditGoodsBean>();
	public ArrayList<EditGoodsBean> detail_image_list = new ArrayList<EditGoodsBean>();
	public ArrayList<JewelryModel> type_list = new ArrayList<JewelryModel>();
	public ArrayList<GoodsModelModel> model_info_list = new ArrayList<GoodsModelModel>();
	
}
