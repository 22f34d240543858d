/*
 * Collects a cook's kitchen registration, uploads a kitchen photo, and submits everything to the
 * server together with the values handed in through the launching Intent. init reads the extras
 * and binds the views, getIntentData fetches dish-style labels, and handleIntentData wires the
 * listeners. onCheckedChanged rebuilds three comma-joined selection strings, the photo flow sets
 * imagePath after a successful upload, and the story screen returns gushi. Pressing the submit
 * title runs a chain of checks in onMyClick and posts the form. On success it asks for the
 * kitchen's status and moves on to either the main screen or the application-status screen.
 */
package com.minelio.finefood.activity;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import cn.com.belsato.utils.FileUtils;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.minelio.finefood.MainAty;
import com.minelio.finefood.R;
import com.minelio.finefood.base.BaseActivity;
import com.minelio.finefood.bean.FoodPhoneBean;
import com.minelio.finefood.bean.KitchenBean;
import com.minelio.finefood.bean.KitchenTeSeBean;
import com.minelio.finefood.bean.RegisterBean;
import com.minelio.finefood.utils.ExitApplication;
import com.minelio.finefood.utils.LoadingDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

public class RegisterKitchenAty extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener {
	/**
	 * Request code for the story screen started from the chufang_gushi row; its result fills gushi
	 * in onActivityResult.
	 */
	private static final int GUSHI_HUIDIAO = 3;
	/**
	 * Request codes for the camera and gallery intents; onActivityResult switches on them to pick
	 * the handling path.
	 */
	private static final int SELECT_CAMER = 2;
	private static final int SELECT_PICTURE = 1;
	private LinearLayout image_back, bianji_chufang_tupian, chufang_gushi;
	private EditText chufangname, dianhua;
	private TextView title_name, title_edit;
	private ImageView image_chufang;
	private CheckBox duoxuan_chuancai, duoxuan_lucai, duoxuan_huaiyangcai,
			duoxuan_zhecai, duoxuan_yucai, duoxuan_jingcai, duoxuan_hucai,
			duoxuan_weicai, duoxuan_jiacangcai, duoxuan_xican,
			duoxuan_tiandian, duoxuan_tezhijiangcai, duoxuan_tezhiyinliao,
			duoxuan_zhouyi, duoxuan_zhouer, duoxuan_zhousan, duoxuan_zhousi,
			duoxuan_zhouwu, duoxuan_zhouliu, duoxuan_zhouri, kitchen_yuding;
	/**
	 * Static reference to the current instance, set in onCreate and used by getTempFile and
	 * FileUtils.getRealFilePath.
	 */
	private static Context context;
	private String loginId;
	/**
	 * SharedPreferences file name from which init reads the saved loginId.
	 */
	public static final String STATUS = "status_accounting";
	private RegisterBean registerBean;// 注册数据请求Bean
	private ToggleButton xuanxiang_qucan, xuanxiang_songcan,
			xuanxiang_yingtaowu, xuanxiang_songchu, xuanxiang_jiucan;
	private LoadingDialog loadingDialog;// 加载框引用
	private String bitmapName;
	/**
	 * Server URL of the uploaded kitchen photo, set only when an upload reports status "true";
	 * submission is refused while it is null.
	 */
	private String imagePath;// 图片路径
	private FoodPhoneBean foodPhoneBean;
	/**
	 * Rebuilt on every check change; each holds values ending in a trailing comma that onMyClick
	 * strips. They stay null until the first toggle.
	 */
	private StringBuffer sb, ssb, ssbb;// 厨房特色、营业日期、就餐方式拼接字符串
	private String username;// 用户名
	private String careFirstOrderMedia;
	private String touPath;// 厨师头像
	private String canzhuoPath;// 餐桌照片
	private String jiankangPath;// 健康证
	private String xingshi;// 姓名
	private String dizhi;// 地址
	private String xingbie;// 性别
	private String shengri;// 生日
	private String sheng;
	private String shi;
	private String qu;
	private String gushi;// 厨师故事
	private String tese;// 厨师特色
	private String riqiString;// 营业时间
	private String jiucanfangshi;// 就餐方式
	private KitchenTeSeBean kitchenTeSeBean;// 厨师特色Bean
	private Spinner peisong_shang_qian, peisong_shang_hou, peisong_xia_qian,
			peisong_xia_hou, yingye_qian, yingye_hou;
	private String peishang_qian, peishang_hou, peixia_qian, peixia_hou,
			yingye_shang, yingye_xia;
	private KitchenBean kitchenBean;
	/**
	 * "1" when the reservation-only box is checked, otherwise "0"; sent as onlyReserve.
	 */
	private String onlyReserve = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so that the static context is already set before any
		// base-class setup runs.
		context = this;
		ExitApplication.getInstance().addActivity(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int setContent() {
		return R.layout.bianji_chufang;
	}

	@Override
	protected void init() {
		// All these extras are stored as they are and sent unchanged as body parameters when the
		// form is submitted; a missing extra stays null.
		Intent intentLog = getIntent();
		// 取出传过来的username
		username = intentLog.getStringExtra("username");
		careFirstOrderMedia = intentLog.getStringExtra("careFirstOrderMedia");
		touPath = intentLog.getStringExtra("touPath");
		canzhuoPath = intentLog.getStringExtra("canzhuoPath");
		jiankangPath = intentLog.getStringExtra("jiankangPath");
		xingshi = intentLog.getStringExtra("xingshi");
		dizhi = intentLog.getStringExtra("dizhi");
		xingbie = intentLog.getStringExtra("xingbie");
		shengri = intentLog.getStringExtra("shengri");
		sheng = intentLog.getStringExtra("sheng");
		shi = intentLog.getStringExtra("shi");
		qu = intentLog.getStringExtra("qu");
		SharedPreferences preferences = this.getSharedPreferences(STATUS,
				Context.MODE_PRIVATE);
		// 取出上次登陆保存的LoginId(用于查询后台数据)
		loginId = preferences.getString("loginId", "");
		image_back = (LinearLayout) findViewById(R.id.image_back);
		chufang_gushi = (LinearLayout) findViewById(R.id.chufang_gushi);
		bianji_chufang_tupian = (LinearLayout) findViewById(R.id.bianji_chufang_tupian);
		title_name = (TextView) findViewById(R.id.title_name);
		title_edit = (TextView) findViewById(R.id.title_edit);
		chufangname = (EditText) findViewById(R.id.chufangname);
		dianhua = (EditText) findViewById(R.id.dianhua);
		image_chufang = (ImageView) findViewById(R.id.image_chufang);
		duoxuan_chuancai = (CheckBox) findViewById(R.id.duoxuan_chuancai);
		duoxuan_lucai = (CheckBox) findViewById(R.id.duoxuan_lucai);
		duoxuan_huaiyangcai = (CheckBox) findViewById(R.id.duoxuan_huaiyangcai);
		duoxuan_zhecai = (CheckBox) findViewById(R.id.duoxuan_zhecai);
		duoxuan_yucai = (CheckBox) findViewById(R.id.duoxuan_yucai);
		duoxuan_jingcai = (CheckBox) findViewById(R.id.duoxuan_jingcai);
		duoxuan_hucai = (CheckBox) findViewById(R.id.duoxuan_hucai);
		duoxuan_weicai = (CheckBox) findViewById(R.id.duoxuan_weicai);
		duoxuan_jiacangcai = (CheckBox) findViewById(R.id.duoxuan_jiacangcai);
		duoxuan_xican = (CheckBox) findViewById(R.id.duoxuan_xican);
		duoxuan_tiandian = (CheckBox) findViewById(R.id.duoxuan_tiandian);
		duoxuan_tezhijiangcai = (CheckBox) findViewById(R.id.duoxuan_tezhijiangcai);
		duoxuan_tezhiyinliao = (CheckBox) findViewById(R.id.duoxuan_tezhiyinliao);
		duoxuan_zhouyi = (CheckBox) findViewById(R.id.duoxuan_zhouyi);
		duoxuan_zhouer = (CheckBox) findViewById(R.id.duoxuan_zhouer);
		duoxuan_zhousan = (CheckBox) findViewById(R.id.duoxuan_zhousan);
		duoxuan_zhousi = (CheckBox) findViewById(R.id.duoxuan_zhousi);
		duoxuan_zhouwu = (CheckBox) findViewById(R.id.duoxuan_zhouwu);
		duoxuan_zhouliu = (CheckBox) findViewById(R.id.duoxuan_zhouliu);
		duoxuan_zhouri = (CheckBox) findViewById(R.id.duoxuan_zhouri);
		kitchen_yuding = (CheckBox) findViewById(R.id.kitchen_yuding);
		xuanxiang_qucan = (ToggleButton) findViewById(R.id.xuanxiang_qucan);
		xuanxiang_songcan = (ToggleButton) findViewById(R.id.xuanxiang_songcan);
		xuanxiang_yingtaowu = (ToggleButton) findViewById(R.id.xuanxiang_yingtaowu);
		xuanxiang_songchu = (ToggleButton) findViewById(R.id.xuanxiang_songchu);
		xuanxiang_jiucan = (ToggleButton) findViewById(R.id.xuanxiang_jiucan);
		peisong_shang_qian = (Spinner) findViewById(R.id.peisong_shang_qian);
		peisong_shang_hou = (Spinner) findViewById(R.id.peisong_shang_hou);
		peisong_xia_qian = (Spinner) findViewById(R.id.peisong_xia_qian);
		peisong_xia_hou = (Spinner) findViewById(R.id.peisong_xia_hou);
		yingye_qian = (Spinner) findViewById(R.id.yingye_qian);
		yingye_hou = (Spinner) findViewById(R.id.yingye_hou);
	}

	@Override
	protected void getIntentData() {
		// 菜品标签请求
		HttpUtils httpUtils = new HttpUtils();
		final Gson gson = new Gson();
		RequestParams paramsTeSe = new RequestParams();
		paramsTeSe.addBodyParameter("dictId", "1");
		httpUtils.send(HttpMethod.POST, getString(R.string.dochufangtese),
				paramsTeSe, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						Log.i("TAG", "FoodBianJIAty菜品标签请求失败");

					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {

						// An id of 1 through 13 labels the matching checkbox, in the same order
						// that onCheckedChanged uses for its codes 1 to 13. Any other id is
						// ignored, and the label text comes from here, not from the response.
						kitchenTeSeBean = gson.fromJson(arg0.result,
								KitchenTeSeBean.class);
						for (int i = 0; i < kitchenTeSeBean.getResult().size(); i++) {
							if (Integer.valueOf(kitchenTeSeBean.getResult()
									.get(i).getId()).equals(1)) {
								duoxuan_chuancai.setText("川菜");
							} else if (Integer.valueOf(kitchenTeSeBean
									.getResult().get(i).getId()).equals(2)) {
								duoxuan_lucai.setText("鲁菜");
							} else if (Integer.valueOf(kitchenTeSeBean
									.getResult().get(i).getId()).equals(3)) {
								duoxuan_huaiyangcai.setText("淮扬菜");
							} else if (Integer.valueOf(kitchenTeSeBean
									.getResult().get(i).getId()).equals(4)) {
								duoxuan_zhecai.setText("浙菜");
							} else if (Integer.valueOf(kitchenTeSeBean
									.getResult().get(i).getId()).equals(5)) {
								duoxuan_yucai.setText("粤菜");
							} else if (Integer.valueOf(kitchenTeSeBean
									.getResult().get(i).getId()).equals(6)) {
								duoxuan_jingcai.setText("京菜");
							} else if (Integer.valueOf(kitchenTeSeBean
									.getResult().get(i).getId()).equals(7)) {
								duoxuan_hucai.setText("沪菜");
							} else if (Integer.valueOf(kitchenTeSeBean
									.getResult().get(i).getId()).equals(8)) {
								duoxuan_weicai.setText("徽菜");
							} else if (Integer.valueOf(kitchenTeSeBean
									.getResult().get(i).getId()).equals(9)) {
								duoxuan_jiacangcai.setText("家常菜");
							} else if (Integer.valueOf(kitchenTeSeBean
									.getResult().get(i).getId()).equals(10)) {
								duoxuan_xican.setText("西餐");
							} else if (Integer.valueOf(kitchenTeSeBean
									.getResult().get(i).getId()).equals(11)) {
								duoxuan_tiandian.setText("甜点");
							} else if (Integer.valueOf(kitchenTeSeBean
									.getResult().get(i).getId()).equals(12)) {
								duoxuan_tezhijiangcai.setText("特制酱菜");
							} else if (Integer.valueOf(kitchenTeSeBean
									.getResult().get(i).getId()).equals(13)) {
								duoxuan_tezhiyinliao.setText("特制饮料");
							}
						}
					}
				});
	}

	@Override
	protected void handleIntentData() {
		// The activity itself is registered as click listener and as check listener for every
		// checkbox and toggle, so any change reaches onCheckedChanged.
		image_back.setOnClickListener(this);
		chufang_gushi.setOnClickListener(this);
		bianji_chufang_tupian.setOnClickListener(this);
		title_edit.setOnClickListener(this);
		duoxuan_chuancai.setOnCheckedChangeListener(this);
		duoxuan_lucai.setOnCheckedChangeListener(this);
		duoxuan_huaiyangcai.setOnCheckedChangeListener(this);
		duoxuan_zhecai.setOnCheckedChangeListener(this);
		duoxuan_yucai.setOnCheckedChangeListener(this);
		duoxuan_jingcai.setOnCheckedChangeListener(this);
		duoxuan_hucai.setOnCheckedChangeListener(this);
		duoxuan_weicai.setOnCheckedChangeListener(this);
		duoxuan_jiacangcai.setOnCheckedChangeListener(this);
		duoxuan_xican.setOnCheckedChangeListener(this);
		duoxuan_tiandian.setOnCheckedChangeListener(this);
		duoxuan_tezhijiangcai.setOnCheckedChangeListener(this);
		duoxuan_tezhiyinliao.setOnCheckedChangeListener(this);
		duoxuan_zhouyi.setOnCheckedChangeListener(this);
		duoxuan_zhouer.setOnCheckedChangeListener(this);
		duoxuan_zhousan.setOnCheckedChangeListener(this);
		duoxuan_zhousi.setOnCheckedChangeListener(this);
		duoxuan_zhouwu.setOnCheckedChangeListener(this);
		duoxuan_zhouliu.setOnCheckedChangeListener(this);
		duoxuan_zhouri.setOnCheckedChangeListener(this);
		kitchen_yuding.setOnCheckedChangeListener(this);
		xuanxiang_qucan.setOnCheckedChangeListener(this);
		xuanxiang_songcan.setOnCheckedChangeListener(this);
		xuanxiang_yingtaowu.setOnCheckedChangeListener(this);
		xuanxiang_songchu.setOnCheckedChangeListener(this);
		xuanxiang_jiucan.setOnCheckedChangeListener(this);
		title_name.setText("注册厨房信息");
		title_edit.setText("提交");
		// Each spinner stores the entry of its string array at the selected position. Submission
		// later splits these values on ":" and expects an hour and a minute. The fields stay null
		// until a selection event fires.
		peisong_shang_qian.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				String timeyi[] = getResources().getStringArray(R.array.timeyi);
				peishang_qian = timeyi[arg2];

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		peisong_shang_hou.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				String timeyi[] = getResources().getStringArray(R.array.timeyi);
				peishang_hou = timeyi[arg2];
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		// The afternoon delivery spinners read from R.array.timeer, not timeyi.
		peisong_xia_qian.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				String timeer[] = getResources().getStringArray(R.array.timeer);
				peixia_qian = timeer[arg2];
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		peisong_xia_hou.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				String timeer[] = getResources().getStringArray(R.array.timeer);
				peixia_hou = timeer[arg2];
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		// Business-hour spinners read from R.array.time.
		yingye_qian.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				String time[] = getResources().getStringArray(R.array.time);
				yingye_shang = time[arg2];
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		yingye_hou.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				String time[] = getResources().getStringArray(R.array.time);
				yingye_xia = time[arg2];
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	@Override
	public void onMyClick(View v) {
		switch (v.getId()) {
		// Opens the story editor; its result comes back as the "gushi" extra under GUSHI_HUIDIAO.
		case R.id.chufang_gushi:
			Intent gogushi = new Intent();
			gogushi.setClass(this, RegisterStoryKitchenAty.class);
			startActivityForResult(gogushi, GUSHI_HUIDIAO);
			break;
		case R.id.bianji_chufang_tupian:
			showChoosePhotoDialog();
			break;
		case R.id.image_back:
			finish();
			break;
		case R.id.title_edit:
			// Strips the trailing comma that onCheckedChanged leaves; for example "1,5," becomes
			// "1,5". An empty buffer stays "".
			if (sb != null) {
				tese = sb.toString();
				if (!tese.equals("")) {
					tese = tese.substring(0, tese.length() - 1);
				}
			}
			if (ssb != null) {
				riqiString = ssb.toString();
				if (!riqiString.equals("")) {
					riqiString = riqiString.substring(0, riqiString.length() - 1);
				}
			}
			if (ssbb != null) {
				jiucanfangshi = ssbb.toString();
				if (!jiucanfangshi.equals("")) {
					jiucanfangshi = jiucanfangshi
							.substring(0, jiucanfangshi.length() - 1);
				}
			}

			// 提交申请
			HttpUtils httpUtils = new HttpUtils();
			final Gson gson = new Gson();
			RequestParams tijiaoParams = new RequestParams();
			tijiaoParams.addBodyParameter("loginName", username);
			tijiaoParams.addBodyParameter("mediaId", careFirstOrderMedia);
			tijiaoParams.addBodyParameter("cookPhoto", touPath);
			tijiaoParams.addBodyParameter("tablePhoto", canzhuoPath);
			tijiaoParams.addBodyParameter("healthPhoto", jiankangPath);
			tijiaoParams.addBodyParameter("realName", xingshi);
			tijiaoParams.addBodyParameter("address", dizhi);
			tijiaoParams.addBodyParameter("sex", xingbie);
			tijiaoParams.addBodyParameter("birth", shengri);
			tijiaoParams.addBodyParameter("province", sheng);
			tijiaoParams.addBodyParameter("city", shi);
			tijiaoParams.addBodyParameter("district", qu);
			tijiaoParams.addBodyParameter("onlyReserve", onlyReserve);
			Log.i("TAG", "预定信息---" + onlyReserve);
			if (chufangname.getText().toString().length() != 0) {
				tijiaoParams.addBodyParameter("kitchenName", chufangname
						.getText().toString());
			} else {
				Toast.makeText(this, "请填写厨房名称", Toast.LENGTH_SHORT).show();
				break;
			}
			if (dianhua.getText().toString().length() != 0) {
				tijiaoParams.addBodyParameter("mobile", dianhua.getText()
						.toString());
			} else {
				Toast.makeText(this, "请填写联系人电话", Toast.LENGTH_SHORT).show();
				break;
			}
			if (gushi != null) {
				tijiaoParams.addBodyParameter("cookManifesto", gushi);
			} else {
				Toast.makeText(this, "请取填写厨房故事", Toast.LENGTH_SHORT).show();
				break;
			}
			Log.i("TAG", "申请厨房" + gushi);
			// The sb null check comes first so that tese, which is only set when sb exists, is not
			// read before a style was ever toggled.
			if (sb != null && !tese.equals("")) {
				tijiaoParams.addBodyParameter("adeptStyle", tese);
			} else {
				Toast.makeText(this, "请选择厨房特色", Toast.LENGTH_SHORT).show();
				break;
			}
			if (!jiucanfangshi.equals("")) {
				tijiaoParams.addBodyParameter("serviceType", jiucanfangshi);
			} else {
				Toast.makeText(this, "请选择就餐方式", Toast.LENGTH_SHORT).show();
				break;
			}

			if (!riqiString.equals("")) {
				tijiaoParams.addBodyParameter("weeks", riqiString);
			} else {
				Toast.makeText(this, "请选择营业时间", Toast.LENGTH_SHORT).show();
				break;
			}
			if (imagePath != null) {
				tijiaoParams.addBodyParameter("kitchenPhoto", imagePath);
			} else {
				Toast.makeText(this, "请添加厨房照片", Toast.LENGTH_SHORT).show();
				break;
			}
			// The start and end times are split into hour and minute and compared as integers. The
			// end must be strictly later: "11:30" to "11:15" fails on the minutes, and "11:30" to
			// "11:30" fails on equality.
			String[] temp = peishang_qian.split(":");
			String ps1 = temp[0];
			String ps2 = temp[1];
			String[] temp2 = peishang_hou.split(":");
			String ps3 = temp2[0];
			String ps4 = temp2[1];
			if (Integer.valueOf(ps1) > Integer.valueOf(ps3)) {
				Toast.makeText(this, "配送时间选择错误", Toast.LENGTH_SHORT).show();
				break;
			} else if (Integer.valueOf(ps1).equals(Integer.valueOf(ps3))
					&& Integer.valueOf(ps2) > Integer.valueOf(ps4)) {
				Toast.makeText(this, "配送时间选择错误", Toast.LENGTH_SHORT).show();
				break;
			} else if (Integer.valueOf(ps1).equals(Integer.valueOf(ps3))
					&& Integer.valueOf(ps2).equals(Integer.valueOf(ps4))) {
				Toast.makeText(this, "配送时间选择错误", Toast.LENGTH_SHORT).show();
				break;
			}
			// The same strictly-later rule is applied to the afternoon delivery window.
			String[] xiawu = peixia_qian.split(":");
			String psx1 = xiawu[0];
			String psx2 = xiawu[1];
			String[] xiawu2 = peixia_hou.split(":");
			String psx3 = xiawu2[0];
			String psx4 = xiawu2[1];
			if (Integer.valueOf(psx1) > Integer.valueOf(psx3)) {
				Toast.makeText(this, "配送时间选择错误", Toast.LENGTH_SHORT).show();
				break;
			} else if (Integer.valueOf(psx1).equals(Integer.valueOf(psx3))
					&& Integer.valueOf(psx2) > Integer.valueOf(psx4)) {
				Toast.makeText(this, "配送时间选择错误", Toast.LENGTH_SHORT).show();
				break;
			} else if (Integer.valueOf(psx1).equals(Integer.valueOf(psx3))
					&& Integer.valueOf(psx2).equals(Integer.valueOf(psx4))) {
				Toast.makeText(this, "配送时间选择错误", Toast.LENGTH_SHORT).show();
				break;
			}
			// The same rule again for business hours, which have their own error message.
			String[] yingye = yingye_shang.split(":");
			String yy1 = yingye[0];
			String yy2 = yingye[1];
			String[] yingye2 = yingye_xia.split(":");
			String yy3 = yingye2[0];
			String yy4 = yingye2[1];
			if (Integer.valueOf(yy1) > Integer.valueOf(yy3)) {
				Toast.makeText(this, "营业时间选择错误", Toast.LENGTH_SHORT).show();
				break;
			} else if (Integer.valueOf(yy1).equals(Integer.valueOf(yy3))
					&& Integer.valueOf(yy2) > Integer.valueOf(yy4)) {
				Toast.makeText(this, "营业时间选择错误", Toast.LENGTH_SHORT).show();
				break;
			} else if (Integer.valueOf(yy1).equals(Integer.valueOf(yy3))
					&& Integer.valueOf(yy2).equals(Integer.valueOf(yy4))) {
				Toast.makeText(this, "营业时间选择错误", Toast.LENGTH_SHORT).show();
				break;
			}
			// Sent as "start-end,start-end" for the two delivery windows, for example
			// "10:00-12:00,17:00-19:00", and workTime as a single "start-end" pair.
			tijiaoParams.addBodyParameter("deliveryTime", peishang_qian + "-"
					+ peishang_hou + "," + peixia_qian + "-" + peixia_hou);
			tijiaoParams
					.addBodyParameter("workTime", yingye_shang + "-" + yingye_xia);

			tijiaoParams.addBodyParameter("loginId", loginId);
			httpUtils.send(HttpMethod.POST, getString(R.string.dotijiaoshenqing),
					tijiaoParams, new RequestCallBack<String>() {

						@Override
						public void onFailure(HttpException arg0, String arg1) {
							Log.i("TAG", "厨师申请提交请求失败");

						}

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {
							Log.i("请求数据+++++", arg0.result);
							registerBean = gson.fromJson(arg0.result,
									RegisterBean.class);

							// Success is an Integer 200 in the status; any other status only shows
							// the server message and keeps this screen open.
							if (registerBean.getStatus().equals(200)) {
								Toast.makeText(RegisterKitchenAty.this,
										registerBean.getMessage(),
										Toast.LENGTH_SHORT).show();

								// 首页头像请求
								HttpUtils http = new HttpUtils();
								RequestParams paramszhu = new RequestParams();
								paramszhu.addBodyParameter("loginId", loginId);
								http.send(HttpMethod.POST,
										getString(R.string.dozhutitle),
										paramszhu,
										new RequestCallBack<String>() {

											@Override
											public void onFailure(
													HttpException arg0,
													String arg1) {
												Log.i("TAG", "首页头像请求失败");

											}

											@Override
											public void onSuccess(
													ResponseInfo<String> arg0) {
												Log.i("请求数据+++++", "厨师信息+++"
														+ arg0.result);
												kitchenBean = gson.fromJson(
														arg0.result,
														KitchenBean.class);
												// Nothing is opened if this response lacks status
												// 200 or a result.
												if (kitchenBean.getStatus()
														.equals(200)
														&& kitchenBean
																.getResult() != null) {
													Log.i("请求数据+++++",
															"status判断----"
																	+ kitchenBean
																			.getResult()
																			.getStatus());
													if (kitchenBean
															.getResult()
															.getStatus()
															.equals(1)) {
														Intent intent = new Intent(
																RegisterKitchenAty.this,
																MainAty.class);
														startActivity(intent);
														finish();
													} else {
														Intent intent = new Intent(
																RegisterKitchenAty.this,
																KitchenApplicationAty.class);
														intent.putExtra(
																"status",
																""
																		+ kitchenBean
																				.getResult()
																				.getStatus());
														startActivity(intent);
														finish();
													}
												}
											}
										});

								// Runs right after the status request is queued, so this screen
								// closes before that callback arrives. The callback still starts
								// the next activity from this instance.
								finish();
							} else {
								Toast.makeText(RegisterKitchenAty.this,
										registerBean.getMessage(),
										Toast.LENGTH_SHORT).show();
							}
						}
					});
			break;
		default:
			break;
		}
	}

	/**
	 * Shows a two-item chooser. Index 1 starts the camera and writes to the fixed temp file; any
	 * other choice opens the gallery picker.
	 */
	private void showChoosePhotoDialog() {
		String Album = getString(R.string.builderAlbum);

		String Camera = getString(R.string.builderCamera);

		CharSequence[] items = { Album, Camera };

		AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle(getString(R.string.builderbitmapSource))
				.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (which == 1) {
							Intent intent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							// The camera writes the full-size image to the file from getTempFile,
							// and the SELECT_CAMER branch reads it back from the same path.
							intent.putExtra(MediaStore.EXTRA_OUTPUT,
									Uri.fromFile(getTempFile(context)));
							startActivityForResult(intent, SELECT_CAMER);

						} else {
							Intent intent = new Intent(Intent.ACTION_PICK, null);
							intent.setDataAndType(
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
									"image/*");
							startActivityForResult(intent, SELECT_PICTURE);
						}
					}

				})
				.setNegativeButton(getString(R.string.builderCancel),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						}).create();
		dialog.show();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case SELECT_PICTURE:
			// 取消选择时没有返回数据
			if (data == null) {
				break;
			}
			Uri uri = data.getData();
			Log.i("uri", uri.toString());
			ContentResolver cr = this.getContentResolver();
			Bitmap map = null;
			try {
				// The content URI is resolved to a file path for the upload, while the bitmap is
				// decoded straight from the URI for the preview. The upload starts before the
				// preview is set.
				String LocalFile = FileUtils.getRealFilePath(context, uri);
				map = BitmapFactory.decodeStream(cr.openInputStream(uri));
				submitUploadFile(LocalFile);

			} catch (FileNotFoundException e) {
				Log.e("Exception", e.getMessage(), e);
			}

			/**
			 * 下面的方法主要作用是把压缩后的图片显示在手机屏幕上
			 */

			/**
			 * extractThumbnail()直接提取缩略图
			 */
			Bitmap bit = ThumbnailUtils.extractThumbnail(map, 90, 90);
			// Shows a 90x90 thumbnail of the picked image, not the full bitmap.
			image_chufang.setImageBitmap(bit);

			break;
		// 拍照选择图片回调
		case SELECT_CAMER:
			// 取消拍照时不处理
			if (resultCode != RESULT_OK) {
				break;
			}
			// 获取SDCard的状态
			String sdStatus = Environment.getExternalStorageState();
			// Without mounted external storage the photo is neither read, shown, nor uploaded.
			if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
				return;
			}

			// 给新照的照片命名
			DateFormat df1 = new DateFormat();
			// The copy is named after the current time, so successive photos get separate files in
			// the image folder. The temp file, by contrast, is always the same one.
			bitmapName = df1.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";

			/***************** 拍照的照片存放在文件中 *******************************/
			File CameraImageFile = getTempFile(context);

			/***************** 读取拍好的照片 *******************************/
			Uri uri1 = Uri.fromFile(CameraImageFile);
			Bitmap bitmap = null;
			try {
				// Any failure while reading the captured file leaves bitmap null, and the branch
				// then stops.
				bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),
						uri1);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 没有拍到照片
			if (bitmap == null) {
				break;
			}
			Bitmap bit1 = ThumbnailUtils.extractThumbnail(bitmap, 90, 90);
			image_chufang.setImageBitmap(bit1);

			// 创建文件目录，将拍好的照片按当前时间命名存储在SDCard中
			File file = new File("/sdcard/findFood/image/");
			file.mkdirs();
			// 拍照的照片存放在指定的文件夹中
			String CameraFile = "/sdcard/findFood/image/" + bitmapName;
			try {
				FileOutputStream out = new FileOutputStream(CameraFile);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
				submitUploadFile(CameraFile);
				out.flush();
				out.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		case GUSHI_HUIDIAO:
			// A null result leaves any earlier story text in place.
			if (data != null) {
				gushi = data.getStringExtra("gushi");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Returns one fixed file, "MyCameraImage", in a folder named after the package on external
	 * storage, creating the folder if needed. Each capture therefore overwrites the previous one.
	 */
	private File getTempFile(Context context) {
		File path = new File(Environment.getExternalStorageDirectory(),
				context.getPackageName());
		if (!path.exists()) {
			path.mkdir();
		}
		File file = new File(path, "MyCameraImage");
		return file;
	}

	/**
	 * 提交图片
	 */
	private void submitUploadFile(String fileaddress) {
		// Does nothing when the path does not point to an existing file: no dialog is shown and
		// imagePath keeps its earlier value.
		File file = new File(fileaddress);
		Log.i("TAG", "图片" + file);
		if (file != null && file.exists()) {
			showWaitDialog();
			// This client is built with a larger timeout (300 * 1000) than the default clients
			// used for the form requests.
			HttpUtils httpUtils = new HttpUtils(300 * 1000);
			final Gson gson = new Gson();
			RequestParams paramsShow = new RequestParams();
			paramsShow.addBodyParameter("file", file);
			// The server sorts the file under the user's loginId, then "kitchen", and names it
			// "kitchenPhoto".
			paramsShow.addBodyParameter("dirOne", loginId);
			paramsShow.addBodyParameter("dirTwo", "kitchen");
			paramsShow.addBodyParameter("fileName", "kitchenPhoto");
			httpUtils.send(HttpMethod.POST, getString(R.string.dophone),
					paramsShow, new RequestCallBack<String>() {

						@Override
						public void onFailure(HttpException arg0, String arg1) {
							// The wait dialog opened by showWaitDialog is dismissed in both
							// callbacks, so a failed upload also releases the screen.
							loadingDialog.dismiss();
							Toast.makeText(RegisterKitchenAty.this, "网络连接有误，图片上传错误！",
									Toast.LENGTH_SHORT).show();

						}

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {
							Log.i("图片提交成功+++++", "FoodPhoneBean" + arg0.result);
							foodPhoneBean = gson.fromJson(arg0.result,
									FoodPhoneBean.class);
							// The upload status is compared as the string "true". imagePath is
							// updated only on that value, any other value shows an error, and the
							// wait dialog closes either way.
							if (foodPhoneBean.getStatus().equals("true")) {
								Log.i("TAG", "ImgUrl---"
										+ foodPhoneBean.getImgUrl());
								Log.i("TAG", "ImgPath---"
										+ foodPhoneBean.getImgPath());
								// The URL, not ImgPath, is stored; it becomes the kitchenPhoto
								// parameter on submit.
								imagePath = foodPhoneBean.getImgUrl();
							} else {
								Toast.makeText(RegisterKitchenAty.this, "图片上传错误！",
										Toast.LENGTH_SHORT).show();
							}
							loadingDialog.dismiss();
						}
					});
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
		// All three buffers are rebuilt from the current state of every box, whichever one
		// changed, so they always match the screen. For example, checking the first and fifth
		// style boxes gives "1,5,".
		sb = new StringBuffer();
		if (duoxuan_chuancai.isChecked()) {
			sb.append("1,");
		}
		if (duoxuan_lucai.isChecked()) {
			sb.append("2,");
		}
		if (duoxuan_huaiyangcai.isChecked()) {
			sb.append("3,");
		}
		if (duoxuan_zhecai.isChecked()) {
			sb.append("4,");
		}
		if (duoxuan_yucai.isChecked()) {
			sb.append("5,");
		}
		if (duoxuan_jingcai.isChecked()) {
			sb.append("6,");
		}
		if (duoxuan_hucai.isChecked()) {
			sb.append("7,");
		}
		if (duoxuan_weicai.isChecked()) {
			sb.append("8,");
		}
		if (duoxuan_jiacangcai.isChecked()) {
			sb.append("9,");
		}
		if (duoxuan_xican.isChecked()) {
			sb.append("10,");
		}
		if (duoxuan_tiandian.isChecked()) {
			sb.append("11,");
		}
		if (duoxuan_tezhijiangcai.isChecked()) {
			sb.append("12,");
		}
		if (duoxuan_tezhiyinliao.isChecked()) {
			sb.append("13,");
		}
		// Weekdays are sent as their Chinese day names, in Monday-to-Sunday order.
		ssb = new StringBuffer();
		if (duoxuan_zhouyi.isChecked()) {
			ssb.append("周一,");
		}
		if (duoxuan_zhouer.isChecked()) {
			ssb.append("周二,");
		}
		if (duoxuan_zhousan.isChecked()) {
			ssb.append("周三,");
		}
		if (duoxuan_zhousi.isChecked()) {
			ssb.append("周四,");
		}
		if (duoxuan_zhouwu.isChecked()) {
			ssb.append("周五,");
		}
		if (duoxuan_zhouliu.isChecked()) {
			ssb.append("周六,");
		}
		if (duoxuan_zhouri.isChecked()) {
			ssb.append("周日,");
		}
		// Service modes 0 to 2 come from the first three toggles. The last two toggles only show a
		// toast and are switched back off.
		ssbb = new StringBuffer();
		if (xuanxiang_qucan.isChecked()) {
			ssbb.append("0,");
		}
		if (xuanxiang_songcan.isChecked()) {
			ssbb.append("1,");
		}
		if (xuanxiang_yingtaowu.isChecked()) {
			ssbb.append("2,");
		}
		if (xuanxiang_songchu.isChecked()) {
			Toast.makeText(RegisterKitchenAty.this, "送厨上门方式暂未开通",
					Toast.LENGTH_SHORT).show();
			// setChecked(false) calls this listener again, which rebuilds the buffers once more
			// with the toggle now unchecked.
			xuanxiang_songchu.setChecked(false);
		}
		if (xuanxiang_jiucan.isChecked()) {
			Toast.makeText(RegisterKitchenAty.this, "上门就餐方式暂未开通",
					Toast.LENGTH_SHORT).show();
			xuanxiang_jiucan.setChecked(false);
		}

		if (kitchen_yuding.isChecked()) {
			onlyReserve = "1";
		} else {
			onlyReserve = "0";
		}

	}

	private void showWaitDialog() {
		// A new dialog is created on each call and kept in the field that the upload callbacks
		// dismiss. A touch outside it cannot close it.
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
	}
}
