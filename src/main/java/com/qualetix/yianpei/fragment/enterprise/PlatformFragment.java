/*
 * Builds a NoticeListFragment whose constructor receives the fixed string "1"; it adds nothing
 * else.
 */
package com.qualetix.yianpei.fragment.enterprise;

/**
 * 企业信息页的“平台”分页：平台类的企业通知
 */
public class PlatformFragment extends NoticeListFragment {

    public PlatformFragment() {
        super("1");
    }
}
