/*
 * Single-method callback that receives the index of a clicked list item.
 */
package cn.com.belsato.utils.Dialog;

public interface IDialogItemClickListener {

	/**
	 * 列表Item点击接口
	 * 
	 * @param curIndex
	 */
	public void onClickItem(int curIndex);

}
