/*
 * Shows a form for adding a dish, prefilled from a product-details request keyed by the "goodsSku"
 * intent extra. It also fills the meal-tag checkbox labels from a second request. Checkbox changes
 * rebuild the tag and weekday strings. Picking a picture from the gallery or camera uploads it and
 * stores the returned URL in imagePath. Confirming validates name, price and daily count, then
 * posts them together with fields from the stored details bean, the raw details JSON, the upload
 * URL and the checkbox strings. init binds the views that handleIntentData and the request
 * callbacks use, so it has to run first.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.belsato.utils.FileUtils;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.minelio.finefood.R;
import com.minelio.finefood.base.BaseActivity;
import com.minelio.finefood.bean.DishesDingdanBean;
import com.minelio.finefood.bean.FoodAddDishesBean;
import com.minelio.finefood.bean.FoodBiaoQianBean;
import com.minelio.finefood.bean.FoodPhoneBean;
import com.minelio.finefood.imageloader.ImageLoader;
import com.minelio.finefood.utils.LoadingDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//菜品添加
public class FoodAddAty extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

	/**
	 * Clicking this row opens FoodAddDisAty and closes this screen.
	 */
	private RelativeLayout add_xuanze;
	private LinearLayout image_back;// 返回
	private ImageView xinxi_show;// 展示图片
	private TextView title_name;// 标题
	private TextView title_edit; // 标题右边
	
	private TextView shicai_name;//食材
	private TextView pengren_name;
	private TextView kowei_name;
	private EditText mark_beizhu;//备注
	
	private EditText name_cai;//菜名
	private EditText mark_qian;//金额
	private EditText mark_shuliang;//每日份数
	private TextView shicai;//食材
	private TextView pengren;//烹饪
	private TextView kowei;//口味
	private Button queren_add;
	private Button but_show;//图片上传
	
	/**
	 * Set to this activity in onCreate; getTempFile and the gallery path lookup in
	 * onActivityResult read it.
	 */
	private static Context context;
	/**
	 * Holds the URL returned by a successful image upload and stays null until then; confirm sends
	 * it instead of the dish's first thumbnail when present.
	 */
	private String imagePath;
	/**
	 * Timestamp file name for a camera shot, built from the pattern yyyyMMdd_hhmmss plus ".jpg",
	 * used for the copy written to the app image folder.
	 */
	private String bitmapName;
	private Bitmap bitmap;
	private String fileName;
	
	private LoadingDialog loadingDialog;
	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult.
	 */
	private static final int SELECT_PICTURE = 1;
	private static final int SELECT_CAMER = 2;
	
	private DishesDingdanBean dishesDingdanBean;
	
	private FoodPhoneBean foodPhoneBean;
	/**
	 * Raw JSON text of the details response, re-parsed on confirm to send productInfo.goodsArray
	 * as a JSON array.
	 */
	private String jiexi;//FoodAddDishesBean接口里面的参数
	
	/**
	 * Rebuilt from scratch on every checkbox change, so no stale selections accumulate.
	 */
	private StringBuffer sb;
	private StringBuffer ssb;
	
	//复选框bean
	private FoodBiaoQianBean foodBiaoQianBean;
	private CheckBox duoxuan_dishes11,duoxuan_dishes12,duoxuan_dishes13,duoxuan_dishes14,
	duoxuan_zhouyi,duoxuan_zhouer,duoxuan_zhousan,duoxuan_zhousi,duoxuan_zhouwu,duoxuan_zhouliu,duoxuan_zhouri;
	//菜单bean
	private FoodAddDishesBean foodAddDishesBean;
	/**
	 * Comma-joined tag ids such as "20,22"; confirm refuses to submit while it is empty.
	 */
	private String caiString = "";
	/**
	 * Comma-joined weekday labels sent as weekArr; unlike the tags it may be empty on submit.
	 */
	private String riQiString ="";
	/**
	 * Preferences file read in getIntentData for mediaId and loginId.
	 */
	public static final String STATUS = "status_accounting";
	private String mediaId;
	private String loginId;
	/**
	 * Substring tested on the first thumbnail path to choose which image host prefixes it.
	 */
	private String goods = "goods";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = this;
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int setContent() {
		// Layout whose views init looks up.
		return R.layout.dishes_add;
	}

	@Override
	protected void init() {
		add_xuanze = (RelativeLayout) findViewById(R.id.add_xuanze);
		image_back = (LinearLayout) findViewById(R.id.image_back);
		xinxi_show = (ImageView) findViewById(R.id.xinxi_show);
		title_name = (TextView) findViewById(R.id.title_name);
		title_edit = (TextView) findViewById(R.id.title_edit);
		
		shicai_name = (TextView) findViewById(R.id.shicai_name);
		pengren_name = (TextView) findViewById(R.id.pengren_name);
		kowei_name = (TextView) findViewById(R.id.kowei_name);
		mark_beizhu = (EditText) findViewById(R.id.mark_beizhu);
		// The watcher trims the remark back whenever it grows past 100 characters.
		mark_beizhu.addTextChangedListener(mTextWatcher);
		
		name_cai = (EditText) findViewById(R.id.name_cai);
		mark_qian = (EditText) findViewById(R.id.mark_qian);
		mark_shuliang = (EditText) findViewById(R.id.mark_shuliang);
		shicai = (TextView) findViewById(R.id.shicai);
		pengren = (TextView) findViewById(R.id.pengren);
		kowei = (TextView) findViewById(R.id.kowei);
		queren_add = (Button) findViewById(R.id.queren_add);
		but_show = (Button) findViewById(R.id.but_show);
		
		duoxuan_dishes11 = (CheckBox) findViewById(R.id.duoxuan_dishes11);
		duoxuan_dishes12 = (CheckBox) findViewById(R.id.duoxuan_dishes12);
		duoxuan_dishes13 = (CheckBox) findViewById(R.id.duoxuan_dishes13);
		duoxuan_dishes14 = (CheckBox) findViewById(R.id.duoxuan_dishes14);
		
		duoxuan_zhouyi = (CheckBox) findViewById(R.id.duoxuan_zhouyi);
		duoxuan_zhouer = (CheckBox) findViewById(R.id.duoxuan_zhouer);
		duoxuan_zhousan = (CheckBox) findViewById(R.id.duoxuan_zhousan);
		duoxuan_zhousi = (CheckBox) findViewById(R.id.duoxuan_zhousi);
		duoxuan_zhouwu = (CheckBox) findViewById(R.id.duoxuan_zhouwu);
		duoxuan_zhouliu = (CheckBox) findViewById(R.id.duoxuan_zhouliu);
		duoxuan_zhouri = (CheckBox) findViewById(R.id.duoxuan_zhouri);
		
	}

	@Override
	protected void getIntentData() {
		// Missing keys yield empty strings, which confirm then sends as loginId and mediaId
		// unchanged.
		SharedPreferences shared = getSharedPreferences(STATUS, MODE_PRIVATE);
		// 得到
		mediaId = shared.getString("mediaId", "");
		loginId = shared.getString("loginId", "");

		// The SKU passed by the caller is the only parameter of the details request.
		String goodsSku = getIntent().getStringExtra("goodsSku");
		HttpUtils httpUtils = new HttpUtils();
		final Gson gson = new Gson();
		RequestParams paramsAdd = new RequestParams();
		paramsAdd.addBodyParameter("goodsSku", goodsSku);
		// Asynchronous; the form is filled only on success, and a failure just logs, leaving
		// foodAddDishesBean null so confirm returns before sending.
		httpUtils.send(HttpRequest.HttpMethod.POST, getString(R.string.docaitianjiazhanshi),
				paramsAdd, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						Log.i("TAG", "FoodAddBean添加选择失败请求失败");
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						Log.i("TAG", "FoodAddBean----" + arg0.result);
						// Kept for the confirm step, which needs goodsArray as raw JSON rather
						// than the parsed bean.
						jiexi = arg0.result;
						foodAddDishesBean = gson.fromJson(arg0.result,
								FoodAddDishesBean.class);
						Log.i("TAG", "FoodChoiceAty----"
								+ foodAddDishesBean.getMessage());
						//展示第一张图片
						if (foodAddDishesBean.getResult()
								.getProductInfo().getPictureList().get(0)
								.getThumb_1().contains(goods)) {
							
							// A thumbnail path containing "goods" gets the first base URL and any
							// other gets the second; the stored path is appended as-is.
							ImageLoader.getInstance().displayImage("http://img.shop.example/"
									+ foodAddDishesBean.getResult()
											.getProductInfo().getPictureList()
											.get(0).getThumb_1(), xinxi_show);

						} else {
							ImageLoader.getInstance().displayImage("http://media.app.example/"
									+ foodAddDishesBean.getResult()
											.getProductInfo().getPictureList()
											.get(0).getThumb_1(), xinxi_show);
						}
						name_cai.setText(foodAddDishesBean.getResult()
								.getProductInfo().getName());

						// Null or empty attribute array clears all six labels. One entry fills
						// only the first pair, two fill two pairs, and three or more fill all
						// three pairs. For example, with four attributes, entry index 3 is never
						// shown.
						if (foodAddDishesBean.getResult().getProductInfo().getGoodsArray() != null && foodAddDishesBean
								.getResult().getProductInfo().getGoodsArray().size() != 0) {
							//如果属性只有一个 那么就只显示食材
							if (foodAddDishesBean.getResult()
									.getProductInfo().getGoodsArray()
									.size() == 1) {
								// Each value label takes attrValues and its caption label takes
								// attrName followed by ": ".
								shicai_name.setText(foodAddDishesBean
										.getResult().getProductInfo()
										.getGoodsArray().get(0).getAttrValues());
								shicai.setText(foodAddDishesBean
										.getResult().getProductInfo()
										.getGoodsArray().get(0).getAttrName()
										+ ": ");
							} else if (foodAddDishesBean.getResult()
									.getProductInfo().getGoodsArray()
									.size() == 2) {
								//如果属性只有两个 那么就只显示食材和烹饪
								shicai_name.setText(foodAddDishesBean
										.getResult().getProductInfo()
										.getGoodsArray().get(0).getAttrValues());
								pengren_name.setText(foodAddDishesBean
										.getResult().getProductInfo()
										.getGoodsArray().get(1).getAttrValues());
								shicai.setText(foodAddDishesBean
										.getResult().getProductInfo()
										.getGoodsArray().get(0).getAttrName()
										+ ": ");
								pengren.setText(foodAddDishesBean
										.getResult().getProductInfo()
										.getGoodsArray().get(1).getAttrName()
										+ ": ");
							} else {
								//属性有三个及以上时 显示食材、烹饪和口味
								shicai_name.setText(foodAddDishesBean
										.getResult().getProductInfo()
										.getGoodsArray().get(0).getAttrValues());
								pengren_name.setText(foodAddDishesBean
										.getResult().getProductInfo()
										.getGoodsArray().get(1).getAttrValues());
								kowei_name.setText(foodAddDishesBean
										.getResult().getProductInfo()
										.getGoodsArray().get(2).getAttrValues());
								shicai.setText(foodAddDishesBean
										.getResult().getProductInfo()
										.getGoodsArray().get(0).getAttrName()
										+ ": ");
								pengren.setText(foodAddDishesBean
										.getResult().getProductInfo()
										.getGoodsArray().get(1).getAttrName()
										+ ": ");
								kowei.setText(foodAddDishesBean
										.getResult().getProductInfo()
										.getGoodsArray().get(2).getAttrName()
										+ ": ");
							}
						}else {
							shicai_name.setText("");
							pengren_name.setText("");
							kowei_name.setText("");
							shicai.setText("");
							pengren.setText("");
							kowei.setText("");
						}
						
					}
				});
		
		// Tag request without parameters, sent on the same HttpUtils right after the details
		// request; the two answer in either order.
		RequestParams paramsBiaoQian = new RequestParams();
		httpUtils.send(HttpRequest.HttpMethod.POST, getString(R.string.docaibiaoqian),
				paramsBiaoQian, new RequestCallBack<String>() {
					public void onFailure(HttpException arg0, String arg1) {
						Log.i("TAG", "FoodBianJIAty菜品标签请求失败");
					};
					public void onSuccess(ResponseInfo<String> arg0) {
						foodBiaoQianBean = gson.fromJson(arg0.result,
								FoodBiaoQianBean.class);
						// Ids 20 to 23 label the four meal checkboxes, the same ids
						// onCheckedChanged appends for those boxes; any other id is skipped.
						for (int i = 0; i < foodBiaoQianBean.getResult()
								.size(); i++) {
							if (Integer.valueOf(
									foodBiaoQianBean.getResult().get(i).getId())
									.equals(20)) {
								duoxuan_dishes11.setText("早餐");
							} else if (Integer.valueOf(foodBiaoQianBean
									.getResult().get(i).getId()).equals(21)) {
								duoxuan_dishes12.setText("午餐");
							} else if (Integer.valueOf(foodBiaoQianBean
									.getResult().get(i).getId()).equals(22)) {
								duoxuan_dishes13.setText("晚餐");
							} else if (Integer.valueOf(foodBiaoQianBean
									.getResult().get(i).getId()).equals(23)) {
								duoxuan_dishes14.setText("下午茶");
							}
						}
					};
				});
	}

	@Override
	protected void handleIntentData() {
		// These views come from init, so this registration relies on init having run; the checkbox
		// listener is this activity's onCheckedChanged.
		add_xuanze.setOnClickListener(this);
		image_back.setOnClickListener(this);
		queren_add.setOnClickListener(this);
		but_show.setOnClickListener(this);
		
		duoxuan_dishes11.setOnCheckedChangeListener(this);
		duoxuan_dishes12.setOnCheckedChangeListener(this);
		duoxuan_dishes13.setOnCheckedChangeListener(this);
		duoxuan_dishes14.setOnCheckedChangeListener(this);
		
		duoxuan_zhouyi.setOnCheckedChangeListener(this);
		duoxuan_zhouer.setOnCheckedChangeListener(this);
		duoxuan_zhousan.setOnCheckedChangeListener(this);
		duoxuan_zhousi.setOnCheckedChangeListener(this);
		duoxuan_zhouwu.setOnCheckedChangeListener(this);
		duoxuan_zhouliu.setOnCheckedChangeListener(this);
		duoxuan_zhouri.setOnCheckedChangeListener(this);
		
		title_name.setText("添加菜品");
		// The right-hand title action is hidden but keeps its space, since INVISIBLE still takes
		// up layout.
		title_edit.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onMyClick(View view) {
		// Dispatches clicks on the four views registered in handleIntentData.
		switch (view.getId()) {
		case R.id.image_back:
			finish();
			break;
		case R.id.add_xuanze:
			goIntent(FoodAddDisAty.class);
			finish();
			break;
		case R.id.queren_add://确认添加
			// Each check below shows a toast and returns on failure, so the request is built field
			// by field and sent only when every check passes.
			HttpUtils httpUtils = new HttpUtils();
			final Gson gson = new Gson();
			RequestParams paramsShow = new RequestParams();
			//菜名
			if (name_cai.getText().toString().length() == 0) {
					Toast.makeText(this, "菜品名称不能为空",Toast.LENGTH_SHORT).show();
					return;
			} else {
				paramsShow.addBodyParameter("title", name_cai.getText() + "");
			}
			//价格
			if (mark_qian.getText().toString().length() == 0) {
				Toast.makeText(this, "菜品价格不能为空",Toast.LENGTH_SHORT).show();
				return;
			} else {
				// The whole text must consist of digits, commas and periods: "12.5" passes, while
				// "12元" is rejected with the toast.
				Pattern p = Pattern.compile("[0-9,.]*");
				Matcher m = p.matcher(mark_qian.getText());
				if (m.matches()) {
					paramsShow.addBodyParameter("priceF", mark_qian.getText() + "");
				} else {
					Toast.makeText(this, "请输入整数价格", Toast.LENGTH_SHORT).show();
					return;
				}
			}
			//最多每日份数
			if (mark_shuliang.getText().toString().length() == 0) {
				Toast.makeText(this, "菜品最多可做数量不能为空",Toast.LENGTH_SHORT).show();
				return;
			} else {
				//判断必须是是否是数字的
				Pattern pat = Pattern.compile("[0-9]*");
				// Only digits pass, and after parsing 999 is accepted while 1000 is rejected.
				Matcher mat = pat.matcher(mark_shuliang.getText());
				if (mat.matches()) {
					int whether = Integer.valueOf(mark_shuliang.getText().toString()).intValue();
					if (whether > 999) {
						Toast.makeText(this, "请输入小于最大上限999份的数值",Toast.LENGTH_SHORT).show();
						return;
					}
					paramsShow.addBodyParameter("maxNums", mark_shuliang.getText() + "");
				} else {
					Toast.makeText(this, "请输入整数份数",Toast.LENGTH_SHORT).show();
					return;
				}
			}
			// imagePath is set only after an upload answered status "true". Without one, the
			// dish's existing first thumbnail path is sent. Both this branch and the fields below
			// use foodAddDishesBean, so nothing is sent until the details request in
			// getIntentData has returned.
			if (foodAddDishesBean == null || foodAddDishesBean.getResult() == null) {
				return;
			}
			if (imagePath != null) {//通过图片上传接口换取的imgUrl
				paramsShow.addBodyParameter("goodsPic", imagePath);
			}else {
				paramsShow.addBodyParameter("goodsPic", foodAddDishesBean.getResult()
						.getProductInfo().getPictureList().get(0).getThumb_1());
			}
			//菜单标签
			if(caiString.length()==0){
				// At least one meal tag must be checked; weekdays are optional.
				Toast.makeText(this, "请添加菜品标签",Toast.LENGTH_SHORT).show();
				return;
			}
			paramsShow.addBodyParameter("menus", caiString + "");
			paramsShow.addBodyParameter("productType", "6");
			// Appending "" turns these values into text, and a null value is sent as the text
			// "null".
			paramsShow.addBodyParameter("categoryId", foodAddDishesBean.getResult()
			.getGoodsInfo().getDataMap().getCategoryId() + "");
			paramsShow.addBodyParameter("goodsId", foodAddDishesBean.getResult()
			.getGoodsInfo().getDataMap().getGoodsId() + "");
			paramsShow.addBodyParameter("productPk",foodAddDishesBean.getResult()
			.getGoodsInfo().getDataMap().getGoodsPk() + "");
			paramsShow.addBodyParameter("sgoodsId", foodAddDishesBean.getResult()
			.getGoodsInfo().getDataMap().getSgoodsId() + "");
			paramsShow.addBodyParameter("supplierId", foodAddDishesBean.getResult()
			.getGoodsInfo().getDataMap().getMemberId() + "");
			paramsShow.addBodyParameter("sgoodsPk", foodAddDishesBean.getResult()
			.getGoodsInfo().getDataMap().getSgoodsPk() + "");
			paramsShow.addBodyParameter("sgoodsSkuId", foodAddDishesBean.getResult()
			.getGoodsInfo().getDataMap().getId());
			paramsShow.addBodyParameter("desc", mark_beizhu.getText() + "");//菜品备注
			paramsShow.addBodyParameter("loginId", loginId);
			paramsShow.addBodyParameter("mediaId", mediaId);
			paramsShow.addBodyParameter("weekArr", riQiString);
			// Stays null if jiexi cannot be parsed or lacks result.productInfo.goodsArray; the
			// exception is only printed and the body then carries the text "null".
			JSONArray goodsArray = null;
			try {
				JSONObject jsonObject = new JSONObject(jiexi);
				Log.i("TAG1", "" + jsonObject);

				JSONObject productInfo = jsonObject.getJSONObject("result").getJSONObject("productInfo");
				Log.i("TAG2", "" + productInfo);

				goodsArray = productInfo.getJSONArray("goodsArray");

			} catch (JSONException e) {
				e.printStackTrace();
			}

			Log.i("TAG3",foodAddDishesBean
					.getResult().getProductInfo()
					.getGoodsArray()+"");
			Log.i("TAG4",goodsArray+"");

			paramsShow.addBodyParameter("goodsArray", goodsArray + "");
			// Posts the dish; success moves to FoodManagementAty, and any other status shows the
			// server message and stays on this screen.
			httpUtils.send(HttpRequest.HttpMethod.POST, getString(R.string.docaiadd),
					paramsShow, new RequestCallBack<String>() {

						@Override
						public void onFailure(HttpException arg0, String arg1) {
							Log.i("TAG", "FoodAddAty添加请求失败了");
						}

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {
							Log.i("TAG", "FoodAddAty添加按钮" + arg0.result);
							dishesDingdanBean = gson.fromJson(arg0.result,
									DishesDingdanBean.class);
							Log.i("TAG", "FoodAddAty添加按钮"
									+ dishesDingdanBean.getStatus());
										
							 // equals(200) boxes 200 to an Integer, so a match needs getStatus to
							 // return an Integer with that value.
							 if (dishesDingdanBean.getStatus().equals(200)) {
								//添加成功跳转到FoodManagementAty界面
								 Intent intent = new Intent(FoodAddAty.this,FoodManagementAty.class);
										// Opens the management list at page 1, then finishes so
										// Back does not return to this form.
										intent.putExtra("page", 1);
										startActivity(intent);
										finish();
							} else {
								Toast.makeText(FoodAddAty.this,dishesDingdanBean.getMessage(), Toast.LENGTH_SHORT).show();
							}
						}
					});
			break;
		case R.id.but_show:// 弹出上传图片
			// The dialog's choice ends in onActivityResult with SELECT_PICTURE or SELECT_CAMER.
			showChoosePhotoDialog();
			break;
		default:
			break;
		}

	}

	// 选择图片来源
	private void showChoosePhotoDialog() {
		String Album = getString(R.string.builderAlbum);
		String Camera = getString(R.string.builderCamera);
		final CharSequence[] items = { Album, Camera };
		AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle(getString(R.string.builderbitmapSource))
				.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Item index 0 is the album and index 1 the camera, matching the order of
						// items.
						if (which == 1) {
							Intent intent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							// The camera writes the full image into the fixed temp file, and
							// SELECT_CAMER later reads it back from that same path.
							intent.putExtra(MediaStore.EXTRA_OUTPUT,
									Uri.fromFile(getTempFile(context)));
							startActivityForResult(intent, SELECT_CAMER);

						} else {
							Intent getImage = new Intent(Intent.ACTION_PICK,
									null);
							getImage.setDataAndType(
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
									"image/*");
							startActivityForResult(getImage, SELECT_PICTURE);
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

	/**** 相机或相册返回结果 *****/
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or capture leaves the shown image and imagePath as they were.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case SELECT_PICTURE:
			// Decodes the chosen image for display and uploads it from the real file path resolved
			// from the URI; the upload silently does nothing if that path has no file.
			Uri uri = data.getData();
			Log.e("uri", uri.toString());
			ContentResolver cr = this.getContentResolver();
			Bitmap map = null;
			try {
				String LocalFile = FileUtils.getRealFilePath(context, uri);
				map = BitmapFactory.decodeStream(cr.openInputStream(uri));
				submitUploadFile(LocalFile);// 上传图片
			} catch (FileNotFoundException e) {
				Log.e("Exception", e.getMessage(), e);
			}
			ThumbnailUtils.extractThumbnail(map, 280, 180);
			xinxi_show.setImageBitmap(map);
			break;
		case SELECT_CAMER:
			// Without mounted external storage the camera result is ignored.
			String sdStatus = Environment.getExternalStorageState();
			if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用

				break;
			}
			DateFormat dft = new DateFormat();
			bitmapName = dft.format("yyyyMMdd_hhmmss",
					Calendar.getInstance(Locale.CHINA)) + ".jpg";
			// getTempFile returns the same path that was handed to the camera, so this reads the
			// photo just taken.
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
				// A missing or unreadable temp file leaves the screen unchanged.
				break;
			}
			// Shows a 280x180 thumbnail. The full bitmap is saved as JPEG at quality 80 under the
			// app image folder, and that copy is what gets uploaded.
			Bitmap bit1 = ThumbnailUtils.extractThumbnail(bitmap, 280, 180);
			xinxi_show.setImageBitmap(bit1);
			File file = new File("/sdcard/findFood/image/");
			file.mkdirs();
			String CameraFile = "/sdcard/findFood/image/" + bitmapName;
			try {
				FileOutputStream fileOut = new FileOutputStream(CameraFile);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOut);
				submitUploadFile(CameraFile);
				fileOut.flush();
				fileOut.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private File getTempFile(Context context) {
		// Directory named after the package under external storage, created on first use. The
		// fixed file name means each capture overwrites the last one.
		File path = new File(Environment
				.getExternalStorageDirectory(), context.getPackageName());
		if (!path.exists()) {
			path.mkdir();
		}
		return new File(path, "MyCameraImage");
	}

	/********************* 图片上传的处理 **********************/
	private void submitUploadFile(String fileaddress) {
		// new never returns null, so only the exists check can stop the upload; in that case no
		// wait dialog is shown.
		final File file = new File(fileaddress);
		if (file == null || !file.exists()) {
			return;
		}
		showWaitDialog();
		HttpUtils httpUtils = new HttpUtils(300000);
		final Gson gson = new Gson();
		RequestParams paramsShow = new RequestParams();
		paramsShow.addBodyParameter("file", file);
		paramsShow.addBodyParameter("dirOne", "200493");
		paramsShow.addBodyParameter("dirTwo", "foods");
		// Concatenating null with "" sends the literal text "null" as fileName.
		paramsShow.addBodyParameter("fileName", null + "");
		httpUtils.send(HttpRequest.HttpMethod.POST, getString(R.string.dophone),
				paramsShow, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						// The wait dialog opened by showWaitDialog is dismissed in both callbacks,
						// so it never stays up after the request ends.
						loadingDialog.dismiss();
						Toast.makeText(FoodAddAty.this, "网络连接有误，图片上传错误！", Toast.LENGTH_SHORT)
								.show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						Log.i("请求数据+++++", "FoodPhoneBean" + arg0.result);
						foodPhoneBean = gson.fromJson(arg0.result,
								FoodPhoneBean.class);
						// The status is compared as the string "true"; any other answer keeps the
						// previous imagePath, so confirm falls back to that or to the first
						// thumbnail.
						if (foodPhoneBean.getStatus().equals("true")) {
							Log.i("TAG", "FoodPhoneBean请求提交图片成功");
							Log.i("TAG", "ImgUrl---" + foodPhoneBean.getImgUrl());
							Log.i("TAG", "ImgPath---" + foodPhoneBean.getImgPath());
							imagePath = foodPhoneBean.getImgUrl();
						}
						loadingDialog.dismiss();
					}

				});

	}

	// 多选框监听
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Reads every box, not just the one that changed. For example, breakfast and dinner
		// checked give "20,22," and the trim below makes it "20,22".
		sb = new StringBuffer();
		if (duoxuan_dishes11.isChecked()) {
			sb.append("20,");
		}
		if (duoxuan_dishes12.isChecked()) {
			sb.append("21,");
		}
		if (duoxuan_dishes13.isChecked()) {
			sb.append("22,");
		}
		if (duoxuan_dishes14.isChecked()) {
			sb.append("23,");
		}
		Log.i("TAG", "标签---" + sb.toString());
		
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
		Log.i("TAG", "日期---" + ssb.toString());
		
		// The trailing comma is cut only when something was appended; with nothing checked the
		// string stays empty, and that empty caiString blocks confirm.
		caiString = sb.toString();
		if(!caiString.equals("")){
			caiString = caiString.substring(0, caiString.length() - 1);
		}
		riQiString = ssb.toString();
		if(!riQiString.equals("")){
			riQiString = riQiString.substring(0, riQiString.length() - 1);
		}
	}
	
	/******************* 等待 *************************/
	private void showWaitDialog() {
		// Creates a fresh dialog on each upload; the field keeps the latest, which the upload
		// callbacks dismiss.
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
	}
	
	/**************** 超过最大字数,会提示 ****************/
    private TextWatcher mTextWatcher = new TextWatcher() {
        private Toast mToast;
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void afterTextChanged(Editable s) {
            // The cursor range is captured before any change so the deletion below removes the
            // text just typed there.
            int nSelStart = mark_beizhu.getSelectionStart();
            int nSelEnd = mark_beizhu.getSelectionEnd();
            // Past 100 characters, the text from one before the cursor start to the cursor end is
            // deleted. Typing a 101st character at the end puts the cursor at 101, and index 100
            // is deleted, leaving 100 characters. setTextKeepState keeps the cursor, and the
            // nested callback sees 100 characters and does nothing.
            boolean nOverMaxLength = s.length() > 100 ? true : false;
            if (nOverMaxLength) {
                if (mToast == null) {
                    Toast.makeText(FoodAddAty.this, "字数不能超过100字", Toast.LENGTH_SHORT).show();
                }
                s.delete(nSelStart - 1, nSelEnd);
                mark_beizhu.setTextKeepState(s);
            }
        }
    };
    
}
