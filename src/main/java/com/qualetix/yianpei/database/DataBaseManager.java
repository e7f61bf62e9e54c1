/*
 * Keeps one SQLite database open at a time in a static field, opened through TApplication.context.
 */
package com.qualetix.yianpei.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.qualetix.yianpei.configs.TApplication;

/**
 * 用户自己的数据库（以手机号命名）
 */
public class DataBaseManager {
    private static SQLiteDatabase dataBase;

    /**
     * 打开当前用户的数据库，不存在时创建；换用户时关闭上一个
     */
    public static void createDataBase(String mobile) {
        if (dataBase != null) {
            dataBase.close();
        }
        // For a mobile value of 123 the file is 123.db. MODE_PRIVATE limits the file to this app.
        dataBase = TApplication.context.openOrCreateDatabase(mobile + ".db", Context.MODE_PRIVATE, null);
    }
}
