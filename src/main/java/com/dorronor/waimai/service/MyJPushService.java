package com.dorronor.waimai.service;

import cn.jpush.android.service.JCommonService;

/**
 *  极光推送框架的服务
 */
public class MyJPushService extends JCommonService {
}
