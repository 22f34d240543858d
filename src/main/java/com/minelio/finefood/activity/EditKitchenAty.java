/*
 * Loads a kitchen's current profile from the server into an edit form, lets the user change it,
 * and posts the whole profile back. init reads the login ids from the "status_accounting"
 * preferences and binds every view. getIntentData then sends two independent POSTs: one fills the
 * fields, boxes and spinners from a KitchenBean, the other sets the cuisine check box labels. The
 * spinner listeners, the shared onCheckedChanged and the photo upload callback keep their results
 * in fields, and the submit click in onMyClick reads those fields, validates them and posts
 * everything. The field state is what ties these steps together, so a value appears in the submit
 * only if a listener or callback has stored it first.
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
import cn.com.belsato.utils.StringUtils;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.minelio.finefood.R;
import com.minelio.finefood.base.BaseActivity;
import com.minelio.finefood.bean.EditBianjiBean;
import com.minelio.finefood.bean.FoodPhoneBean;
import com.minelio.finefood.bean.KitchenBean;
import com.minelio.finefood.bean.KitchenTeSeBean;
import com.minelio.finefood.imageloader.ImageLoader;
import com.minelio.finefood.utils.LoadingDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

//编辑厨房信息
public class EditKitchenAty extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Click targets for going back, opening the story screen and choosing a kitchen photo, as
     * routed by the view-id switch in onMyClick.
     */
    private LinearLayout image_back, chufang_gushi, bianji_chufang_tupian;
    /**
     * title_edit is relabelled as the submit button in handleIntentData, and its click runs the
     * whole validation and upload of the form.
     */
    private TextView title_name, title_edit;
    /**
     * Both texts are prefilled from the loaded kitchen, and at submit each one must be non-empty
     * or the post is refused with a toast.
     */
    private EditText chufangname, dianhua;
    /**
     * Shows the stored kitchen photo after loading, and later a 90x90 thumbnail of a newly picked
     * or captured image.
     */
    private ImageView image_chufang;

    /**
     * These three values are the request codes passed to startActivityForResult and matched by the
     * switch in onActivityResult, so each one must stay distinct.
     */
    private static final int SELECT_PICTURE = 1; // 打开系统相册
    private static final int SELECT_CAMER = 2; // 打开本系统相机
    private static final int GUSHI_HUIDIAO = 3; // 故事的回调

    /**
     * Read in init with an empty-string default and sent unchanged with the submit; loginId is
     * also the body parameter of the profile request and the dirOne folder of a photo upload.
     */
    private String mediaId, id, loginId;

    /**
     * The six strings hold the current spinner choices, and jiucanfangshi holds the trimmed
     * service-type list. They stay null until a spinner listener reports a selection, and the
     * submit splits each one on ':' and joins them into the deliveryTime and workTime parameters.
     */
    private String peishang_qian, peishang_hou, peixia_qian, peixia_hou,
            yingye_shang, yingye_xia, shengri, jiucanfangshi;

    // 选择图片
    private String bitmapName; // 图片名
    /**
     * Static and assigned in onCreate, so it holds the most recently created instance. getTempFile
     * and FileUtils.getRealFilePath receive it.
     */
    private static Context context;
    /**
     * tese and riqiString receive the trimmed cuisine and weekday lists at submit, and imagePath
     * keeps the URL returned by the last successful photo upload.
     */
    private String canzhuoPath, jiankangPath, touPath, tese, riqiString,
            careFirstOrderMedia, username, imagePath, xingbie;

    /**
     * The first four spinners select delivery start and end times from timeyi (shang pair) and
     * timeer (xia pair), and the last two select working hours from time.
     */
    private Spinner peisong_shang_qian, peisong_shang_hou, peisong_xia_qian,
            peisong_xia_hou, yingye_qian, yingye_hou;

    /**
     * Loaded from string-array resources in init. Each spinner listener indexes one of these
     * arrays with the reported position, and loading matches server text against them to find a
     * position, so each array's entries must line up with its spinner's entries.
     */
    private String[] timeyi, timeer, time;
    /**
     * The first three toggles map to service codes 0, 1 and 2 in onCheckedChanged. Turning on
     * songchu or jiucan only shows a toast and switches it straight back off.
     */
    private ToggleButton xuanxiang_qucan, xuanxiang_songcan,
            xuanxiang_yingtaowu, xuanxiang_songchu, xuanxiang_jiucan;

    /**
     * Created anew by showWaitDialog before each upload and dismissed by either upload callback.
     */
    private LoadingDialog loadingDialog;
    private FoodPhoneBean foodPhoneBean;// 上传图片结果
    private EditBianjiBean editBianjiBean;// 编辑厨房

    /**
     * Thirteen cuisine boxes carry codes 1 to 13 in declaration order, seven boxes stand for the
     * weekdays, and kitchen_yuding drives onlyReserve.
     */
    private CheckBox kitchen_yuding, duoxuan_chuancai, duoxuan_lucai,
            duoxuan_huaiyangcai, duoxuan_zhecai, duoxuan_yucai,
            duoxuan_jingcai, duoxuan_hucai, duoxuan_weicai, duoxuan_jiacangcai,
            duoxuan_xican, duoxuan_tiandian, duoxuan_tezhijiangcai,
            duoxuan_tezhiyinliao, duoxuan_zhouyi, duoxuan_zhouer,
            duoxuan_zhousan, duoxuan_zhousi, duoxuan_zhouwu, duoxuan_zhouliu,
            duoxuan_zhouri; // 厨房标签
    /**
     * Comma-terminated lists rebuilt from scratch on every check change: sb holds cuisine codes,
     * ssb holds weekday names and ssbb holds service codes. They stay null until the first change,
     * and the submit treats null sb as "no cuisine chosen".
     */
    private StringBuffer sb, ssb, ssbb;
    /**
     * Sent as the onlyReserve parameter; onCheckedChanged sets it to "1" while kitchen_yuding is
     * checked and "0" otherwise.
     */
    private String onlyReserve = "0";
    private String qu, sheng, shi, xingshi;

    /**
     * Filled from the story screen's result. At submit it takes priority over the story stored on
     * the server.
     */
    private String gushi; // 获取到故事
    private String dizhi;

    /**
     * Name of the SharedPreferences file that init reads the login ids from.
     */
    public static final String STATUS = "status_accounting";
    /**
     * Apart from filling the form, it supplies the current story to the story screen and is the
     * fallback story at submit.
     */
    private KitchenBean kitchenBean;// 首页头像
    private KitchenTeSeBean kitchenTeSeBean;// 厨房特色



    /**
     * context is assigned before super.onCreate, so it is already set for anything that call runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setContent() {
        // Layout resource for this screen; every id looked up in init must exist in it with the
        // matching widget type.
        return R.layout.bianji_chufang;
    }

    /**
     * Must run before getIntentData and handleIntentData, which use the ids, the time arrays and
     * the views bound here. A missing preference key yields "" rather than null.
     */
    @Override
    protected void init() {
        // 获取登录账号
        SharedPreferences shared = getSharedPreferences(STATUS,
                Context.MODE_PRIVATE);
        loginId = shared.getString("loginId", "");
        mediaId = shared.getString("mediaId", "");
        id = shared.getString("id", "");
        // 获取可选时间
        timeyi = getResources().getStringArray(R.array.timeyi);
        timeer = getResources().getStringArray(R.array.timeer);
        time = getResources().getStringArray(R.array.time);

        // Each cast must agree with the widget type declared in the layout; a mismatch throws
        // ClassCastException here.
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

    /**
     * Sends two POSTs that are independent of each other, so their responses may arrive in either
     * order. The first fills values and check states, and the second only changes box labels, so
     * neither depends on the other.
     */
    @Override
    protected void getIntentData() {
        HttpUtils httpUtils = new HttpUtils();
        final Gson gson = new Gson();
        // 首页头像
        RequestParams paramsShou = new RequestParams();
        // The profile is looked up only by loginId; mediaId and id are not sent here.
        paramsShou.addBodyParameter("loginId", loginId);
        httpUtils.send(HttpRequest.HttpMethod.POST, getString(R.string.dozhutitle),
                paramsShou, new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException error, String message) {
                        Log.i("TAG", "首页头像请求失败");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> response) {
                        Log.i("请求数据+++++", response.result);
                        // The form is filled only when getStatus equals the Integer 200. Any other
                        // status leaves every view at its layout default.
                        kitchenBean = gson.fromJson(response.result,
                                KitchenBean.class);
                        if (kitchenBean.getStatus().equals(200)) {
                            chufangname.setText(kitchenBean.getResult()
                                    .getKitchenName());
                            dianhua.setText(kitchenBean.getResult().getMobile());
                            // The prefix for the displayed kitchenPhoto is chosen by testing
                            // whether cookPhoto contains "goods": if it does the first base prefix
                            // is used, otherwise the second.
                            String goods = "goods";
                            if (kitchenBean.getResult().getCookPhoto()
                                    .contains(goods)) {
                                ImageLoader.getInstance().displayImage(
                                                "http://images.example/"
                                                        + kitchenBean
                                                        .getResult()
                                                        .getKitchenPhoto(),
                                        image_chufang);
                            } else {
                                ImageLoader.getInstance().displayImage(
                                        "http://media.example/"
                                                + kitchenBean.getResult()
                                                .getKitchenPhoto(),
                                        image_chufang);
                            }
                            // Only the exact value "1" checks the reserve box; null or any other
                            // value leaves it unchecked. If handleIntentData's listeners are
                            // attached by now, this and every later setChecked run
                            // onCheckedChanged, so sb, ssb, ssbb and onlyReserve pick up the
                            // loaded values even if the user changes nothing.
                            if (kitchenBean.getResult().getOnlyReserve() != null) {
                                if (kitchenBean.getResult().getOnlyReserve()
                                        .equals("1")) {
                                    kitchen_yuding.setChecked(true);
                                }
                            }
                            // temp, i and t are reused by the cuisine, service-type and
                            // working-hours sections below.
                            String[] temp = null;
                            int i, t;
                            // 厨房特色
                            if (kitchenBean.getResult().getAdeptStyle() != null) {
                                if (!kitchenBean.getResult().getAdeptStyle()
                                        .equals("")) {
                                    // adeptStyle is a comma list of cuisine codes; for example
                                    // "1,5,10" splits into three entries and checks chuancai,
                                    // yucai and xican. Codes outside 1 to 13 match no branch and
                                    // are skipped.
                                    temp = kitchenBean.getResult()
                                            .getAdeptStyle().split(",");
                                    for (i = 0; i < temp.length; i++) {
                                        if (Integer.valueOf(temp[i]).equals(1)) {
                                            duoxuan_chuancai.setChecked(true);
                                        } else if (Integer.valueOf(temp[i])
                                                .equals(2)) {
                                            duoxuan_lucai.setChecked(true);
                                        } else if (Integer.valueOf(temp[i])
                                                .equals(3)) {
                                            duoxuan_huaiyangcai
                                                    .setChecked(true);
                                        } else if (Integer.valueOf(temp[i])
                                                .equals(4)) {
                                            duoxuan_zhecai.setChecked(true);
                                        } else if (Integer.valueOf(temp[i])
                                                .equals(5)) {
                                            duoxuan_yucai.setChecked(true);
                                        } else if (Integer.valueOf(temp[i])
                                                .equals(6)) {
                                            duoxuan_jingcai.setChecked(true);
                                        } else if (Integer.valueOf(temp[i])
                                                .equals(7)) {
                                            duoxuan_hucai.setChecked(true);
                                        } else if (Integer.valueOf(temp[i])
                                                .equals(8)) {
                                            duoxuan_weicai.setChecked(true);
                                        } else if (Integer.valueOf(temp[i])
                                                .equals(9)) {
                                            duoxuan_jiacangcai.setChecked(true);
                                        } else if (Integer.valueOf(temp[i])
                                                .equals(10)) {
                                            duoxuan_xican.setChecked(true);
                                        } else if (Integer.valueOf(temp[i])
                                                .equals(11)) {
                                            duoxuan_tiandian.setChecked(true);
                                        } else if (Integer.valueOf(temp[i])
                                                .equals(12)) {
                                            duoxuan_tezhijiangcai
                                                    .setChecked(true);
                                        } else if (Integer.valueOf(temp[i])
                                                .equals(13)) {
                                            duoxuan_tezhiyinliao
                                                    .setChecked(true);
                                        }
                                    }
                                }
                            }
                            // 选项
                            if (kitchenBean.getResult().getServiceType() != null
                                    && !kitchenBean.getResult().getServiceType().equals("")) {
                                // serviceType codes 0, 1 and 2 check the three active toggles. The
                                // songchu and jiucan toggles are never set from the server.
                                temp = kitchenBean.getResult().getServiceType()
                                        .split(",");
                                for (i = 0; i < temp.length; i++) {
                                    if (Integer.valueOf(temp[i]).equals(0)) {
                                        xuanxiang_qucan.setChecked(true);
                                    } else if (Integer.valueOf(temp[i])
                                            .equals(1)) {
                                        xuanxiang_songcan.setChecked(true);
                                    } else if (Integer.valueOf(temp[i])
                                            .equals(2)) {
                                        xuanxiang_yingtaowu.setChecked(true);
                                    }
                                }
                            }
                            // 日期 显示多选框
                            if (kitchenBean.getResult().getWeeks() != null) {
                                // weeks holds weekday names separated by commas. Each entry must
                                // equal one of the seven literals exactly, so "周一,周三" checks
                                // zhouyi and zhousan; the order does not matter and unknown
                                // entries are ignored.
                                String biaoString = kitchenBean.getResult()
                                        .getWeeks();
                                Log.i("日期+++++", kitchenBean.getResult().getWeeks());
                                String[] tempRQ = biaoString.split(",");
                                for (i = 0; i < tempRQ.length; i++) {
                                    if (tempRQ[i].equals("周一")) {
                                        duoxuan_zhouyi.setChecked(true);
                                    } else if (tempRQ[i].equals("周二")) {
                                        duoxuan_zhouer.setChecked(true);
                                    } else if (tempRQ[i].equals("周三")) {
                                        duoxuan_zhousan.setChecked(true);
                                    } else if (tempRQ[i].equals("周四")) {
                                        duoxuan_zhousi.setChecked(true);
                                    } else if (tempRQ[i].equals("周五")) {
                                        duoxuan_zhouwu.setChecked(true);
                                    } else if (tempRQ[i].equals("周六")) {
                                        duoxuan_zhouliu.setChecked(true);
                                    } else if (tempRQ[i].equals("周日")) {
                                        duoxuan_zhouri.setChecked(true);
                                    }
                                }
                            }
                            // 营业时间
                            if (kitchenBean.getResult().getWorkTime() != null) {
                                // workTime has the form "start-end". For example "09:00-21:00"
                                // becomes temp1 = {"09:00", "21:00"}, and each half is then looked
                                // up in time.
                                String[] temp1 = null;
                                if (kitchenBean.getResult().getWorkTime() != null) {
                                    temp1 = kitchenBean.getResult().getWorkTime()
                                            .split("-");
                                }
                                // Matching is by exact text, so "9:00" will not select "09:00". A
                                // value not in the list, or an empty value without an end, leaves
                                // the spinner unchanged.
                                for (t = 0; t < time.length; t++) {
                                    if (String.valueOf(time[t]).equals(
                                            String.valueOf(temp1[0]))) {
                                        // The resulting selection reaches the yingye_qian
                                        // listener, which stores the chosen string in
                                        // yingye_shang, so the loaded hours are what the submit
                                        // later sends.
                                        yingye_qian.setSelection(t, true);
                                    }
                                }
                                for (t = 0; temp1.length > 1 && t < time.length; t++) {
                                    if (String.valueOf(time[t]).equals(
                                            String.valueOf(temp1[1]))) {
                                        yingye_hou.setSelection(t, true);
                                    }
                                }

                            }
                            // 配送时间
                            if (kitchenBean.getResult().getDeliveryTime() != null) {
                                if (kitchenBean.getResult().getDeliveryTime() != null) {
                                    String yingye = kitchenBean.getResult()
                                            .getDeliveryTime();
                                    // deliveryTime comes in two forms. With a comma, as in
                                    // "08:00-10:00,16:00-18:00", the first range goes to the shang
                                    // spinners through timeyi and the second to the xia spinners
                                    // through timeer. Without a comma, as in "10:00-14:00", the
                                    // single range is looked up in both arrays, and whichever
                                    // array contains the strings gets the selection.
                                    if (yingye.contains(",")) {
                                        final String[] temp1 = yingye
                                                .split(",");
                                        if (temp1[0] != null) {
                                            // A blank first range leaves the shang spinners alone,
                                            // but the second range after the comma is still read.
                                            if (!StringUtils.isBlank(temp1[0])) {
                                                final String[] peisong = temp1[0]
                                                        .split("-");
                                                for (int z = 0; z < timeyi.length; z++) {
                                                    if (String.valueOf(
                                                            timeyi[z]).equals(
                                                            String.valueOf(peisong[0]))) {
                                                        peisong_shang_qian
                                                                .setSelection(z, true);
                                                    }
                                                }
                                                for (int z = 0; z < timeyi.length; z++) {
                                                    if (String.valueOf(
                                                            timeyi[z]).equals(
                                                            String.valueOf(peisong[1]))) {
                                                        peisong_shang_hou.setSelection(
                                                                z, true);
                                                    }
                                                }
                                            }
                                        }

                                        // The second range of the comma form has to contain a '-',
                                        // because both halves are indexed.
                                        String[] peisong2 = temp1[1].split("-");
                                        for (int z = 0; z < timeer.length; z++) {
                                            if (String.valueOf(timeer[z]).equals(
                                                    String.valueOf(peisong2[0]))) {
                                                peisong_xia_qian
                                                        .setSelection(z, true);
                                            }
                                        }
                                        for (int z = 0; z < timeer.length; z++) {
                                            if (String.valueOf(timeer[z]).equals(
                                                    String.valueOf(peisong2[1]))) {
                                                peisong_xia_hou.setSelection(z,
                                                        true);
                                            }
                                        }
                                        return;
                                    } else {
                                        String[] temp1 = yingye.split("-");
                                        // This local shi hides the field of the same name; the
                                        // field is not changed here.
                                        final String shi = temp1[0]; // 开始的时间
                                        String xia = temp1[1];
                                        Log.i("TAG", "shi" + shi + xia);
                                        for (int l = 0; l < timeyi.length; l++) {
                                            if (String.valueOf(timeyi[l]).equals(
                                                    String.valueOf(shi))) {
                                                peisong_shang_qian.setSelection(
                                                        l, true);
                                            }
                                        }
                                        for (int l = 0; l < timeyi.length; l++) {
                                            if (String.valueOf(timeyi[l]).equals(
                                                    String.valueOf(xia))) {
                                                peisong_shang_hou.setSelection(l,
                                                        true);
                                            }
                                        }
                                        for (int l = 0; l < timeer.length; l++) {
                                            if (String.valueOf(timeer[l]).equals(
                                                    String.valueOf(shi))) {
                                                peisong_xia_qian.setSelection(l,
                                                        true);
                                            }
                                        }
                                        for (int l = 0; l < timeer.length; l++) {
                                            if (String.valueOf(timeer[l]).equals(
                                                    String.valueOf(xia))) {
                                                peisong_xia_hou.setSelection(l,
                                                        true);
                                            }
                                        }
                                    }

                                }
                            }

                        }
                    }
                });
        // 厨房特色
        RequestParams paramsTeSe = new RequestParams();
        // Fetches dictionary 1, the cuisine list. The labels set below are fixed texts chosen by
        // the numeric id of each item, not names taken from the response, and ids outside 1 to 13
        // leave the boxes untouched.
        paramsTeSe.addBodyParameter("dictId", "1");
        httpUtils.send(HttpRequest.HttpMethod.POST, getString(R.string.dochufangtese),
                paramsTeSe, new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException error, String message) {
                        Log.i("TAG", "FoodBianJIAty菜品标签请求失败");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> response) {
                        // Labels are applied only to boxes whose id appears in the response, so a
                        // missing id keeps the label from the layout.
                        kitchenTeSeBean = gson.fromJson(response.result,
                                KitchenTeSeBean.class);
                        for (int i = 0; i < kitchenTeSeBean.getResult().size(); i++) {
                            if (Integer.valueOf(
                                           kitchenTeSeBean.getResult().get(i).getId())
                                    .equals(1)) {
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

    /**
     * All 26 check boxes and toggles share one onCheckedChanged, which rebuilds every list on any
     * change, so attaching them all to the same listener is what keeps sb, ssb and ssbb complete.
     */
    @Override
    protected void handleIntentData() {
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

        title_name.setText("编辑厨房信息");
        title_edit.setText("提交");

        // Each spinner listener copies the chosen entry of its array into a field.
        // onNothingSelected does nothing, so the last reported choice, or null if none, remains.
        peisong_shang_qian
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int pos, long id) {
                        peishang_qian = timeyi[pos];
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
        peisong_shang_hou
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int pos, long id) {
                        peishang_hou = timeyi[pos];
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
        peisong_xia_qian
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int pos, long id) {
                        peixia_qian = timeer[pos];
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
        peisong_xia_hou
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int pos, long id) {
                        peixia_hou = timeer[pos];
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
        yingye_qian.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                yingye_shang = time[pos];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        yingye_hou.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                yingye_xia = time[pos];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Dispatches by view id to open the story screen, choose a photo, go back, or validate and
     * submit the form.
     */
    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.chufang_gushi:
                // The story screen's answer returns through onActivityResult under GUSHI_HUIDIAO
                // and lands in gushi.
                Intent gogushi = new Intent();
                gogushi.setClass(this, StoryKitchenAty.class);
                // The story screen opens with the stored story, once the kitchen has loaded.
                if (kitchenBean != null && kitchenBean.getResult() != null) {
                    gogushi.putExtra("gushi", kitchenBean.getResult().getCookManifesto());
                }
                startActivityForResult(gogushi, GUSHI_HUIDIAO);
                break;
            case R.id.bianji_chufang_tupian:
                showChoosePhotoDialog();
                break;
            case R.id.image_back:
                finish();
                break;
            // The submit first trims the three comma lists, then builds the parameters, then
            // validates the time ranges, the story, the name, the phone, the cuisines, the service
            // types and the weekdays in that order. The first failure shows a toast and returns
            // before anything is sent.
            case R.id.title_edit:// 提交厨房信息
                // Each list ends with a comma, so dropping the last character turns "1,5," into
                // "1,5". An empty list stays "".
                if (sb != null) {
                    tese = sb.toString();
                    if (!tese.equals("")) {
                        tese = tese.substring(0, tese.length() - 1);
                    }
                }
                if (ssb != null) {
                    riqiString = ssb.toString();// 日期
                    if (!riqiString.equals("")) {
                        riqiString = riqiString.substring(0,
                                riqiString.length() - 1);
                    }
                }

                if (ssbb != null) {
                    jiucanfangshi = ssbb.toString();// 就餐方式
                    if (!jiucanfangshi.equals("")) {
                        jiucanfangshi = jiucanfangshi.substring(0,
                                jiucanfangshi.length() - 1);
                    }
                }

                // A fresh client and parameter set are built on every submit, so a refused attempt
                // leaves nothing behind.
                HttpUtils httpUtils = new HttpUtils();
                final Gson gson = new Gson();
                RequestParams paramsShou = new RequestParams();
                paramsShou.addBodyParameter("loginId", loginId);
                paramsShou.addBodyParameter("mediaId", mediaId);
                paramsShou.addBodyParameter("id", id);

                // imagePath is set only by a successful upload in this screen; otherwise the value
                // it has at submit is what gets sent.
                paramsShou.addBodyParameter("kitchenPhoto", imagePath);
                // Builds "08:00-10:00,16:00-18:00" from the four delivery choices, which is the
                // comma form that getIntentData parses back into the spinners.
                paramsShou.addBodyParameter("deliveryTime",
                        peishang_qian + "-" + peishang_hou + "," + peixia_qian
                                + "-" + peixia_hou);
                // Builds "09:00-21:00" from the two working-hour choices, matching the
                // single-range form read on load.
                paramsShou.addBodyParameter("workTime", yingye_shang + "-"
                        + yingye_xia);
                paramsShou.addBodyParameter("onlyReserve", onlyReserve);
                // 验证时间选择是否正确
                // 判断配送上午时间
                String temp[] = peishang_qian.split(":");
                String ps1 = temp[0];
                String ps2 = temp[1];
                String temp2[] = peishang_hou.split(":");
                String ps3 = temp2[0];
                String ps4 = temp2[1];
                if (Integer.valueOf(ps1) > Integer.valueOf(ps3)) {
                    Toast.makeText(this, "配送时间选择错误", Toast.LENGTH_SHORT)
                            .show();
                    return;
                } else if (Integer.valueOf(ps1).equals(Integer.valueOf(ps3))) {
                    if (Integer.valueOf(ps2) > Integer.valueOf(ps4)) {
                        Toast.makeText(this, "配送时间选择错误", Toast.LENGTH_SHORT)
                                .show();
                        return;
                    } else if (Integer.valueOf(ps1).equals(Integer.valueOf(ps3))
                            && Integer.valueOf(ps2).equals(Integer.valueOf(ps4))) {
                        Toast.makeText(this, "配送时间选择错误", Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                }
                // 判断配送下午时间
                String[] xiawu = peixia_qian.split(":");
                String psx1 = xiawu[0];
                String psx2 = xiawu[1];
                String xiawu2[] = peixia_hou.split(":");
                String psx3 = xiawu2[0];
                String psx4 = xiawu2[1];
                if (Integer.valueOf(psx1) > Integer.valueOf(psx3)) {
                    Toast.makeText(this, "配送时间选择错误", Toast.LENGTH_SHORT)
                            .show();
                    return;

                } else if (Integer.valueOf(psx1).equals(Integer.valueOf(psx3))) {
                    if (Integer.valueOf(psx2) > Integer.valueOf(psx4)) {
                        Toast.makeText(this, "配送时间选择错误", Toast.LENGTH_SHORT)
                                .show();
                        return;
                    } else if (Integer.valueOf(psx1)
                            .equals(Integer.valueOf(psx3))
                            && Integer.valueOf(psx2).equals(Integer.valueOf(psx4))) {
                        Toast.makeText(this, "配送时间选择错误", Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                }
                // 判断营业时间
                String[] yingye = yingye_shang.split(":");
                String yy1 = yingye[0];
                String yy2 = yingye[1];
                String yingye2[] = yingye_xia.split(":");
                String yy3 = yingye2[0];
                String yy4 = yingye2[1];
                if (Integer.valueOf(yy1) > Integer.valueOf(yy3)) {
                    Toast.makeText(this, "营业时间选择错误", Toast.LENGTH_SHORT)
                            .show();
                    return;
                } else if (Integer.valueOf(yy1).equals(Integer.valueOf(yy3))) {
                    if (Integer.valueOf(yy2) > Integer.valueOf(yy4)) {
                        Toast.makeText(this, "营业时间选择错误", Toast.LENGTH_SHORT)
                                .show();
                        return;
                    } else if (Integer.valueOf(yy1).equals(Integer.valueOf(yy3))
                            && Integer.valueOf(yy2).equals(Integer.valueOf(yy4))) {
                        Toast.makeText(this, "营业时间选择错误", Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                }

                // A kitchen needs a story: the one returned by StoryKitchenAty, which takes priority,
                // or else the one stored on the server.
                if (gushi == null && (kitchenBean == null || kitchenBean.getResult() == null
                        || kitchenBean.getResult().getCookManifesto() == null)) {
                    Toast.makeText(this, "请取填写厨房故事", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (gushi != null) {
                        paramsShou.addBodyParameter("cookManifesto", gushi);
                    } else {
                        paramsShou.addBodyParameter("cookManifesto",
                                kitchenBean.getResult().getCookManifesto());
                    }
                }

                // Only emptiness is tested, so any non-empty text, including spaces alone, passes.
                if (chufangname.getText().toString().length() != 0) {
                    paramsShou.addBodyParameter("kitchenName", chufangname
                            .getText().toString());
                } else {
                    Toast.makeText(this, "请填写厨房名称", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The phone number is checked the same way, by length only.
                if (dianhua.getText().toString().length() != 0) {
                    paramsShou.addBodyParameter("mobile", dianhua.getText()
                            .toString());
                } else {
                    Toast.makeText(this, "请填写联系人电话", Toast.LENGTH_SHORT).show();
                    return;
                }

                // sb is null only when no box has changed yet. Once any box has changed, an empty
                // selection passes here and tese is sent as "".
                if (sb != null) {
                    paramsShou.addBodyParameter("adeptStyle", tese);
                } else {
                    Toast.makeText(this, "请选择厨房特色", Toast.LENGTH_SHORT).show();
                    return;
                }
                Log.i("TAG", "serviceType--------" + jiucanfangshi);
                // Unlike sb, ssbb is not tested for null; an empty service list is refused with a
                // toast.
                if (jiucanfangshi.length() != 0) {
                    paramsShou.addBodyParameter("serviceType", jiucanfangshi);
                } else {
                    Toast.makeText(this, "请选择就餐方式", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                // As with sb, an empty weekday list passes here once any box has changed, and ""
                // is sent.
                if (riqiString != null) {
                    paramsShou.addBodyParameter("weeks", riqiString);
                } else {
                    Toast.makeText(this, "请选择营业时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                // On status 200 the screen confirms and closes. Any other status, or a network
                // failure, only logs and leaves the form open with its contents.
                httpUtils.send(HttpRequest.HttpMethod.POST,
                        getString(R.string.dobianjigerenchufang), paramsShou,
                        new RequestCallBack<String>() {

                            @Override
                            public void onFailure(HttpException error,
                                                  String message) {
                                Log.i("TAG", "编辑厨房请求失败");
                            }

                            @Override
                            public void onSuccess(ResponseInfo<String> response) {
                                Log.i("请求数据+++++", response.result);
                                editBianjiBean = gson.fromJson(response.result,
                                        EditBianjiBean.class);
                                if (editBianjiBean.getStatus().equals(200)) {
                                    Toast.makeText(EditKitchenAty.this,
                                            "保存厨房信息成功", Toast.LENGTH_SHORT)
                                            .show();
                                    finish();
                                }
                            }
                        });
                break;
        }
    }

    // 选择厨房图片
    private void showChoosePhotoDialog() {
        String Album = getString(R.string.builderAlbum);
        String Camera = getString(R.string.builderCamera);
        CharSequence[] items = {Album, Camera};
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.builderbitmapSource))
                .setItems(items, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 1) {
                            Intent intent = new Intent(
                                    MediaStore.ACTION_IMAGE_CAPTURE);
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
                                                int whichButton) {
                                dialog.cancel();
                            }
                        }).create();

        dialog.show();
    }

    /**
     * resultCode is not consulted: the gallery branch decides from the returned data, the camera
     * branch from the temp file contents, and the story branch from whether an intent came back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case SELECT_PICTURE:
                // 取消选择时没有数据
                if (data == null || data.getData() == null) {
                    break;
                }
                Uri uri = data.getData();
                Log.i("uri", uri.toString());
                ContentResolver cr = getContentResolver();
                Bitmap map = null;
                try {
                    // The real file path is resolved for the upload, while the preview bitmap is
                    // decoded separately from the content stream. The upload starts before the
                    // preview is set.
                    String LocalFile = FileUtils.getRealFilePath(context, uri);
                    map = BitmapFactory.decodeStream(cr.openInputStream(uri));
                    submitUploadFile(LocalFile);
                } catch (FileNotFoundException e) {
                    Log.e("Exception", e.getMessage(), e);
                }
                // 截取图片
                Bitmap bit = ThumbnailUtils.extractThumbnail(map, 90, 90);
                image_chufang.setImageBitmap(bit);
                break;
            case SELECT_CAMER:
                // 检查sd卡是否存在
                String sdStatus = Environment.getExternalStorageState();
                // Without mounted external storage nothing is read, shown or uploaded.
                if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
                    DateFormat dateFormat = new DateFormat();
                    // The "yyyyMMdd_hhmmss" pattern uses hh, the 12-hour clock field, for the hour
                    // part of the saved file name.
                    CharSequence str = dateFormat.format("yyyyMMdd_hhmmss",
                            Calendar.getInstance(Locale.CHINA));
                    bitmapName = str + ".jpg";

                    // This is the same path handed to the camera in showChoosePhotoDialog, so it
                    // holds the shot just taken, or the previous one if nothing was written.
                    File CameraImageFile = getTempFile(context);
                    Bitmap bitmap = null;

                    try {
                        // 获得原始图片
                        bitmap = MediaStore.Images.Media.getBitmap(
                                getContentResolver(),
                                Uri.fromFile(CameraImageFile));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Bitmap bit1 = ThumbnailUtils.extractThumbnail(bitmap, 90,
                            90);
                    image_chufang.setImageBitmap(bit1);
                    // 没有拍到照片
                    if (bitmap == null) {
                        break;
                    }
                    // The captured bitmap is re-encoded as JPEG at quality 80 into a fixed folder,
                    // and that copy, not the temp file, is what gets uploaded.
                    File file = new File("/sdcard/findFood/image/");
                    file.mkdirs();// 创建文件夹组
                    String CameraFile = "/sdcard/findFood/image/" + bitmapName;
                    try {
                        FileOutputStream fos = new FileOutputStream(CameraFile);
                        // 把照片保存到本地文件夹
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);

                        // 上传到服务器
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
            case GUSHI_HUIDIAO:
                if (data != null) {
                    // An intent without the "gushi" extra sets gushi to null, which makes the
                    // submit fall back to the stored story.
                    gushi = data.getStringExtra("gushi");
                }
                break;
        }
    }

    // 获取路径
    private File getTempFile(Context context) {

        File path = new File(Environment.getExternalStorageDirectory(),
                context.getPackageName());
        if (!path.exists()) {
            path.mkdir();
        }
        return new File(path, "MyCameraImage");
    }

    // 上传图片
    private void submitUploadFile(String fileaddress) {
        File file = new File(fileaddress);
        if (file != null) {
            if (file.exists()) {
                showWaitDialog();
                // 5 * 60 * 1000 = 300000 ms, a five-minute timeout for the upload client.
                HttpUtils httpUtils = new HttpUtils(5 * 60 * 1000);
                final Gson gson = new Gson();
                RequestParams paramsShow = new RequestParams();
                // The server stores the file under dirOne (loginId) and dirTwo "kitchen" with the
                // name "kitchenPhoto".
                paramsShow.addBodyParameter("file", file);
                paramsShow.addBodyParameter("dirOne", loginId);
                paramsShow.addBodyParameter("dirTwo", "kitchen");
                paramsShow.addBodyParameter("fileName", "kitchenPhoto");
                httpUtils.send(HttpRequest.HttpMethod.POST, getString(R.string.dophone),
                        paramsShow, new RequestCallBack<String>() {

                            @Override
                            public void onFailure(HttpException error,
                                                  String message) {
                                // The dialog is dismissed in both callbacks, so it must have been
                                // shown by showWaitDialog first.
                                loadingDialog.dismiss();
                                Toast.makeText(EditKitchenAty.this, "网络连接有误，图片上传错误！",
                                        Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess(ResponseInfo<String> response) {
                                Log.i("图片提交成功+++++",
                                        "FoodPhoneBean" + response.result);
                                foodPhoneBean = gson.fromJson(response.result,
                                        FoodPhoneBean.class);
                                // Success here is the string "true", unlike the Integer 200 status
                                // the other responses are checked against. Only then does the
                                // returned URL replace imagePath, which the next submit sends as
                                // kitchenPhoto.
                                if (foodPhoneBean.getStatus().equals("true")) {
                                    Log.i("TAG", "ImgUrl---"
                                            + foodPhoneBean.getImgUrl());
                                    Log.i("TAG", "ImgPath---"
                                            + foodPhoneBean.getImgPath());
                                    imagePath = foodPhoneBean.getImgUrl();
                                }
                                loadingDialog.dismiss();
                            }
                        });
            }
        }
    }

    /**
     * Which button changed, and to what state, is ignored. Every call rebuilds all three lists
     * from the current state of every box in a fixed order, so checking lucai and then chuancai
     * still gives "1,2,", and the list order follows the code, not the click order.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 选中则拼接字符串
        sb = new StringBuffer();
        if (duoxuan_chuancai.isChecked() == true) {
            sb.append("1,");
        }
        if (duoxuan_lucai.isChecked() == true) {
            sb.append("2,");
        }
        if (duoxuan_huaiyangcai.isChecked() == true) {
            sb.append("3,");
        }
        if (duoxuan_zhecai.isChecked() == true) {
            sb.append("4,");
        }
        if (duoxuan_yucai.isChecked() == true) {
            sb.append("5,");
        }
        if (duoxuan_jingcai.isChecked() == true) {
            sb.append("6,");
        }
        if (duoxuan_hucai.isChecked() == true) {
            sb.append("7,");
        }
        if (duoxuan_weicai.isChecked() == true) {
            sb.append("8,");
        }
        if (duoxuan_jiacangcai.isChecked() == true) {
            sb.append("9,");
        }
        if (duoxuan_xican.isChecked() == true) {
            sb.append("10,");
        }
        if (duoxuan_tiandian.isChecked() == true) {
            sb.append("11,");
        }
        if (duoxuan_tezhijiangcai.isChecked() == true) {
            sb.append("12,");
        }
        if (duoxuan_tezhiyinliao.isChecked() == true) {
            sb.append("13,");
        }
        // Weekday names are appended in order from Monday to Sunday, in the same literal form that
        // the loading code matches.
        ssb = new StringBuffer();
        if (duoxuan_zhouyi.isChecked() == true) {
            ssb.append("周一,");
        }
        if (duoxuan_zhouer.isChecked() == true) {
            ssb.append("周二,");
        }
        if (duoxuan_zhousan.isChecked() == true) {
            ssb.append("周三,");
        }
        if (duoxuan_zhousi.isChecked() == true) {
            ssb.append("周四,");
        }
        if (duoxuan_zhouwu.isChecked() == true) {
            ssb.append("周五,");
        }
        if (duoxuan_zhouliu.isChecked() == true) {
            ssb.append("周六,");
        }
        if (duoxuan_zhouri.isChecked() == true) {
            ssb.append("周日,");
        }
        ssbb = new StringBuffer();

        if (xuanxiang_qucan.isChecked() == true) {
            ssbb.append("0,");
        }
        if (xuanxiang_songcan.isChecked() == true) {
            ssbb.append("1,");
        }
        if (xuanxiang_yingtaowu.isChecked() == true) {
            ssbb.append("2,");
        }
        // Unchecking these two toggles calls onCheckedChanged again from inside this call; that
        // nested pass rebuilds the lists once more with them off, and the outer pass then finishes
        // setting onlyReserve.
        if (xuanxiang_songchu.isChecked() == true) {
            Toast.makeText(this, "送厨上门方式暂未开通", Toast.LENGTH_SHORT).show();
            xuanxiang_songchu.setChecked(false);
        }
        if (xuanxiang_jiucan.isChecked() == true) {
            Toast.makeText(this, "上门就餐方式暂未开通", Toast.LENGTH_SHORT).show();
            xuanxiang_jiucan.setChecked(false);
        }

        // onlyReserve follows kitchen_yuding on every change of any box, not only changes of the
        // reserve box itself.
        if (kitchen_yuding.isChecked() == true) {
            onlyReserve = "1";
        } else {
            onlyReserve = "0";
        }
    }

    /**
     * Each call creates a new dialog and replaces the field, so only the latest dialog is the one
     * the upload callbacks dismiss. A touch outside the dialog does not cancel it.
     */
    private void showWaitDialog() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }
}
