/*
 * Starts a version check against the server's version endpoint and supplies the parser that turns
 * its JSON reply into an update description. checkUpdate configures a GET request and uses the
 * given object as both check and download callback. It then applies PermissiveRule, calls check,
 * and finally registers the parser on the global update configuration.
 */
package com.welrania.qt.mvp.ui.utils;

import com.google.gson.Gson;
import com.welrania.qt.app.ServerAddress;
import com.welrania.qt.filter.PermissiveRule;
import com.welrania.qt.filter.VersionCheckDialog;
import com.welrania.qt.mvp.model.entity.VerUpdateDto;

import g.a.a.a.c.CheckCallback;
import g.a.a.a.e.CheckEntity;

public class UpdateChecker {

    public static void checkUpdate(VersionCheckDialog versionCheck) {
        CheckEntity update = new CheckEntity();
        update.setUrl(ServerAddress.of("http://203.0.113.10:1080/yancheng_app-inf/sys/android/version"));
        update.setMethod("GET");


        g.a.a.a.UpdateBuilder updateMaganger = g.a.a.a.UpdateBuilder.create();
        // The argument is cast to both callback interfaces, so it must implement each of them or
        // the cast throws ClassCastException.
        updateMaganger.setCheckCallback((CheckCallback) versionCheck); // 设置检查回调
        updateMaganger.setDownloadCallback((g.a.a.a.c.DownloadCallback) versionCheck); // 下载回调


        //设置规则
        updateMaganger.setUpdateStrategy(new PermissiveRule());

        updateMaganger.setCheckEntity(update); // 传递参数

        updateMaganger.check();

        registerUpdateParser();
    }


    public static void registerUpdateParser() {

        g.a.a.a.UpdateConfig updateParserMaganger = g.a.a.a.UpdateConfig.getConfig();

        updateParserMaganger.setUpdateParser(new g.a.a.a.c.UpdateParser() {

            @Override
            public g.a.a.a.e.Update parse(String httpResponse) {

                // 将服务返回的json字符串转成更新信息对象返回
                g.a.a.a.e.Update updateInfo = new g.a.a.a.e.Update();
                // An empty reply, a null parse result or any code other than 000000 leaves
                // updateInfo with none of its fields set by this parser.
                if (CheckUtils.isNotEmpty(httpResponse)) {
                    Gson gson = new Gson();
                    VerUpdateDto verUpdateDto = gson.fromJson(httpResponse, VerUpdateDto.class);
                    if (CheckUtils.isNotNull(verUpdateDto)) {
                        if ("000000".equals(verUpdateDto.getCode())) {
                            VerUpdateDto.DataBean dataBean = verUpdateDto.getData();
                            updateInfo.setUpdateUrl(dataBean.getDownloadUrl());
                            updateInfo.setForced(dataBean.isForce());
                            updateInfo.setVersionName(dataBean.getVersionName());
                            // The version code arrives as a string and goes through
                            // Integer.parseInt, so it must be a plain decimal integer.
                            updateInfo.setVersionCode(Integer.parseInt(dataBean.getVersionCode()));
                            if (CheckUtils.isNotEmpty(dataBean.getVersionMsg())) {
                                updateInfo.setUpdateContent(dataBean.getVersionMsg());
                            } else {
                                // A missing message is replaced by a fixed default text.
                                updateInfo.setUpdateContent("又有新版本啦");
                            }
                            // Ignoring is turned off for every update parsed with the success
                            // code.
                            updateInfo.setIgnore(false);
                        }
                    }
                }
                return updateInfo;
            }
        });

    }
}
