/*
 * Shows the kitchen's home screen: it loads the kitchen profile and order counts for the stored
 * login id, lets the user flip the open or closed state, and opens the other screens from tiles.
 * Each onStart runs initData, which sends two POST requests whose callbacks fill the views and
 * save the kitchen's ids back into the same preferences file. onCreate also starts a background
 * version check whose result reaches handleCheck as a message. Accepting the update runs
 * downLoadApk, whose thread hands the storage location to instalApk, which installs only after
 * hasMatchingSignature accepts the file.
 */
package com.minelio.finefood;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.minelio.finefood.activity.AllOrderAty;
import com.minelio.finefood.activity.EditAllAty;
import com.minelio.finefood.activity.FoodManagementAty;
import com.minelio.finefood.activity.IncomeDetailAty;
import com.minelio.finefood.activity.MykitchenAty;
import com.minelio.finefood.activity.ShezhiAllAty;
import com.minelio.finefood.base.BaseActivity;
import com.minelio.finefood.bean.KaiGuanBean;
import com.minelio.finefood.bean.KitchenBean;
import com.minelio.finefood.bean.OrderCountBean;
import com.minelio.finefood.imageloader.ImageLoader;
import com.minelio.finefood.utils.ExitApplication;
import com.minelio.finefood.utils.WebUtil;

import java.io.File;
import java.util.Arrays;

public class MainAty extends BaseActivity {
	/**
	 * Name of the private preferences file that holds loginId and, after a successful kitchen
	 * load, mediaId and id.
	 */
	public static final String STATUS = "status_accounting";
	/**
	 * Set by instalApk from the location label the download reports; it keeps its earlier value
	 * when the label is neither known value.
	 */
	private File file;
	private RelativeLayout cook_dish,home_today,home_tomorrow,home_whole,home_edit,home_management,
	home_settings,home_shourumingxi;
	private ImageView home_img,shou_kaiguan;
	private TextView home_shop,home_Cook_dish_number,home_today_number,
	home_tomorrow_number,home_daty_yingye,home_whole_tv;
	private KitchenBean kitchenBean;
	private OrderCountBean orderCountBean;
	private String loginId,goods;
	private KaiGuanBean kaiGuanBean;
	/**
	 * Set by the first Back press and cleared two seconds later by a background thread; a second
	 * press while it is true finishes the activity.
	 */
	boolean exitFlag = false;
	private String localVerson;//本地版本名
	private boolean check;//是否已是最新版本
	private boolean isConnect;//网络是否正常

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ExitApplication.getInstance().addActivity(this);
		super.onCreate(savedInstanceState);
		// The version check starts once per creation, not on every onStart, so the update prompt
		// is not repeated each time the screen comes back to the front.
		checkNewVersion();
	}

	/**
	 *做网络访问 
	 */
	@Override
	protected void onStart() {
		// Reloading here refreshes the name, photo, switch icon and counts each time the screen
		// becomes visible again, for example after returning from an order screen.
		initData();
		super.onStart();
	}
	
	private void initData() {
		// loginId falls back to the default given here when it was never stored, and it is still
		// sent in both requests.
		SharedPreferences shared = getSharedPreferences(
				STATUS, MODE_PRIVATE);
		//获取登陆id
		loginId = shared.getString("loginId", "");
		//首页. 我的厨房  营业中,休息中
		HttpUtils httpUtils = new HttpUtils();
		// One Gson instance is shared by both callbacks; it is final so the anonymous callback
		// classes can capture it.
		final Gson gson = new Gson();
		RequestParams paramsShou = new RequestParams();
		paramsShou.addBodyParameter("loginId", loginId);
		// Both requests are asynchronous and independent, so their callbacks may run in either
		// order; each one writes only to its own views.
		httpUtils.send(HttpMethod.POST, getString(R.string.dozhutitle),
				paramsShou, new RequestCallBack<String>() {
					
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						Log.i("TAG", "首页头像请求失败");
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						Log.i("请求数据+++++", arg0.result);
						kitchenBean = gson.fromJson(arg0.result,
								KitchenBean.class);
						// A reply whose status does not equal 200 only shows the server's message;
						// the name, photo, icon and stored ids keep their earlier values.
						if (!kitchenBean.getStatus().equals(200)) {
							Toast.makeText(MainAty.this,
									kitchenBean.getMessage(), Toast.LENGTH_SHORT)
									.show();
						}else{
							//首页显示厨房名字
							home_shop.setText(kitchenBean.getResult().getKitchenName());
							//更换头像
							goods = "goods";
							// The image host is chosen by whether the health-photo path contains
							// "goods"; in both branches the cook photo path is appended to the
							// chosen host.
							if (kitchenBean.getResult().getHealthPhoto().contains(goods)) {
								ImageLoader.getInstance().displayImage("http://img.shop-images.example/"+kitchenBean.getResult().getCookPhoto(), home_img);
							}else {
								ImageLoader.getInstance().displayImage("http://media.kitchen-host.example/"+kitchenBean.getResult().getCookPhoto(), home_img);
							}
							//根据营业状态显示开关图标
							if (kitchenBean.getResult().getOperateStatus().equals(0)) {
								// Operating status 0 shows the open icon and 1 the closed icon;
								// any other value leaves the icon as it was.
								shou_kaiguan.setImageDrawable(MainAty.this.getResources().getDrawable(R.drawable.open));
							}else if (kitchenBean.getResult().getOperateStatus().equals(1)) {
								shou_kaiguan.setImageDrawable(MainAty.this.getResources().getDrawable(R.drawable.close));
							}
							// The kitchen's mediaId and id are saved as text into the same STATUS
							// file that holds loginId, so they are readable from it after the
							// first successful load; commit writes synchronously.
							SharedPreferences mySharedPreferences = MainAty.this
									.getSharedPreferences(STATUS,
											Activity.MODE_PRIVATE);
							Editor editor = mySharedPreferences.edit();
							editor.putString("mediaId", kitchenBean.getResult()
									.getMediaId()+"");
							editor.putString("id", kitchenBean.getResult()
									.getId()+"");
							editor.commit();
						}

					}
				});

		// 首页. 订单 (点菜数量 今日总订单 次日总订单 今日营业额 厨房总订单)
		RequestParams paramsDingdan = new RequestParams();
		paramsDingdan.addBodyParameter("loginId", loginId);
		httpUtils.send(HttpMethod.POST, getString(R.string.dozhudingdan),
				paramsDingdan, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						Log.i("TAG", "订单请求失败");
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						Log.i("请求数据+++++", arg0.result);
						 orderCountBean = gson.fromJson(arg0.result,
								 OrderCountBean.class);
						 // Counts are filled only when both the parsed bean and its result are
						 // present; a missing result leaves the previous numbers on screen.
						 if(orderCountBean!=null){
						 if(orderCountBean.getResult()!=null){
						 home_Cook_dish_number.setText(orderCountBean.getResult().getFoodCount());
						 home_today_number.setText(orderCountBean.getResult().getOrderCount());
						 home_tomorrow_number.setText(orderCountBean.getResult().getReserveOrderCount());
						 home_daty_yingye.setText(orderCountBean.getResult().getTodayIncome());
						 home_whole_tv.setText(orderCountBean.getResult().getTotalOrders());
						 }}
					}
				});
	}

	@Override
	protected int setContent() {
		return R.layout.activity_main;
	}

	@Override
	protected void init() {
		// handleIntentData dereferences these tiles and the initData callbacks write to these
		// views, so the lookups must have run before either of them.
		cook_dish = (RelativeLayout) findViewById(R.id.home_Cook_dish);
		home_today = (RelativeLayout) findViewById(R.id.home_today);
		home_tomorrow = (RelativeLayout) findViewById(R.id.home_tomorrow);
		home_whole = (RelativeLayout) findViewById(R.id.home_whole);
		home_edit = (RelativeLayout) findViewById(R.id.home_edit);
		home_management = (RelativeLayout) findViewById(R.id.home_management);
		home_settings = (RelativeLayout) findViewById(R.id.home_settings);
		home_shourumingxi = (RelativeLayout) findViewById(R.id.home_shourumingxi);
		
		home_shop = (TextView) findViewById(R.id.home_shop);
		home_img = (ImageView) findViewById(R.id.home_img);
		shou_kaiguan = (ImageView) findViewById(R.id.shou_kaiguan);
		home_Cook_dish_number = (TextView) findViewById(R.id.home_Cook_dish_number);
		home_today_number = (TextView) findViewById(R.id.home_today_number);
		home_tomorrow_number = (TextView) findViewById(R.id.home_tomorrow_number);
		home_daty_yingye = (TextView) findViewById(R.id.home_daty_yingye);
		home_whole_tv =  (TextView) findViewById(R.id.home_whole_tv);
	}

	@Override
	protected void getIntentData() {

	}

	@Override
	protected void handleIntentData() {
		// Registers this activity as the click listener of every tile and of the switch icon;
		// onMyClick tells them apart by view id.
		cook_dish.setOnClickListener(this);
		home_today.setOnClickListener(this);
		home_tomorrow.setOnClickListener(this);
		home_whole.setOnClickListener(this);
		home_edit.setOnClickListener(this);
		home_management.setOnClickListener(this);
		home_settings.setOnClickListener(this);
		shou_kaiguan.setOnClickListener(this);
		home_shourumingxi.setOnClickListener(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Two Back presses within about two seconds exit: the first sets exitFlag and shows a
		// hint, and a press while the flag is still set finishes the activity. Example: presses
		// 1.5 s apart exit, while presses 2.5 s apart only show the hint twice.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (exitFlag) {
				finish();
			} else {
				exitFlag = true;
				Toast.makeText(getApplicationContext(), "再按一次返回键退出",
						Toast.LENGTH_SHORT).show();
				// A separate thread sleeps so the UI thread is not blocked; if it is interrupted
				// it still clears the flag.
				new Thread(new Runnable() {
					public void run() {
						try {
							Thread.sleep(2000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						exitFlag = false;
					}
				}).start();
			}
		}
		return false;
	}

	public void getDate(){
	}

	@Override
	public void onMyClick(View v) {
		switch (v.getId()) {
		case R.id.shou_kaiguan://首页开关
			{
				// Until the kitchen has loaded its state is unknown, so nothing is sent.
				if (kitchenBean == null || kitchenBean.getResult() == null) {
					break;
				}
				final Gson g = new Gson();
				HttpUtils http = new HttpUtils();
				RequestParams paramsKaiguan = new RequestParams();
				paramsKaiguan.addBodyParameter("loginId", loginId);
				// The request asks for the opposite of the current state: operating status 1 sends
				// "0" and 0 sends "1"; any other value sends no status parameter at all.
				if (kitchenBean.getResult().getOperateStatus().equals(1)) {
				paramsKaiguan.addBodyParameter("status", "0");
				}else if (kitchenBean.getResult().getOperateStatus().equals(0)) {
					paramsKaiguan.addBodyParameter("status", "1"); 
				}
				http.send(HttpMethod.POST,
						getString(R.string.dokaiguan), paramsKaiguan,
						new RequestCallBack<String>() {

							@Override
							public void onFailure(HttpException arg0, String arg1) {
								Log.i("TAG", "开关请求失败");
							}

							@Override
							public void onSuccess(ResponseInfo<String> arg0) {
								Log.i("请求数据+++++", "开关"+arg0.result);
								kaiGuanBean = g.fromJson(arg0.result, KaiGuanBean.class);
								// Only a 200 reply triggers initData, which reloads the kitchen
								// and redraws the switch icon from the server's new state; the
								// local bean is never flipped directly.
								if (kaiGuanBean.getStatus().equals(200)) {
									initData();
								}
							}
						});
				break;
			}
		case R.id.home_Cook_dish: {
			// The dish, today and tomorrow tiles open the same kitchen screen and differ only in
			// the page extra, 1, 2 or 3 respectively.
			Intent intent1 = new Intent(this, MykitchenAty.class);
			intent1.putExtra("page", 1);
			startActivity(intent1);
			break;
		}
		case R.id.home_today: {
			Intent intent1 = new Intent(this, MykitchenAty.class);
			intent1.putExtra("page", 2);
			startActivity(intent1);
			break;
		}
		case R.id.home_tomorrow: {
			Intent intent1 = new Intent(this, MykitchenAty.class);
			intent1.putExtra("page", 3);
			startActivity(intent1);
			break;
		}
		case R.id.home_whole:
			goIntent(AllOrderAty.class);
			break;
		case R.id.home_edit:
			goIntent(EditAllAty.class);
			break;
		case R.id.home_management:
			goIntent(FoodManagementAty.class);
			break;
		case R.id.home_shourumingxi:
			goIntent(IncomeDetailAty.class);
			break;
		case R.id.home_settings:
			goIntent(ShezhiAllAty.class);
			break;
		}
	}
	/**
	 * The installed versionName is read first because checkNew sends it for comparison; if the
	 * package lookup fails, no check thread is started.
	 */
	private void checkNewVersion() {
		try {  
			PackageManager pm = getPackageManager();  
			PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);  
			localVerson = packageInfo.versionName;
			new Thread(checkNew).start();
		} catch (NameNotFoundException e) {  
			e.printStackTrace();  
		}
	}
	/**
	 * Runs off the UI thread because it makes network calls; it only stores its results in fields
	 * and sends an empty message, so that handleCheck reads them on the handler's thread.
	 */
	Runnable checkNew = new Runnable() {
		@Override
		public void run() {
			isConnect = WebUtil.isNetworkConnected(MainAty.this);
			check = WebUtil.checkNewVerson(getString(R.string.doVersion), localVerson);
			Log.v("test", ""+check);
			Message msg = new Message();
			handleCheck.sendMessage(msg);

		}
	};
	/**
	 * Created with the no-argument constructor while the activity is being constructed on the main
	 * thread, so its messages are handled on the main looper and may show dialogs.
	 */
	Handler handleCheck = new Handler(){
		public void handleMessage(Message msg) {
			if (isConnect) {
				// check false means the installed version is not the latest, so the dialog offers
				// the download; without a connection only a toast appears.
				if (!check) {
					AlertDialog.Builder alert = new AlertDialog.Builder(MainAty.this);
					alert.setTitle("版本升级");
					alert.setMessage("检测到新版本，请及时更新！");
					alert.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dif, int arg1) {
							dif.dismiss();
						}
					});
					alert.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							downLoadApk();
						}

					});
					alert.show();
				}
			}else {
				Toast.makeText(MainAty.this, "连接未成功，请您检查网络设置...", Toast.LENGTH_SHORT).show();
			}
			// isConnect is reset after each message so a stale true is not reused by a later
			// check; check keeps its value.
			isConnect = false;
		}
	};
	/**
	 * The progress dialog is handed to the download helper so the worker thread can update it; it
	 * is dismissed only after the result message has been queued.
	 */
	private void downLoadApk(){
		final ProgressDialog pg = new ProgressDialog(this);
		pg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pg.setMessage("正在下载更新");
		pg.show();
		new Thread(new Runnable() {
			public void run() {
				// The helper returns a label naming where it saved the file, and instalApk maps
				// that label to a path.
				String str = WebUtil.getFileFromServer(getString(R.string.doUpdate), pg, MainAty.this);
				Message msg = new Message();
				msg.obj = str;
				instalApk.sendMessage(msg);
				pg.dismiss();
			}
		}).start();

	}
	Handler instalApk = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			String str = (String) msg.obj;
			// "SDStorage" maps to the external storage root and "InnerStorage" to the app's files
			// directory, both with the same file name.
			if (str.equals("SDStorage")) {
				file = new File(Environment.getExternalStorageDirectory(), "MinelioFineFood.apk");
			}else if (str.equals("InnerStorage")) {
				file = new File(getFilesDir().getAbsolutePath(), "MinelioFineFood.apk");
			}
			// Installation is attempted only when the downloaded archive passes
			// hasMatchingSignature; otherwise the user is asked to download again.
			if (!hasMatchingSignature(file)) {
				Toast.makeText(MainAty.this, "安装包校验失败，请重新下载", Toast.LENGTH_SHORT).show();
				return;
			}
			Intent instal = new Intent(Intent.ACTION_VIEW);
			instal.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			startActivity(instal);
		}
	};

	/**
	 * Returns true only when the file exists, parses as a package with this app's package name,
	 * and its signature array equals the installed app's element by element. Arrays.equals needs
	 * equal length and order, so an archive with an extra or reordered signature is rejected. A
	 * null or missing file, an unparsable archive or an empty signature list all return false.
	 */
	private boolean hasMatchingSignature(File apk) {
		if (apk == null || !apk.exists()) {
			return false;
		}
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archive == null || !getPackageName().equals(archive.packageName)
				|| archive.signatures == null || archive.signatures.length == 0) {
			return false;
		}
		try {
			Signature[] installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;
			return installed != null && installed.length > 0 && Arrays.equals(installed, archive.signatures);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

}
