/*
 * Lets a cook view and edit their profile: name, address, gender, birthday, province, city,
 * district and three photos. Saved ids are read from shared preferences and the current profile is
 * fetched, then its values are pushed into the views. The address hierarchy is built from a
 * bundled JSON asset into three cascading spinners, whose listeners record the chosen codes in
 * fields. Tapping a photo opens a gallery-or-camera dialog, and the chosen image is uploaded at
 * once; the returned URL is kept for that photo. Saving posts every recorded field in one request
 * and closes the screen on success.
 */
package com.minelio.finefood.activity;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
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
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.belsato.utils.FileUtils;
import cn.com.belsato.utils.StringUtils;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.minelio.finefood.R;
import com.minelio.finefood.base.BaseActivity;
import com.minelio.finefood.bean.AddressBean;
import com.minelio.finefood.bean.EditBianjiBean;
import com.minelio.finefood.bean.FoodPhoneBean;
import com.minelio.finefood.bean.KitchenBean;
import com.minelio.finefood.utils.LoadingDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the radio-group listener so that the gender choice lands in xingbie through
 * onCheckedChanged, whether the user makes it or the loaded profile checks a button.
 */
public class EditIndividualAty extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener {
	private ImageView img_touxiang;
	private ImageView image_canzhuo;
	private ImageView image_jiankang;
	private EditText bianji_xingshi_mingcheng;
	private EditText bianji_dizhi_dizhi;

	/**
	 * Request codes passed to startActivityForResult; onActivityResult switches on them to tell a
	 * gallery pick from a camera capture.
	 */
	private static final int SELECT_PICTURE = 1;
	private static final int SELECT_CAMER = 2;
	/**
	 * Name of the shared preferences file that getIntentData reads loginId, mediaId and id from.
	 */
	public static final String STATUS = "status_accounting";

	private String id;
	private LinearLayout image_back;
	private TextView title_name;
	private TextView title_edit;
	private KitchenBean kitchenBean;
	private String loginId;
	private String mediaId;
	private EditBianjiBean editBianjiBean;
	private RadioGroup rg_xingbie;
	private RadioButton rb_nan;
	private RadioButton rb_nv;
	/**
	 * Held statically and set in onCreate; getTempFile and the gallery path lookup take it as
	 * their Context.
	 */
	private static Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate, so the field is already set for anything that runs
		// during the base class's creation.
		context = this;
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int setContent() {
		return R.layout.bianji_geren;
	}

	@Override
	protected void init() {
		// The global image loader is initialised here with defaults. The profile callback displays
		// the three photos through it, so this must have run first.
		ImageLoaderConfiguration configuration = ImageLoaderConfiguration
				.createDefault(this);
		ImageLoader.getInstance().init(configuration);
		// Listeners index these arrays by spinner position, and the profile loader matches the
		// birthday against them, so their entries must line up with what the year and month
		// spinners show.
		year = this.getResources().getStringArray(R.array.year);
		month = this.getResources().getStringArray(R.array.month);

		image_back = (LinearLayout) findViewById(R.id.image_back);
		title_name = (TextView) findViewById(R.id.title_name);
		title_edit = (TextView) findViewById(R.id.title_edit);

		bianji_xingshi_mingcheng = (EditText) findViewById(R.id.bianji_xingshi_mingcheng);
		bianji_dizhi_dizhi = (EditText) findViewById(R.id.bianji_dizhi_dizhi);

		img_touxiang = (ImageView) findViewById(R.id.img_touxiang);
		image_canzhuo = (ImageView) findViewById(R.id.image_canzhuo);
		image_jiankang = (ImageView) findViewById(R.id.image_jiankang);

		rg_xingbie = (RadioGroup) findViewById(R.id.rg_xingbie);
		rb_nan = (RadioButton) findViewById(R.id.rb_nan);
		rb_nv = (RadioButton) findViewById(R.id.rb_nv);

		spinner_chengshi = (Spinner) findViewById(R.id.spinner_chengshi);
		spinner_shi = (Spinner) findViewById(R.id.spinner_shi);
		spinner_qu = (Spinner) findViewById(R.id.spinner_qu);
		spinner_year = (Spinner) findViewById(R.id.spinner_year);
		spinner_month = (Spinner) findViewById(R.id.spinner_month);
		spinner_day = (Spinner) findViewById(R.id.spinner_day);
	}

	@Override
	protected void getIntentData() {
		// 打开sp接收信息
		SharedPreferences shared = getSharedPreferences(STATUS, MODE_PRIVATE);
		// 获取到存放的信息
		loginId = shared.getString("loginId", "");
		// mediaId and id are not shown anywhere; they are only sent back unchanged with the save
		// request.
		mediaId = shared.getString("mediaId", "");
		id = shared.getString("id", "");
		// 初始化网络获取图片信息
		HttpUtils httpUtils = new HttpUtils();
		final Gson gson = new Gson();
		RequestParams paramsShou = new RequestParams();
		paramsShou.addBodyParameter("loginId", loginId);
		httpUtils.send(HttpRequest.HttpMethod.POST,
				getString(R.string.dozhutitle), paramsShou,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						Log.i("TAG", "首页头像请求失败");
					}

					@Override
					public void onSuccess(
							ResponseInfo<String> arg0) {
						Log.i("TAG", "编辑个人信息" + arg0.result);
						kitchenBean = gson.fromJson(arg0.result,
								KitchenBean.class);
						// Only a reply whose status equals 200 fills the form. Any other status,
						// or a failed request, leaves the views at their defaults and only logs.
						if (kitchenBean.getStatus().equals(200)) {

							// Memory and disk caching are turned off, so each display downloads
							// the photo again rather than reusing a cached copy.
							DisplayImageOptions options = new DisplayImageOptions.Builder()
									.cacheInMemory(false).cacheOnDisk(false)
									.build();

							// A stored path containing "goods" is loaded from the first host
							// prefix and any other path from the second; the table and health
							// photos below follow the same rule.
							if (kitchenBean.getResult().getCookPhoto()
									.contains("goods")) {
								ImageLoader.getInstance().displayImage(
										"http://img.picture-store.example/"
												+ kitchenBean.getResult()
														.getCookPhoto(),
										img_touxiang, options);
							} else {
								ImageLoader.getInstance().displayImage(
										"http://static.kitchen-site.example/"
												+ kitchenBean.getResult()
														.getCookPhoto(),
										img_touxiang, options);
							}
							Log.i("TAG",
									"餐桌---"
											+ kitchenBean.getResult()
													.getTablePhoto());
							if (kitchenBean.getResult().getTablePhoto()
									.contains("goods")) {
								ImageLoader.getInstance().displayImage(
										"http://img.picture-store.example/"
												+ kitchenBean.getResult()
														.getTablePhoto(),
										image_canzhuo, options);
							} else {
								ImageLoader.getInstance().displayImage(
										"http://static.kitchen-site.example/"
												+ kitchenBean.getResult()
														.getTablePhoto(),
										image_canzhuo, options);
							}

							if (kitchenBean.getResult().getHealthPhoto()
									.contains("goods")) {
								ImageLoader.getInstance().displayImage(
										"http://img.picture-store.example/"
												+ kitchenBean.getResult()
														.getHealthPhoto(),
										image_jiankang, options);
							} else {
								ImageLoader.getInstance().displayImage(
										"http://static.kitchen-site.example/"
												+ kitchenBean.getResult()
														.getHealthPhoto(),
										image_jiankang, options);
							}

							// Name and address are copied straight into the edit fields; saving
							// later reads them back and requires both to be non-empty.
							bianji_xingshi_mingcheng.setText(kitchenBean
									.getResult().getRealName());
							bianji_dizhi_dizhi.setText(kitchenBean.getResult()
									.getAddress());

							// The sex value must be non-null, not equal to the empty string and
							// not blank. Then 0 checks rb_nan and 1 checks rb_nv, and any other
							// value leaves both unchecked. Checking a button makes the group
							// report to onCheckedChanged, which sets xingbie.
							if (kitchenBean.getResult().getSex() != null
									&& !kitchenBean.getResult().getSex()
											.equals("")
									&& !StringUtils.isBlank(kitchenBean
											.getResult().getSex().toString())) {
								if (kitchenBean.getResult().getSex()
										.equals(0)) {
									rb_nan.setChecked(true);
								}
								if (kitchenBean.getResult().getSex()
										.equals(1)) {
									rb_nv.setChecked(true);
								}
							}

							// 生日定格
							if (kitchenBean.getResult().getBirthday() != null) {
								// The birthday arrives as epoch milliseconds, is formatted in the
								// device's default time zone and split on commas. For instance the
								// text "1990,03,07" gives year "1990", month "03" and day "07".
								// The day is kept for the month listener, which reselects it once
								// the matching day list is in place.
								Date d = new Date(kitchenBean.getResult()
										.getBirthday().longValue());
								SimpleDateFormat sf = new SimpleDateFormat(
										"yyyy,MM,dd");
								String[] spStr = sf.format(d).split(",");
								shengri_nian = spStr[0];
								shengri_yue = spStr[1];
								shengri_ri = spStr[2];

								// 年
								for (int i = 0; i < year.length; i++) {
									if (Integer.valueOf(year[i]).equals(
											Integer.valueOf(shengri_nian))) {
										// Selecting the month fires the month listener, which
										// builds the day list and picks the saved day.
										spinner_year.setSelection(i, true);
									}
								}
								// 月
								for (int i = 0; i < month.length; i++) {
									if (Integer.valueOf(month[i]).equals(
											Integer.valueOf(shengri_yue))) {
										spinner_month.setSelection(i, true);
									}
								}
							}
							// 省
							if (kitchenBean.getResult().getProvince() != null) {
								for (int j = 0; j < code.size(); j++) {
									if (Integer.valueOf(kitchenBean
											.getResult().getProvince().intValue()).equals(Integer
											.valueOf(code.get(j)))) {
										spinner_chengshi.setSelection(j, true);
									}
								}
							}
						}
					}
				});
	}

	@Override
	protected void handleIntentData() {
		// onMyClick switches on these same view ids.
		image_back.setOnClickListener(this);
		title_edit.setOnClickListener(this);
		img_touxiang.setOnClickListener(this);
		image_canzhuo.setOnClickListener(this);
		image_jiankang.setOnClickListener(this);
		rg_xingbie.setOnCheckedChangeListener(this);
		title_name.setText("编辑个人信息");
		title_edit.setText("保存");
		// 将json数据变成字符串
		StringBuilder stringBuilder = new StringBuilder();
		try {
			AssetManager assetManager = getAssets();
			BufferedReader bf = new BufferedReader(new InputStreamReader(
					assetManager.open("dizhi"), "GBK"));
			String line;
			while ((line = bf.readLine()) != null) {
				stringBuilder.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		String str = stringBuilder.toString();
		list = new ArrayList<AddressBean>();
		Map<String, String> map = new HashMap<String, String>();
		try {
			// Each element needs name, code and parentcode. A missing key throws and ends the
			// loop, keeping the entries read before it.
			JSONArray result = new JSONArray(str);

			for (int i = 0; i < result.length(); i++) {
				AddressBean addressBean = new AddressBean();
				JSONObject jsonObject = result.getJSONObject(i);

				String name = jsonObject.getString("name");
				String code = jsonObject.getString("code");
				String parentcode = jsonObject.getString("parentcode");
				map.put(code, name);

				addressBean.setName(name);
				addressBean.setCode(code);
				addressBean.setParentcode(parentcode);
				list.add(addressBean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// 省的数据
		List<String> name = new ArrayList<String>();
		code = new ArrayList<String>();
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getParentcode().equals("0")) {
				name.add(list.get(i).getName());
				code.add(list.get(i).getCode());
			}
		}

		adapter = new ArrayAdapter<String>(EditIndividualAty.this,
				android.R.layout.simple_spinner_item, name);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_chengshi.setAdapter(adapter);
		spinner_chengshi
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int pos, long id) {
						// Cities are the entries whose parentcode equals the chosen province's
						// code. ccode is rebuilt in step with cname, so city position p stands for
						// ccode.get(p). Replacing the adapter resets the city spinner to the new
						// list.
						List<String> cname = new ArrayList<String>();
						ccode = new ArrayList<String>();
						for (int i = 0; i < list.size(); i++) {
							if (list.get(i).getParentcode()
									.equals(code.get(pos))) {
								cname.add(list.get(i).getName());
								ccode.add(list.get(i).getCode());
							}
						}
						// sheng is the province code sent as "province" on save.
						sheng = code.get(pos);
						
						shiAdapter = new ArrayAdapter<String>(
								EditIndividualAty.this,
								android.R.layout.simple_spinner_item, cname);
						shiAdapter
								.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						spinner_shi.setAdapter(shiAdapter);

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}

				});
		// 市的数据
		spinner_shi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				// Districts are found the same way one level down, from the chosen city's code;
				// shi becomes the city code sent as "city".
				List<String> qname = new ArrayList<String>();
				qcode = new ArrayList<String>();
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).getParentcode().equals(ccode.get(pos))) {
						qname.add(list.get(i).getName());
						qcode.add(list.get(i).getCode());
					}
				}
				shi = ccode.get(pos);
				
				quAdapter = new ArrayAdapter<String>(EditIndividualAty.this,
						android.R.layout.simple_spinner_item, qname);
				quAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner_qu.setAdapter(quAdapter);
				// The city is matched against the loaded profile's value only when that value is
				// present, so the user's saved city gets reselected. That happens once: the saved
				// value is then dropped, and a city the user picks later stays.
				if (kitchenBean != null && kitchenBean.getResult() != null
						&& kitchenBean.getResult().getCity() != null
						&& !kitchenBean.getResult().getCity().equals("")
						&& !StringUtils.isBlank(kitchenBean.getResult()
								.getCity().toString())) {
					for (int j = 0; j < ccode.size(); j++) {
						if (Integer.valueOf(kitchenBean.getResult()
								.getCity().intValue()).equals(
								Integer.valueOf(ccode.get(j)))) {
							spinner_shi.setSelection(j, true);
							kitchenBean.getResult().setCity(null);
							break;
						}
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});
		// 区的数据
		spinner_qu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// qu is the district code sent as "district" on save.
				qu = qcode.get(position);
				// The saved district is reselected once, as the city above.
				for (int j = 0; kitchenBean != null && kitchenBean.getResult() != null
						&& kitchenBean.getResult().getDistrict() != null && j < qcode.size(); j++) {
					if (Integer.valueOf(kitchenBean.getResult().getDistrict().intValue()).equals(Integer
							.valueOf(qcode.get(j)))) {
						spinner_qu.setSelection(j, true);
						kitchenBean.getResult().setDistrict(null);
						break;
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});

		spinner_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				// nian is the year text sent in the birth field.
				nian = year[pos];
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		spinner_month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				// The month picks a day list. Months 1, 3, 5, 7, 8, 10 and 12 get 31 days, 4, 6, 9
				// and 11 get 30, and 2 gets daty_ershiba with 29. Months 8 and 9 match only as the
				// text "08" and "09". An entry outside all three branches leaves the day spinner
				// as it was.
				yue = month[pos];
				if (Integer.valueOf(yue).intValue() == 1
						|| Integer.valueOf(yue).intValue() == 3
						|| Integer.valueOf(yue).intValue() == 5
						|| Integer.valueOf(yue).intValue() == 7
						|| yue.equals("08")
						|| Integer.valueOf(yue).intValue() == 10
						|| Integer.valueOf(yue).intValue() == 12) {
					Log.i("TAG", "月份---111");
					dayadapter = new ArrayAdapter<String>(
							EditIndividualAty.this,
							android.R.layout.simple_spinner_item,
							daty_sanshiyi);
					dayadapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_day.setAdapter(dayadapter);

					for (int i = 0; i < daty_sanshiyi.length; i++) {
						// shengri_ri is set only from the loaded profile and is never cleared, so
						// each month change tries to reselect that day. A saved "31" has no entry
						// in the 30-day list, so switching to April leaves the spinner on its
						// first day.
						if (shengri_ri != null
								&& Integer.valueOf(daty_sanshiyi[i]).equals(
										Integer.valueOf(shengri_ri))) {
							spinner_day.setSelection(i, true);
						}
					}

				} else if (Integer.valueOf(yue).intValue() == 4
						|| Integer.valueOf(yue).intValue() == 6
						|| yue.equals("09")
						|| Integer.valueOf(yue).intValue() == 11) {
					Log.i("TAG", "月份---222");
					dayadapter = new ArrayAdapter<String>(
							EditIndividualAty.this,
							android.R.layout.simple_spinner_item, daty_sanshi);
					dayadapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_day.setAdapter(dayadapter);

					for (int i = 0; i < daty_sanshi.length; i++) {
						if (shengri_ri != null
								&& Integer.valueOf(daty_sanshi[i]).equals(
										Integer.valueOf(shengri_ri))) {
							spinner_day.setSelection(i, true);
						}
					}
				} else if (Integer.valueOf(yue).intValue() == 2) {
					Log.i("TAG", "月份---333");
					dayadapter = new ArrayAdapter<String>(
							EditIndividualAty.this,
							android.R.layout.simple_spinner_item,
							daty_ershiba);
					dayadapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_day.setAdapter(dayadapter);

					for (int i = 0; i < daty_ershiba.length; i++) {
						if (shengri_ri != null
								&& Integer.valueOf(daty_ershiba[i]).equals(
										Integer.valueOf(shengri_ri))) {
							spinner_day.setSelection(i, true);
						}
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		spinner_day.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				// ri is read from the 31-day array whatever list the spinner holds. That works
				// because all three lists start at "01" and count up, so position p is day p+1 in
				// each.
				ri = daty_sanshiyi[pos];
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	@Override
	public void onMyClick(View v) {
		switch (v.getId()) {
		case R.id.img_touxiang:
			// Exactly one of the three flags is set before the photo dialog opens.
			// onActivityResult uses it to pick the view that shows the preview. submitUploadFile
			// uses it for the fileName and to choose the path field that gets the returned URL.
			biaoshi1 = true;
			biaoshi2 = false;
			biaoshi3 = false;
			showChoosePhotoDialog();
			break;

		case R.id.image_canzhuo:
			biaoshi2 = true;
			biaoshi1 = false;
			biaoshi3 = false;
			showChoosePhotoDialog();
			break;

		case R.id.image_jiankang:
			biaoshi3 = true;
			biaoshi1 = false;
			biaoshi2 = false;
			showChoosePhotoDialog();
			break;

		case R.id.image_back:
			finish();
			break;
		case R.id.title_edit:
			// Saving sends the stored ids, the three photo URLs, the three region codes, sex and
			// birth. The name must be non-empty, and then the address; if either is empty a toast
			// asks for it and nothing is sent.
			HttpUtils httpUtils = new HttpUtils();
			final Gson gson = new Gson();
			RequestParams paramsShou = new RequestParams();
			paramsShou.addBodyParameter("loginId", loginId);
			paramsShou.addBodyParameter("mediaId", mediaId);
			paramsShou.addBodyParameter("id", id);
			paramsShou.addBodyParameter("cookPhoto", touPath);
			paramsShou.addBodyParameter("tablePhoto", canzhuoPath);
			paramsShou.addBodyParameter("healthPhoto", jiankangPath);
			paramsShou.addBodyParameter("province", sheng);
			paramsShou.addBodyParameter("city", shi);
			paramsShou.addBodyParameter("district", qu);
			// xingbie stays null until a gender button is checked, and string concatenation then
			// yields the text "null".
			paramsShou.addBodyParameter("sex", xingbie + "");
			// For example nian "1990", yue "03" and ri "07" give "1990-03-07".
			paramsShou.addBodyParameter("birth", nian + "-" + yue + "-" + ri);
			if (bianji_xingshi_mingcheng.getText().toString().length() != 0) {
				paramsShou.addBodyParameter("realName", bianji_xingshi_mingcheng
						.getText().toString());
				if (bianji_dizhi_dizhi.getText().toString().length() != 0) {
					paramsShou.addBodyParameter("address", bianji_dizhi_dizhi
							.getText().toString());
					httpUtils.send(HttpRequest.HttpMethod.POST,
							getString(R.string.dobianjigerenchufang),
							paramsShou, new RequestCallBack<String>() {

								@Override
								public void onFailure(HttpException arg0,
										String arg1) {
									Log.i("TAG", "编辑个人请求失败");
								}

								@Override
								public void onSuccess(
										ResponseInfo<String> arg0) {
									Log.i("请求数据+++++", arg0.result);
									editBianjiBean = gson.fromJson(arg0.result,
											EditBianjiBean.class);
									// Only status 200 shows the success toast and closes the
									// screen. Any other status, or a failed request, leaves it
									// open with the input intact.
									if (editBianjiBean.getStatus().equals(200)) {
										Toast.makeText(EditIndividualAty.this,
												"保存个人信息成功", Toast.LENGTH_SHORT)
												.show();
										EditIndividualAty.this.finish();
									}
								}
							});
				} else {
					Toast.makeText(EditIndividualAty.this, "请填写常用地址",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(EditIndividualAty.this, "请填写您的姓氏",
						Toast.LENGTH_SHORT).show();
			}
			
			break;
		default:
			break;
		}

	}

	/**
	 * Builds a two-item dialog from string resources: item 0 opens the gallery picker and item 1
	 * the camera, and cancel just closes it.
	 */
	private void showChoosePhotoDialog() {
		final String Album = this.getString(R.string.builderAlbum);
		final String Camera = this.getString(R.string.builderCamera);
		final CharSequence[] items = { Album, Camera };
		AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle(this.getString(R.string.builderbitmapSource))
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 1) {
							Intent intent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							// The camera writes its full-size image to the temp file, and
							// onActivityResult reads the same file back after SELECT_CAMER.
							intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri
									.fromFile(getTempFile(context)));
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
				.setNegativeButton(this.getString(R.string.builderCancel),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// 关闭dialog;
								dialog.cancel();
							}
						}).create();
		dialog.show();
	}

	// 通过onActivityResult的方法获得图片的地址回来啊
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent result) {
		super.onActivityResult(requestCode, resultCode, result);
		// Only RESULT_OK is handled, so a cancelled pick or capture changes nothing.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case SELECT_PICTURE:
				// 处理图片
				// 先获取到图片的uri和名字
				Uri uri = result.getData();
				Log.i("uri", uri.toString());
				ContentResolver cr = this.getContentResolver();
				Bitmap map = null;
				try {
					// The gallery Uri is resolved to a file path for the upload, while the preview
					// is decoded straight from the Uri through the content resolver. The upload
					// starts before the preview is shown.
					String LocalFile = FileUtils.getRealFilePath(context, uri);
					map = BitmapFactory.decodeStream(cr.openInputStream(uri));
					submitUploadFile(LocalFile);
				} catch (FileNotFoundException e) {
					Log.e("Exception", e.getMessage(), e);
				}
				// The preview is a 280 by 280 thumbnail, shown in the view whose flag is set.
				Bitmap bit = ThumbnailUtils
						.extractThumbnail(map, 280, 280);
				if (biaoshi1) {
					img_touxiang.setImageBitmap(bit);
				}
				if (biaoshi2) {
					image_canzhuo.setImageBitmap(bit);
				}
				if (biaoshi3) {

					image_jiankang.setImageBitmap(bit);
				}
				break;
			case SELECT_CAMER:
				// 处理图片
				// 先获取到图片的uri和名字
				String sdStatus = Environment.getExternalStorageState();
				// Without mounted external storage the capture is ignored: no preview, no upload.
				if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
					return;
				}
				new DateFormat();
				// The copy is named from the current time with the pattern yyyyMMdd_hhmmss, where
				// hh is the 12-hour hour, plus ".jpg".
				bitmapName = DateFormat.format("yyyyMMdd_hhmmss",
						Calendar.getInstance(Locale.CHINA)) + ".jpg";
				// This is the file that was passed as EXTRA_OUTPUT, so it holds what the camera
				// just wrote.
				File CameraImageFile = getTempFile(context);
				Bitmap bitmap = null;
				try {
					bitmap = MediaStore.Images.Media.getBitmap(
							getContentResolver(),
							Uri.fromFile(CameraImageFile));
				} catch (Exception e) {
					e.printStackTrace();
				}
				// 没有拍到照片
				if (bitmap == null) {
					// A capture that could not be read stops here, before any preview or upload.
					break;
				}

				Bitmap bit1 = ThumbnailUtils.extractThumbnail(bitmap, 280,
						280);

				// 切一张图
				if (biaoshi1) {
					img_touxiang.setImageBitmap(bit1);
				}
				if (biaoshi2) {
					image_canzhuo.setImageBitmap(bit1);
				}
				if (biaoshi3) {
					image_jiankang.setImageBitmap(bit1);
				}
				// The full-size capture is re-encoded as JPEG at quality 80 into the image folder
				// under bitmapName, and that file is what gets uploaded. mkdirs creates every
				// missing folder on the path.
				File file = new File("/sdcard/findFood/image/");
				file.mkdirs();
				String CameraFile = "/sdcard/findFood/image/" + bitmapName;
				FileOutputStream out;
				try {
					out = new FileOutputStream(CameraFile);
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
			default:
				break;
			}
		}
	}

	/**
	 * The temp file sits in a folder named after the package on external storage and always has
	 * the same name, so each capture replaces the previous one. mkdir creates only that last
	 * folder level.
	 */
	private File getTempFile(Context context) {
		File path = new File(Environment.getExternalStorageDirectory(),
				context.getPackageName());
		if (!path.exists()) {
			path.mkdir();
		}
		return new File(path, "MyCameraImage");
	}

	/**
	 * These three hold the URLs the upload returned for the table, cook and health photos. Each
	 * stays null until its upload succeeds and is sent on save as tablePhoto, cookPhoto or
	 * healthPhoto.
	 */
	private String canzhuoPath;

	private String touPath;

	private String jiankangPath;

	private FoodPhoneBean foodPhoneBean;
	private LoadingDialog loadingDialog;
	/**
	 * Mark the photo the current pick and upload belong to; they are set in onMyClick and cleared
	 * in the upload callback once the URL is stored.
	 */
	private boolean biaoshi1 = false;
	private boolean biaoshi2 = false;
	private boolean biaoshi3 = false;

	/**
	 * Uploads the file only if it exists, as the multipart fields file, dirOne set to loginId,
	 * dirTwo "kitchen" and fileName naming the photo, while a loading dialog covers the screen.
	 */
	private void submitUploadFile(String fileaddress) {
		File file = new File(fileaddress);
		if (file != null && file.exists()) {
			showWaitDialog();
			HttpUtils httpUtils = new HttpUtils(300000);
			final Gson gson = new Gson();
			RequestParams paramsShow = new RequestParams();
			paramsShow.addBodyParameter("file", file);
			paramsShow.addBodyParameter("dirOne", loginId);
			Log.i("TAG", loginId);
			paramsShow.addBodyParameter("dirTwo", "kitchen");
			// With one flag set, exactly one fileName is added.
			if (biaoshi1) {
				paramsShow.addBodyParameter("fileName", "cookPhoto");
			}
			if (biaoshi2) {
				paramsShow.addBodyParameter("fileName", "tablePhoto");
			}
			if (biaoshi3) {
				paramsShow.addBodyParameter("fileName", "healthPhoto");
			}
			httpUtils.send(HttpRequest.HttpMethod.POST, getString(R.string.dophone),
					paramsShow, new RequestCallBack<String>() {

						@Override
						public void onFailure(HttpException arg0, String arg1) {
							// On network failure the dialog is dismissed and a toast reports the
							// failed upload; the path field keeps its previous value.
							loadingDialog.dismiss();
							Toast.makeText(EditIndividualAty.this,
									"网络连接有误，图片上传错误！", Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onSuccess(
								ResponseInfo<String> arg0) {
							// The upload counts as done only when status equals the string "true".
							// Then imgUrl is stored in the flagged photo's path, that flag is
							// cleared and the dialog dismissed.
							Log.i("图片提交成功+++++", "FoodPhoneBean" + arg0.result);
							foodPhoneBean = gson.fromJson(arg0.result,
									FoodPhoneBean.class);
							if (foodPhoneBean.getStatus().equals("true")) {
								Log.i("TAG",
										"ImgUrl---" + foodPhoneBean.getImgUrl());
								Log.i("TAG",
										"ImgPath---"
												+ foodPhoneBean.getImgPath());
								if (biaoshi1) {
									touPath = foodPhoneBean.getImgUrl();
									Log.i("TAG", "图片1");
									biaoshi1 = false;
								}
								if (biaoshi2) {
									canzhuoPath = foodPhoneBean.getImgUrl();
									Log.i("TAG", "图片2");
									biaoshi2 = false;
								}
								if (biaoshi3) {
									jiankangPath = foodPhoneBean.getImgUrl();
									Log.i("TAG", "图片3");
									biaoshi3 = false;
								}
								loadingDialog.dismiss();
							}
						}
					});
		}
	}

	// 数据源
	private List<AddressBean> list;
	/**
	 * Codes of the chosen province, city and district, each set by its spinner listener and sent
	 * on save.
	 */
	private String sheng;
	private String shi;
	private String qu;
	/**
	 * 0 when rb_nan is checked, 1 for rb_nv.
	 */
	private Integer xingbie;

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.rb_nan) {
			xingbie = 0;
		} else if (checkedId == R.id.rb_nv) {
			xingbie = 1;
		}
	}

	// 年
	private String[] year;
	// 月
	private String[] month;
	/**
	 * Day lists for 31-, 30- and 29-day months; all begin at "01", so a position means the same
	 * day in each.
	 */
	private String[] daty_sanshiyi = { "01", "02", "03", "04", "05", "06",
			"07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17",
			"18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28",
			"29", "30", "31" };;
	private String[] daty_sanshi = { "01", "02", "03", "04", "05", "06", "07",
			"08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18",
			"19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29",
			"30" };
	private String[] daty_ershiba = { "01", "02", "03", "04", "05", "06", "07",
			"08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18",
			"19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29" };;
	private Spinner spinner_year;
	private Spinner spinner_month;
	private Spinner spinner_day;
	private String nian;
	private String yue;
	private String ri;
	private String shengri_nian;
	private String shengri_yue;
	private String shengri_ri;
	private Spinner spinner_chengshi;

	private Spinner spinner_shi;

	private Spinner spinner_qu;
	// 省
	private ArrayAdapter<String> adapter;
	// 市
	private ArrayAdapter<String> shiAdapter;
	// 区
	private ArrayAdapter<String> quAdapter;
	// 日
	private ArrayAdapter<String> dayadapter;
	/**
	 * Codes parallel to the province, city and district adapters; a spinner position indexes the
	 * matching list.
	 */
	private List<String> code;
	private List<String> ccode;
	private List<String> qcode;

	private String bitmapName;

	/**
	 * Each call makes a new LoadingDialog and replaces the stored reference that the upload
	 * callbacks dismiss; touches outside the dialog do not cancel it.
	 */
	private void showWaitDialog() {
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setCanceledOnTouchOutside(false);
	
		loadingDialog.show();
	}
}
