/*
 * Holds two lists of TextureModel entries, each starting empty rather than null.
 */
package com.draledex.dottreasure.beans;

import java.util.ArrayList;

public class ArticleTypeModel {
	public ArrayList<TextureModel> TEXTURE = new ArrayList<TextureModel>();
	public ArrayList<TextureModel> JEWELRY = new ArrayList<TextureModel>();
}
