/*
 * Walks both steps of a new applicant's form, pressing the title button after each change and
 * reading the latest toast to check that the fields are refused in a fixed order. The personal
 * step hands photo paths, the birthday, the gender and the preselected region to the kitchen step
 * through intent extras. The kitchen step is checked field by field until it submits. The stored
 * kitchen record of applicant 1004 is then checked against every value entered, with status 0
 * while the application waits.
 */
package com.minelio.finefood;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.JsonObject;
import com.minelio.finefood.activity.KitchenApplicationAty;
import com.minelio.finefood.activity.RegisterIndividualAty;
import com.minelio.finefood.activity.RegisterKitchenAty;
import com.minelio.finefood.activity.RegisterStoryKitchenAty;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3 and 4: the two steps of the application, from the launcher's apply tab. */
public class ApplicationFormTest extends AppTestBase {

	/**
	 * Goes through LoginApplyTest.apply for a new user and waits for the personal form it leads
	 * to.
	 */
	private RegisterIndividualAty personalForm() throws Exception {
		return next(LoginApplyTest.apply("xinren", true), RegisterIndividualAty.class);
	}

	/**
	 * Presses the title button and returns the latest toast, which is the validation message or
	 * the message for going on.
	 */
	private static String next(RegisterIndividualAty form) {
		form.findViewById(R.id.title_edit).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	private RegisterKitchenAty fillPersonalDetails() throws Exception {
		RegisterIndividualAty form = personalForm();
		assertEquals("请选择头像", next(form));
		// The portrait alone passes the first check and leads to the table-photo check.
		pickPhoto(form, R.id.img_touxiang);
		assertEquals("请选择餐桌照片", next(form));
		pickPhoto(form, R.id.image_canzhuo);
		// Both photos are picked before the surname check appears, so the health photo is not
		// checked separately.
		pickPhoto(form, R.id.image_jiankang);
		assertEquals("请填写姓氏", next(form));
		((TextView) form.findViewById(R.id.bianji_xingshi_mingcheng)).setText("陈");
		assertEquals("请填写常用地址", next(form));
		((TextView) form.findViewById(R.id.bianji_dizhi_dizhi)).setText("广州市天河路1号");
		assertEquals("请选择性别", next(form));
		((RadioButton) form.findViewById(R.id.rb_nv)).setChecked(true);
		((Spinner) form.findViewById(R.id.spinner_year)).setSelection(40);
		((Spinner) form.findViewById(R.id.spinner_month)).setSelection(4);
		// Year index 40, month index 4 and day index 6 give the birthday 1990-05-07 asserted
		// below; the day spinner is refilled after the month is chosen and must hold May's 31 days
		// before a day is picked.
		waitUntil(() -> ((Spinner) form.findViewById(R.id.spinner_day)).getCount() == 31);
		((Spinner) form.findViewById(R.id.spinner_day)).setSelection(6);
		// Runs the looper once so the day spinner's selection is applied before the next check.
		waitUntil(() -> true);
		// This toast, instead of a refusal, means the personal step passed, and the kitchen form
		// starts next.
		assertEquals("申请厨房信息", next(form));
		return next(form, RegisterKitchenAty.class);
	}

	@Test
	public void personalDetailsAreCheckedInOrderAndHandedOn() throws Exception {
		Intent step2 = fillPersonalDetails().getIntent();
		// Upload paths are stored under kitchen/1004, the id of the new applicant.
		assertEquals("kitchen/1004/cookPhoto.jpg", step2.getStringExtra("touPath"));
		assertEquals("kitchen/1004/healthPhoto.jpg", step2.getStringExtra("jiankangPath"));
		assertEquals("1990-05-07", step2.getStringExtra("shengri"));
		assertEquals("1", step2.getStringExtra("xingbie"));
		// The province preselected from assets/dizhi is the 19th, with its first city and district.
		assertEquals("440000", step2.getStringExtra("sheng"));
		assertEquals("440100", step2.getStringExtra("shi"));
		assertEquals("440101", step2.getStringExtra("qu"));
	}

	/**
	 * Same as the personal form's next: press the title button and read the latest toast.
	 */
	private static String submit(RegisterKitchenAty form) {
		form.findViewById(R.id.title_edit).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void kitchenDetailsAreCheckedThenSubmittedAsAPendingApplication() throws Exception {
		RegisterKitchenAty form = fillPersonalDetails();
		assertEquals("请填写厨房名称", submit(form));
		((TextView) form.findViewById(R.id.chufangname)).setText("陈家小馆");
		((TextView) form.findViewById(R.id.dianhua)).setText("13712345678");
		// A name and a phone number are enough to move on to the story check.
		assertEquals("请取填写厨房故事", submit(form));
		form.findViewById(R.id.chufang_gushi).performClick();
		RegisterStoryKitchenAty story = next(form, RegisterStoryKitchenAty.class);
		// Lets the story screen's loading finish, so its field is known to start empty.
		settle();
		assertEquals("", text(story, R.id.gushi));
		((TextView) story.findViewById(R.id.gushi)).setText("家传的粤菜手艺");
		story.findViewById(R.id.title_edit).performClick();
		// The story screen's result code and intent are handed back to the kitchen form here.
		shadowOf(form).receiveResult(story.getIntent(), shadowOf(story).getResultCode(), shadowOf(story).getResultIntent());
		// Ticking a day alone leaves the style list empty, which is refused.
		((CheckBox) form.findViewById(R.id.duoxuan_zhouyi)).setChecked(true);
		// Ticking a weekday alone is refused because no style is chosen.
		assertEquals("请选择厨房特色", submit(form));
		((CheckBox) form.findViewById(R.id.duoxuan_chuancai)).setChecked(true);
		((CheckBox) form.findViewById(R.id.duoxuan_xican)).setChecked(true);
		assertEquals("请选择就餐方式", submit(form));
		((ToggleButton) form.findViewById(R.id.xuanxiang_songchu)).setChecked(true);
		// The delivery toggle does not stay on, so only the other service choice can be picked.
		assertFalse(((ToggleButton) form.findViewById(R.id.xuanxiang_songchu)).isChecked());
		((ToggleButton) form.findViewById(R.id.xuanxiang_songcan)).setChecked(true);
		assertEquals("请添加厨房照片", submit(form));
		// An empty file is refused by the server, which the form says at once.
		pickPhoto(form, R.id.bianji_chufang_tupian, new byte[0]);
		// The server refuses the empty file and the form shows its upload error at once, leaving
		// the photo slot empty.
		assertEquals("图片上传错误！", ShadowToast.getTextOfLatestToast());
		assertEquals("请添加厨房照片", submit(form));
		pickPhoto(form, R.id.bianji_chufang_tupian);
		// Every time range starts at its first entry, so start and end are equal.
		assertEquals("配送时间选择错误", submit(form));
		((Spinner) form.findViewById(R.id.peisong_shang_hou)).setSelection(2);
		((Spinner) form.findViewById(R.id.peisong_xia_hou)).setSelection(2);
		// Index 2 at the end of both delivery ranges makes them valid; the looper runs once so the
		// selections are applied.
		waitUntil(() -> true);
		assertEquals("营业时间选择错误", submit(form));
		((Spinner) form.findViewById(R.id.yingye_qian)).setSelection(4);
		((Spinner) form.findViewById(R.id.yingye_hou)).setSelection(1);
		// Business hours from index 4 to index 1 still end before they start, so they are refused
		// again.
		waitUntil(() -> true);
		assertEquals("营业时间选择错误", submit(form));
		((Spinner) form.findViewById(R.id.yingye_hou)).setSelection(20);
		// End index 20 is accepted, giving the 08:00-16:00 stored below.
		waitUntil(() -> true);
		// Nothing is stored for the applicant before the final submit.
		assertNull(server.kitchenOf(1004));
		submit(form);

		KitchenApplicationAty state = next(form, KitchenApplicationAty.class);
		assertEquals("您的申请已提交，请等待工作人员审核......", text(state, R.id.tv_show));
		JsonObject k = server.kitchenOf(1004);
		// Status 0 is the pending state that the confirmation screen describes.
		assertEquals(0, k.get("status").getAsInt());
		assertEquals("陈家小馆", k.get("kitchenName").getAsString());
		// The two style boxes ticked earlier are stored as the list "1,10".
		assertEquals("1,10", k.get("adeptStyle").getAsString());
		assertEquals("1", k.get("serviceType").getAsString());
		assertEquals("周一", k.get("weeks").getAsString());
		assertEquals("06:00-07:00,14:00-15:00", k.get("deliveryTime").getAsString());
		assertEquals("08:00-16:00", k.get("workTime").getAsString());
		assertEquals("家传的粤菜手艺", k.get("cookManifesto").getAsString());
		assertEquals("kitchen/1004/kitchenPhoto.jpg", k.get("kitchenPhoto").getAsString());
		// The birthday is stored as milliseconds at midnight of that date, so the expected value
		// is parsed in the default time zone.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("1990-05-07").getTime(), k.get("birthday").getAsLong());
	}
}
