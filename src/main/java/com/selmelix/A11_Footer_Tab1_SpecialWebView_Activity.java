/*
 * Shows the footer_tab1_specialwebview layout as a plain Activity, with no further setup beyond
 * inflating it on creation.
 */
package com.selmelix;

import android.app.Activity;
import android.os.Bundle;

public class A11_Footer_Tab1_SpecialWebView_Activity extends Activity {
    //@メインスレッド： アプリを起動すると、このメインスレッドが開始され、このスレッドでメインView(Webview)の描画や、
    //@メインスレッド： Webviewコントロール用のcallbackメソッドは、これと同一スレッド内で動作

    //TAG文字列
    String TAG = A0_Prefix.Class_NameA11;    //TAG用のクラス名称

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.footer_tab1_specialwebview);
    }
}
