/*
 * Base for custom dialogs whose subclasses supply a layout resource, a size and a view-setup step.
 * Each constructor inflates that layout, installs it as the dialog content with sizing from
 * getDialogWidth and getDialogHeight, and then calls setUpViews. All of this happens inside the
 * superclass constructor, so subclass fields are not yet initialized when these hooks run.
 * findViewById is redirected to the inflated view. The two positioning methods pin the window's
 * gravity to the top-left corner and give it a fixed fraction of the screen size.
 */
package cn.com.belsato.utils.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.com.belsato.utils.ViewUtils;

public abstract class BaseDialog extends Dialog {

	private View convertView;

	private ViewGroup.LayoutParams mLayoutParams;

	public Context context;

	public abstract void setUpViews();

	public abstract int getContentView();

	public abstract int getDialogWidth();

	public abstract int getDialogHeight();

	public abstract int getContentGravity();

	public IDialogCancleListener cancleListener;

	public IDialogOKListener okListener;

	public IDialogItemClickListener itemListener;

	public void setCancleListener(IDialogCancleListener cancleListener) {
		this.cancleListener = cancleListener;
	}

	public void setOkListener(IDialogOKListener okListener) {
		this.okListener = okListener;
	}

	public void setItemListener(IDialogItemClickListener itemListener) {
		this.itemListener = itemListener;
	}

	public BaseDialog(Context context, int theme) {
		super(context, theme);
		initContent(context);
	}

	protected BaseDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		initContent(context);
	}

	public BaseDialog(Context context) {
		super(context);
		initContent(context);
	}

	/**
	 * Content is set before setUpViews so that findViewById calls made there can already find the
	 * inflated children.
	 */
	private void initContent(Context context) {
		this.context = context;
		this.convertView = View.inflate(context, getContentView(), null);
		setContentView(convertView, getILayoutParams());
		setUpViews();
	}

	/**
	 * Searches only the inflated content view, not the window decor, and returns null while
	 * convertView is still unset.
	 */
	@Override
	public View findViewById(int id) {
		View view = null;
		if (convertView != null) {
			view = convertView.findViewById(id);
		}
		return view;
	}

	public int getWidth() {
		// A width of 0 means four fifths of the screen; for example, a 1080-pixel screen gives
		// 1080*4/5 = 864.
		return getDialogWidth() == 0 ? (ViewUtils.getScreenWidth(context) * 4 / 5) : getDialogWidth();
	}

	/**
	 * The same width rule as getWidth applies here, and a height of 0 becomes WRAP_CONTENT.
	 */
	ViewGroup.LayoutParams getILayoutParams() {
		int width = getDialogWidth() == 0 ? (ViewUtils
				.getScreenWidth(context) * 4 / 5) : getDialogWidth();
		int height = getDialogHeight() == 0 ? LinearLayout.LayoutParams.WRAP_CONTENT
				: getDialogHeight();
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
		return lp;
	}

	/**
	 * Places the window at absolute x and y from the top-left corner. The size is forced to 4/5 of
	 * the screen width and 2/3 of the screen height, so the values from getDialogWidth and
	 * getDialogHeight are ignored.
	 */
	public void setLayouParams(int x, int y) {
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);
		lp.x = x; // 新位置X坐标
		lp.y = y; // 新位置Y坐标
		lp.width = ViewUtils.getScreenWidth(context) * 4 / 5; // 宽度
		lp.height = ViewUtils.getScreenHeight(context) * 2 / 3; // 高度
		dialogWindow.setAttributes(lp);
	}

	public void updateLocation(int x, int y) {
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);
		lp.width = ViewUtils.getScreenWidth(context) * 4 / 5; // 宽度
		lp.height = ViewUtils.getScreenHeight(context) * 2 / 3; // 高度
		// An x of 0 centers the window horizontally: with a 1080-pixel screen and an 864-pixel
		// width, x = 540 - 432 = 108. A y of 0 keeps the window's current y.
		lp.x = x == 0 ? ViewUtils.getScreenWidth(context) / 2 - lp.width / 2
				: x; // 新位置X坐标
		if (y != 0) {
			lp.y = y; // 新位置Y坐标
		}
		dialogWindow.setAttributes(lp);
	}

}
