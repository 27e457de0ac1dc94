/*
 * Holds search results as two CollectBean lists, shops and goods, both starting empty.
 */
package com.draledex.dottreasure.beans;

import java.util.ArrayList;

public class SearchModel {

	public ArrayList<CollectBean> shop_list = new ArrayList<CollectBean>();
	public ArrayList<CollectBean> commodity_list = new ArrayList<CollectBean>();
	  
}
