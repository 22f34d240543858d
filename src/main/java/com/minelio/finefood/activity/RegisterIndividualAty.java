/*
 * Collects a new user's personal details for registration: a portrait, a table photo and a
 * health-certificate photo, a surname, an address, a gender, a birthday and a three-level region.
 * Region data comes from a JSON asset, and the three region spinners are chained so that each
 * selection refills the next list. Each chosen or captured photo is uploaded at once, and the
 * server's image URL is stored in the matching path field. The biaoshi flags, set when an image is
 * tapped, decide which preview, upload name and path field a result belongs to. The next-step
 * button forwards everything to RegisterKitchenAty, but only once every required value is present.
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
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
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
import com.minelio.finefood.bean.AddressBean;
import com.minelio.finefood.bean.FoodPhoneBean;
import com.minelio.finefood.utils.ExitApplication;
import com.minelio.finefood.utils.LoadingDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Being its own RadioGroup listener lets onCheckedChanged record the gender choice in xingbie.
 */
public class RegisterIndividualAty extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

	private LinearLayout image_back;
	private TextView title_name;
	private TextView title_edit;
	private EditText bianji_xingshi_mingcheng;
	private EditText bianji_dizhi_dizhi;
	private ImageView img_touxiang;
	private ImageView image_canzhuo;
	private ImageView image_jiankang;
	private RadioGroup rg_xingbie;
	private Spinner spinner_chengshi;
	private Spinner spinner_shi;
	private Spinner spinner_qu;
	private Spinner spinner_year;
	private Spinner spinner_month;
	private Spinner spinner_day;
	
	/**
	 * Built anew on each next-step tap, and started only after every check passes.
	 */
	private Intent goRegisterKitchen;
	private LoadingDialog loadingDialog;
	
	/**
	 * Request codes that onActivityResult uses to tell an album pick from a camera capture.
	 */
	private static final int SELECT_PICTURE = 1;
	private static final int SELECT_CAMER = 2;
	/**
	 * Static, so the dialog callbacks and getTempFile can reach the activity; it is assigned in
	 * onCreate.
	 */
	private static Context context;
	
	/**
	 * Exactly one of the three flags is set to 5 per image tap and the others to 0. Results,
	 * upload names and returned URLs are routed by whichever flag is 5. A flag is reset to 0 only
	 * after a successful upload.
	 */
	private int biaoshi1 = 0 ;
	private int biaoshi2 = 0 ;
	private int biaoshi3 = 0 ;
	/**
	 * Server image URLs from successful uploads; the next-step check requires all three to be
	 * non-null.
	 */
	private String touPath;
	private String canzhuoPath;
	private String jiankangPath;
	private String bitmapName;
	private FoodPhoneBean foodPhoneBean;
	private Integer xingbie;     //性别为0时，代表男；性别为1时，代表女
	/**
	 * Birthday parts and region codes, filled in by the spinner listeners and sent to the next
	 * screen.
	 */
	private String nian;
	private String yue;
	private String ri;
	private String sheng;   //省、市、区
	private String shi;
	private String qu;
	/**
	 * Day lists for 31-, 30- and 29-day months. Their shared entries match position for position,
	 * so the day spinner can always read from the longest array.
	 */
	private String[] daty_sanshiyi = {"01","02","03","04","05","06","07","08","09","10",
    		"11","12","13","14","15","16","17","18","19","20","21","22","23","24","25",
    		"26","27","28","29","30","31"};
    private String[] daty_sanshi = {"01","02","03","04","05","06","07","08","09","10",
    		"11","12","13","14","15","16","17","18","19","20","21","22","23","24","25",
    		"26","27","28","29","30"};
    private String[] daty_ershiba = {"01","02","03","04","05","06","07","08","09","10",
    		"11","12","13","14","15","16","17","18","19","20","21","22","23","24","25",
    		"26","27","28","29"};
    /**
     * Region codes kept parallel to the names shown in the province, city and district spinners,
     * so a spinner position is also an index here.
     */
    private List<String> code;
    private List<String> ccode;
    private List<String> qcode;
    private ArrayAdapter<String> adapter;
    private ArrayAdapter<String> shiAdapter;
    private ArrayAdapter<String> quAdapter;
    private ArrayAdapter<String> dayadapter;
    /**
     * Every region entry from the asset, flat; parentcode links a child to its parent's code.
     */
    List<AddressBean> list;
    private String loginId;
    /**
     * Name of the preferences file that holds loginId, which is later used as the upload
     * directory.
     */
    public static final String STATUS = "status_accounting";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so that the static context is already set for anything
		// run from there.
		context = this;
		ExitApplication.getInstance().addActivity(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int setContent() {
		return R.layout.bianji_geren;
	}

	@Override
	protected void init() {
		// A missing loginId becomes an empty string rather than null.
		SharedPreferences share = getSharedPreferences(STATUS, MODE_PRIVATE);
    	loginId = share.getString("loginId", "");
    	image_back = (LinearLayout) findViewById(R.id.image_back);
    	title_name = (TextView) findViewById(R.id.title_name);
    	title_edit = (TextView) findViewById(R.id.title_edit);
    	bianji_xingshi_mingcheng = (EditText) findViewById(R.id.bianji_xingshi_mingcheng);
    	bianji_dizhi_dizhi = (EditText) findViewById(R.id.bianji_dizhi_dizhi);
    	img_touxiang = (ImageView) findViewById(R.id.img_touxiang);
    	image_canzhuo = (ImageView) findViewById(R.id.image_canzhuo);
    	image_jiankang = (ImageView) findViewById(R.id.image_jiankang);
    	rg_xingbie = (RadioGroup) findViewById(R.id.rg_xingbie);
    	spinner_chengshi = (Spinner) findViewById(R.id.spinner_chengshi);
    	spinner_shi = (Spinner) findViewById(R.id.spinner_shi);
    	spinner_qu = (Spinner) findViewById(R.id.spinner_qu);
    	spinner_year = (Spinner) findViewById(R.id.spinner_year);
    	spinner_month = (Spinner) findViewById(R.id.spinner_month);
    	spinner_day = (Spinner) findViewById(R.id.spinner_day);
	}

	@Override
	protected void getIntentData() {
		// Reads the "dizhi" asset as GBK text. It joins the lines with no separator, parses the
		// result as a JSON array of name/code/parentcode objects, and shows the entries whose
		// parentcode is "0" in the first spinner.
		Gson gson = new Gson();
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
		
		String result = stringBuilder.toString();
		
		list = new ArrayList<AddressBean>();
					
		// An empty or malformed text throws here, which leaves list holding only the entries
		// parsed before the failure, possibly none.
		try {
			JSONArray jsonarray = new JSONArray(result);
		
			for (int i = 0 ; i < jsonarray.length() ; i ++){
				AddressBean addressBean = new AddressBean();
				JSONObject json = jsonarray.getJSONObject(i);
				String name = json.getString("name");
				String code = json.getString("code");
				String parentcode = json.getString("parentcode");
				addressBean.setName(name);
				addressBean.setCode(code);
				addressBean.setParentcode(parentcode);
				list.add(addressBean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		List<String> name = new ArrayList<String>();
		code = new ArrayList<String>();
		
		// name and code are filled in the same order, so position p in the first spinner maps to
		// code.get(p).
		for(int i = 0 ; i < list.size() ; i ++){
			if(list.get(i).getParentcode().equals("0")){
				
				name.add(list.get(i).getName());
				code.add(list.get(i).getCode());
			}
		}
		
		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, name);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_chengshi.setAdapter(adapter);
		// Index 18 refers to the order of the top-level entries in the asset, so that file needs
		// at least 19 of them. The selection takes effect at the next layout, after
		// handleIntentData has set the listener that fills the city list.
		spinner_chengshi.setSelection(18);
	}

	@Override
	protected void handleIntentData() {
		image_back.setOnClickListener(this);
    	title_edit.setOnClickListener(this);
    	img_touxiang.setOnClickListener(this);
    	image_canzhuo.setOnClickListener(this);
    	image_jiankang.setOnClickListener(this);
    	rg_xingbie.setOnCheckedChangeListener(this);
    	
    	title_name.setText("注册个人信息");
    	title_edit.setText("下一步");
    	
    	// Each region listener rebuilds the next level's names and codes by scanning all of list
    	// for children of the chosen code. Giving a spinner a new adapter makes it report a
    	// selection again, so a province choice cascades through city to district.
    	spinner_chengshi.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				List<String> cname = new ArrayList<String>();
				ccode = new ArrayList<String>();
				for(int i = 0; i < list.size() ; i ++){
					if(list.get(i).getParentcode().equals(code.get(pos))){
						Log.i("TAG", list.get(i).getParentcode() + "-----" + code.get(pos));
						cname.add(list.get(i).getName());
						ccode.add(list.get(i).getCode());
					}
				}
				Log.i("TAG", cname + "");
				// sheng stores the province's code, not its display name.
				sheng = code.get(pos);
				shiAdapter = new ArrayAdapter<String>(RegisterIndividualAty.this,
						android.R.layout.simple_spinner_item, cname);
				shiAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner_shi.setAdapter(shiAdapter);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
    	
    	spinner_shi.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				List<String> qname = new ArrayList<String>();
				qcode = new ArrayList<String>();
				for(int i = 0; i < list.size() ; i ++){
					// ccode comes from the province listener, so this listener depends on that one
					// having run first.
					if(list.get(i).getParentcode().equals(ccode.get(pos))){
						qname.add(list.get(i).getName());
						qcode.add(list.get(i).getCode());
					}
				}
				shi = ccode.get(pos);
				quAdapter = new ArrayAdapter<String>(RegisterIndividualAty.this,
						android.R.layout.simple_spinner_item, qname);
				quAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner_qu.setAdapter(quAdapter);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
    	
    	spinner_qu.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// qcode is rebuilt whenever the city changes, so position here always refers to
				// the current district list.
				qu = qcode.get(position);
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
    	
    	spinner_year.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos,
					long id) {
				// Years are read from the array resource by position, which assumes the spinner's
				// entries come from that same array.
				String[] year = getResources().getStringArray(R.array.year);
				nian = year[pos];
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
    	
    	spinner_month.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos,
					long id) {
				String[] month = getResources().getStringArray(R.array.month);
				yue = month[pos];
				// Each month string is parsed as a number, except "08" and "09", which are
				// compared as strings. A month that matches no branch leaves the previous day list
				// in place.
				if(Integer.valueOf(yue) == 1 || Integer.valueOf(yue) == 3 || Integer.valueOf(yue) == 5 || Integer.valueOf(yue) == 7 || yue.equals("08") || Integer.valueOf(yue) == 10 || Integer.valueOf(yue) == 12){
					Log.i("TAG", "月份---111");
					dayadapter = new ArrayAdapter<String>(RegisterIndividualAty.this,
							android.R.layout.simple_spinner_item, daty_sanshiyi);
					dayadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_day.setAdapter(dayadapter);
				}
				else if(Integer.valueOf(yue) == 4 || Integer.valueOf(yue) == 6 || yue.equals("09") || Integer.valueOf(yue) == 11){
					Log.i("TAG", "月份---222");
					dayadapter = new ArrayAdapter<String>(RegisterIndividualAty.this,
							android.R.layout.simple_spinner_item, daty_sanshi);
					dayadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_day.setAdapter(dayadapter);
				}
				else if(Integer.valueOf(yue) == 2){
					Log.i("TAG", "月份---333");
						dayadapter = new ArrayAdapter<String>(RegisterIndividualAty.this,
								android.R.layout.simple_spinner_item, daty_ershiba);
						dayadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						spinner_day.setAdapter(dayadapter);
					}
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
    	
    	// Reading daty_sanshiyi works for every month list because all three arrays start with the
    	// same entries; for example, position 27 gives "28" in each.
    	spinner_day.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos,
					long id) {
				ri = daty_sanshiyi[pos];
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	@Override
	public void onMyClick(View v) {
		// The three image taps differ only in which flag they set before opening the same source
		// dialog.
		switch(v.getId()){
		case R.id.img_touxiang://选择头像
			biaoshi1 = 5;
			biaoshi2 = 0;
			biaoshi3 = 0;
			showChoosePhotoDialog();
			break;
		case R.id.image_canzhuo://选择餐桌照片
			biaoshi2 = 5;
			biaoshi1 = 0;
			biaoshi3 = 0;
			showChoosePhotoDialog();
			break;
		case R.id.image_jiankang://选择健康证照片
			biaoshi3 = 5;
			biaoshi1 = 0;
			biaoshi2 = 0;
			showChoosePhotoDialog();
			break;
		case R.id.image_back://返回
			// Going back reopens the login/register screen with "page" set to 2 and closes this
			// one.
			Intent intent = new Intent(this,MainLoginRegisterAty.class);
			intent.putExtra("page", 2);
			startActivity(intent);
			finish();
			break;
		case R.id.title_edit://下一步
			Intent i=getIntent();
			// username and careFirstOrderMedia arrive from the screen that started this one and
			// are passed through unchanged.
			String username = i.getStringExtra("username");
			String careFirstOrderMedia = i.getStringExtra("careFirstOrderMedia");
			goRegisterKitchen = new Intent(this,RegisterKitchenAty.class);
			// The checks run in a fixed order: portrait, table photo, health photo, surname,
			// address, gender. The first missing item shows its own toast and stops.
			if(touPath!=null){
				goRegisterKitchen.putExtra("touPath", touPath);
				if(canzhuoPath!=null){
					goRegisterKitchen.putExtra("canzhuoPath", canzhuoPath);
					if(jiankangPath!=null){
						goRegisterKitchen.putExtra("jiankangPath", jiankangPath);
						if(bianji_xingshi_mingcheng.getText().toString().length()!=0){
							goRegisterKitchen.putExtra("xingshi", bianji_xingshi_mingcheng.getText().toString());
							if(bianji_dizhi_dizhi.getText().toString().length()!=0){
								goRegisterKitchen.putExtra("dizhi", bianji_dizhi_dizhi.getText().toString());
								if(xingbie!=null){
									// xingbie is sent as a string, "0" or "1", set by
									// onCheckedChanged.
									goRegisterKitchen.putExtra("xingbie", xingbie+"");
									goRegisterKitchen.putExtra("username", username);
									goRegisterKitchen.putExtra("careFirstOrderMedia", careFirstOrderMedia);
									// The birthday is joined as year-month-day with hyphens. A
									// spinner that never reported a selection contributes the text
									// "null".
									goRegisterKitchen.putExtra("shengri", nian+"-"+yue+"-"+ri);
									goRegisterKitchen.putExtra("sheng", sheng);
									goRegisterKitchen.putExtra("shi", shi);
									goRegisterKitchen.putExtra("qu", qu);
									Toast.makeText(this, "申请厨房信息", Toast.LENGTH_SHORT).show();
									startActivity(goRegisterKitchen);
								}else{
									Toast.makeText(this, "请选择性别", Toast.LENGTH_SHORT).show();
								}
							}else{
								Toast.makeText(this, "请填写常用地址", Toast.LENGTH_SHORT).show();
							}
						}else{
							Toast.makeText(this, "请填写姓氏", Toast.LENGTH_SHORT).show();
						}
					}else{
						Toast.makeText(this, "请选择健康证照片", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(this, "请选择餐桌照片", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(this, "请选择头像", Toast.LENGTH_SHORT).show();
			}
			
			break;
		}
	}
	
	
	/**
	 * Offers two items, album and camera. The camera is item 1; any other index opens the album
	 * picker.
	 */
	private void showChoosePhotoDialog() {
		String builderAlbum = getString(R.string.builderAlbum);// 相册
		String builderCamera = getString(R.string.builderCamera);// 相机

		CharSequence[] items = { builderAlbum, builderCamera };
		// 选择图片来源
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(
				getString(R.string.builderbitmapSource)).setItems(items,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case 1:
							Intent intent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);

							// The camera writes its full-size image to the fixed temp file, which
							// onActivityResult reads back by building the same path.
							intent.putExtra(MediaStore.EXTRA_OUTPUT,
									Uri.fromFile(getTempFile(context)));

							startActivityForResult(intent, SELECT_CAMER);
							break;
						default:
							Intent intent2 = new Intent(
									"android.intent.action.PICK", null);
							intent2.setDataAndType(
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
									"image/*");
							startActivityForResult(intent2, SELECT_PICTURE);
						}
					}

				}).setNegativeButton(getString(R.string.builderCancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});

		AlertDialog alertDialog = builder.create();

		alertDialog.show();
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored, so the stored path fields keep their earlier
		// values.
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case SELECT_PICTURE:
				// 从相册返回的数据
				{
					Uri uri = data.getData();
					Log.i("uri", uri.toString());
					ContentResolver cr = this.getContentResolver();
					Bitmap map = null;
					try {
						// The picked image is uploaded from its file path, while the preview is
						// decoded separately from the content URI.
						String LocalFile = FileUtils.getRealFilePath(context, uri);
						map = BitmapFactory.decodeStream(cr
								.openInputStream(uri));
						
						submitUploadFile(LocalFile);
					} catch (FileNotFoundException e) {
						Log.e("Exception", e.getMessage(), e);
					}

					// The preview is cropped and scaled to 280×280 before it is shown in the image
					// view chosen by the flag.
					map = ThumbnailUtils.extractThumbnail(map, 280, 280);
					
					if(biaoshi1 == 5){
						img_touxiang.setImageBitmap(map);
					}
					if(biaoshi2 == 5){
						image_canzhuo.setImageBitmap(map);
					}
					if(biaoshi3 == 5){
						image_jiankang.setImageBitmap(map);
					}
					
				}
				break;
				
				case SELECT_CAMER:
					String sdStatus = Environment.getExternalStorageState();

					if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
						DateFormat dateFormat = new DateFormat();

						// The saved copy is named after the current time, formatted by the pattern
						// plus ".jpg", so captures made at different seconds get different names.
						bitmapName = dateFormat.format(
								"yyyyMMdd_hhmmss",
								Calendar.getInstance(Locale.CHINA))
								+ ".jpg";

						// Same file that was passed as EXTRA_OUTPUT, so each capture overwrites
						// the one before.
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
							break;
						}
						
						Bitmap thumbnail = ThumbnailUtils.extractThumbnail(bitmap, 280, 280);
						if(biaoshi1 == 5){
							img_touxiang.setImageBitmap(thumbnail);
						}
						if(biaoshi2 == 5){
							image_canzhuo.setImageBitmap(thumbnail);
						}
						if(biaoshi3 == 5){
							image_jiankang.setImageBitmap(thumbnail);
						}

						// Each capture is stored again as a JPEG at quality 80 in this fixed
						// directory, and that copy is what gets uploaded.
						File file = new File("/sdcard/findFood/image/");
						file.mkdirs();
						
						String CameraFile = "/sdcard/findFood/image/" + bitmapName ;
						
						try {
							FileOutputStream fos = new FileOutputStream(
									CameraFile);
							bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
							
							
							
							submitUploadFile(CameraFile);
							
							fos.flush();
							fos.close();
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}

					}
					break;
			}
		}
	}
	
	/**
	 * Builds a directory under external storage named after the package and returns the fixed file
	 * "MyCameraImage" inside it. Only the directory is created here; the file itself is written by
	 * the camera app.
	 */
	private File getTempFile(Context context) {
		
		 File path =new File( Environment.getExternalStorageDirectory(),context.getPackageName());
		 if (!path.exists()){
			 path.mkdir();
		 }
		File file = new File(path, "MyCameraImage");
		return file;
	}
	
	
	private void submitUploadFile(String fileaddress) {

		File file = new File(fileaddress);
		// A path that does not exist on disk ends the upload silently, with no dialog and no
		// toast.
		if (file == null || !file.exists()) {
			return;
		}

			showWaitDialog();
			// Each upload uses a new client with a 300000 millisecond timeout.
			HttpUtils httpUtils = new HttpUtils(300000);
			final Gson gson = new Gson();
			RequestParams paramsShow = new RequestParams();
			// Sends a multipart POST: the file, loginId as dirOne, "kitchen" as dirTwo, and a
			// fileName chosen by the flag that is set.
			paramsShow.addBodyParameter("file", file);
			paramsShow.addBodyParameter("dirOne", loginId);
			Log.i("TAG", loginId);
			paramsShow.addBodyParameter("dirTwo", "kitchen");
			if(biaoshi1 == 5){
				paramsShow.addBodyParameter("fileName", "cookPhoto");
			}
			if(biaoshi2 == 5){
				paramsShow.addBodyParameter("fileName", "tablePhoto");
			}
			if(biaoshi3 == 5){
				paramsShow.addBodyParameter("fileName", "healthPhoto");
			}

			httpUtils.send(HttpRequest.HttpMethod.POST, getString(R.string.dophone),
					paramsShow, new RequestCallBack<String>() {
						// Both callbacks dismiss the loading dialog opened in showWaitDialog.
						@Override
						public void onFailure(HttpException arg0, String arg1) {
							loadingDialog.dismiss();
							Toast.makeText(RegisterIndividualAty.this, "网络连接有误，图片上传错误！", Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {
							Log.i("图片提交成功+++++","FoodPhoneBean" + arg0.result);
							foodPhoneBean = gson.fromJson(arg0.result, FoodPhoneBean.class);
							// The URL is stored only when status is "true". The flags are read
							// when the response arrives, not when the request was sent, and the
							// matching flag is then cleared.
							if(foodPhoneBean.getStatus().equals("true")){
								Log.i("TAG", "ImgUrl---" + foodPhoneBean.getImgUrl());
								Log.i("TAG", "ImgPath---" + foodPhoneBean.getImgPath());
								if(biaoshi1 == 5){
									touPath = foodPhoneBean.getImgUrl();
									Log.i("TAG", "图片1");
									biaoshi1 = 0;
								}
								if(biaoshi2 == 5){
									canzhuoPath = foodPhoneBean.getImgUrl();
									Log.i("TAG", "图片2");
									biaoshi2 = 0;
								}
								if(biaoshi3 == 5){
									jiankangPath = foodPhoneBean.getImgUrl();
									Log.i("TAG", "图片3");
									biaoshi3 = 0;
								}
							}
							loadingDialog.dismiss();
						}
					});
		

	}


	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other checked id leaves xingbie unchanged, so it stays null until one of the two
		// buttons is chosen.
		if(checkedId == R.id.rb_nan){
			xingbie = 0;
		}
		else if(checkedId == R.id.rb_nv){
			xingbie = 1;
		}
	}

	/**
	 * 显示加载对话框
	 */
	private void showWaitDialog() {
		// A new dialog is created for each upload, and it cannot be closed by tapping outside.
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
	}
	
}
