package com.draledex.dottreasure.beans;

import java.util.ArrayList;

public class VersionModel {
	
	/**数据说明
	{ 
    "type":"IOS/ANDROID", //类型(安卓/IOS)  
    "download_url":"/b/b/9/4/4/97aa7af2f1b67e67fc4b36600b25ff6f/17662621qw3g.apk?updata=1&length=0&ext=1&code=7a3fa312a5ada25005938e969c2ad04c", //应用下载地址  
    "last_version":"1.0.1", //最新版本号  
    "force_update":"0/1", //是否强制更新 FALSE 不强制 TRUE强制执行升级加载 MUST 普通升级加载  
    "versions":[  
        {  
            "compatible":"1,2,3...", //兼容版本  
            "NO":"1", //版本编号 
			"time":"2017-05-15"
			"intro":"",
        }  
    ]
	}
	 */
	public String download_url;
	public String last_version;
	public String force_update = "";
	
	/**
	 * Unlike most lists here, versions has no initializer and is null until assigned.
	 */
	public ArrayList<VERSION> versions;
	
	/**
	 * Non-static and not Serializable. Each entry needs an enclosing VersionModel to be created.
	 */
	public class VERSION{
		public String compatible;//"1,2,3...", //兼容版本  
		public String NO; //版本编号
		public String intro;//解释说明
		public String type;//	MUST FL SU HELP
		public String download_url;
	}
}
