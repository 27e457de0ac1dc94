/*
 * Bundles the startup lists: banners and exhibitions as BannerModel, jewelry and texture entries
 * as JewelryModel, each list starting empty rather than null.
 */
package com.draledex.dottreasure.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class InitializeModel implements Serializable {
	
	public ArrayList<BannerModel> banner_list = new ArrayList<BannerModel>();
	public ArrayList<JewelryModel> jewelry_list = new ArrayList<JewelryModel>();
	public ArrayList<JewelryModel> texture_list = new ArrayList<JewelryModel>();
	public ArrayList<BannerModel> exhibition_list = new ArrayList<BannerModel>();
	
}
