// Stand-in for Umeng share SHARE_MEDIA (com.umeng.socialize.bean, written from the callers): share service not rebuilt.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}
