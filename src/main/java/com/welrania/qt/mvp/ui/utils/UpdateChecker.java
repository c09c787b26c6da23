package com.welrania.qt.mvp.ui.utils;

import com.google.gson.Gson;
import com.welrania.qt.app.ServerAddress;
import com.welrania.qt.filter.PermissiveRule;
import com.welrania.qt.filter.VersionCheckDialog;
import com.welrania.qt.mvp.model.entity.VerUpdateDto;

import g.a.a.a.c.d_2;
import g.a.a.a.e.a_2;

public class UpdateChecker {

    public static void checkUpdate(VersionCheckDialog versionCheck) {
        a_2 update = new a_2();
        update.b(ServerAddress.of("http://203.0.113.10:1080/yancheng_app-inf/sys/android/version"));
        update.a("GET");


        g.a.a.a.a_2 updateMaganger = g.a.a.a.a_2.r();
        updateMaganger.a((d_2) versionCheck); // 设置检查回调
        updateMaganger.a((g.a.a.a.c.a_2) versionCheck); // 下载回调


        //设置规则
        updateMaganger.a(new PermissiveRule());

        updateMaganger.a(update); // 传递参数

        updateMaganger.a();

        registerUpdateParser();
    }


    public static void registerUpdateParser() {

        g.a.a.a.b_2 updateParserMaganger = g.a.a.a.b_2.p();

        updateParserMaganger.a(new g.a.a.a.c.m() {

            @Override
            public g.a.a.a.e.b_2 a(String httpResponse) {

                // 将服务返回的json字符串转成更新信息对象返回
                g.a.a.a.e.b_2 updateInfo = new g.a.a.a.e.b_2();
                if (CheckUtils.isNotEmpty(httpResponse)) {
                    Gson gson = new Gson();
                    VerUpdateDto verUpdateDto = gson.fromJson(httpResponse, VerUpdateDto.class);
                    if (CheckUtils.isNotNull(verUpdateDto)) {
                        if ("000000".equals(verUpdateDto.getCode())) {
                            VerUpdateDto.DataBean dataBean = verUpdateDto.getData();
                            updateInfo.b(dataBean.getDownloadUrl());
                            updateInfo.a(dataBean.isForce());
                            updateInfo.c(dataBean.getVersionName());
                            updateInfo.a(Integer.parseInt(dataBean.getVersionCode()));
                            if (CheckUtils.isNotEmpty(dataBean.getVersionMsg())) {
                                updateInfo.a(dataBean.getVersionMsg());
                            } else {
                                updateInfo.a("又有新版本啦");
                            }
                            updateInfo.b(false);
                        }
                    }
                }
                return updateInfo;
            }
        });

    }
}
