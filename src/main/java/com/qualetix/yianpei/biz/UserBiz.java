/*
 * Static wrappers for account calls. Each one posts a server method through LoginBiz.post and,
 * where a typed result is needed, maps the response with LoginBiz.bean or LoginBiz.list. The
 * methods that take a Uri first read the image through TApplication.context's ContentResolver, and
 * dataUri turns it into a base64 data URI. If that read throws an IOException, ioError turns it
 * into a ResponseBean with the network-IO code and message, so callers get a response instead of
 * an exception. TApplication.onCreate must already have run, because both helpers use its static
 * context.
 */
package com.qualetix.yianpei.biz;

import android.net.Uri;
import android.util.Base64;

import com.qualetix.yianpei.bean.AreaBean;
import com.qualetix.yianpei.bean.MineMessageTotalBean;
import com.qualetix.yianpei.bean.ShenfenIDMessageBean;
import com.qualetix.yianpei.bean.TrainTypeBean;
import com.qualetix.yianpei.bean.UserBean;
import com.qualetix.yianpei.configs.TApplication;
import com.zalnolor.baseproject.R;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.config.ServerConfigs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 用户信息、注册、密码、图片上传等接口
 */
public class UserBiz {

    public static ResponseBean getUserInfo(String memberId) {
        return LoginBiz.bean(LoginBiz.post(null, "getUserInfo", "memberId", memberId), UserBean.class);
    }

    public static ResponseBean toRegister(String name, String idcard, String telphone, String verifyCode, String password) {
        // The parameter names differ from the keys sent: idcard goes as idNumber, telphone as
        // mobile and verifyCode as verCode.
        return LoginBiz.post(null, "toRegister", "name", name, "idNumber", idcard, "mobile", telphone,
                "verCode", verifyCode, "password", password);
    }

    public static ResponseBean setNewPassword(String mobile, String verCode, String newPassword) {
        // The new password is sent under the key password.
        return LoginBiz.post(null, "setNewPassword", "mobile", mobile, "verCode", verCode, "password", newPassword);
    }

    public static ResponseBean changePwd(String memberId, String newPassword, String oldPassword) {
        // The argument order puts the new password first. It is sent as password, and the old one
        // is sent as oldPassword.
        return LoginBiz.post(null, "changePwd", "memberId", memberId, "password", newPassword, "oldPassword", oldPassword);
    }

    /**
     * 上传base64图片（data:image/...;base64,...），返回图片路径
     */
    public static ResponseBean uploadBase64(String memberId, String picData) {
        // This is the only call here that passes a base URL to LoginBiz.post:
        // ServerConfigs.PHOTO_URL rather than null.
        return LoginBiz.post(ServerConfigs.PHOTO_URL, "uploadBase64", "memberId", memberId, "image", picData);
    }

    public static ResponseBean uploadBase64(String memberId, Uri uri) {
        try {
            // If reading the Uri fails, no request is made and ioError's response is returned.
            return uploadBase64(memberId, dataUri(uri));
        } catch (IOException e) {
            return ioError();
        }
    }

    /**
     * 识别身份证照片（side：front 正面）
     */
    public static ResponseBean getMemberInfoByImage(Uri uri, String side) {
        try {
            // The image is sent inline as a data URI from dataUri, so no upload step is needed
            // first.
            return LoginBiz.bean(LoginBiz.post(null, "getMemberInfoByImage", "image", dataUri(uri), "side", side),
                    ShenfenIDMessageBean.class);
        } catch (IOException e) {
            return ioError();
        }
    }

    public static ResponseBean uploadBase64_userIcon(String memberId, String photo) {
        return LoginBiz.post(null, "uploadBase64_userIcon", "memberId", memberId, "photo", photo);
    }

    public static ResponseBean mineMessage(String idNumber, String memberId, String type, String pageSize, String pageNum) {
        // pageNum is sent as pageIndex. The whole page maps onto one MineMessageTotalBean, not a
        // list.
        return LoginBiz.bean(LoginBiz.post(null, "mineMessage", "idNumber", idNumber, "memberId", memberId, "type", type,
                "pageSize", pageSize, "pageIndex", pageNum), MineMessageTotalBean.class);
    }

    /**
     * 下级地区列表（parentId为"0"时为省份）
     */
    public static ResponseBean getAreaList(String parentId) {
        return LoginBiz.list(LoginBiz.post(null, "getAreaList", "parentId", parentId), AreaBean.class);
    }

    /**
     * 行业分类（树形）
     */
    public static ResponseBean getTrainTypeList() {
        return LoginBiz.list(LoginBiz.post(null, "getTrainTypeList"), TrainTypeBean.class);
    }

    /**
     * 提交实名认证（图片为uploadBase64返回的路径）
     */
    public static ResponseBean toRealAuth(String memberId, String name, String idNumber, String sex, String areaId, String address,
                                          String category, String photo, String idPhotoFront, String idPhotoBack) {
        return LoginBiz.post(null, "toRealAuth", "memberId", memberId, "name", name, "idNumber", idNumber, "sex", sex,
                "areaId", areaId, "address", address, "category", category, "photo", photo,
                "idPhotoFront", idPhotoFront, "idPhotoBack", idPhotoBack);
    }

    private static String dataUri(Uri uri) throws IOException {
        // The whole image is read into memory before it is encoded.
        InputStream in = TApplication.context.getContentResolver().openInputStream(uri);
        // openInputStream can return null. A null is raised as an IOException so that both callers
        // handle it through ioError.
        if (in == null) {
            throw new IOException("no stream: " + uri);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Copies the stream in 8192-byte chunks until read returns 0 or less; -1 means end of
        // stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        // The prefix is the fixed string data:image/jpg;base64, for every Uri. NO_WRAP keeps the
        // base64 on one line without line breaks. Every 3 input bytes become 4 characters.
        return "data:image/jpg;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    private static ResponseBean ioError() {
        ResponseBean responseBean = new ResponseBean();
        // Both the code and the message come from string resources, so this looks like any other
        // ResponseBean that has a code and a message.
        responseBean.setCode(TApplication.context.getString(R.string.exception_net_work_io_code));
        responseBean.setMessage(TApplication.context.getString(R.string.exception_net_work_io_message));
        return responseBean;
    }
}
