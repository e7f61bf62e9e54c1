/*
 * Fixes the notice type to 3 and leaves all the loading to NoticeListFragment.
 */
package com.qualetix.yianpei.fragment.enterprise;

/**
 * 企业信息页的“行业管理”分页：行业管理类的企业通知
 */
public class IndustrialManagementFragment extends NoticeListFragment {

    public IndustrialManagementFragment() {
        super("3");
    }
}
