// Stand-in for UMeng share's com.umeng.socialize.bean.SHARE_MEDIA (class d, not served): the
// platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    /**
     * Only four of the platforms UMeng lists.
     */
    SINA
}
