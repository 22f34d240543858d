/*
 * Single-method callback for a dialog's cancel button, stored by BaseDialog.
 */
package cn.com.belsato.utils.Dialog;

public interface IDialogCancleListener {
	/**
	 * 取消按钮接口
	 */
	public void OnClickCancleBtn();

}
