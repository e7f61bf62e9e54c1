/*
 * Fixes the notice type to 2 and leaves all the loading to NoticeListFragment.
 */
package com.qualetix.yianpei.fragment.enterprise;

/**
 * 企业信息页的“企业”分页：企业类的企业通知
 */
public class EnterpriseFragment extends NoticeListFragment {

    public EnterpriseFragment() {
        super("2");
    }
}
