package com.draledex.dottreasure.beans;

public class TextureModel {

	/**
	 * Image is capitalised here, unlike the image fields of other beans. All three fields start
	 * null.
	 */
	public String Image;
	public String name;
	public String id;
	/*{ 
    "id":"17635", //id
    "name":"参观点参观点", //名字
    "Image":"xxxxx", //图片地址
	}*/
}
