package com.draledex.dottreasure.beans;

import java.io.Serializable;

/**
 * 品类（部位 JEWELRY / 材质 TEXTURE）。Kept serialized in the jewelry and texture tables.
 */
public class JewelryModel implements Serializable {

	public String id;
	public String name;
	public String image;
	//作为商品或店铺的分类时：分类id、分类名、类别（JEWELRY 部位 TEXTURE 材质）
	public String type_id;
	public String type_name;
	public String type_genre;
}
