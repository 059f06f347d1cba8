package com.zallelio.ble_nfc;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int rotate_down = 0x7F010030;
        public static int rotate_up = 0x7F010031;

        private anim() {
        }
    }

    public static final class array {
        public static int cardNoDisp_entries = 0x7F030000;
        public static int cardNoDisp_values = 0x7F030001;

        private array() {
        }
    }

    public static final class color {
        public static int black = 0x7F060021;
        public static int gray0 = 0x7F06005F;
        public static int gray1 = 0x7F060060;
        public static int gray2 = 0x7F060061;
        public static int gray3 = 0x7F060062;
        public static int white = 0x7F0602F7;

        private color() {
        }
    }

    public static final class dimen {
        public static int dp_0 = 0x7F070092;
        public static int dp_100 = 0x7F070093;
        public static int dp_11 = 0x7F070094;
        public static int dp_12 = 0x7F070095;
        public static int dp_133 = 0x7F070096;
        public static int dp_14 = 0x7F070097;
        public static int dp_16 = 0x7F070098;
        public static int dp_17 = 0x7F070099;
        public static int dp_20 = 0x7F07009A;
        public static int dp_22 = 0x7F07009B;
        public static int dp_24 = 0x7F07009C;
        public static int dp_6 = 0x7F07009D;
        public static int dp_72 = 0x7F07009E;
        public static int dp_84 = 0x7F07009F;
        public static int fab_margin = 0x7F0700A0;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int contact_listitem = 0x7F080082;
        public static int ic_launcher_background = 0x7F08008F;
        public static int ic_launcher_foreground = 0x7F080090;
        public static int image_filter_title_bg = 0x7F08009B;
        public static int m_back_bg = 0x7F0800A8;
        public static int m_back_press_bg = 0x7F0800A9;
        public static int mback_action = 0x7F0800B4;
        public static int modifyinfo_action = 0x7F0800B5;
        public static int scanfind_action = 0x7F0800EA;
        public static int shape_bg_waring = 0x7F0800EB;

        private drawable() {
        }
    }

    public static final class id {
        public static int AccessCardPackageFragment = 0x7F090001;
        public static int AccessKEYFragment = 0x7F090002;
        public static int BleDistanceFragment = 0x7F090005;
        public static int CardNumber = 0x7F090007;
        public static int CardTitle = 0x7F090008;
        public static int ImageBg = 0x7F09000A;
        public static int ItemImage = 0x7F09000B;
        public static int OpenDoorFragment = 0x7F09000E;
        public static int PrivacyPolicyFragment = 0x7F09000F;
        public static int QRCodeImg = 0x7F090010;
        public static int SettingsFragment = 0x7F090016;
        public static int TitleCardName = 0x7F090019;
        public static int VersionInfo = 0x7F09001A;
        public static int aboutFragment = 0x7F09001B;
        public static int action_About = 0x7F090041;
        public static int action_AccessKEYFragment_to_BleDistanceFragment = 0x7F090042;
        public static int action_AccessKEYFragment_to_OpenDoorFragment = 0x7F090043;
        public static int action_AccessKEYFragment_to_aboutFragment = 0x7F090044;
        public static int action_AccessKEYFragment_to_accessCardPackageFragment = 0x7F090045;
        public static int action_AccessKEYFragment_to_settingsFragment = 0x7F090046;
        public static int action_aboutFragment_to_PrivacyPolicyFragment = 0x7F090047;
        public static int action_cardKeys = 0x7F09004F;
        public static int action_distance = 0x7F090052;
        public static int action_settings = 0x7F09005A;
        public static int addCard_rv = 0x7F09005F;
        public static int bltopenProgressBar = 0x7F09007A;
        public static int btbltopendoor = 0x7F090081;
        public static int deletecard = 0x7F0900AE;
        public static int fab = 0x7F0900D6;
        public static int imageframe = 0x7F090101;
        public static int linearLayout2 = 0x7F090115;
        public static int main_rv = 0x7F09011B;
        public static int modifycardno = 0x7F090138;
        public static int modifyname = 0x7F090139;
        public static int nav_graph = 0x7F09015A;
        public static int nav_host_fragment_content_main = 0x7F09015C;
        public static int picture = 0x7F09018E;
        public static int progress_vip1 = 0x7F09019A;
        public static int progress_vip2 = 0x7F09019B;
        public static int progress_vip3 = 0x7F09019C;
        public static int progress_vip4 = 0x7F09019D;
        public static int progress_vip5 = 0x7F09019E;
        public static int progress_vip6 = 0x7F09019F;
        public static int progress_vip7 = 0x7F0901A0;
        public static int relativelayout0 = 0x7F0901A5;
        public static int scrollView1 = 0x7F0901B8;
        public static int searchProgressBar = 0x7F0901BA;
        public static int seekBar_distance = 0x7F0901C5;
        public static int setup_address = 0x7F0901CB;
        public static int setup_email = 0x7F0901CC;
        public static int setup_export = 0x7F0901CD;
        public static int setup_feedback = 0x7F0901CE;
        public static int setup_privacypolicy = 0x7F0901CF;
        public static int setup_upload = 0x7F0901D0;
        public static int setup_website = 0x7F0901D1;
        public static int shakeImgDown = 0x7F0901D2;
        public static int shakeImgUp = 0x7F0901D3;
        public static int shake_bg = 0x7F0901D4;
        public static int textView31 = 0x7F090214;
        public static int textView32 = 0x7F090215;
        public static int textView33 = 0x7F090216;
        public static int textView34 = 0x7F090217;
        public static int title_privacy = 0x7F090224;
        public static int toolbar = 0x7F090227;
        public static int tw_distanceDBM = 0x7F090233;
        public static int uCancel = 0x7F090234;
        public static int webview = 0x7F090244;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 0x7F0C001D;
        public static int activity_user_privacy_policy = 0x7F0C001E;
        public static int addcarditem = 0x7F0C001F;
        public static int carditem = 0x7F0C0020;
        public static int content_main = 0x7F0C0021;
        public static int fragment_about = 0x7F0C0033;
        public static int fragment_access_card_package = 0x7F0C0034;
        public static int fragment_accesskey = 0x7F0C0035;
        public static int fragment_ble_distance = 0x7F0C0036;
        public static int fragment_opendoor = 0x7F0C0037;
        public static int fragment_privacy_policy = 0x7F0C0038;

        private layout() {
        }
    }

    public static final class menu {
        public static int menu_main = 0x7F0E0000;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int about_bottom_bg = 0x7F0F0000;
        public static int about_mid_bg = 0x7F0F0001;
        public static int about_top_bg = 0x7F0F0002;
        public static int card_preview_icon_edit_normal = 0x7F0F0003;
        public static int card_preview_icon_edit_pressed = 0x7F0F0004;
        public static int cardbg_blue = 0x7F0F0005;
        public static int cardbg_green = 0x7F0F0006;
        public static int cardbg_org = 0x7F0F0007;
        public static int cardbg_red = 0x7F0F0008;
        public static int ic_launcher = 0x7F0F0009;
        public static int ic_launcher_foreground = 0x7F0F000A;
        public static int ic_launcher_round = 0x7F0F000B;
        public static int icon_aboutsoftware = 0x7F0F000C;
        public static int kklogo = 0x7F0F000D;
        public static int mipay_default_bank_card_gold = 0x7F0F000E;
        public static int mipay_default_bank_card_silver = 0x7F0F000F;
        public static int mm_listitem_normal = 0x7F0F0010;
        public static int mm_listitem_pressed = 0x7F0F0011;
        public static int mm_listitem_simple = 0x7F0F0012;
        public static int opendoor_bg = 0x7F0F0013;
        public static int scanfind_bg = 0x7F0F0014;
        public static int scanfind_press_bg = 0x7F0F0015;
        public static int set_arrow = 0x7F0F0016;
        public static int shake_logo_down = 0x7F0F0017;
        public static int shake_logo_up = 0x7F0F0018;
        public static int shakehideimg_man2 = 0x7F0F0019;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static int nav_graph = 0x7F100000;

        private navigation() {
        }
    }

    public static final class raw {
        public static int aw = 0x7F120000;
        public static int awe = 0x7F120001;

        private raw() {
        }
    }

    public static final class string {
        public static int AccessKEY_label = 0x7F130000;
        public static int BleDistance_label = 0x7F130001;
        public static int CardPackage_label = 0x7F130002;
        public static int OpenDoor_label = 0x7F130003;
        public static int PrivacyPolicy_label = 0x7F130004;
        public static int UserServerAgreement_label = 0x7F130005;
        public static int action_settings = 0x7F130021;
        public static int app_name = 0x7F130023;
        public static int ble_not_supported = 0x7F130025;
        public static int error_bluetooth_not_supported = 0x7F130035;
        public static int gsAboutSoftwareString = 0x7F13003C;
        public static int gsAboutStr = 0x7F13003D;
        public static int gsAbout_address = 0x7F13003E;
        public static int gsAbout_addressString = 0x7F13003F;
        public static int gsAbout_copyright = 0x7F130040;
        public static int gsAbout_copyrightString = 0x7F130041;
        public static int gsAbout_mail = 0x7F130042;
        public static int gsAbout_mailString = 0x7F130043;
        public static int gsAbout_telphone = 0x7F130044;
        public static int gsAbout_telphoneString = 0x7F130045;
        public static int gsAbout_versionString = 0x7F130046;
        public static int gsAbout_website = 0x7F130047;
        public static int gsAbout_websiteString = 0x7F130048;
        public static int gsAddCardErrString = 0x7F130049;
        public static int gsAddCardFullString = 0x7F13004A;
        public static int gsAddCardNoFirstString = 0x7F13004B;
        public static int gsAddCardNoTipString = 0x7F13004C;
        public static int gsAddCardNoteStr = 0x7F13004D;
        public static int gsAddCardOKString = 0x7F13004E;
        public static int gsAgreementStr = 0x7F13004F;
        public static int gsBLECommEncTypeStr = 0x7F130050;
        public static int gsBleCommEncryStr = 0x7F130051;
        public static int gsBltOpenDoorFailedString = 0x7F130052;
        public static int gsBltOpenDoorOKString = 0x7F130053;
        public static int gsBlueToothPermission = 0x7F130054;
        public static int gsBluetoothDistanceNoteStr = 0x7F130055;
        public static int gsCancel = 0x7F130056;
        public static int gsCardNameEmpty = 0x7F130057;
        public static int gsCardNameTooLong = 0x7F130058;
        public static int gsCardNoDispFormatStr = 0x7F130059;
        public static int gsChangeCardStr = 0x7F13005A;
        public static int gsCloseDistanceStr = 0x7F13005B;
        public static int gsConnectFailed = 0x7F13005C;
        public static int gsCreateCardTip = 0x7F13005D;
        public static int gsDecimalStr = 0x7F13005E;
        public static int gsDelCardOKString = 0x7F13005F;
        public static int gsDeleteString = 0x7F130060;
        public static int gsDisAgreementStr = 0x7F130061;
        public static int gsDisableQrCodeEncStr = 0x7F130062;
        public static int gsDone = 0x7F130063;
        public static int gsEnableNewEncStr = 0x7F130064;
        public static int gsFarDistanceStr = 0x7F130065;
        public static int gsFindAllDevicesStr = 0x7F130066;
        public static int gsHexStr = 0x7F130067;
        public static int gsInputCardNameTipStr = 0x7F130068;
        public static int gsMaxMinDistanceStr = 0x7F130069;
        public static int gsOpenGPSStr = 0x7F13006A;
        public static int gsOpenLocalPointStr = 0x7F13006B;
        public static int gsOperationFast = 0x7F13006C;
        public static int gsParseJsonErrString = 0x7F13006D;
        public static int gsPressAgainExit = 0x7F13006E;
        public static int gsPrivacyPolicyStr = 0x7F13006F;
        public static int gsPrompt = 0x7F130070;
        public static int gsQrCodeEncTypeStr = 0x7F130071;
        public static int gsSearchNoDeviceString = 0x7F130072;
        public static int gsSelectDoorOpenString = 0x7F130073;
        public static int gsServerDataCorrupted = 0x7F130074;
        public static int gsServiceRefuse = 0x7F130075;
        public static int gsSureChangeCardNoString = 0x7F130076;
        public static int gsSureDelCardNo = 0x7F130077;
        public static int gsSwitchCardOKString = 0x7F130078;
        public static int gsUndefinedStr = 0x7F130079;
        public static int gs_Null = 0x7F13007A;
        public static int gsbluetooth_notEnalble = 0x7F13007B;
        public static int gsgetAuthTitleString = 0x7F13007C;
        public static int gsgoAuthString = 0x7F13007D;
        public static int permission_denied = 0x7F1300EF;
        public static int title_ChangeCardNoString = 0x7F1300FB;
        public static int ucancel = 0x7F1300FC;
        public static int user_startcontent = 0x7F1300FD;
        public static int webServerURL = 0x7F1300FE;

        private string() {
        }
    }

    public static final class style {
        public static int AlertDialogCustom = 0x7F140002;
        public static int Base_Theme_BLENFC = 0x7F14005A;
        public static int Theme_BLENFC = 0x7F140243;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 0x7F160000;
        public static int data_extraction_rules = 0x7F160001;
        public static int network_security_config = 0x7F160002;
        public static int root_preferences = 0x7F160003;

        private xml() {
        }
    }
}
