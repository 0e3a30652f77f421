package com.qualara.lib.push;

public final class R {
	public static final class style {
		public static final int upsdkDlDialog = 2131427797;

		private style() {}
	}

	public static final class string {
		public static final int app_name = 2131296455;
		public static final int hms_abort = 2131296316;
		public static final int hms_abort_message = 2131296317;
		public static final int hms_bindfaildlg_message = 2131296318;
		public static final int hms_bindfaildlg_title = 2131297148;
		public static final int hms_cancel = 2131296319;
		public static final int hms_check_failure = 2131296320;
		public static final int hms_check_no_update = 2131296321;
		public static final int hms_checking = 2131296322;
		public static final int hms_confirm = 2131296323;
		public static final int hms_download_failure = 2131296324;
		public static final int hms_download_no_space = 2131296325;
		public static final int hms_download_retry = 2131296326;
		public static final int hms_downloading = 2131296327;
		public static final int hms_downloading_loading = 2131296328;
		public static final int hms_downloading_new = 2131296329;
		public static final int hms_gamebox_name = 2131296330;
		public static final int hms_install = 2131296331;
		public static final int hms_install_message = 2131296332;
		public static final int hms_push_channel = 2131296333;
		public static final int hms_retry = 2131296334;
		public static final int hms_update = 2131296335;
		public static final int hms_update_message = 2131296336;
		public static final int hms_update_message_new = 2131296337;
		public static final int hms_update_title = 2131296338;
		public static final int upsdk_app_dl_installing = 2131296339;
		public static final int upsdk_app_download_info_new = 2131296340;
		public static final int upsdk_app_size = 2131296341;
		public static final int upsdk_app_version = 2131296342;
		public static final int upsdk_cancel = 2131296343;
		public static final int upsdk_checking_update_prompt = 2131296344;
		public static final int upsdk_choice_update = 2131296345;
		public static final int upsdk_connect_server_fail_prompt_toast = 2131296346;
		public static final int upsdk_detail = 2131296347;
		public static final int upsdk_getting_message_fail_prompt_toast = 2131296348;
		public static final int upsdk_install = 2131296349;
		public static final int upsdk_no_available_network_prompt_toast = 2131296350;
		public static final int upsdk_ota_app_name = 2131296351;
		public static final int upsdk_ota_cancel = 2131296352;
		public static final int upsdk_ota_force_cancel_new = 2131296353;
		public static final int upsdk_ota_notify_updatebtn = 2131296354;
		public static final int upsdk_ota_title = 2131296355;
		public static final int upsdk_storage_utils = 2131296356;
		public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131296357;
		public static final int upsdk_third_app_dl_install_failed = 2131296358;
		public static final int upsdk_third_app_dl_sure_cancel_download = 2131296359;
		public static final int upsdk_update_check_no_new_version = 2131296360;
		public static final int upsdk_updating = 2131296361;

		private string() {}
	}

	public static final class layout {
		public static final int dypush_bar_image_notification = 2131034282;
		public static final int dypush_notification = 2131034283;
		public static final int dypush_notification_view = 2131034284;
		public static final int hms_download_progress = 2131034476;
		public static final int hwpush_buttons_layout = 2131034483;
		public static final int hwpush_icons_layout = 2131034484;
		public static final int hwpush_layout2 = 2131034485;
		public static final int hwpush_layout4 = 2131034486;
		public static final int hwpush_layout7 = 2131034487;
		public static final int hwpush_layout8 = 2131034488;
		public static final int push_expandable_big_image_notification = 2131034646;
		public static final int push_expandable_big_text_notification = 2131034647;
		public static final int push_pure_pic_notification = 2131034648;
		public static final int upsdk_app_dl_progress_dialog = 2131034790;
		public static final int upsdk_ota_update_view = 2131034791;

		private layout() {}
	}

	public static final class id {
		public static final int action = 2131822922;
		public static final int allsize_textview = 2131822934;
		public static final int appsize_textview = 2131822933;
		public static final int big_pic = 2131822045;
		public static final int cancel_bg = 2131822925;
		public static final int cancel_imageview = 2131822926;
		public static final int content_layout = 2131822061;
		public static final int content_textview = 2131822935;
		public static final int divider = 2131821154;
		public static final int download_info_progress = 2131822016;
		public static final int hms_message_text = 2131822013;
		public static final int hms_progress_bar = 2131822015;
		public static final int hms_progress_text = 2131822014;
		public static final int icon = 2131820752;
		public static final int line1 = 2131820560;
		public static final int line3 = 2131820561;
		public static final int linear_buttons = 2131822044;
		public static final int linear_icons = 2131822043;
		public static final int name_layout = 2131822817;
		public static final int name_textview = 2131822929;
		public static final int notification_bar_image = 2131821333;
		public static final int notification_large_icon = 2131821340;
		public static final int notification_large_icon1 = 2131821335;
		public static final int notification_large_icon2 = 2131821339;
		public static final int notification_small_icon = 2131821341;
		public static final int notification_text = 2131821337;
		public static final int notification_title = 2131821336;
		public static final int push_big_bigtext_defaultView = 2131822431;
		public static final int push_big_bigview_defaultView = 2131822432;
		public static final int push_big_defaultView = 2131822423;
		public static final int push_big_notification = 2131822426;
		public static final int push_big_notification_content = 2131822429;
		public static final int push_big_notification_date = 2131822427;
		public static final int push_big_notification_icon = 2131822424;
		public static final int push_big_notification_icon2 = 2131822425;
		public static final int push_big_notification_title = 2131822428;
		public static final int push_big_pic_default_Content = 2131822422;
		public static final int push_big_text_notification_area = 2131822430;
		public static final int push_pure_bigview_banner = 2131822434;
		public static final int push_pure_bigview_expanded = 2131822433;
		public static final int right_btn = 2131822042;
		public static final int scroll_layout = 2131822928;
		public static final int size_layout = 2131822932;
		public static final int small_btn = 2131822039;
		public static final int smallicon = 2131822040;
		public static final int status_bar_latest_event_content = 2131822041;
		public static final int text = 2131820578;
		public static final int third_app_dl_progress_text = 2131822923;
		public static final int third_app_dl_progressbar = 2131822927;
		public static final int third_app_warn_text = 2131822924;
		public static final int title = 2131820582;
		public static final int upush_notification1 = 2131821334;
		public static final int upush_notification2 = 2131821338;
		public static final int version_layout = 2131822930;
		public static final int version_textview = 2131822931;

		private id() {}
	}

	public static final class drawable {
		public static final int stat_sys_third_app_notify = 2130839438;
		public static final int upsdk_btn_emphasis_normal_layer = 2130839514;
		public static final int upsdk_cancel_bg = 2130839515;
		public static final int upsdk_cancel_normal = 2130839516;
		public static final int upsdk_cancel_pressed_bg = 2130839517;
		public static final int upsdk_third_download_bg = 2130839518;
		public static final int upsdk_update_all_button = 2130839519;

		private drawable() {}
	}

	public static final class dimen {
		public static final int emui_master_body_2 = 2131362017;
		public static final int emui_master_subtitle = 2131362018;
		public static final int margin_l = 2131362057;
		public static final int margin_m = 2131362058;
		public static final int margin_xs = 2131362059;

		private dimen() {}
	}

	public static final class color {
		public static final int emui_color_gray_1 = 2131689962;
		public static final int emui_color_gray_10 = 2131689963;
		public static final int emui_color_gray_7 = 2131689964;
		public static final int upsdk_blue_text_007dff = 2131690132;
		public static final int upsdk_category_button_select_pressed = 2131690133;
		public static final int upsdk_white = 2131690134;

		private color() {}
	}
}
