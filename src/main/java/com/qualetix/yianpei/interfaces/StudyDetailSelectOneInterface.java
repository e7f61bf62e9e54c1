/*
 * Callback that receives one selected catalog entry as JSON text.
 */
package com.qualetix.yianpei.interfaces;

/**
 * 学习目录中选中一条（json）
 */
public interface StudyDetailSelectOneInterface {
    void selectOne(String json);
}
