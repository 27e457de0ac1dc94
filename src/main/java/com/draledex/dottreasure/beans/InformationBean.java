/*
 * Serializable holder of four strings, each left null when the reply omits it.
 */
package com.draledex.dottreasure.beans;

import java.io.Serializable;

/**
 * 资讯文章：标题、简介、封面图和文章地址。
 */
public class InformationBean implements Serializable {

	public String title;
	public String intro;
	public String image;
	public String url;
}
