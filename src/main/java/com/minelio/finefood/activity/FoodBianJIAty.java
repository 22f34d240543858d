/*
 * Loads one existing dish from the server into an edit form, lets the user change it and posts the
 * edited dish back. The load in getIntentData reads foodSku and productType, which init takes from
 * the intent, so init must run first. Its callback stores the parsed reply in foodBianjiBean,
 * which the save in onMyClick later reads for the record's ids and photo; until that reply
 * arrives, saving does nothing. A photo picked from the album or taken with the camera is uploaded
 * at once by submitUploadFile, and the returned URL in imagePath replaces the stored photo on
 * save. The checkbox listener keeps sb and ssb as comma lists of the ticked meal tags and
 * weekdays, and the save trims and sends them.
 */
package com.minelio.finefood.activity;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.minelio.finefood.R;
import com.minelio.finefood.base.BaseActivity;
import com.minelio.finefood.bean.DishesDingdanBean;
import com.minelio.finefood.bean.FoodBianjiBean;
import com.minelio.finefood.bean.FoodBiaoQianBean;
import com.minelio.finefood.bean.FoodPhoneBean;
import com.minelio.finefood.utils.LoadingDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The activity is its own checkbox listener, so a tick on any of the eleven boxes in either group
 * runs onCheckedChanged.
 */
public class FoodBianJIAty extends BaseActivity implements
        CompoundButton.OnCheckedChangeListener {
    /**
     * Set in onCreate and later passed to getTempFile and FileUtils.getRealFilePath. Being static,
     * it stays set to the most recently created instance.
     */
    private static Context context;

    /**
     * Name of the SharedPreferences file that getIntentData reads loginId from.
     */
    public static final String STATUS = "status_accounting";
    private LinearLayout image_back;
    private Button queren_add, but_show;

    private ImageView xinxi_show;
    private EditText name_cai, mark_qian, mark_shuliang, mark_beizhu;
    private TextView shicai, pengren, kowei, shicai_name, pengren_name,
            kowei_name, title_name, title_edit;
    /**
     * Both come from the launching intent in init and are sent unchanged as body parameters of the
     * load request.
     */
    private String foodSku, productType;
    private CheckBox duoxuan_dishes11, duoxuan_dishes12, duoxuan_dishes13,
            duoxuan_dishes14;
    private CheckBox duoxuan_zhouyi, duoxuan_zhouer, duoxuan_zhousan,
            duoxuan_zhousi, duoxuan_zhouwu, duoxuan_zhouliu, duoxuan_zhouri;
    private String goods = "goods";
    /**
     * Null until the first checkbox change, then rebuilt in full on every change. Each entry ends
     * with a comma, e.g. "20,22," for boxes 11 and 13.
     */
    private StringBuffer sb, ssb;
    /**
     * Copies of sb and ssb with the trailing comma cut off, made at save time and sent as
     * "cooking" and "week".
     */
    private String caiString = "", riQiString = "";
    private FoodBianjiBean foodBianjiBean;
    private FoodBiaoQianBean foodBiaoQianBean;
    private DishesDingdanBean dishesDingdanBean;
    private FoodPhoneBean foodPhoneBean;
    private String loginId;
    /**
     * Stays null until an upload's reply has status "true". When set, the save sends it as
     * foodPhoto instead of the name derived by foodPhotoUpdate.
     */
    private String imagePath;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    private static final int SELECT_PICTURE = 1;
    private static final int SELECT_CAMER = 2;
    /**
     * Timestamped file name for the JPEG copy of a camera shot.
     */
    private String bitmapName;
    /**
     * Kept in a field rather than a local because foodPhotoUpdate adds foodPhoto to this same
     * instance during a save.
     */
    private RequestParams params;
    /**
     * Replaced on each upload by showWaitDialog; the upload callbacks dismiss whatever instance
     * the field holds when they run.
     */
    private LoadingDialog loadingDialog;
    // 文件名
    private String fileName;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Assigned before super.onCreate, so anything that super.onCreate reaches already sees a
        // non-null context.
        context = this;
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int setContent() {

        // Layout whose view ids init looks up.
        return R.layout.dishes_bianji;
    }

    @Override
    protected void init() {

        // The global ImageLoader gets its default configuration here, before the load callback
        // calls displayImage for the dish photo.
        ImageLoaderConfiguration configuration = ImageLoaderConfiguration
                .createDefault(this);// 该方法初始化配置，表明使用默认的配置
        ImageLoader.getInstance().init(configuration);

        Intent intent = getIntent();
        // Both extras are sent in the load request. A missing extra is read as null.
        foodSku = intent.getStringExtra("foodSku");
        productType = intent.getStringExtra("productType");
        image_back = (LinearLayout) findViewById(R.id.image_back);

        xinxi_show = (ImageView) findViewById(R.id.xinxi_show);

        title_name = (TextView) findViewById(R.id.title_name);
        title_edit = (TextView) findViewById(R.id.title_edit);
        shicai_name = (TextView) findViewById(R.id.shicai_name);
        pengren_name = (TextView) findViewById(R.id.pengren_name);
        kowei_name = (TextView) findViewById(R.id.kowei_name);
        shicai = (TextView) findViewById(R.id.shicai);
        pengren = (TextView) findViewById(R.id.pengren);
        kowei = (TextView) findViewById(R.id.kowei);
        mark_beizhu = (EditText) findViewById(R.id.mark_beizhu);
        // mTextWatcher caps the description at 100 characters.
        mark_beizhu.addTextChangedListener(mTextWatcher);
        name_cai = (EditText) findViewById(R.id.name_cai);
        mark_qian = (EditText) findViewById(R.id.mark_qian);
        mark_shuliang = (EditText) findViewById(R.id.mark_shuliang);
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

        // 价格最多保留两位小数
        mark_qian.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable edt) {
                String temp = edt.toString();

                // A missing dot (-1) or a leading dot (0) leaves the text as it is. For "12.345",
                // posDot is 2 and 6 - 2 - 1 = 3 > 2, so delete(5, 6) leaves "12.34".
                int posDot = temp.indexOf(".");
                if (posDot <= 0)

                    return;
                // Each pass removes only the character right after the second decimal. The edit
                // fires this watcher again, so a pasted "1.23456" shrinks one step at a time
                // ("1.2356", "1.236", "1.23") until two decimals remain.
                if (temp.length() - posDot - 1 > 2) {
                    edt.delete(posDot + 3, posDot + 4);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
            }

        });

    }

    /**
     * Limits mark_beizhu to 100 characters. It cuts only what goes past the limit, so text of 100
     * characters or fewer passes unchanged.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {

        }

        @Override
        public void afterTextChanged(Editable s) {
            int nSelStart = mark_beizhu.getSelectionStart();
            int nSelEnd = mark_beizhu.getSelectionEnd();
            // The 101st character is the first to trigger the warning and the cut.
            boolean nOverMaxLength = ((s.length() > 100) ? true : false);
            if (nOverMaxLength) {
                Toast.makeText(FoodBianJIAty.this, "字数不能超过100字",
                        Toast.LENGTH_SHORT).show();
                // Removes the character just before the cursor, which is the one just typed. With
                // 101 characters and the cursor at 101, this is delete(100, 101), back to 100.
                // Text set from the server leaves the cursor at 0: what is past the limit goes.
                if (nSelStart > 0) {
                    s.delete(nSelStart-1, nSelEnd);
                } else {
                    s.delete(100, s.length());
                }
                // Writes the trimmed text back while keeping the cursor state. Text set from the
                // load reply passes through this watcher as well.
                mark_beizhu.setTextKeepState(s);
            }
        }

    };

    @Override
    protected void getIntentData() {
        // Defaults to an empty string when no loginId has been stored. It is sent with the load
        // and save requests and used as dirOne for uploads.
        loginId = getSharedPreferences(STATUS, MODE_PRIVATE).getString(
                "loginId", "");
        // 菜品编辑请求
        HttpUtils httpUtils = new HttpUtils();
        // One Gson instance is shared by both callbacks below.
        final Gson gson = new Gson();
        RequestParams paramsShow = new RequestParams();
        paramsShow.addBodyParameter("foodSku", foodSku);
        paramsShow.addBodyParameter("productType", productType);
        paramsShow.addBodyParameter("loginId", loginId);
        // Asynchronous: the form fields, fileName and foodBianjiBean fill in only when the reply
        // arrives, and a failure only logs. A save before then stops at the null check in
        // onMyClick.
        httpUtils.send(HttpRequest.HttpMethod.POST,
                getString(R.string.docaibianji), paramsShow,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        Log.i("TAG", "FoodBianJIAty请求失败了");

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        Log.i("TAG", "编辑菜品----" + arg0.result);
                        // The whole reply is kept in the field because the save later reads its
                        // ids, photo name and product info.
                        foodBianjiBean = gson.fromJson(arg0.result,
                                FoodBianjiBean.class);
                        // Without a result there is no dish to fill the form with.
                        if (foodBianjiBean.getResult() == null) {
                            return;
                        }
                        // 菜品图片
                        if (foodBianjiBean.getResult() != null) {
                            Log.i("请求数据+++++", "图片1---"
                                    + foodBianjiBean.getResult().getFood()
                                    .getFoodPhoto());
                            // 使用ImageLoader框架显示网络图片（图片的展示 ）
                            DisplayImageOptions options = new DisplayImageOptions.Builder()
                                    .cacheInMemory(false)
                                    .cacheOnDisk(false).build();
                            // Memory and disk caching are both turned off, so the dish photo is
                            // fetched again each time it is shown.
                            ImageLoader.getInstance().displayImage(
                                    foodBianjiBean.getResult().getFood()
                                            .getFoodPhoto(), xinxi_show, options);
                            // 菜品名称
                            name_cai.setText(foodBianjiBean.getResult()
                                    .getFood().getDishName());
                            // 判断规格1：是否有规格2、规格3?
                            if (foodBianjiBean.getResult().getGoodsInfo()
                                    .getGoodsArray() != null
                                    && foodBianjiBean.getResult().getGoodsInfo()
                                    .getGoodsArray().size() != 0) {
                                // The number of attribute entries picks how many label and value
                                // pairs are filled. With one entry only shicai is filled, with two
                                // shicai and pengren, and with three or more all three; entries
                                // past index 2 are not shown.
                                if (foodBianjiBean.getResult().getGoodsInfo()
                                        .getGoodsArray().size() == 1) {
                                    // 食材名称
                                    String shicaiNameString = foodBianjiBean.getResult()
                                            .getGoodsInfo().getGoodsArray().get(0)
                                            .getAttrValues();
                                    // The value goes in the *_name view, and the attribute name
                                    // followed by ": " goes in the matching label view.
                                    shicai_name.setText(shicaiNameString);
                                    // 食材
                                    String shicaiString = foodBianjiBean.getResult()
                                            .getGoodsInfo().getGoodsArray().get(0)
                                            .getAttrName();
                                    shicai.setText(shicaiString+": ");

                                } else if (foodBianjiBean.getResult().getGoodsInfo()
                                        .getGoodsArray().size() == 2)
                                {
                                    // 食材名称
                                    String shicaiNameString = foodBianjiBean.getResult()
                                            .getGoodsInfo().getGoodsArray().get(0)
                                            .getAttrValues();
                                    shicai_name.setText(shicaiNameString);
                                    // 烹饪名称
                                    String pengrenNameString = foodBianjiBean
                                            .getResult().getGoodsInfo()
                                            .getGoodsArray().get(1).getAttrValues();
                                    pengren_name.setText(pengrenNameString);
                                    // 食材
                                    String shicaiString = foodBianjiBean.getResult()
                                            .getGoodsInfo().getGoodsArray().get(0)
                                            .getAttrName();
                                    shicai.setText(shicaiString + ": ");
                                    // 烹饪方式
                                    String pengrenString = foodBianjiBean
                                            .getResult().getGoodsInfo()
                                            .getGoodsArray().get(1).getAttrName();
                                    pengren.setText(pengrenString + ": ");

                                } else {
                                    // 食材名称
                                    String shicaiNameString = foodBianjiBean.getResult()
                                            .getGoodsInfo().getGoodsArray().get(0)
                                            .getAttrValues();
                                    shicai_name.setText(shicaiNameString);
                                    // 烹饪名称
                                    String pengrenNameString = foodBianjiBean
                                            .getResult().getGoodsInfo()
                                            .getGoodsArray().get(1).getAttrValues();
                                    pengren_name.setText(pengrenNameString);
                                    // 口味名称
                                    String koweiNameString = foodBianjiBean.getResult()
                                            .getGoodsInfo().getGoodsArray().get(2)
                                            .getAttrValues();
                                    kowei_name.setText(koweiNameString);
                                    // 食材
                                    String shicaiString = foodBianjiBean.getResult()
                                            .getGoodsInfo().getGoodsArray().get(0)
                                            .getAttrName();
                                    shicai.setText(shicaiString + ": ");
                                    // 烹饪方式
                                    String pengrenString = foodBianjiBean
                                            .getResult().getGoodsInfo()
                                            .getGoodsArray().get(1).getAttrName();
                                    pengren.setText(pengrenString + ": ");
                                    // 口味
                                    String koweiString = foodBianjiBean.getResult()
                                            .getGoodsInfo().getGoodsArray().get(2)
                                            .getAttrName();
                                    kowei.setText(koweiString + ": ");
                                }

                            } else {
                                // A null or empty attribute list blanks all six attribute views.
                                shicai_name.setText("");
                                pengren_name.setText("");
                                kowei_name.setText("");
                                shicai.setText("");
                                pengren.setText("");
                                kowei.setText("");
                            }
                            // 菜品单价
                            mark_qian.setText(foodBianjiBean.getResult()
                                    .getFood().getPrice());
                            // 菜品最多可做数量
                            mark_shuliang.setText(foodBianjiBean.getResult()
                                    .getFood().getMaxNums());
                            // 菜品描述
                            mark_beizhu.setText(foodBianjiBean.getResult()
                                    .getFood().getDescription());
                            //上传参数专用文件名
                            fileName = foodBianjiBean.getResult().getFileName();

                        }
                        // 按菜品标签勾选对应的就餐时段
                        if (foodBianjiBean.getResult().getFood().getCooking() != null) {
                            // Each comma-separated entry is parsed as an Integer. Ids 20 to 23
                            // tick boxes 11 to 14 in order, and other numbers are skipped; "20,22"
                            // ticks 11 and 13. If handleIntentData has already attached the
                            // listeners, each newly ticked box runs onCheckedChanged, so the
                            // loaded tags go into sb without any user action.
                            String[] temp = foodBianjiBean.getResult()
                                    .getFood().getCooking().split(",");
                            for (int i = 0; i < temp.length; i++) {
                                if (Integer.valueOf(temp[i]).equals(20)) {
                                    duoxuan_dishes11.setChecked(true);
                                } else if (Integer.valueOf(temp[i])
                                        .equals(21)) {
                                    duoxuan_dishes12.setChecked(true);
                                } else if (Integer.valueOf(temp[i])
                                        .equals(22)) {
                                    duoxuan_dishes13.setChecked(true);
                                } else if (Integer.valueOf(temp[i])
                                        .equals(23)) {
                                    duoxuan_dishes14.setChecked(true);
                                }

                            }
                        }

                        // 日期是否选中
                        String riQiString = foodBianjiBean.getResult().getFood()
                                .getWeek();// 获取日期参数
                        // Entries must equal the weekday strings exactly, with no spaces around
                        // the commas. Entries that match none are ignored, and each tick can
                        // rebuild ssb just as the tags above do.
                        if (riQiString != null) {
                            String[] tempRQ = riQiString.split(",");// 将获取的日期参数截取
                            for (int i = 0; i < tempRQ.length; i++) {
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
                    }

                });
        // 菜品标签请求
        RequestParams paramsBiaoQian = new RequestParams();
        // Sent with empty parameters. It shares httpUtils with the load above, and the two replies
        // can arrive in either order.
        httpUtils.send(HttpRequest.HttpMethod.POST,
                getString(R.string.docaibiaoqian), paramsBiaoQian,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        Log.i("TAG", "FoodBianJIAty菜品标签请求失败");

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        Log.i("FoodBianJIAty菜品标签+++++", arg0.result);
                        foodBiaoQianBean = gson.fromJson(arg0.result,
                                FoodBiaoQianBean.class);
                        // Only the ids 20 to 23 are used, each choosing which box gets a label.
                        // The label text comes from this code, not from the reply.
                        for (int i = 0; i < foodBiaoQianBean.getResult()
                                .size(); i++) {
                            if (Integer.valueOf(foodBiaoQianBean.getResult()
                                    .get(i).getId()).equals(20)) {
                                // 早餐
                                duoxuan_dishes11.setText("早餐");
                            } else if (Integer.valueOf(foodBiaoQianBean
                                    .getResult().get(i).getId()).equals(21)) {
                                // 午餐
                                duoxuan_dishes12.setText("午餐");
                            } else if (Integer.valueOf(foodBiaoQianBean
                                    .getResult().get(i).getId()).equals(22)) {
                                // 晚餐
                                duoxuan_dishes13.setText("晚餐");
                            } else if (Integer.valueOf(foodBiaoQianBean
                                    .getResult().get(i).getId()).equals(23)) {
                                // 下午茶
                                duoxuan_dishes14.setText("下午茶");
                            }
                        }
                    }
                });

    }

    @Override
    protected void handleIntentData() {
        // The activity registers itself as the click listener. The three view ids are the cases
        // that onMyClick handles.
        image_back.setOnClickListener(this);
        queren_add.setOnClickListener(this);
        but_show.setOnClickListener(this);
        // Listeners are attached to all eleven checkboxes. Any ticks made before this do not reach
        // sb or ssb until some box changes afterwards.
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
        title_name.setText("编辑菜品");
        queren_add.setText("确认编辑");
        // The title's edit action is hidden on this screen.
        title_edit.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.but_show:

                showChoosePhotoDialog();

                break;
            case R.id.queren_add:
                // The save sends the loaded dish's ids, so nothing is sent before it has loaded.
                if (foodBianjiBean == null || foodBianjiBean.getResult() == null) {
                    break;
                }
                // Drops the trailing comma, so "20,22," becomes "20,22". No tick change yet means
                // an empty string.
                caiString = sb != null ? sb.toString() : "";
                if (!caiString.equals("")) {
                    caiString = caiString.substring(0, caiString.length() - 1);
                }

                // The same trim for weekdays. An empty result is still sent as "week" on save,
                // because only the tag list is required.
                riQiString = ssb != null ? ssb.toString() : "";
                if (!riQiString.equals("")) {
                    riQiString = riQiString.substring(0,
                            riQiString.length() - 1);
                }

                // 请求编辑保存接口
                HttpUtils httpUtils = new HttpUtils();
                final Gson gson = new Gson();
                // A fresh parameter set is built for each save attempt, before foodPhotoUpdate
                // adds to it.
                params = new RequestParams();
                // A missing name or price, or a price that is not a number, stops the save as the
                // quantity and tag checks below do.
                if (name_cai.getText().toString().length() == 0) {
                    Toast.makeText(this, "菜品名称不能为空", Toast.LENGTH_SHORT)
                    .show();
                    break;
                } else {
                    // The name is taken as typed, with no trimming, so a name of spaces alone
                    // passes.
                    params.addBodyParameter("dishName", name_cai.getText() + "");
                }

                if (mark_qian.getText().toString().length() == 0) {
                    Toast.makeText(this, "菜品价格不能为空", Toast.LENGTH_SHORT)
                    .show();
                    break;
                } else {

                    // Digits, commas and dots in any order match: "12.5" passes and "12a" fails.
                    // The empty case is already caught above.
                    Pattern p = Pattern.compile("[0-9,.]*");
                    Matcher m = p.matcher(mark_qian.getText());
                    if (m.matches()) {
                        params.addBodyParameter("price", mark_qian.getText() + "");
                    } else {
                        Toast.makeText(this, "请输入整数价格", Toast.LENGTH_SHORT).show();
                        break;
                    }

                }

                // An empty quantity shows the toast and falls through to the break at the end of
                // the case, so nothing is sent.
                if (mark_shuliang.getText().toString().length() == 0) {
                    Toast.makeText(this, "菜品最多可做数量不能为空", Toast.LENGTH_SHORT)
                    .show();
                } else {

                    // Digits only. Then any value above 999 is rejected, so 999 passes and 1000
                    // does not.
                    Pattern pat = Pattern.compile("[0-9]*");
                    Matcher mat = pat.matcher(mark_shuliang.getText());
                    if (mat.matches()) {

                        if (Integer.valueOf(mark_shuliang.getText().toString()) > 999) {
                            Toast.makeText(this, "请输入小于最大上限999份的数值",
                                    Toast.LENGTH_SHORT).show();
                            break;
                        }
                        params.addBodyParameter("maxNums", mark_shuliang.getText() + "");
                        // 上传图片
                        if (imagePath != null) {
                            params.addBodyParameter("foodPhoto", imagePath);
                        } else {
                            // 切割处理好编辑进来的图片名
                            if (foodBianjiBean.getResult() != null) {
                                foodPhotoUpdate();
                            }

                        }


                        // At least one meal tag is required. An empty caiString sends nothing.
                        if (caiString.length() == 0) {
                            Toast.makeText(FoodBianJIAty.this, "请添加菜品标签",
                                    Toast.LENGTH_SHORT).show();
                        } else {

                            params.addBodyParameter("cooking", caiString);
                            params.addBodyParameter("loginId", loginId);
                            // id, foodSku, mediaId, idType and productPk all come from the loaded
                            // record, not from the form. That is why the save stops when the load
                            // has not completed.
                            params.addBodyParameter("id", foodBianjiBean.getResult()
                                    .getFood().getId());

                            params.addBodyParameter("foodSku", foodBianjiBean
                                    .getResult().getFood().getFoodSku());
                            params.addBodyParameter("mediaId", foodBianjiBean.getResult()
                                    .getFood().getMediaId() + "");
                            params.addBodyParameter("description", mark_beizhu.getText()
                                    + "");
                            params.addBodyParameter("idType", foodBianjiBean.getResult()
                                    .getProductInfo().getIdType());
                            params.addBodyParameter("productPk", foodBianjiBean
                                    .getResult().getProductInfo().getProductPk());
                            params.addBodyParameter("week", riQiString);

                            // A failure only logs, and the screen stays open with the form as it
                            // was.
                            httpUtils.send(HttpRequest.HttpMethod.POST,
                                    getString(R.string.docaibianjibaocun), params,
                                    new RequestCallBack<String>() {
                                        @Override
                                        public void onFailure(HttpException arg0,
                                                              String arg1) {
                                            Log.i("TAG", "FoodBianJIAty添加请求失败了");

                                        }

                                        @Override
                                        public void onSuccess(
                                                ResponseInfo<String> arg0) {
                                            Log.i("TAG", "FoodBianJIAty添加按钮"
                                                    + arg0.result);
                                            dishesDingdanBean = gson.fromJson(
                                                    arg0.result,
                                                    DishesDingdanBean.class);
                                            Log.i("TAG", "FoodBianJIAty添加按钮"
                                                    + dishesDingdanBean.getStatus());

                                            // A status equal to 200 closes the screen. Any other
                                            // status shows the server's message and leaves the
                                            // form for another try.
                                            if (dishesDingdanBean.getStatus()
                                                    .equals(200)) {
                                                finish();
                                            } else {
                                                Toast.makeText(
                                                        FoodBianJIAty.this,
                                                        dishesDingdanBean
                                                                .getMessage(),
                                                        Toast.LENGTH_SHORT)
                                                        .show();
                                            }

                                        }

                                    });
                        }

                    } else {
                        Toast.makeText(this, "请输入整数份数", Toast.LENGTH_SHORT).show();
                    }

                }

                break;


        }

    }


    /**
     * Removes the "-" segment from the loaded photo name and sends the result as foodPhoto. For
     * "kitchen/dish-1.jpg", splitting on "-" gives "kitchen/dish" and "1.jpg", and the part after
     * the dot in "1.jpg" is "jpg", so "kitchen/dish.jpg" is sent. Text after a second "-" is
     * dropped.
     */
    private void foodPhotoUpdate(){

        // 判断菜品图片是否包含"-"与"kitchen"
        if (foodBianjiBean.getResult().getFood()
                .getFoodPhoto().contains("-")
                && foodBianjiBean.getResult().getFood()
                .getFoodPhoto().contains("kitchen")) {
            String[] foodprice = foodBianjiBean
                    .getResult().getFood()
                    .getFoodPhoto().split("-");

            String upfood = foodprice[0];
            String[] foodprice2 = foodprice[1]
                    .split("[.]");
            String upjpn = foodprice2[1];
            StringBuffer photoBuffer = new StringBuffer();
            photoBuffer.append(upfood);
            photoBuffer.append(".");
            photoBuffer.append(upjpn);
            params.addBodyParameter("foodPhoto",
                    photoBuffer.toString());

        }


    }




    /**
     * Offers album or camera. The choice comes back through onActivityResult with SELECT_PICTURE
     * or SELECT_CAMER.
     */
    private void showChoosePhotoDialog() {

        String Album = getString(R.string.builderAlbum);
        String Camera = getString(R.string.builderCamera);

        final CharSequence[] items = {Album, Camera};
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.builderbitmapSource))

                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 1 is the second item, Camera. Any other index, meaning Album,
                        // opens the image picker.
                        if (which == 1) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // The camera writes its full-size shot to the fixed file from
                            // getTempFile, and the SELECT_CAMER branch reads it back from the same
                            // path.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getTempFile(context)));
                            startActivityForResult(intent, SELECT_CAMER);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_PICK, null);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            startActivityForResult(intent, SELECT_PICTURE);
                        }
                    }
                }).setNegativeButton(getString(R.string.builderCancel), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create();
        dialog.show();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks end here, so imagePath and the preview keep their previous
        // values.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case SELECT_PICTURE:
                // Resolves the picked image's file path for upload and decodes the stream
                // separately for the preview. The upload starts before the preview is set.
                Uri uri = data.getData();
                Log.e("uri", uri.toString());
                ContentResolver cr = this.getContentResolver();
                Bitmap map = null;
                String LocalFile = null;
                try {
                    LocalFile = FileUtils.getRealFilePath(context, uri);
                    map = BitmapFactory.decodeStream(cr.openInputStream(uri));
                    submitUploadFile(LocalFile);

                } catch (FileNotFoundException e) {
                    Log.e("Exception", e.getMessage(), e);
                }

                ThumbnailUtils.extractThumbnail(map, 280, 180);
                xinxi_show.setImageBitmap(map);
                break;

            case SELECT_CAMER:
                // 将保存在本地的图片取出并缩小后显示在界面上
                String SdStatus = Environment.getExternalStorageState();
                // Without mounted external storage, the camera result is ignored.
                if (SdStatus.equals(Environment.MEDIA_MOUNTED)) {
                    new DateFormat();
                    // The name is the current time formatted with the Locale.CHINA calendar, plus
                    // ".jpg".
                    bitmapName = DateFormat.format("yyyyMMdd_hhmmss",
                            Calendar.getInstance(Locale.CHINA)) + ".jpg";
                    File CameraImageFile = getTempFile(context);
                    Bitmap CameraBitmap = null;
                    try {
                        CameraBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(),
                                Uri.fromFile(CameraImageFile));

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    // 没有拍到照片
                    if (CameraBitmap == null) {
                        break;
                    }

                    // 为防止原始图片过大导致内存溢出，这里先缩小原图再显示
                    Bitmap smallUserpic = ThumbnailUtils.extractThumbnail(
                            CameraBitmap, 280, 180);
                    // Only the 280 by 180 thumbnail is shown. The full bitmap is what gets
                    // compressed and uploaded.
                    xinxi_show.setImageBitmap(smallUserpic);
                    // The shot is saved again as JPEG at quality 80 in a fixed folder, and that
                    // copy is the one sent to submitUploadFile.
                    File file = new File("/sdcard/findFood/image/");
                    file.mkdirs();// 创建文件夹
                    String CameraFile = "/sdcard/findFood/image/" + bitmapName;
                    FileOutputStream b = null;
                    try {
                        b = new FileOutputStream(CameraFile);
                        CameraBitmap.compress(Bitmap.CompressFormat.JPEG, 80, b);
                        submitUploadFile(CameraFile);

                        b.flush();
                        b.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Returns a file named "MyCameraImage" in a folder named after the package on external
     * storage. It creates the folder if needed, and each new shot overwrites the previous one.
     */
    private File getTempFile(Context context) {
        File path = new File(Environment.getExternalStorageDirectory(),
                context.getPackageName());
        if (!path.exists()) {
            path.mkdir();
        }
        return new File(path, "MyCameraImage");
    }

    // 本地文件上传服务器
    private void submitUploadFile(String fileaddress) {
        // 上传的文件

        File file = new File(fileaddress);
        // A path that does not exist sends nothing and shows no dialog.
        if (file != null && file.exists()) {
            // The wait dialog blocks outside touches until one of the callbacks dismisses it.
            showWaitDialog();
            // Passes 300*1000 = 300000 to HttpUtils as its timeout, longer than the default used
            // by the other requests.
            HttpUtils httpUtils = new HttpUtils(300*1000);
            final Gson gson = new Gson();
            RequestParams paramsShow = new RequestParams();
            paramsShow.addBodyParameter("file", file);
            paramsShow.addBodyParameter("dirOne", loginId);
            paramsShow.addBodyParameter("dirTwo", "foods");
            // fileName comes from the load reply. An upload that starts before the load completes
            // sends it as null.
            paramsShow.addBodyParameter("fileName", fileName);
            httpUtils.send(HttpRequest.HttpMethod.POST,
                    getString(R.string.dophone), paramsShow,
                    new RequestCallBack<String>() {
                        @Override
                        public void onFailure(HttpException arg0, String arg1) {
                            loadingDialog.dismiss();
                            Toast.makeText(FoodBianJIAty.this,
                                    "网络连接有误，图片上传错误！", Toast.LENGTH_SHORT)
                                    .show();

                        }

                        @Override
                        public void onSuccess(ResponseInfo<String> arg0) {
                            Log.i("图片提交成功+++++", "FoodPhoneBean" + arg0.result);
                            foodPhoneBean = gson.fromJson(arg0.result,
                                    FoodPhoneBean.class);
                            // Only a status string of exactly "true" stores the URL. Any other
                            // reply leaves imagePath as it was, and the dialog closes either way.
                            if (foodPhoneBean.getStatus().equals("true")) {
                                Log.i("TAG",
                                        "ImgUrl---" + foodPhoneBean.getImgUrl());
                                Log.i("TAG",
                                        "ImgPath---"
                                                + foodPhoneBean.getImgPath());
                                imagePath = foodPhoneBean.getImgUrl();
                            }
                            loadingDialog.dismiss();

                        }

                    });

        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both lists are rebuilt from every box's current state, whichever box changed, so their
        // order is fixed. With boxes 11 and 13 ticked, sb is "20,22,".
        sb = new StringBuffer();
        // 早餐
        if (duoxuan_dishes11.isChecked()) {
            sb.append("20,");
        }
        // 午餐
        if (duoxuan_dishes12.isChecked()) {
            sb.append("21,");
        }
        // 晚餐
        if (duoxuan_dishes13.isChecked()) {
            sb.append("22,");
        }
        // 下午茶
        if (duoxuan_dishes14.isChecked()) {
            sb.append("23,");
        }

        // Weekdays are collected the same way, always in order from zhouyi to zhouri.
        ssb = new StringBuffer();
        // 周一
        if (duoxuan_zhouyi.isChecked()) {
            ssb.append("周一,");
        }
        // 周二
        if (duoxuan_zhouer.isChecked()) {
            ssb.append("周二,");
        }
        // 周三
        if (duoxuan_zhousan.isChecked()) {
            ssb.append("周三,");
        }
        // 周四
        if (duoxuan_zhousi.isChecked()) {
            ssb.append("周四,");
        }
        // 周五
        if (duoxuan_zhouwu.isChecked()) {
            ssb.append("周五,");
        }
        // 周六
        if (duoxuan_zhouliu.isChecked()) {
            ssb.append("周六,");
        }
        // 周日
        if (duoxuan_zhouri.isChecked()) {
            ssb.append("周日,");
        }

    }


    /**
     * Creates a new dialog for each upload and stores it in loadingDialog, so the callbacks of the
     * latest upload dismiss the latest dialog.
     */
    private void showWaitDialog() {
        loadingDialog = new LoadingDialog(FoodBianJIAty.this);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }
}
