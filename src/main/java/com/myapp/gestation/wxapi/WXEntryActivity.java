/*
 * Inherits the Umeng WeChat callback activity unchanged, adding no behavior of its own.
 */
package com.myapp.gestation.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity
{
   
}
