package com.selmelix;

/**
 * Settings read across the app. Several fields act as mode switches that other code compares as
 * exact strings, so a value must match one of the listed options character for character.
 */
public class A0_Prefix {
    //情報記録用(A0)

    //サーバ情報
    public final static String url_base_App_Internal_Action1 = "http://app.shop.example/";
    public final static String url_tab1 = "http://app.shop.example/tab1";
    public final static String url_tab2 = "http://app.shop.example/tab2";
    public final static String url_tab3 = "http://app.shop.example/tab3";
    public final static String url_tab4 = "http://app.shop.example/tab4";
    public final static String url_compass_json = "http://app.shop.example/compass_shop_information/compass_setting_information.json";

    /**
     * These hold the four-letter text "null", not a Java null, so a null check will not treat them
     * as unset.
     */
    public final static String url_base_App_Internal_Action2 = "null"; //内部アクションを始めるためのデフォルトページ
    public final static String url_base_App_Internal_Action3 = "null";
    public final static String url_base_App_Internal_Action4 = "null";
    public final static String url_base_App_External_Action1 = "null";
    public final static String url_base_App_External_Action2 = "null";
    public final static String url_base_App_External_Action3 = "null";
    public final static String url_base_App_External_Action4 = "null";

    /**
     * Write six hex digits without a leading "#", for example "FFFFFF".
     */
    public final static String Launch_Screen_background_Color = "000000";    //### !!重要!! → 設定カラーはHexコードで。否ならかならず「FFFFFF」等で記すこと。

    public final static String url_base_stamp = "http://app.shop.example/stamp/";

    //コンパスナビで使用する情報
    public final static Double destination_latitude = 35.818014;
    /**
     * This value is above 90, so it cannot be a latitude. It is the longitude paired with
     * destination_latitude above.
     */
    public final static Double destination_Degree = 139.935908;
    public final static String destination_name = "サンプル洋菓子店";
    public final static String destination_comment = "駅から徒歩25分の優しく明るいケーキ屋、「サンプル洋菓子店」です。";

    //初期のヘッダー設定サイトとヘッダーエリアサイズ設定
    public final static String url_headerSpace = "http://static.panorama.example/0/000/00000000000000/index.html";
    /**
     * Only the two quoted sentences are valid. Any other text matches neither mode.
     */
    public final static String External_site_size_adjustment_Status = "Adjustment is not used";//"Adjustment is not used" or "Adjustment is used"

    //push用の引渡し情報
    public final static String phone_number = "tel:0312345678";
    public final static String url_push_server_Register_gcm = "http://push.example/push_shop/global/registergcm.php";
    public final static String url_push_server_UnRegister_gcm = "http://push.example/push_shop/global/unregistergcm.php";
    public final static String sender_id = "YOUR_SENDER_ID";
    public final static String username = "YOUR_USERNAME";
    public final static String password = "YOUR_PASSWORD";

    //各機能の使用設定
    public final static String VR360_select_Status = "Use the VR360"; //Don't use the VR360 or Use the VR360
    public final static String Phone_select_Status = "Use the phone"; //Don't use the phone or Use the phone
    public final static String Record_Cash_Status = "It does not record caches";//It does not record caches or A record cache for each page
    /**
     * A10_RouteSearchActivity writes its extra verbose logs only when this equals "App production
     * midway". With "App completed" those logs stay off.
     */
    public final static String App_manufacturing_state = "App completed";//App under production or App production midway or App completed
    public final static String compass_automatic_startUp = "http://compass.example/compass";//http://〜〜〜 or compass
    /**
     * This holds either a server URL or this exact sentence. The sentence stands for the feature
     * being off, so changing its wording changes the meaning.
     */
    public final static String url_stamp_server = "It does not register the stamp card";//http://〜〜〜 or It does not register the stamp card
    public final static String url_stamp_Certification_server = "It does not authenticate the stamp card";//http://〜〜〜 or It does not authenticate the stamp card
    public final static String url_json = "";

    //タブ表示切替項目
    public final static String Footer_tab1_Special_Selection = "Used in normal mode";//Used in normal mode or Special mode is used 1 to 99 (Example: "11,12,14") or Used only in special mode
    public final static String Footer_tab1_Special_Selection_Custom_UserAgent_Setting = "It does not set user agent.";//"It does not set user agent." or "Enter the user agent here"
    public final static String Footer_tab1_Special_Selection_Zoom_Setting = "Use the zoom function";//Use the zoom function or It does not use the zoom function
    public final static String Custom_UserAgent_Footer_tab1_Special_Selection = "Sample Agent";//Create any character string

    public final static String Footer_tab2_Special_Selection = "Used in normal mode";//Used in normal mode or Special mode is used 1 to 99 (Example: "11,12,14") or Used only in special mode
    public final static String Footer_tab2_Special_Selection_Custom_UserAgent_Setting = "It does not set user agent.";//"It does not set user agent." or "Enter the user agent here"
    public final static String Footer_tab2_Special_Selection_Zoom_Setting = "Use the zoom function";//Use the zoom function or It does not use the zoom function
    public final static String Custom_UserAgent_Footer_tab2_Special_Selection = "Sample Agent";//Create any character string

    public final static String Footer_tab3_Special_Selection = "Used in normal mode";//Used in normal mode or Special mode is used 1 to 99 (Example: "11,12,14") or Used only in special mode
    public final static String Footer_tab3_Special_Selection_Custom_UserAgent_Setting = "It does not set user agent.";//"It does not set user agent." or "Enter the user agent here"
    public final static String Footer_tab3_Special_Selection_Zoom_Setting = "Use the zoom function";//Use the zoom function or It does not use the zoom function
    public final static String Custom_UserAgent_Footer_tab3_Special_Selection = "Sample Agent";//Create any character string

    public final static String Footer_tab4_Special_Selection = "Used in normal mode";//Used in normal mode or Special mode is used 1 to 99 (Example: "11,12,14") or Used only in special mode
    public final static String Footer_tab4_Special_Selection_Custom_UserAgent_Setting = "It does not set user agent.";//"It does not set user agent." or "Enter the user agent here"
    public final static String Footer_tab4_Special_Selection_Zoom_Setting = "Use the zoom function";//Use the zoom function or It does not use the zoom function
    public final static String Custom_UserAgent_Footer_tab4_Special_Selection = "Sample Agent";//Create any character string

    //TAG用のクラス名称
    public final static String Class_NameA0 = "A0_Prefix______________";    //ALL「オプションスペックの基礎読込群」
    public final static String Class_NameA1 = "A1_MainActivity________";    //ALL基礎処理群
    public final static String Class_NameA2 = "A2_MainView_fragment___";    //A1Activityウィンドウ処理群他
    public final static String Class_NameA3 = "A3_ApplicationControlle";    //基礎のオプションスペック他
    public final static String Class_NameA4 = "A4_GcmBroadcastReceiver";    //一部Broadcast処理群
    public final static String Class_NameA5 = "A5_GcmIntentService____";    //Push処理①
    public final static String Class_NameA6 = "A6_ImageDialogFragment_";    //投稿画像の拡大群
    public final static String Class_NameA7 = "A7_SubActivity_________";    //A7サブActivity
    public final static String Class_NameA8 = "A8_Sub2Activity________";    //A8サブ2Activity
    public final static String Class_NameA9 = "A9_Sub3Activity________";    //A9サブ3Activity
    /**
     * This name is cut to 22 characters, which keeps it under the 23-character tag limit.
     */
    public final static String Class_NameA10 = "A10_RouteSearchActivit";   //10ルート検索画面
    public final static String Class_NameA11 = "A11_Footer_Tab1_Special";   //11一時タブ画面
    public final static String Class_NameA12 = "A12_Footer_Tab2_Special";   //12一時タブ画面
    public final static String Class_NameA13 = "A13_Footer_Tab3_Special";   //13一時タブ画面
    public final static String Class_NameA14 = "A14_Footer_Tab4_Special";   //14一時タブ画面
    public final static String Class_NameA15 = "A15_Footer_Tab5_Special";   //15一時タブ画面

    public final static String Class_NameB1 = "B1_RegisterTask_Push___";    //Push登録
    public final static String Class_NameB2 = "B2_ServerUtilities_Push";    //Push登録
    public final static String Class_NameC1 = "C1_UnRegisterTask_Push_";    //Push解除
    public final static String Class_NameC2 = "C2_ServerUtilities_UnRe";    //Push解除
    public final static String Class_NameD1 = "D1_RegisterTask_StampCa";    //スタンプカード登録
    public final static String Class_NameD2 = "D2_ServerUtilities_Stam";    //スタンプカード登録
    public final static String Class_NameE1 = "E1_CertificationTask_St";    //スタンプカード認証
    public final static String Class_NameE2 = "E2_ServerUtilities_Cert";    //スタンプカード認証
    public final static String Class_NameF1 = "F1_MyFirebaseInstanceID";    //FB処理他
    public final static String Class_NameF2 = "F2_MyFirebaseMessagingS";    //Push処理②
    public final static String Class_NameH1 = "H1_JSON_Read_Compass___";    //JSON読み込み（コンパスナビ設定）
    public final static String Class_NameH2 = "H2_ServerUtilities_comp";    //JSON読み込み（コンパスナビ設定）
}
